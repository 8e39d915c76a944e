/*
 * At process start, reads the stored config text, decodes it with JwtUtils.mainDecode, and hands
 * the result's string form to ConfigAdapter.parseConfig before any activity is created.
 */
package com.myapp.app;

import android.app.Application;

import com.myapp.utils.JwtUtils;
import com.myapp.utils.Utils;
import com.myapp.wrap.dibaqu.ConfigAdapter;

import java.io.File;

public class BFApplication extends Application {
    public final void initModules(){

    }

    @Override
    public void onCreate() {
        super.onCreate();
        initModules();
        ConfigAdapter.parseConfig(JwtUtils.mainDecode(readDconfig()).toString());
    }

    /**
     * Prefers the copy under files/source; a missing or empty file has length 0, so the bundled
     * asset is read instead.
     */
    public final String readDconfig(){
        File file = new File(getFilesDir() + "/source", "dconfig.json");
        if(file.length()>0){
            return Utils.readFileString(file);
        }else{
            return Utils.readAssetString(this, "source/dconfig.json");
        }
    }
}
