package com.unity3d.player;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustFactory;
import com.adjust.sdk.LogLevel;
import com.adjust.sdk.Logger;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public abstract class LaunchedTest {
    protected SplashActivity activity;

    /**
     * Starts the manifest's launcher activity as Android does. First grants INTERNET, without which
     * Adjust will not start, keeps Adjust from sending, and locks its log at the debug level, where
     * it tells of each event it queues.
     */
    @Before
    public void launch() throws ClassNotFoundException {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.INTERNET);
        Adjust.setOfflineMode(true);
        Logger logger = new Logger();
        logger.setLogLevel(LogLevel.DEBUG, false);
        logger.lockLogLevel();
        AdjustFactory.setLogger(logger);
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Activity> launcherClass =
                Class.forName(launcher.getComponent().getClassName()).asSubclass(Activity.class);
        activity = (SplashActivity) Robolectric.buildActivity(launcherClass, launcher).setup().get();
    }

    @After
    public void stopAdjust() {
        Adjust.getDefaultInstance().teardown();
    }

    static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** What the bridge sent to Unity, as "SdkMgrObj.method(data)". */
    static List<String> unityMessages() {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(UnityPlayer.TAG)) {
            messages.add(item.msg);
        }
        return messages;
    }

    /** Waits up to 5 s for Adjust to queue that many of the event, as it names it: "event'TOKEN'". */
    static boolean adjustQueued(String event, int count) throws InterruptedException {
        for (int i = 0; i < 50; i++) {
            int queued = 0;
            for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Adjust")) {
                if (item.msg.startsWith("Added package") && item.msg.endsWith("(" + event + ")")) {
                    queued++;
                }
            }
            if (queued >= count) {
                return true;
            }
            Thread.sleep(100);
        }
        return false;
    }
}
