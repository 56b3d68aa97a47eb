/*
 * Maps a network name to a concrete class for each of three ad item families. Each method matches
 * the exact name and returns null for any name it does not list, so callers must check for null.
 */
package com.ad;

import android.app.Activity;

import com.ad.AdChannelBannerItems.AdChannelBannerItem;
import com.ad.AdChannelBannerItems.AdChannelBannerItemAdmob;
import com.ad.AdChannelItems.AdChannelItem;
import com.ad.AdChannelItems.AdChannelItemAdmob;
import com.ad.AdChannelItems.AdChannelItemApplovin;
import com.ad.AdChannelItems.AdChannelItemFacebook;
import com.ad.AdChannelRvItems.AdChannelRvItem;
import com.ad.AdChannelRvItems.AdChannelRvItemAdmob;
import com.ad.AdChannelRvItems.AdChannelRvItemFacebook;

public class ChannelItemFactory {
    /**
     * Accepts "admob", "applovin" and "facebook".
     */
    public static AdChannelItem createChannelItem(Activity activity, String strNetworkName, String strUnitId) {
        AdChannelItem adChannelItem = null;

        // A switch on a String throws NullPointerException for a null name instead of reaching
        // default. Matching is case-sensitive, so "Admob" gives null.
        switch (strNetworkName) {
            case "admob":
                adChannelItem = new AdChannelItemAdmob(activity, strNetworkName, strUnitId);
                break;

            case "applovin":
                adChannelItem = new AdChannelItemApplovin(activity, strNetworkName, strUnitId);
                break;

            case "facebook":
                adChannelItem = new AdChannelItemFacebook(activity, strNetworkName, strUnitId);
                break;

            default:
                break;
        }

        return adChannelItem;
    }

    /**
     * Only "admob" gives a banner. Each call builds a new AdView, starts a load and schedules its
     * repeating animation.
     */
    public static AdChannelBannerItem createChannelBannerItem(Activity activity, String strNetworkName, String strUnitId) {
        AdChannelBannerItem adChannelBannerItem = null;

        switch (strNetworkName) {
            case "admob":
                adChannelBannerItem = new AdChannelBannerItemAdmob(activity, strNetworkName, strUnitId);
                break;

            default:
                break;
        }

        return adChannelBannerItem;
    }

    /**
     * Accepts "admob" and "facebook"; "applovin" gives null here.
     */
    public static AdChannelRvItem createChannelRvItem(Activity activity, String strNetworkName, String strUnitId) {
        AdChannelRvItem adChannelRvItem = null;

        switch (strNetworkName) {
            case "admob":
                adChannelRvItem = new AdChannelRvItemAdmob(activity, strNetworkName, strUnitId);
                break;

            case "facebook":
                adChannelRvItem = new AdChannelRvItemFacebook(activity, strNetworkName, strUnitId);
                break;

            default:
                break;
        }

        return adChannelRvItem;
    }
}
