/*
 * Relaunches an app after a delay. Each start reads a delay and a package name from the Intent,
 * then schedules that package's launch activity on the handler. The service stops itself once the
 * launch has run.
 */
package com.myapp.service;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;

public class KillSelfService extends Service {
    public static long delayMillis=2000;
    public Handler handler;
    public String targetPackage;

    public KillSelfService() {
        handler=new Handler();
    }

    @Override
    public int onStartCommand(Intent intent,int flag,int startId){
        // A missing "delayed" extra falls back to 2000 ms. The static field is overwritten on
        // every start.
        delayMillis=intent.getLongExtra("delayed",2000);
        targetPackage=intent.getStringExtra("packageName");
        handler.postDelayed(()->
        {
            startActivity(getPackageManager().getLaunchIntentForPackage(targetPackage));
            KillSelfService.this.stopSelf();
        },delayMillis);

        return START_REDELIVER_INTENT;
    }
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
