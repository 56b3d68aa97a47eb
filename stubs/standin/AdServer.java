/*
 * Shared by the ad-network stand-ins in stubs/ (Google Mobile Ads, Audience Network, AppLovin),
 * which have no ad server behind them: a load succeeds whenever the device has an active network,
 * and every answer reaches its listener through the main looper, as the SDKs' callbacks do.
 */
package standin;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;

public final class AdServer {
    private AdServer() {
    }

    /** Posts loaded when the device is online, failed when it is not. */
    public static void load(Context context, Runnable loaded, Runnable failed) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = cm.getActiveNetworkInfo();
        post(network != null && network.isConnected() ? loaded : failed);
    }

    /** Posts each step to the main looper, in order. */
    public static void post(Runnable... steps) {
        Handler handler = new Handler(Looper.getMainLooper());
        for (Runnable step : steps) {
            handler.post(step);
        }
    }
}
