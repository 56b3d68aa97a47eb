/*
 * Robolectric tests check ShareManager.share. It reads a JSON share description, starts an
 * ACTION_SEND activity and reports the outcome to JS through window.callBackFromShareNative.
 * installShareTarget registers a receiving activity first, and the share helper returns the intent
 * that was started. Images from the app's files or its assets are sent as content URIs, and the
 * app's provider also answers an orientation query.
 */
package com.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import net.brilano.Launched;
import net.brilano.SolitaireJS;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class ShareManagerTest {
    private static final String TARGET = "com.example.share";

    @Rule
    public Launched app = new Launched();

    @Before
    public void startEvaluation() {
        SolitaireJS.startOrientationTrigger();
    }

    /**
     * Registers an activity that accepts ACTION_SEND of any MIME type. Without it, JS is told 1
     * and "unknown".
     */
    private void installShareTarget() throws Exception {
        ComponentName target = new ComponentName(TARGET, TARGET + ".ShareActivity");
        IntentFilter filter = new IntentFilter(Intent.ACTION_SEND);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataType("*/*");
        shadowOf(app.activity.getPackageManager()).addActivityIfNotPresent(target);
        shadowOf(app.activity.getPackageManager()).addIntentFilterForActivity(target, filter);
    }

    private Intent share(String title, String image) {
        // The JSON is built by concatenation, so title and image must not contain quotes.
        ShareManager.share("{\"title\":\"" + title + "\",\"content\":\"C\",\"url\":\"U\",\"image\":\"" + image + "\"}");
        Launched.flush();
        return shadowOf(app.activity).getNextStartedActivity();
    }

    @Test
    public void shareStartsTheTargetAndAnswersJs() throws Exception {
        installShareTarget();
        Intent sent = share("T", "");
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertEquals(TARGET, sent.getComponent().getPackageName());
        // The text joins title, content and url with single spaces.
        assertEquals("T C U", sent.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals("T", sent.getStringExtra(Intent.EXTRA_SUBJECT));
        // Code 0 comes back together with the package of the chosen target.
        assertEquals(Arrays.asList("window.callBackFromShareNative(0, \"" + TARGET + "\")"), Launched.scripts());
    }

    @Test
    public void imagesOfTheAppAndOfTheAssetsAreSentAsContentUris() throws Exception {
        installShareTarget();
        File own = new File(app.activity.getFilesDir(), "recommend.png");
        try (FileOutputStream out = new FileOutputStream(own)) {
            out.write(new byte[] {1, 2, 3});
        }
        // A file under getFilesDir is sent as a URI that opens to its three bytes.
        Uri uri = share("T", own.getPath()).getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals(3, app.activity.getContentResolver().openFileDescriptor(uri, "r").getStatSize());

        Intent sent = share("T", "images/android-logo-mask.png");
        // An asset path is first copied to sharing/shared_img.png in the files directory, and the
        // content URI of that copy is sent.
        assertEquals(Uri.parse("content://com.me2zen.solitaire.lite/sharing/shared_img.png"),
                sent.getParcelableExtra(Intent.EXTRA_STREAM));
        File copy = new File(app.activity.getFilesDir(), "sharing/shared_img.png");
        assertEquals(app.activity.getAssets().openFd("images/android-logo-mask.png").getLength(), copy.length());
    }

    @Test
    public void withNoTargetJsHearsUnknown() {
        share("T", "");
        assertEquals(Arrays.asList("window.callBackFromShareNative(1, \"unknown\")"), Launched.scripts());
    }

    @Test
    public void shareInfoWithoutUrlSendsNothing() throws Exception {
        installShareTarget();
        ShareManager.share("{\"title\":\"T\",\"content\":\"C\",\"image\":\"\"}");
        // Without a url, nothing is started and no script reaches JS. Only a log line under the
        // ShareManager tag is written.
        assertEquals(Collections.emptyList(), Launched.scripts());
        assertTrue(Launched.messages("ShareManager").get(0).startsWith("incorrect share info"));
    }

    @Test
    public void providerAnswersTheOrientationQuery() {
        Cursor cursor = app.activity.getContentResolver().query(
                Uri.parse("content://com.me2zen.solitaire.lite/sharing/shared_img.png"),
                new String[] {MediaStore.Images.ImageColumns.ORIENTATION}, null, null, null);
        assertEquals(1, cursor.getCount());
        cursor.moveToFirst();
        // The query gets exactly one row, with orientation 0.
        assertEquals(0, cursor.getInt(0));
    }
}
