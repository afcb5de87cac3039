/*
 * Runs against the launched SplashActivity and drives the ad SDK's listener by hand. It checks
 * what YFSdkManger sends to Unity, its rewarded and closed state getters, and how many ad LTV
 * events Adjust queues per show.
 */
package com.unity3d.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.yifants.ads.model.AdBase;
import com.yifants.sdk.SDKAgent;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Arrays;
import java.util.Collections;

public class AdsTest extends LaunchedTest {
    private static final String LTV_EVENT = "event'k0l2rt'";
    /**
     * The callback Unity gets when a rewarded video gives no reward.
     */
    private static final String NO_REWARD = "SdkMgrObj.onRewardedCb(1)";

    @Test
    public void rewardedVideoSendsZeroOnceForARewardAndOneOtherwise() {
        AdBase video = new AdBase("video");
        // With no ad loaded, showVideo answers no-reward at once.
        SDKAgent.adsLoaded = false;
        YFSdkManger.showVideo("main");
        assertEquals(Collections.singletonList(NO_REWARD), unityMessages());

        SDKAgent.adsLoaded = true;
        YFSdkManger.showVideo("main");
        // Runs the main looper so the show started above goes through. The test then expects the
        // reward already granted, so the later error yields onRewardedCb(0) and both states read
        // 1.
        idle(0);
        SDKAgent.adListener.onAdError(video, "main", new Exception("after the reward"));
        assertEquals(Arrays.asList(NO_REWARD, "SdkMgrObj.onRewardedCb(0)"), unityMessages());
        assertEquals(1, YFSdkManger.getAdRewardedState());
        assertEquals(1, YFSdkManger.getAdClosedState());

        // A new show resets both states to -1 before any event arrives.
        YFSdkManger.showVideo("main");
        assertEquals(-1, YFSdkManger.getAdRewardedState());
        assertEquals(-1, YFSdkManger.getAdClosedState());
        // A no-fill for a banner is not a video event, so no message is added and the count stays
        // at 2.
        SDKAgent.adListener.onAdNoFound(new AdBase("banner"));
        assertEquals(2, unityMessages().size());
        // Before any reward, a video no-fill, an error and a close each add a no-reward message,
        // three in all, and the close sets the closed state to 1.
        SDKAgent.adListener.onAdNoFound(video);
        SDKAgent.adListener.onAdError(video, "main", new Exception("before the reward"));
        SDKAgent.adListener.onAdClosed(video);
        assertEquals(Arrays.asList(NO_REWARD, "SdkMgrObj.onRewardedCb(0)", NO_REWARD, NO_REWARD, NO_REWARD),
                unityMessages());
        assertEquals(1, YFSdkManger.getAdClosedState());
    }

    @Test
    public void interstitialIsReportedReadyAndItsCloseIsNoVideoResult() throws Exception {
        // Expects an interstitial to be ready right after launch. After the show, the closed state
        // reads 1, no rewarded callback is sent, and one LTV event is queued.
        assertTrue(YFSdkManger.hasInterstitial("main"));
        YFSdkManger.showInterstitial("main");
        assertEquals(1, YFSdkManger.getAdClosedState());
        assertTrue(unityMessages().isEmpty());
        assertTrue(adjustQueued(LTV_EVENT, 1));
    }

    @Test
    public void bannerShowsAndHides() throws Exception {
        YFSdkManger.showBanner();
        YFSdkManger.hideBanner();
        assertTrue(adjustQueued(LTV_EVENT, 1));
    }

    @Test
    public void iconShowsWhenReady() throws Exception {
        assertTrue(YFSdkManger.hasIcon());
        YFSdkManger.showIcon(10, 20, 100, 100);
        assertTrue(adjustQueued(LTV_EVENT, 1));
    }

    @Test
    public void nativeAdShowsInPlaceAndForLoading() throws Exception {
        assertTrue(YFSdkManger.isNativeLoaded());
        YFSdkManger.showNativeAd(0, 300, 600, 400);
        YFSdkManger.showNativeAdForLoading();
        // Two shows, one in place and one for loading, give two LTV events.
        assertTrue(adjustQueued(LTV_EVENT, 2));
    }

    @Test
    public void backKeyAsksAndOnlyExitEndsTheActivity() {
        // idle(0) after each click lets the main looper run what the dialog button posted. The
        // negative button leaves the activity running; the positive one finishes it.
        activity.onBackPressed();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle(0);
        assertFalse(activity.isFinishing());

        activity.onBackPressed();
        dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(0);
        assertTrue(activity.isFinishing());
    }
}
