/*
 * Shares text and an optional image through the IntentShare chooser and reports the outcome to
 * JavaScript as window.callBackFromShareNative(code, packageName). Code 0 means the share
 * completed; code 1 means it was canceled or setup failed. init must run first, because it sets
 * the Activity and uses the package name as the FileProvider authority; share reports an error
 * while that authority is empty. Images are served as content URIs, either for a file already in
 * the app's files directory or for a copy of an asset written to files/sharing/shared_img.png.
 */
package com.manager;

import android.app.Activity;
import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.net.Uri;
import android.support.v4.content.FileProvider;

import com.util.NativeLog;

import fr.tvbarthel.intentshare.IntentShare;
import fr.tvbarthel.intentshare.IntentShareListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import org.json.JSONObject;

public class ShareManager {

    private static Activity mActivity = null;
    private static final String TAG = "ShareManager";

    /**
     * Empty until init; share checks for this empty value before doing anything else.
     */
    private static String FILE_PROVIDER_AUTHORITY = "";


    /**
     * Every asset share overwrites this one file, so only the latest copied image exists on disk.
     */
    private static final String SHARED_IMAGE_FILE = "shared_img.png";
    private static final String SHARED_DIRECTORY = "sharing";

    public static void init(Activity activity) {
        mActivity = activity;
        FILE_PROVIDER_AUTHORITY = mActivity.getPackageName();
    }

    /**
     * Nothing is sent for an empty package name. Backslashes are escaped before quotes so the name
     * fits inside a double-quoted script string: a"b becomes a\"b.
     */
    public static void sendShareCallbackInfoToJS(final int code, final String packageName) {

        if (!packageName.isEmpty()) {
            NativeSDKManager.AsyncRunOnGLThread(new Runnable() {
                public void run() {

                    String filteredPackageName = packageName.replace("\\", "\\\\").replace("\"", "\\\"");

                    NativeSDKManager.nativeEvalString("window.callBackFromShareNative(" + String.format("%d", code) + ", \"" +
                            filteredPackageName + "\")");
                }
            });
        }
    }

    /**
     * Copies the asset into the fixed shared file and returns its FileProvider URI. Returns null
     * if the directory can't be created or the copy fails. The asset is read through mActivity
     * while the files directory comes from ctx.
     */
    private static Uri getShareableUri(Context ctx, String assetFile) {

        File filesDir = new File(ctx.getFilesDir(), SHARED_DIRECTORY);
        if (!filesDir.isDirectory() && !filesDir.mkdirs()) {
            NativeLog.printError(TAG, "Fail to create temp file for bitmap sharing.");
            return null;
        }
        File outputFile = new File(filesDir, SHARED_IMAGE_FILE);
        // The descriptor and both streams are closed when the block exits, including after a
        // failed copy.
        try (AssetFileDescriptor assetFd = mActivity.getAssets().openFd(assetFile);
             InputStream inputStream = assetFd.createInputStream();
             FileOutputStream outputStream = new FileOutputStream(outputFile)) {
            copyFile(inputStream, outputStream);
            return FileProvider.getUriForFile(ctx, FILE_PROVIDER_AUTHORITY, outputFile);
        } catch (Exception e) {
            NativeLog.printError(TAG, "Fail to write bitmap inside the temp file." + e);
            return null;
        }
    }

    /**
     * Copies in 1 KB chunks until read returns 0 or -1, then closes both streams itself.
     */
    private static void copyFile(InputStream in, OutputStream out) throws Exception {

        byte[] buffer = new byte[1024];
        int read;
        while ((read = in.read(buffer)) > 0) {

            out.write(buffer, 0, read);
        }
        in.close();

        out.close();
    }


    public static final void share(final String shareInfo) {

        // Runs on the UI thread. The JSON must contain all four keys title, content, url and
        // image; otherwise getString throws, the error is only logged, and no callback reaches
        // JavaScript.
        NativeSDKManager.AsyncRunOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (FILE_PROVIDER_AUTHORITY.equals("")) {
                    // The error text travels in the package-name slot of the failure callback.
                    NativeSDKManager.AsyncRunOnGLThread(new Runnable() {
                        public void run() {
                            sendShareCallbackInfoToJS(1, "FILE_PROVIDER_AUTHORITY not set");
                        }
                    });
                    return;
                }

                try {
                    JSONObject jsonObj = new JSONObject(shareInfo);
                    String shareTitle = jsonObj.getString("title");
                    String shareContent = jsonObj.getString("content");
                    String shareUrl = jsonObj.getString("url");
                    String shareImage = jsonObj.getString("image");

                    if (shareTitle.isEmpty()) {
                        shareTitle = "";
                    }
                    if (shareContent.isEmpty()) {
                        shareContent = "";
                    }
                    if (shareUrl.isEmpty()) {
                        shareUrl = "";
                    }
                    // Parts are joined with single spaces, so empty fields leave trailing spaces:
                    // title "Hi" with empty content and url gives "Hi" followed by two spaces.
                    String shareText = shareTitle + " " + shareContent + " " + shareUrl;


                    // Mail gets the title as subject and the content plus URL as body. The two
                    // extra providers, named by package, receive the share without the image.
                    IntentShare intentShare = IntentShare
                            .with(mActivity)
                            .text(shareText)
                            .mailSubject(shareTitle)
                            .mailBody(shareContent + " " + shareUrl)
                            .twitterBody(shareText)
                            .addExtraProvider(new IntentShare.ExtraProvider("com.facebook.katana").disableImage())
                            .addExtraProvider(new IntentShare.ExtraProvider("com.facebook.orca").disableImage());


                    if (!shareImage.isEmpty()) {

                        // A path containing the app's package is shared through a content URI for the file of that name
                        // in the app's files directory; otherwise the image is copied from the APK assets.
                        final String packageName = mActivity.getApplicationContext().getPackageName();
                        if (shareImage.contains(packageName)) {
                            String[] imgPaths = shareImage.split("/");
                            // Only the last path segment is kept, so a path ending in /pic.png
                            // shares files/pic.png whatever directories precede it.
                            String imageName = imgPaths[imgPaths.length - 1];
                            intentShare.image(FileProvider.getUriForFile(mActivity, FILE_PROVIDER_AUTHORITY,
                                    new File(mActivity.getFilesDir(), imageName)));
                        } else {
                            intentShare.image(getShareableUri(mActivity, shareImage));
                        }
                    }

                    // Completion reports code 0 with the chosen package and cancellation reports 1
                    // with "unknown"; both are queued to the GL thread, and
                    // sendShareCallbackInfoToJS queues again from there.
                    intentShare.listener(new IntentShareListener() {
                        @Override
                        public void onCompleted(final String packageName) {
                            NativeSDKManager.AsyncRunOnGLThread(new Runnable() {
                                public void run() {
                                    sendShareCallbackInfoToJS(0, packageName);
                                }
                            });
                        }

                        @Override
                        public void onCanceled() {
                            NativeSDKManager.AsyncRunOnGLThread(new Runnable() {
                                public void run() {
                                    sendShareCallbackInfoToJS(1, "unknown");
                                }
                            });
                        }
                    }).deliver();
                } catch (Exception e) {
                    NativeLog.printError(TAG, "incorrect share info: " + e);
                }
            }
        });
    }
}
