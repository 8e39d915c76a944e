/*
 * Tests how the app picks and parses its config and where the launcher goes next. Configs are
 * written to files/source/dconfig.json as unsigned tokens built by `jwt`, and `restartWith` reruns
 * the application's `onCreate` to reload them. `launch` then runs the splash screen and returns
 * the intent it fired. A valid config leads to `MainActivity`, and one that fails to parse leads
 * to `ErrorActivity` with an alert.
 */
package com.myapp.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.util.Base64;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.myapp.utils.JwtUtils;
import com.myapp.utils.Utils;
import com.myapp.wrap.config.AppConfig;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileWriter;
import java.nio.charset.StandardCharsets;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    /**
     * Builds a three-part token: a fixed header segment, the payload as URL-safe base64 without
     * padding or line breaks, and an empty signature after the final dot.
     */
    public static String jwt(String payload) {
        return "eyJhbGciOiJub25lIn0." + Base64.encodeToString(payload.getBytes(StandardCharsets.UTF_8),
                Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING) + ".";
    }

    /** Puts a config where the app looks first and starts the app's process again. */
    public static void restartWith(String config) throws Exception {
        BFApplication app = (BFApplication) RuntimeEnvironment.getApplication();
        File dir = new File(app.getFilesDir(), "source");
        dir.mkdirs();
        try (FileWriter out = new FileWriter(new File(dir, "dconfig.json"))) {
            out.write(config);
        }
        // Calling `onCreate` again reruns the config load, as a new process would.
        app.onCreate();
    }

    /** Starts the launcher and returns where it went. */
    public static Intent launch() {
        Activity splash = Robolectric.setupActivity(SplashActivity.class);
        // Gives the splash screen 100 ms to start the next screen; by then it must be finishing.
        MainActivityTest.idle(100);
        assertTrue(splash.isFinishing());
        return shadowOf(splash).getNextStartedActivity();
    }

    @Test
    public void shippedConfigLoadsAndTheSplashGoesToMain() {
        assertEquals("https://www.example.com/", AppConfig.Instance.appUrl);
        // Index 4 of the drawer list and index 3 of the footer list are entries of the shipped
        // config.
        assertEquals("1001", AppConfig.Instance.drawer.list.get(4).action);
        assertEquals("https://www.example.com/", AppConfig.Instance.drawer.list.get(4).url);
        assertEquals("9", AppConfig.Instance.footer.list.get(3).action);
        assertEquals(MainActivity.class.getName(), launch().getComponent().getClassName());
    }

    @Test
    public void configInFilesWinsOverTheAsset() throws Exception {
        String shipped = Utils.readAssetString(RuntimeEnvironment.getApplication(), "source/dconfig.json");
        // Decodes the shipped token to JSON, so one field can be changed and the result re-encoded
        // with `jwt`.
        JSONObject config = new JSONObject(JwtUtils.mainDecode(shipped));
        config.put("url", "https://www.example.org/mine");
        restartWith(jwt(config.toString()));
        assertEquals("https://www.example.org/mine", AppConfig.Instance.appUrl);
        assertEquals(MainActivity.class.getName(), launch().getComponent().getClassName());
    }

    @Test
    public void configThatDoesNotParseEndsInTheErrorAlert() throws Exception {
        // There are three failure cases: text that is not a token, a payload of cut-off JSON, and
        // valid JSON that holds only `url` and none of the other fields.
        for (String broken : new String[]{"not a jwt", jwt("{\"url\":"), jwt("{\"url\":\"https://www.example.org/\"}")}) {
            restartWith(broken);
            Intent next = launch();
            assertEquals(ErrorActivity.class.getName(), next.getComponent().getClassName());
            // The error screen is built with the splash screen's intent so that it shows its
            // alert.
            Robolectric.buildActivity(ErrorActivity.class, next).setup();
            AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
            assertEquals("配置加载失败", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
            assertEquals("确定", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        }
    }
}
