/*
 * Keeps a static reference to the MainActivity passed to init, which also reads a value named
 * QQ_APPID through Utils.getMeta.
 */
package lib.app.boot;

import com.myapp.utils.Utils;

public class SdkBootstrap {

    /**
     * Holds the activity until the next init replaces it.
     */
    public static com.myapp.app.MainActivity currentActivity;

    public static void init(com.myapp.app.MainActivity activity) {
        currentActivity = activity;

        String qqAppId = Utils.getMeta(activity, "QQ_APPID");
        if(qqAppId!=null && qqAppId.isEmpty()){

        }
    }

    public static void reset(){

    }

    public static void trackEvent(String event){

    }

    public static void configure(String name, String value, String type, String key){

    }
}
