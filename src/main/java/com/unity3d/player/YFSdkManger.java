/*
 * Bridges a Unity game on Android to an ad SDK, a billing helper, analytics helpers and platform
 * intents, all through static methods. onCreate stores the SplashActivity in a static field that
 * the ad, share, store and dialog methods read. It also registers the ad and GDPR listeners,
 * starts SDK initialization and a delayed ad load, and sets up purchases; onDestroy clears that
 * field again. Results go back to Unity as string messages through androidToUnity. The
 * rewarded-video outcome is reported as "0" for a reward and "1" for no reward. It is decided by
 * two static flags that showVideo resets before each show and that the listener callbacks update.
 */
package com.unity3d.player;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.yifants.ads.model.AdBase;
import com.yifants.sdk.AdListener;
import com.yifants.sdk.ExitListener;
import com.yifants.sdk.GDPRListener;
import com.yifants.sdk.IconClickListener;
import com.yifants.sdk.InitCallback;
import com.yifants.sdk.SDKAgent;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class YFSdkManger {
    public static String TAG="KittyGym";
    /**
     * Set by onCreate and nulled by onDestroy; any method that dereferences it throws
     * NullPointerException outside that window unless it catches the exception itself.
     */
    private static SplashActivity unityActivity;
    private static boolean yifansdkCreateSuccess=false;
    private static int adClosedState = -1;//-1 未关闭 1已关闭
    private static int adRewardedState = -1;//-1 未奖励 1已奖励
    private static  boolean AdLoadSucceeded=false;
    public static void onCreate(SplashActivity activity) {
        unityActivity=activity;
        SDKAgent.setDebug(false);
        // For ads of type "video", Unity gets "0" from onRewarded and "1" from a no-fill, an
        // error, or a close without a reward. The ordering of these callbacks against
        // adRewardedState decides whether a "1" follows a "0".
        SDKAgent.setAdListener(new AdListener() {
            @Override public void onAdLoadSucceeded(AdBase adbase) {
                AdLoadSucceeded= true;
            }
            // Sends "1" for videos only, as onAdError and onAdClosed do.
            @Override public void onAdNoFound(AdBase ad) {
                if (ad.type.equals("video")){
                    androidToUnity("onRewardedCb","1");
                }
            }
            @Override public void onAdError(AdBase ad, String subPlacement, Exception error) {
                if (ad.type.equals("video")){
                    // Checking the reward flag keeps an error that arrives after a granted reward
                    // from also sending "1".
                    if(adRewardedState != 1){
                        androidToUnity("onRewardedCb","1");
                    }
                }
            }
            @Override public void onRewarded(AdBase ad) {
                // The flag is set before the message so that the later onAdClosed for the same
                // show sees the reward and sends no "1".
                adRewardedState = 1;
                super.onRewarded(ad);
                androidToUnity("onRewardedCb","0");
            }
            @Override public void onAdShow(AdBase ad) {
                super.onAdShow(ad);

                // Every shown ad, of any type, is reported to the Adjust helper with a fixed event
                // token and the AdBase itself.
                AdJust_TrackLTVEvent("k0l2rt",ad);
            }
            @Override public void onAdClosed(AdBase ad) {
                super.onAdClosed(ad);
                // The closed flag is only raised here and lowered in showVideo; it is exposed
                // through getAdClosedState.
                adClosedState = 1;
                if (ad.type.equals("video")){
                    if(adRewardedState != 1){
                        androidToUnity("onRewardedCb","1");
                    }
                }
            }
            @Override public void onAdClicked(AdBase ad) {
                super.onAdClicked(ad);
            }

        });
        SDKAgent.setGDPRListener(new GDPRListener() {
            @Override public void agree() {
            }
            @Override public void disagree() {
            }
        });


        // Initialization is asynchronous: onEnd loads ads and sets the success flag once the SDK
        // reports it has finished.
        SDKAgent.onCreate(unityActivity, new InitCallback() {
            @Override public void onStart() {
                Log.d("onCreate","onCreate");
            }
            @Override public void onEnd() {
                Log.d("onEnd","onEnd");
                SDKAgent.onLoadAds(unityActivity);
                yifansdkCreateSuccess=true;
            }
        });

        // Runs right after the init call without waiting for onEnd, so ads may be requested one
        // second later whether or not init has ended, and again from onEnd.
        showOnLoadAds();
        MyPurchaseUtil.initPurchase(unityActivity);
        SDKAgent.setSendAdRevenceSwitch(true);
    }
    public static void onResume(Activity activity) {
        SDKAgent.onResume(activity);
    }
    public static void onPause(Activity activity) {
        SDKAgent.onPause(activity);
    }
    public static void onDestroy(Activity activity) {
        SDKAgent.onDestroy(activity);
        // Clearing the reference here means later calls such as GetLanguage fall into their catch,
        // while unguarded methods throw until onCreate runs again.
        unityActivity=null;
    }

    public static void onBackPressed() {

        try{

            // The SDK shows its own exit prompt; only its confirm callback exits. Exceptions
            // thrown while showing the prompt are caught and dropped, so a back press does not
            // propagate them.
            SDKAgent.showExit(unityActivity, new ExitListener() {
                @Override public void onExit()
                {
                    SDKAgent.exit(unityActivity);
                }
                @Override public void onNo() {
                }
            });
        }catch (Exception e){

        }

    }
    public static void androidToUnity(String cmd,String data){
    // cmd must name a method on the Unity GameObject called "SdkMgrObj", and data is passed as
    // that method's single string argument.
    UnityPlayer.UnitySendMessage("SdkMgrObj",cmd,data);
}
    public static String GetLanguage(){
        try{
            //判断系统语言，非中文则默认英文
            Locale aLocale=null;
            // Configuration.getLocales arrived in API 24; older versions only have the single
            // deprecated locale field.
            if( Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
                aLocale = unityActivity.getResources().getConfiguration().getLocales().get(0);
            }else {
                aLocale=unityActivity.getResources().getConfiguration().locale;
            }
            String lan = aLocale.getLanguage();
            String dsLg="zh";
            // Compares the language code only. For example "zh" returns "zh", while "fr" or "en"
            // returns "en". Any exception, including a null activity after onDestroy, returns "".
            if(lan.endsWith(dsLg)){
                return dsLg;
            }
            return "en";
        }catch (Exception e){}
        return "";
    }

    public static void showDialogTitle(){
        // AlertDialog.show creates a window, so this must run on the UI thread of a live activity.
        AlertDialog.Builder builder=new AlertDialog.Builder(unityActivity);
        builder.setTitle("广告加载成功");
        builder.setMessage("成功");
        builder.setPositiveButton("知道了",null);
        builder.show();
    }

    public static void adjustPortrait() {
        // The first check looks at the current layout orientation; the second catches an activity
        // already shown in portrait whose requested orientation is still unlocked, for example
        // sensor, and pins it too.
        if (unityActivity.getResources().getConfiguration().orientation
                != Configuration.ORIENTATION_PORTRAIT) {
            unityActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        if (unityActivity.getRequestedOrientation()
                != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
            unityActivity.setRequestedOrientation(
                    ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    /**
     * An instance method, unlike the rest, so it needs a YFSdkManger object while still reading
     * the static activity.
     */
    public boolean isNetworkAvailable() {
        ConnectivityManager cm =
                (ConnectivityManager) unityActivity.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Network[] networks = cm.getAllNetworks();
            NetworkInfo networkInfo;
            for (Network mNetwork : networks) {
                networkInfo = cm.getNetworkInfo(mNetwork);
                // Any single network in the CONNECTED state makes the result true; an empty array
                // or no connected network falls through to false.
                if (networkInfo.getState().equals(NetworkInfo.State.CONNECTED)) {
                    return true;
                }
            }
        } else {
            if (cm != null) {
                // Before API 21 the deprecated per-type NetworkInfo list is scanned the same way.
                NetworkInfo[] info = cm.getAllNetworkInfo();
                if (info != null) {
                    for (int i = 0; i < info.length; i++) {
                        if (info[i].getState() == NetworkInfo.State.CONNECTED) {
                            return true;
                        }
                    }
                }
            }
        }
        return false;
    }
    public static void share(String fileName){
        Intent intent = new Intent(Intent.ACTION_SEND);
        // This first type is overwritten by setType below, so the sent intent always carries
        // "image/jpg".
        intent.setType("application/octet-stream");
        intent.putExtra(Intent.EXTRA_SUBJECT, "Hello, this is my new photos");
        intent.putExtra(Intent.EXTRA_TEXT, "I like this app, now share with you, https://play.google.com/store/apps/details?id="+unityActivity.getPackageName());
        File shareFile = new File(fileName);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(unityActivity, "com.example.catgame.free.fileprovider", shareFile));
        } else {
            intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(shareFile));
        }
        intent.setType("image/jpg");
        unityActivity.startActivity(Intent.createChooser(intent, "Sending mail"));
    }

    private void shareSub(final String txt){
        final Intent sendIntent = new Intent(Intent.ACTION_SEND);
        sendIntent.setType("text/plain"); sendIntent.putExtra(Intent.EXTRA_TEXT, txt);
        // The list holds every activity that resolves the plain-text intent; an empty list yields
        // a dialog with no items.
        final List<ResolveInfo> activities = unityActivity.getPackageManager().queryIntentActivities(sendIntent, 0); //get a list of applications you can share.
        final List<CharSequence> labels = new ArrayList<CharSequence>(); //for menu list
        for(ResolveInfo activity : activities){
            labels.add(activity.loadLabel(unityActivity.getPackageManager()).toString());
        }
        final AlertDialog.Builder builder = new AlertDialog.Builder(unityActivity); //alert dialoger
        builder.setTitle("Complete Action using..."); //the menu's title
        // Items are added in the same order as activities, so the clicked index maps straight back
        // to its ResolveInfo.
        builder.setItems(labels.toArray(new CharSequence[labels.size()]), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int item)
            {
                //when selected, set the intent
                final ResolveInfo picked = activities.get(item);
                if (!picked.activityInfo.packageName.equals("com.facebook.katana")
                        && picked.activityInfo.packageName.equals("com.twitter.android"))
                {
                    final Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_SEND);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK); intent.setType("text/plain");
                    intent.putExtra(Intent.EXTRA_TEXT,txt);
                    final Intent chooser = Intent.createChooser(intent, "Share To");
                    try {
                        unityActivity.startActivity(chooser);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return;
                }
                // Any other app gets the text intent restricted to its package, so no second
                // chooser appears.
                sendIntent.setPackage(picked.activityInfo.packageName);
                unityActivity.startActivity(sendIntent);
            }
        });
        // The dialog is built and shown on the caller's thread, so this has to be invoked from the
        // UI thread.
        final AlertDialog alert = builder.create();//open the menu
        alert.show();
    }

    public static void gotoEmail(){

        try {
            Intent data=new Intent(Intent.ACTION_SENDTO);
            // ACTION_SENDTO with a bare mailto: URI limits matches to apps that handle that
            // scheme.
            data.setData(Uri.parse("mailto:"));
            data.putExtra(Intent.EXTRA_SUBJECT, "title");
            data.putExtra(Intent.EXTRA_TEXT, "content");
            unityActivity.startActivity(Intent.createChooser(data,"send email"));
        } catch (ActivityNotFoundException exception) {
            // The toast is only shown when startActivity throws ActivityNotFoundException.
            Toast.makeText(unityActivity, "It is checked that your mobile phone has no mailbox installed and cannot jump", Toast.LENGTH_SHORT).show();
        }
    }

    public static void getWechatApi() {
        try {
            Intent intent = new Intent(Intent.ACTION_MAIN);
            // An explicit component targets that app's launcher activity directly; if the package
            // or activity is absent, startActivity throws ActivityNotFoundException, which the
            // catch turns into a toast.
            ComponentName cmp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
            intent.addCategory(Intent.CATEGORY_LAUNCHER);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setComponent(cmp);
            unityActivity.startActivity(intent);
        }catch (ActivityNotFoundException exception) {
            Toast.makeText(unityActivity, "It is checked that your mobile phone is not installed with WeChat and cannot jump", Toast.LENGTH_SHORT).show();
        }
    }


    public static void StartPrivacyPolicy(){
        // Posting to the UI thread lets this be called from any thread, since starting an activity
        // from the activity object is done there.
        unityActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent();
                intent.setAction("android.intent.action.VIEW");
                Uri url = Uri.parse("https://sites.google.com/view/example-privacy-policy");
                intent.setData(url);
                unityActivity.startActivity(intent);
            }
        });

    }

    public static void StartTermsUse(){
        unityActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent();
                intent.setAction("android.intent.action.VIEW");
                Uri url = Uri.parse("https://sites.google.com/view/example-privacy-policy");
                intent.setData(url);
                unityActivity.startActivity(intent);
            }
        });

    }

    public static void RateGame(){
        unityActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                String appPkg = "com.example.catgame.free";
                Intent intent = new Intent();
                intent.setAction("android.intent.action.VIEW");
                Uri content_url = Uri.parse("market://details?id="+appPkg);
                intent.setData(content_url);
                // resolveActivity returns null when no installed app handles the market: scheme.
                // In that case the same package page is opened over https, typically in a browser.
                if(intent.resolveActivity(unityActivity.getPackageManager()) != null){
                    unityActivity.startActivity(intent);
                }else{
                    String url = "https://play.google.com/store/apps/details?id="+appPkg;
                    Uri uri = Uri.parse(url);
                    Intent intentC = new Intent(Intent.ACTION_VIEW, uri);
                    unityActivity.startActivity(intentC);
                }

            }
        });

    }


    public static void showOnLoadAds(){
        // new Handler() binds to the calling thread's Looper, so this must be called on a thread
        // that has one, such as the main thread during onCreate; otherwise the constructor throws.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                SDKAgent.onLoadAds(unityActivity);
                yifansdkCreateSuccess= true;
            }
        }, 1000);
    }

    public static void showBanner() {
        // The banner is anchored to the bottom of the screen through Gravity.BOTTOM.
        SDKAgent.showBanner(unityActivity, Gravity.BOTTOM);
    }
    public static void hideBanner() {
        SDKAgent.hideBanner(unityActivity);
    }

    public static boolean hasInterstitial(String placement) {
        return SDKAgent.hasInterstitial(placement);
    }

    public static void showInterstitial(String placement) {
        SDKAgent.showInterstitial(placement,1);
    }
    public static boolean hasVideo() {
        return SDKAgent.hasVideo("main");
    }
    public static void showVideo(String placement) {

        // Both flags are reset before each show so that only callbacks from this show decide what
        // Unity receives. With no video loaded, Unity gets "1" at once and the flags keep their
        // earlier values.
        if (hasVideo()){
            adRewardedState = -1;
            adClosedState = -1;
            SDKAgent.showVideo("main");
        } else {
            androidToUnity("onRewardedCb","1");
        }
    }

    /**
     * Returns -1 until an ad close is seen after the last reset in showVideo, then 1.
     */
    public static int getAdClosedState(){
        return adClosedState;
    }
    /**
     * Returns -1 until onRewarded fires after the last reset in showVideo, then 1.
     */
    public static int getAdRewardedState(){
        return adRewardedState;
    }

    public static boolean hasIcon() {
      return  SDKAgent.hasIcon();
    }
    public static void showIcon(int x,int y,int width,int height) {
       // The SDK receives width and height before x and y, the reverse of this method's parameter
       // order; icon clicks are ignored.
       SDKAgent.showIcon(unityActivity, width,height,x, y, new IconClickListener() {
           @Override
           public void onIconClick() {

           }
       });
    }


    public static boolean isNativeLoaded() {
        return SDKAgent.hasNative(1,"main");
    }

    public static void showNativeAd(int x,int y, int adWidth, int adHeight) {
        SDKAgent.showNative(unityActivity, adWidth, adHeight, -1,y ,"main");
    }

    public static void showNativeAdForLoading() {
        // Fills the lower half of the screen: on a 1920-pixel-high display halfHeight is 960,
        // passed as both the height and the last coordinate argument, with -1 for the width.
        DisplayMetrics dm = YFSdkManger.unityActivity.getResources().getDisplayMetrics();
        int mHeightPx = dm.heightPixels;
        int halfHeight = (int)(mHeightPx * 0.5f);
        SDKAgent.showNative(YFSdkManger.unityActivity, -1,halfHeight,0, halfHeight,"main");
    }


    public static boolean checkPlayServices() {
        GoogleApiAvailability googleAPI = GoogleApiAvailability.getInstance();
        // Any result other than SUCCESS, such as missing, outdated or disabled services, returns
        // false.
        int result = googleAPI.isGooglePlayServicesAvailable(unityActivity);
        if(result != ConnectionResult.SUCCESS) {
            return false;
        }
        return true;
    }

    public static void purchase(final String sdkid){

        if(checkPlayServices())
        {
            // The billing call is posted to the UI thread, so purchase itself may be called from
            // any thread.
            unityActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    MyPurchaseUtil.purchaseInApp(sdkid);
                }
            });
        }else {
            try{
                // Without Play services Unity receives PurchaseFail with "error", letting it end
                // its purchase flow without a billing callback.
                androidToUnity("PurchaseFail","error");
            }catch (Exception e){

            }
        }

    }

    public static void queryPurchaseApp(){
        MyPurchaseUtil.getInstance().queryPurchase();
    }

    /**
     * This and the following Adjust methods are thin forwarders that pass their arguments
     * unchanged to EADataManger or AdjustDataManger.
     */
    public static void EAS_TrackUser(String age,String sex,int level,boolean payer,boolean reg){

       EADataManger.TrackUser(age,sex,level,payer,reg);

    }

    public static void EAS_TrackEvents(String desc,String type,String id,String rewards){
        EADataManger.TrackEvent(desc,type,id,rewards);
    }

    public static void Adjust_TrackEvents(String  eventToken,String orderId){
        AdjustDataManger.TrackEvent(eventToken,orderId);
    }

    public static void Adjust_TrackEventToken(String eventToken){
        AdjustDataManger.TrackEventToken(eventToken);
    }


    public static void Adjust_TrackRevenue(String  eventToken,String orderId){
        AdjustDataManger.TrackRevenue(eventToken,orderId);
    }

    public static void AdJust_TrackLTVEvent(String  eventToken,AdBase ad){
        AdjustDataManger.AdJustLTVEvent(eventToken,ad);
    }

    
    static public String getVersionName() {
        String str= "1.0.5089";
        // Uses GetLanguage, so a Chinese system gets the Chinese label and every other result,
        // including "" on failure, gets the English one.
        if(GetLanguage().equals("zh")){
            return "游戏版本 "+"V"+str;
        }else {
            return "Game Version "+"V"+str;
        }

    }

    public void  setMaxAspect(String aspectRatio) {
        ApplicationInfo applicationInfo = null;
        try {
            applicationInfo = unityActivity.getPackageManager().
                    getApplicationInfo(unityActivity.getPackageName(),
                            PackageManager.GET_META_DATA);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // A NameNotFoundException leaves applicationInfo null, and that case is turned into an
        // IllegalArgumentException after the stack trace is printed.
        if (applicationInfo == null) {
            throw new IllegalArgumentException(" get application info = null ");
        }
        applicationInfo.metaData.putString("android.max_aspect", aspectRatio);
    }

    public static boolean hasNotch() {
        return NotchScreenHelper.hasNotch();
    }
    public static int getNotchHeight() {
        // Reads UnityPlayer.currentActivity rather than the stored splash activity.
        return NotchScreenHelper.getNotchHeight(UnityPlayer.currentActivity);
    }

    public static int dpToPx(Context activity,float dpValue) {
        float density = activity.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds to the nearest pixel: 10 dp at density 2.75 gives
        // 27.5 + 0.5 = 28.
        return (int) (dpValue * density + 0.5f);
    }
    public static int pxToDp(Context activity,float pxValue) {
        float density = activity.getResources().getDisplayMetrics().density;
        // Same rounding in reverse: 28 px at density 2.75 gives about 10.18 + 0.5, truncated to
        // 10.
        return (int) (pxValue / density + 0.5f);
    }

    private static final int REQUEST_WRITE_PERMISSION = 123;
    public static boolean isRequestWritePro = false;
    /**
     * Returns true only while no request is out and the permission is held, or on API below 23.
     * While a request is out this returns false; SplashActivity.onRequestPermissionsResult clears
     * isRequestWritePro when the answer arrives.
     */
    public static boolean checkCanSaveImg(){
        boolean isGranted = false;
        if(!isRequestWritePro){
            //第一步：判断6.0系统及以上系统才能运行检测权限
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                //第二步：通过系统提供的方法ContextCompat.checkSelfPermission判断一个权限是否已经被授权，
                if (ContextCompat.checkSelfPermission(
                        UnityPlayer.currentActivity, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        != PackageManager.PERMISSION_GRANTED) {
                    //如果没有授权就去申请权限,使用ActivityCompat类申请
                    isRequestWritePro  = true;
                    // The request is asynchronous, so this call returns false. The flag stays true
                    // until the result handler clears it, so calls made meanwhile neither prompt
                    // again nor report a grant.
                    ActivityCompat.requestPermissions(
                            UnityPlayer.currentActivity,
                            new String[]{ Manifest.permission.WRITE_EXTERNAL_STORAGE},
                            REQUEST_WRITE_PERMISSION);

                } else {
                    //已经授权了
                    isGranted = true;
                }
            } else {
                //6.0系统以下默认有权限
                isGranted = true;
            }
        }
        return isGranted;
    }

    public static AlertDialog mPermissionDialog ;
    public static void showPermissionDialog()
    {
        // The dialog is built once, against whichever activity is current on the first call, and
        // the same instance is shown on every later call.
        if (mPermissionDialog == null)
        {
            mPermissionDialog = new AlertDialog.Builder(UnityPlayer.currentActivity)
                    .setMessage("需要手机相册权限，请在手机设置里面打开权限")
                    .setPositiveButton("设置", new DialogInterface.OnClickListener()
                    {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // The dialog is cancelled before the app's settings page opens, so it
                            // is gone when the user returns.
                            cancelPermissionDialog();
                            Uri packageURI = Uri.parse("package:" + UnityPlayer.currentActivity.getPackageName());
                            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageURI);
                            try {
                                unityActivity.startActivity(intent);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    })

                    .setNegativeButton("取消", new DialogInterface.OnClickListener()
                    {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            cancelPermissionDialog();
                        }
                    })
                    .create();
        }
        mPermissionDialog.show();
    }

    /**
     * Only reached from the dialog's own buttons, so mPermissionDialog has already been created
     * when this runs.
     */
    private static void cancelPermissionDialog(){
        mPermissionDialog.cancel();
    }

    public static void scanFile(String file){
        // The broadcast asks the media scanner to index the saved file so it appears in gallery
        // apps; it is sent from UnityPlayer.currentActivity.
        Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        File f = new File(file);
        Uri contentUri = Uri.fromFile(f);
        mediaScanIntent.setData(contentUri);
        UnityPlayer.currentActivity.sendBroadcast(mediaScanIntent);
    }

    public static void OnGameStartCall(){
        // Delegates to SplashActivity.HideSplash on the stored activity, so it needs onCreate to
        // have run.
        unityActivity.HideSplash();
    }

    public static int getGameVersion() {
        return 1;
    }

    public static String GetUserPhoneType() {
        // Joins Build.BRAND and Build.MODEL with a single space.
        return Build.BRAND+" "+Build.MODEL;
    }

    public static int GetABResType() {
        return 2;
    }
}
