/*
 * Exercises YFSdkManger's device helpers on the launched activity through Robolectric shadows. The
 * checks cover the intents it starts (share, mail, the messaging app, policy and store links,
 * settings), orientation, connectivity, the notch, unit conversion, the storage permission flow,
 * locale-based strings and a debug dialog. Most checks read the next started intent from the
 * activity's shadow. Registering resolve infos decides which apps the package manager can find.
 */
package com.unity3d.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.provider.Settings;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Method;

public class DeviceHelpersTest extends LaunchedTest {
    /**
     * Pops the next intent the activity started, or null when none is left, so each call consumes
     * one.
     */
    private Intent started() {
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Lets an activity of that package, labelled with its name, handle the intent. */
    private void resolves(Intent intent, String packageName) {
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = packageName;
        info.activityInfo.name = packageName + ".Main";
        info.nonLocalizedLabel = packageName;
        // Registered on the shadow package manager, so queries for an equal intent list this app.
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(intent, info);
    }

    /**
     * Asserts the intent is a chooser and returns the intent it wraps.
     */
    private static Intent chosen(Intent chooser) {
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    }

    @Test
    public void shareSendsTheImageThroughTheFileProvider() throws Exception {
        // The file need not exist, since only its path is passed. A path under the external files
        // directory maps to the provider's external_files root with the same file name.
        File image = new File(activity.getExternalFilesDir(null), "cat.jpg");
        YFSdkManger.share(image.getPath());
        Intent send = chosen(started());
        assertEquals("image/jpg", send.getType());
        assertEquals(Uri.parse("content://com.example.catgame.free.fileprovider/external_files/cat.jpg"),
                send.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void theAppPickedFromTheShareMenuGetsTheCallersTextOnce() throws Exception {
        for (String app : new String[] {"com.example.notes", "com.twitter.android"}) {
            resolves(new Intent(Intent.ACTION_SEND).setType("text/plain"), app);
        }
        // shareSub is private, so it is reached by reflection on a fresh YFSdkManger.
        Method shareSub = YFSdkManger.class.getDeclaredMethod("shareSub", String.class);
        shareSub.setAccessible(true);
        // Each pass picks one of the two registered apps from the latest dialog. The first app
        // gets the text directly, the second gets it wrapped in a chooser, and the final null
        // check proves that only one activity started.
        for (int item = 0; item < 2; item++) {
            shareSub.invoke(new YFSdkManger(), "my cat");
            shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(item);
            Intent send = started();
            if (item == 1) {
                send = chosen(send);
            }
            assertEquals("my cat", send.getStringExtra(Intent.EXTRA_TEXT));
            assertNull(started());
        }
    }

    @Test
    public void mailGoesToMailAppsAndWechatIsLaunchedOrMissed() {
        YFSdkManger.gotoEmail();
        // Mail goes out as a mailto SENDTO intent inside a chooser.
        Intent mail = chosen(started());
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto", mail.getData().getScheme());

        YFSdkManger.getWechatApi();
        assertEquals("com.tencent.mm.ui.LauncherUI", started().getComponent().getClassName());
        // With activity checking on, starting an intent that nothing resolves throws; getWechatApi
        // answers that with a toast instead of a launch.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        YFSdkManger.getWechatApi();
        assertTrue(ShadowToast.getTextOfLatestToast().toString().contains("not installed with WeChat"));
    }

    @Test
    public void linksOpenThePoliciesAndTheStoreOrItsWebPage() {
        YFSdkManger.StartPrivacyPolicy();
        assertEquals("https://sites.google.com/view/example-privacy-policy", started().getDataString());
        YFSdkManger.StartTermsUse();
        assertEquals(Intent.ACTION_VIEW, started().getAction());

        // With no app for the market link, the store's web page opens. Once the store package
        // resolves the market intent, RateGame opens that instead.
        YFSdkManger.RateGame();
        assertEquals("https://play.google.com/store/apps/details?id=com.example.catgame.free", started().getDataString());
        Intent market = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.example.catgame.free"));
        resolves(market, "com.android.vending");
        YFSdkManger.RateGame();
        assertEquals(market.getData(), started().getData());
    }

    @Test
    public void portraitIsRequestedFromLandscape() {
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        YFSdkManger.adjustPortrait();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.getRequestedOrientation());
    }

    @Test
    public void networkIsAvailableOnlyWhileConnected() {
        assertTrue(new YFSdkManger().isNetworkAvailable());
        // With every network cleared, the check reports false.
        shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).clearAllNetworks();
        assertFalse(new YFSdkManger().isNetworkAvailable());
    }

    @Test
    public void noCutoutMeansNoNotch() {
        // The test device reports no display cutout, so there is no notch and the height is 0.
        assertFalse(YFSdkManger.hasNotch());
        assertEquals(0, YFSdkManger.getNotchHeight());
    }

    @Test
    @Config(qualifiers = "420dpi")
    public void dpAndPxRoundAsTheirCommentsSay() {
        assertEquals(26, YFSdkManger.dpToPx(activity, 10));
        assertEquals(38, YFSdkManger.pxToDp(activity, 100));
    }

    @Test
    public void savingImagesWaitsForThePermissionAnswer() {
        String write = Manifest.permission.WRITE_EXTERNAL_STORAGE;
        // The first check has no permission yet, so it returns false and asks for permission to
        // write to storage.
        assertFalse(YFSdkManger.checkCanSaveImg());
        assertEquals(write, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        // Clears the intents queued so far, so the settings intent below is the next one read.
        shadowOf(activity).clearNextStartedActivities();
        // While the request is pending, a second check still returns false.
        assertFalse(YFSdkManger.checkCanSaveImg());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(write);
        // The activity's result handler clears the pending flag, so the next check sees the
        // granted permission and returns true.
        activity.onRequestPermissionsResult(123, new String[] {write}, new int[] {PackageManager.PERMISSION_GRANTED});
        assertTrue(YFSdkManger.checkCanSaveImg());

        YFSdkManger.showPermissionDialog();
        // The positive button opens this app's details screen in system settings.
        YFSdkManger.mPermissionDialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(0);
        Intent settings = started();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:com.example.catgame.free", settings.getDataString());

        // Expects a media-scanner broadcast that carries the path as a file URI.
        YFSdkManger.scanFile("/sdcard/cat.jpg");
        Intent scan = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().get(0);
        assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, scan.getAction());
        assertEquals("file:///sdcard/cat.jpg", scan.getDataString());
    }

    @Test
    public void languageAndVersionLabelFollowTheSystem() {
        assertEquals("en", YFSdkManger.GetLanguage());
        assertEquals("Game Version V1.0.5089", YFSdkManger.getVersionName());
        // Switching to Chinese changes both the language code and the label text, while the
        // version number stays the same.
        RuntimeEnvironment.setQualifiers("zh-rCN");
        assertEquals("zh", YFSdkManger.GetLanguage());
        assertEquals("游戏版本 V1.0.5089", YFSdkManger.getVersionName());
    }

    @Test
    public void debugDialogShows() {
        YFSdkManger.showDialogTitle();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
    }
}
