/* Stand-in for the Yifants ad SDK, which no registry serves: the ad events, each doing nothing. */
package com.yifants.sdk;

import com.yifants.ads.model.AdBase;

public class AdListener {
    public void onAdLoadSucceeded(AdBase ad) {
    }

    public void onAdNoFound(AdBase ad) {
    }

    public void onAdError(AdBase ad, String subPlacement, Exception error) {
    }

    public void onRewarded(AdBase ad) {
    }

    public void onAdShow(AdBase ad) {
    }

    public void onAdClosed(AdBase ad) {
    }

    public void onAdClicked(AdBase ad) {
    }
}
