package com.unity3d.player;

import android.util.Log;

/**
 * EAS analytics. The service it reports to is named nowhere, so the user's profile and the events
 * go to the Android log under YFSdkManger.TAG.
 */
public class EADataManger {
    private static String user = "";

    public static void TrackUser(String age, String sex, int level, boolean payer, boolean reg) {
        user = "age=" + age + " sex=" + sex + " level=" + level + " payer=" + payer + " reg=" + reg;
        Log.i(YFSdkManger.TAG, "EAS user: " + user);
    }

    public static void TrackEvent(String desc, String type, String id, String rewards) {
        Log.i(YFSdkManger.TAG, "EAS event: desc=" + desc + " type=" + type + " id=" + id
                + " rewards=" + rewards + " user: " + user);
    }
}
