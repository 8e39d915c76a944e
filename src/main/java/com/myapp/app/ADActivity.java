/*
 * Shows a splash ad with a skip countdown, then moves on to the guide or main screen depending on
 * the loaded config. The countdown runnable reposts itself through the handler once per second.
 * When the count reaches zero it calls nextStep. nextStep does nothing while paused, so onResume
 * retries it if the count ran out in the background. The ad button's action code chooses between
 * doing nothing, loading the configured url in the running main activity, or passing it to
 * Utils.doOpenWeb.
 */
package com.myapp.app;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jhzhisng.apps.R;
import com.myapp.utils.Utils;
import com.myapp.wrap.config.AppConfig;

public class ADActivity extends BaseActivity {
    @BindView(R.id.timer_ad)
    public Button timerAD;
    /**
     * The starting value is replaced in onCreate by the configured advertising time.
     */
    public int remainingSeconds = 3;
    /**
     * Set in onPause and cleared in onResume; nextStep returns early while it is true.
     */
    public boolean paused = false;
    public Handler handler = new Handler();
    /**
     * Example with time "3": the label starts at 3, ticks show 2 and 1, and the third tick reaches
     * 0 and calls nextStep without reposting.
     */
    public Runnable countdownRunnable = new Runnable() {
        @Override
        public void run() {
            --remainingSeconds;
            if (remainingSeconds <= 0) {
                nextStep();
            } else {
                timerAD.setText("（跳过 " + remainingSeconds + "）");
                handler.postDelayed(countdownRunnable, 1000);
            }
        }
    };

    /**
     * Goes to the guide only when guide config exists and open is "1", otherwise to the main
     * screen; finish drops the ad screen from the back stack.
     */
    public void nextStep() {
        if (paused) return;
        boolean guide = AppConfig.Instance.guide !=null && AppConfig.Instance.guide.open.equals("1");
        Intent intent;
        if(guide){
            intent = new Intent(this, GuideActivity.class);
        }else{
            intent = new Intent(this, MainActivity.class);
        }
        startActivity(intent);
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupWindow();
        // Throws NumberFormatException on non-numeric text; a value of 0 or less still waits one
        // tick, since the first tick only decrements and tests <= 0.
        remainingSeconds = Integer.parseInt(AppConfig.Instance.advertising.time);
        setContentView(R.layout.activity_ad);
        ButterKnife.bind(this);
        timerAD.setText("（跳过 " + remainingSeconds + "）");
        handler.postDelayed(countdownRunnable, 1000);
        afterCreate();
    }

    @Override
    public void onPause() {
        super.onPause();
        paused = true;
        Log.i("ADActivity", "onPause");
    }

    @Override
    public void onDestroy() {
        // Drops any pending tick so the runnable cannot fire after the activity is gone.
        handler.removeCallbacks(countdownRunnable);
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        paused = false;
        // Covers a countdown that ended while paused: that nextStep returned early and no tick was
        // reposted, so nothing else would navigate.
        if (remainingSeconds <= 0) {
            nextStep();
        }
        Log.i("ADActivity", "onResume");
    }

    public final void afterCreate() {

    }

    @OnClick({R.id.timer_ad, R.id.btn_ad})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.timer_ad:
                Log.i("ADActivity", "on ignore click");
                nextStep();
                break;
            case R.id.btn_ad:
                Log.i("ADActivity", "on ad click");
                String action = AppConfig.Instance.advertising.action;
                if (action.equals("0")) {  //不跳转
                    break;
                }
                if (action.equals("6")) {  //内部跳转
                    // Action "6" loads the url into the existing main activity, if it has an
                    // instance, and then leaves the ad screen.
                    MainActivity mainActivity = MainActivity.instance;

                    if (mainActivity != null) {
                        mainActivity.loadUrl(AppConfig.Instance.advertising.url);
                    }
                    nextStep();
                    break;
                }
                if (action.equals("7")) {  //外部跳转
                    // Action "7" hands the url to Utils.doOpenWeb and stays here while the
                    // countdown keeps running; unknown codes do nothing.
                    String url = AppConfig.Instance.advertising.url;
                    Utils.doOpenWeb(getApplicationContext(), url);
                    break;
                }
                break;
        }
    }
}
