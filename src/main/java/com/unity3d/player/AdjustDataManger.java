package com.unity3d.player;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustEvent;
import com.yifants.ads.model.AdBase;

/** The game's events for Adjust, which SplashActivity starts at launch. */
public class AdjustDataManger {
    public static void TrackEvent(String eventToken, String orderId) {
        AdjustEvent event = new AdjustEvent(eventToken);
        event.setOrderId(orderId);
        Adjust.trackEvent(event);
    }

    public static void TrackEventToken(String eventToken) {
        Adjust.trackEvent(new AdjustEvent(eventToken));
    }

    /** The revenue comes as the text the game passes, in USD. */
    public static void TrackRevenue(String eventToken, String revenue) {
        AdjustEvent event = new AdjustEvent(eventToken);
        event.setRevenue(Double.parseDouble(revenue), "USD");
        Adjust.trackEvent(event);
    }

    /** Sent for every ad shown, with the ad's type. */
    public static void AdJustLTVEvent(String eventToken, AdBase ad) {
        AdjustEvent event = new AdjustEvent(eventToken);
        event.addCallbackParameter("ad_type", ad.type);
        Adjust.trackEvent(event);
    }
}
