/*
 * Splash screen that waits for the app config before moving on. 50 ms after onCreate it checks
 * AppConfig.isParsedConfig: if the config is parsed it calls nextStep at once, otherwise it sets
 * pendingNext so that a later MESSAGE_CONFIG message to handler calls nextStep. nextStep opens
 * MainActivity when AppConfig.Instance exists, or ErrorActivity when it is null, and then finishes
 * the splash.
 */
package com.myapp.app;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.jhzhisng.apps.R;
import com.myapp.wrap.config.AppConfig;

import java.lang.ref.WeakReference;

public class SplashActivity extends BaseActivity {

  /**
   * Set in onCreate and cleared to null in nextStep before the next activity is started.
   */
  public static SplashActivity instance = null;

  public static final int MESSAGE_CONFIG = 100;

  // Set when the delayed check ran before the config was parsed
  public boolean pendingNext = false;

  public WeakHandler handler = null;

  /**
   * Holds the activity through a WeakReference, so a queued message does not keep a finished
   * splash in memory.
   */
  public static class WeakHandler extends Handler {
    public WeakReference<SplashActivity> activityRef;

    public WeakHandler(SplashActivity activity) {
      this.activityRef = new WeakReference<>(activity);
    }

    @Override
    public void handleMessage(Message msg) {
      SplashActivity activity = activityRef.get();
      switch (msg.what) {
        case MESSAGE_CONFIG:
          Log.d("SplashActivity", "handleMessage delayed:" + activity.pendingNext);
          if (activity.pendingNext) {
            activity.nextStep();
          }
          break;
        default:
          break;
      }
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    instance = this;
    handler = new WeakHandler(this);
    setupWindow();
    setContentView(R.layout.activity_splash);
    // If the config is parsed later than this 50 ms check, the MESSAGE_CONFIG path in WeakHandler
    // takes over through pendingNext.
    new Handler().postDelayed(new Runnable() {
      @Override
      public void run() {
        Log.d("SplashActivity", "postDelayed isParsedConfig:" + AppConfig.isParsedConfig);
        if (AppConfig.isParsedConfig) {
          nextStep();
        } else {
          pendingNext = true;
        }
      }
    }, 50);
  }

  public void applyX5Config() {
    if (AppConfig.Instance == null) {
      return;
    }
    if (AppConfig.Instance.useX5 == null || !AppConfig.Instance.useX5.open.equals("1") ){
      return;
    }
  }

  public void nextStep() {
    applyX5Config();
    instance = null;
    Intent intent = null;
    if (AppConfig.Instance == null) {
      intent = new Intent(SplashActivity.this, ErrorActivity.class);
    } else {
      intent = new Intent(SplashActivity.this, MainActivity.class);
    }
    startActivity(intent);
    // Finishing removes the splash from the back stack, so Back from the next screen does not
    // return here.
    finish();
  }
}
