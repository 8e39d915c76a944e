/*
 * Shows a non-navigable alert carrying the config's message, or a fixed load-failure text when
 * AppConfig.data is null. Pressing the button ends the process.
 */
package com.myapp.app;

import android.content.DialogInterface;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;

import com.jhzhisng.apps.R;
import com.myapp.wrap.config.AppConfig;

public class ErrorActivity extends BaseActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupWindow();
        setContentView(R.layout.activity_error);
        String data ;
        if (AppConfig.data ==null){
            data="配置加载失败";
        }else{
            data= AppConfig.data.msg;
        }
        AlertDialog.Builder dialog = new AlertDialog.Builder(this);
        dialog.setTitle("提示");
        dialog.setMessage(data);
        dialog.setIcon(R.mipmap.ic_launcher);
        dialog.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // System.exit ends the whole process, not just this activity.
                System.exit(0);
            }
        });
        dialog.create().show();
    }
}
