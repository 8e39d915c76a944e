/*
 * Starts the app from `SplashActivity` and prints the visible view tree of the splash screen and
 * of the screen it opens. This includes ids, texts, WebView URLs and any dialog that is showing.
 * An optional config file is put in place before the application loads its config.
 */
package com.myapp.app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

/**
 * The README's start command: starts the app from its launcher, SplashActivity, as a phone does,
 * and prints what each screen it reaches shows. -Dconfig=FILE starts it on that dconfig.json,
 * put where the app looks first (files/source/dconfig.json); without it the shipped asset is used.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartApp.UserConfigApplication.class)
public class StartApp {
    /**
     * Copies the file named by `-Dconfig` to files/source/dconfig.json before
     * `BFApplication.onCreate` runs, so the config load finds it there.
     */
    public static class UserConfigApplication extends BFApplication {
        @Override
        public void onCreate() {
            String config = System.getProperty("config", "");
            try {
                // An empty or unset property skips the copy and keeps whatever config is already
                // there.
                if (!config.isEmpty()) {
                    File dir = new File(getFilesDir(), "source");
                    dir.mkdirs();
                    Files.copy(new File(config).toPath(), new File(dir, "dconfig.json").toPath(), StandardCopyOption.REPLACE_EXISTING);
                }
            } catch (Exception e) {
                // `onCreate` cannot throw checked exceptions, so a failed copy is rethrown
                // unchecked and stops the run.
                throw new RuntimeException(e);
            }
            // Must come after the copy, since this is where the config is read.
            super.onCreate();
        }
    }

    @Test
    public void start() throws Exception {
        Activity activity = Robolectric.setupActivity(SplashActivity.class);
        print(activity);
        // Advances the main looper 100 ms so the splash screen's delayed start of the next screen
        // fires.
        ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
        Intent next = shadowOf(activity).getNextStartedActivity();
        System.out.println("-> " + next.getComponent().getClassName());
        // Builds the target class from the started intent so that its extras reach the new screen.
        Class<? extends Activity> cls = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
        print(Robolectric.buildActivity(cls, next).setup().get());
    }

    public static void print(Activity activity) {
        System.out.println("== " + activity.getClass().getSimpleName());
        print(activity.getWindow().getDecorView(), "");
        // The latest dialog may belong to an earlier screen, so it is printed only while it is
        // still showing.
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("== dialog");
            print(dialog.getWindow().getDecorView(), "");
        }
    }

    public static void print(View view, String indent) {
        // Views that are not visible are skipped along with their whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Only positive ids are looked up as resource names; views with no id print without one.
        String id = view.getId() > 0 ? view.getResources().getResourceEntryName(view.getId()) : "";
        String line = indent + view.getClass().getSimpleName() + (id.isEmpty() ? "" : " #" + id);
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            line += " \"" + ((TextView) view).getText() + "\"";
        }
        if (view instanceof WebView) {
            line += " url=" + ((WebView) view).getUrl();
        }
        System.out.println(line);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                // Each level of children is indented two more spaces.
                print(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }
}
