package com.util;

import android.app.Activity;
import android.os.AsyncTask;

import com.manager.NativeUtilManager;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

import org.apache.http.util.ByteArrayBuffer;

/**
* AsyncTask to download images on the background.
*/
public class DownloadImageTask extends AsyncTask<String, Void, Boolean> {
    
    private static final String TAG = "DownloadImageTask";
    
    private Activity m_activity = null;
    
    private IPostExecute m_postExecute = null;
    
    public DownloadImageTask(Activity activity, IPostExecute postExecute){
        this.m_activity = activity;
        this.m_postExecute = postExecute;
    }
	
	/**
	 * Each URL is saved under the MD5 of the URL plus ".png". The first IOException stops the
	 * loop: later URLs are skipped, and files already written stay on disk.
	 */
	@Override
	protected Boolean doInBackground(String... params) {
		Boolean downloadSuccess = true;
		try {
            for (String p : params) {               
                String localFile = NativeUtilManager.getFilePath(this.m_activity, NativeUtilManager.getMd5(p)) + ".png";
				downloadImage(p, localFile);                
			}
		} catch (IOException e) {
			downloadSuccess = false;
			e.printStackTrace();
		}
		
		return downloadSuccess;
	}
	
	@Override
	protected void onPostExecute(Boolean result) {
		// The callback runs only if every URL downloaded or was already on disk. On failure
		// nothing is notified.
		if (result) 
        {
            if (this.m_postExecute != null){
                this.m_postExecute.execute();
            }			
		}
	}	
	
	/**
	 * Downloads image from the given url and stores to the given localPath.
	 * @param url image url.
	 * @param localPath download directory + file name.
	 * @throws IOException Network Exception.
	 */
	private void downloadImage(String url, String localPath) throws IOException {
		URL u = new URL(url);
		File file = new File(localPath);
		
		// The file's presence alone decides; its content is not checked.
		if(file.exists()) { //if the file already exists, we do not need to download it again!
			return;
		}
		
		long time_begin = System.currentTimeMillis();
		NativeLog.print(TAG, "begin downloading url (" + u + ").");
		// The whole body is held in memory before writing. 50 is only the starting capacity, and
		// the buffer grows as bytes are added.
		ByteArrayBuffer baf = new ByteArrayBuffer(50);
		try (InputStream is = u.openConnection().getInputStream();
		     BufferedInputStream bis = new BufferedInputStream(is)) {
			int current = 0;
			while ((current = bis.read()) != -1) {
				baf.append((byte) current);
			}
		}
		
		/* Write the bytes read to the file; a failed write leaves no partial file to be skipped later. */
		try (FileOutputStream fos = new FileOutputStream(file)) {
			fos.write(baf.toByteArray());
		} catch (IOException e) {
			file.delete();
			throw e;
		}
		long time_end = System.currentTimeMillis();
		
		// Integer division, so downloads under one second log as 0s.
		NativeLog.print(TAG, "url (" + u + ") was downloaded in " + (time_end - time_begin)/1000 +"s");
	}
    
    public interface IPostExecute{
        public void execute();
    }
}
