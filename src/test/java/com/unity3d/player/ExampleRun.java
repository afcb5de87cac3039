/*
 * Prints one line per bridge call with its answer, followed by the Unity messages logged since the
 * previous line, so each message appears once, under the call that caused it.
 */
package com.unity3d.player;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

/**
 * The start, not run by the tests: launches the app as Android does (see LaunchedTest), then plays
 * Unity's part, printing each answer and each message the bridge sends to Unity.
 * Run: mvn -q test -Dtest=ExampleRun
 */
public class ExampleRun extends LaunchedTest {
    /**
     * How many Unity messages have been printed so far.
     */
    private int printed;

    private void print(String call, Object answer) {
        System.out.println(call + " -> " + answer);
        List<String> messages = unityMessages();
        for (; printed < messages.size(); printed++) {
            System.out.println("    UnitySendMessage " + messages.get(printed));
        }
    }

    @Test
    public void playUnitysPart() throws Exception {
        // One child means the splash image still sits over the Unity view.
        print("launch", activity.getClass().getName() + ", splash over the Unity view: "
                + (activity.mUnityPlayer.getChildCount() == 1));
        YFSdkManger.OnGameStartCall();
        print("OnGameStartCall", "splash hidden: " + (activity.mUnityPlayer.getChildCount() == 0));
        print("GetLanguage", YFSdkManger.GetLanguage());
        print("getVersionName", YFSdkManger.getVersionName());
        // Gives the ad loads a second on the main looper before the ads are used, as
        // SplashActivityTest does before expecting a video.
        idle(1000);
        YFSdkManger.showBanner();
        print("showBanner", "shown at the bottom");
        print("hasVideo", YFSdkManger.hasVideo());
        YFSdkManger.showVideo("main");
        idle(0);
        print("showVideo(main)", "rewarded state " + YFSdkManger.getAdRewardedState());
        // Without Play services the purchase ends in a PurchaseFail message, which prints under
        // this line.
        YFSdkManger.purchase("coins_100");
        print("purchase(coins_100)", "Play services available: " + YFSdkManger.checkPlayServices());
        YFSdkManger.EAS_TrackEvents("level up", "progress", "7", "coins:50");
        List<ShadowLog.LogItem> eas = ShadowLog.getLogsForTag(YFSdkManger.TAG);
        print("EAS_TrackEvents", eas.get(eas.size() - 1).msg);
        YFSdkManger.Adjust_TrackEvents("abc123", "order-1");
        // The two ad events expected by then are ones queued by the ad shows above.
        print("Adjust_TrackEvents", "queued by Adjust, offline: " + adjustQueued("event'abc123'", 1)
                + "; the ad events k0l2rt: " + adjustQueued("event'k0l2rt'", 2));
    }
}
