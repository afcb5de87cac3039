/*
 * Makes the Unity view the content and adds a full-screen splash image on top of it. Starts Adjust
 * with the app token and environment from resources. Then passes each lifecycle step to Unity,
 * Adjust and YFSdkManger in turn. The back key goes only to YFSdkManger, and a permission answer
 * clears YFSdkManger's pending-request flag.
 */
package com.unity3d.player;

import android.app.Activity;
import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustConfig;
import com.example.catgame.free.R;

/**
 * The launcher activity: hosts the Unity view with the splash image over it until the game calls
 * OnGameStartCall, and hands its lifecycle to YFSdkManger, Adjust and Unity.
 */
public class SplashActivity extends Activity {
    protected UnityPlayer mUnityPlayer;
    private ImageView mSplash;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Constructing the player also records this activity as UnityPlayer.currentActivity, which
        // NotchScreenHelper.hasNotch reads.
        mUnityPlayer = new UnityPlayer(this);
        setContentView(mUnityPlayer);
        mSplash = new ImageView(this);
        mSplash.setImageResource(R.drawable.splash);
        mSplash.setScaleType(ImageView.ScaleType.CENTER_CROP);
        mUnityPlayer.addView(mSplash, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        Adjust.onCreate(new AdjustConfig(this, getString(R.string.adjust_app_token),
                getString(R.string.adjust_environment)));
        YFSdkManger.onCreate(this);
    }

    /**
     * May be called off the main thread, so the view removal is posted to the UI thread.
     */
    public void HideSplash() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mUnityPlayer.removeView(mSplash);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        mUnityPlayer.resume();
        Adjust.onResume();
        YFSdkManger.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        mUnityPlayer.pause();
        Adjust.onPause();
        YFSdkManger.onPause(this);
    }

    @Override
    protected void onDestroy() {
        // The SDK manager is closed first, while the Unity player and the activity are still
        // alive.
        YFSdkManger.onDestroy(this);
        mUnityPlayer.destroy();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // super is not called, so back does not finish the activity by itself; AdsTest expects a
        // dialog whose positive button does.
        YFSdkManger.onBackPressed();
    }

    /** The answer to checkCanSaveImg's request: the next checkCanSaveImg reports the choice. */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Any request code and any result clear the flag.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        YFSdkManger.isRequestWritePro = false;
    }
}
