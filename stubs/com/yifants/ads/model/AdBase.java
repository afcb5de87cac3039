/* Stand-in for the Yifants ad SDK, which no registry serves: an ad, by its type. */
package com.yifants.ads.model;

public class AdBase {
    /** "video", "interstitial", "banner", "icon" or "native". */
    public String type;

    public AdBase(String type) {
        this.type = type;
    }
}
