/*
 * Stand-in for the Yifants ad SDK, which no registry serves. It fetches and shows no ads: once
 * onLoadAds has run every ad type is ready, and showing one reports its events to the AdListener
 * as the SDK would. The exit dialog is a plain two-button dialog.
 */
package com.yifants.sdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;

import com.yifants.ads.model.AdBase;

public class SDKAgent {
    /** The listener handed in by setAdListener, where a test can reach it. */
    public static AdListener adListener = new AdListener();
    /** Whether ads are ready; a test may take them away. */
    public static boolean adsLoaded;

    public static void setDebug(boolean debug) {
    }

    public static void setAdListener(AdListener listener) {
        adListener = listener;
    }

    public static void setGDPRListener(GDPRListener listener) {
    }

    public static void onCreate(Activity activity, InitCallback callback) {
        callback.onStart();
        callback.onEnd();
    }

    public static void onLoadAds(Activity activity) {
        adsLoaded = true;
        adListener.onAdLoadSucceeded(new AdBase("video"));
    }

    public static void onResume(Activity activity) {
    }

    public static void onPause(Activity activity) {
    }

    public static void onDestroy(Activity activity) {
    }

    public static void setSendAdRevenceSwitch(boolean on) {
    }

    public static boolean hasVideo(String placement) {
        return adsLoaded;
    }

    public static boolean hasInterstitial(String placement) {
        return adsLoaded;
    }

    public static boolean hasIcon() {
        return adsLoaded;
    }

    public static boolean hasNative(int type, String placement) {
        return adsLoaded;
    }

    /** The viewer watches to the end: the reward and the close follow on the main thread. */
    public static void showVideo(String placement) {
        final AdBase ad = new AdBase("video");
        adListener.onAdShow(ad);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                adListener.onRewarded(ad);
                adListener.onAdClosed(ad);
            }
        });
    }

    public static void showInterstitial(String placement, int type) {
        AdBase ad = new AdBase("interstitial");
        adListener.onAdShow(ad);
        adListener.onAdClosed(ad);
    }

    public static void showBanner(Activity activity, int gravity) {
        adListener.onAdShow(new AdBase("banner"));
    }

    public static void hideBanner(Activity activity) {
    }

    public static void showIcon(Activity activity, int width, int height, int x, int y, IconClickListener listener) {
        adListener.onAdShow(new AdBase("icon"));
    }

    public static void showNative(Activity activity, int width, int height, int x, int y, String placement) {
        adListener.onAdShow(new AdBase("native"));
    }

    public static void showExit(Activity activity, final ExitListener listener) {
        new AlertDialog.Builder(activity)
                .setMessage("Exit the game?")
                .setPositiveButton("Exit", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.onExit();
                    }
                })
                .setNegativeButton("No", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.onNo();
                    }
                })
                .show();
    }

    public static void exit(Activity activity) {
        activity.finish();
    }
}
