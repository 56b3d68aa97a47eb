/*
 * Stand-in for the intentshare library (not served), whose picker shows the apps that take a
 * share. This one has no picker: deliver() builds an ACTION_SEND intent from what it was given (the
 * text, the mail subject, and the image as a stream unless that app's extra provider disables it),
 * sends it to the first app that the package manager resolves for it and reports that app's
 * package; when no app takes it, the share is reported cancelled. With no picker there is no mail
 * or Twitter app chosen apart, so their own bodies are taken and not used.
 */
package fr.tvbarthel.intentshare;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import java.util.ArrayList;
import java.util.List;

public class IntentShare {
    private final Activity mActivity;
    private final List<ExtraProvider> mExtraProviders = new ArrayList<ExtraProvider>();
    private String mText;
    private String mMailSubject;
    private Uri mImage;
    private IntentShareListener mListener;

    private IntentShare(Activity activity) {
        mActivity = activity;
    }

    public static IntentShare with(Activity activity) {
        return new IntentShare(activity);
    }

    public IntentShare text(String text) {
        mText = text;
        return this;
    }

    public IntentShare mailSubject(String subject) {
        mMailSubject = subject;
        return this;
    }

    public IntentShare mailBody(String body) {
        return this;
    }

    public IntentShare twitterBody(String body) {
        return this;
    }

    public IntentShare image(Uri image) {
        mImage = image;
        return this;
    }

    public IntentShare addExtraProvider(ExtraProvider provider) {
        mExtraProviders.add(provider);
        return this;
    }

    public IntentShare listener(IntentShareListener listener) {
        mListener = listener;
        return this;
    }

    public void deliver() {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType(mImage == null ? "text/plain" : "image/*");
        List<ResolveInfo> apps = mActivity.getPackageManager().queryIntentActivities(intent, 0);
        if (apps.isEmpty()) {
            mListener.onCanceled();
            return;
        }
        ActivityInfo app = apps.get(0).activityInfo;
        intent.putExtra(Intent.EXTRA_TEXT, mText);
        intent.putExtra(Intent.EXTRA_SUBJECT, mMailSubject);
        if (mImage != null && !isImageDisabled(app.packageName)) {
            intent.putExtra(Intent.EXTRA_STREAM, mImage);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            intent.setType("text/plain");
        }
        intent.setClassName(app.packageName, app.name);
        mActivity.startActivity(intent);
        mListener.onCompleted(app.packageName);
    }

    private boolean isImageDisabled(String packageName) {
        for (ExtraProvider provider : mExtraProviders) {
            if (provider.mPackageName.equals(packageName) && provider.mImageDisabled) {
                return true;
            }
        }
        return false;
    }

    /** What one app, named by its package, is sent apart from the others. */
    public static class ExtraProvider {
        private final String mPackageName;
        private boolean mImageDisabled = false;

        public ExtraProvider(String packageName) {
            mPackageName = packageName;
        }

        public ExtraProvider disableImage() {
            mImageDisabled = true;
            return this;
        }
    }
}
