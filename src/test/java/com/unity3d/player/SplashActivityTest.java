/*
 * Checks that launching records the activity as current and shows the splash image as the Unity
 * view's first child. It then checks that a video is ready after a second on the looper, and that
 * OnGameStartCall removes the splash.
 */
package com.unity3d.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;
import android.widget.ImageView;

import org.junit.Test;

public class SplashActivityTest extends LaunchedTest {
    @Test
    public void launchShowsTheUnityViewUnderTheSplashUntilTheGameStarts() {
        ViewGroup content = activity.findViewById(android.R.id.content);
        UnityPlayer unityView = (UnityPlayer) content.getChildAt(0);
        assertSame(activity, UnityPlayer.currentActivity);
        assertTrue(unityView.getChildAt(0) instanceof ImageView);

        // Lets the ad loads run for a second on the main looper before asking for a video.
        idle(1000);
        assertTrue(YFSdkManger.hasVideo());

        YFSdkManger.OnGameStartCall();
        assertEquals(0, unityView.getChildCount());
    }
}
