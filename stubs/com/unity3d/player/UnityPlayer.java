/*
 * Stand-in for the Unity engine's UnityPlayer, which cannot be had here: an empty view for the
 * game, the current activity, and messages to the game's objects written to the log.
 */
package com.unity3d.player;

import android.app.Activity;
import android.util.Log;
import android.widget.FrameLayout;

public class UnityPlayer extends FrameLayout {
    public static final String TAG = "UnityPlayer";
    public static Activity currentActivity;

    public UnityPlayer(Activity activity) {
        super(activity);
        currentActivity = activity;
    }

    /** Unity hands the message to the named GameObject's method; here it is logged. */
    public static void UnitySendMessage(String gameObject, String method, String data) {
        Log.i(TAG, gameObject + "." + method + "(" + data + ")");
    }

    public void resume() {
    }

    public void pause() {
    }

    public void destroy() {
    }
}
