/*
 * Stand-in for the intentshare library (not served): what a share reports, the package of the app
 * that took it or that it was cancelled.
 */
package fr.tvbarthel.intentshare;

public interface IntentShareListener {
    void onCompleted(String packageName);

    void onCanceled();
}
