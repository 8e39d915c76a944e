package app.boot;

import android.util.Log;

/**
 * Stand-in for the share-report SDK (app.boot), which can't be had here: it reports nothing
 * anywhere and only logs the share it was given.
 */
public class ShareTracker {
    public static void reportShare(String title, String desc, String url, String type, Object extra) {
        Log.i("ShareTracker", "reportShare title:" + title + " url:" + url + " type:" + type);
    }
}
