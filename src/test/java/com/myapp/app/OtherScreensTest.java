/*
 * Robolectric tests for the ad and guide screens, the `Utils` helpers and the refresh wrapper,
 * reusing the `start`, `click`, `idle` and `openFiles` helpers from `MainActivityTest`. `next`
 * reads which activity a screen launched, and `serve` runs a loopback HTTP server that answers
 * with fixed bytes, so the download helpers run without a real network. Some tests write shared
 * statics (`AppConfig.Instance.guide.open`, `Utils.uuid`, `Utils.mDensity`) just before the call
 * that reads them.
 */
package com.myapp.app;

import static com.myapp.app.MainActivityTest.click;
import static com.myapp.app.MainActivityTest.idle;
import static com.myapp.app.MainActivityTest.openFiles;
import static com.myapp.app.MainActivityTest.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;

import com.jhzhisng.apps.R;
import com.myapp.utils.Utils;
import com.myapp.wrap.config.AppConfig;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileWriter;
import java.math.BigInteger;
import java.net.InetSocketAddress;
import java.security.MessageDigest;

import lib.refresh.layout.widget.impl.RefreshPartWrapper;

@RunWith(RobolectricTestRunner.class)
public class OtherScreensTest {
    /**
     * Takes the next intent the activity started and returns its target class name; if nothing was
     * started this throws `NullPointerException`.
     */
    public static String next(android.app.Activity activity) {
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    public static HttpServer serve(byte[] body) throws Exception {
        // Port 0 lets the OS pick a free port, which callers read back through
        // `getAddress().getPort()`; the backlog of 0 means the system default.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // The context "/" matches every path, so any URL on this server gets the same body;
        // callers must stop the server themselves.
        server.createContext("/", exchange -> {
            // The length is given up front as `body.length`, so the client reads exactly these
            // bytes.
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        return server;
    }

    @Test
    public void adActivityFollowsItsActionAndCountsDownToGuideOrMain() {
        MainActivity main = start();
        ADActivity ad = Robolectric.buildActivity(ADActivity.class).setup().get();
        // The countdown starts at 3 seconds.
        assertEquals("（跳过 3）", ad.timerAD.getText().toString());
        // Clicking the ad loads its URL in the main screen and, with the guide turned on by the
        // shipped config, moves on to the guide.
        click(ad.findViewById(R.id.btn_ad));
        assertEquals("https://www.example.com/ad", main.getUrl());
        assertEquals(GuideActivity.class.getName(), next(ad));

        // With the guide turned off, the countdown ends in the main screen instead.
        AppConfig.Instance.guide.open = "0";
        ad = Robolectric.buildActivity(ADActivity.class).setup().get();
        // Three one-second ticks run the countdown from 3 to 0.
        for (int i = 0; i < 3; i++) {
            idle(1000);
        }
        assertEquals(MainActivity.class.getName(), next(ad));
        // A destroyed ad screen must stop its timer: a second later `remainingSeconds` is still 3.
        ad = Robolectric.buildActivity(ADActivity.class).setup().pause().stop().destroy().get();
        idle(1000);
        assertEquals(3, ad.remainingSeconds);
    }

    @Test
    public void guideActivityPagesToItsColouredStartButton() {
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class).setup().get();
        // Two guide pages give two indicator dots.
        assertEquals(2, guide.llGuidePoint.getChildCount());
        // The start button appears only on the last page.
        assertEquals(View.GONE, guide.guideIbStart.getVisibility());
        guide.guideVp.setCurrentItem(1);
        assertEquals(View.VISIBLE, guide.guideIbStart.getVisibility());
        assertEquals(R.drawable.guide_dot_select, shadowOf(guide.dotViews[1].getBackground()).getCreatedFromResId());
        assertEquals(R.drawable.guide_dot_unselect, shadowOf(guide.dotViews[0].getBackground()).getCreatedFromResId());
        // One colour is checked as both the button's text colour and its stroke colour.
        int color = Color.parseColor("#FF5722");
        assertEquals(color, guide.guideIbStart.getCurrentTextColor());
        assertEquals(color, shadowOf((android.graphics.drawable.GradientDrawable) guide.guideIbStart.getBackground()).getStrokeColor());
        click(guide.guideIbStart);
        assertEquals(MainActivity.class.getName(), next(guide));
    }

    @Test
    public void savePictureSavesUnderPicturesOrSaysItFailed() throws Exception {
        start();
        // The server returns QR PNG bytes, so the URL download has a real image to save.
        HttpServer server = serve(MainActivityTest.qrPng("x"));
        try {
            Utils.saveUrlToPicture("http://127.0.0.1:" + server.getAddress().getPort() + "/qr.png");
            // The save runs off the calling thread, so the test polls until the success toast
            // appears.
            MainActivityTest.waitFor(() -> "保存相册成功".equals(ShadowToast.getTextOfLatestToast()));
        } finally {
            server.stop(0);
        }
        assertEquals(1, new File(Environment.getExternalStorageDirectory(), Environment.DIRECTORY_PICTURES).list().length);
        // Blocks the Pictures folder so that the next save fails.
        MainActivityTest.picturesFolderBlocked();
        Utils.saveBitmapToPicture(MainActivityTest.qrBitmap("x"));
        // Runs the posted toast.
        idle(0);
        assertEquals("保存相册失败", ShadowToast.getTextOfLatestToast());
        // The count stays at 1: only the earlier successful save sent a broadcast.
        assertEquals(1, shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().size());
        // A URL that cannot be fetched also ends in the failure toast.
        Utils.saveUrlToPicture("data:nothing");
        MainActivityTest.waitFor(() -> "保存相册失败".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void clipboardDeviceIdAndPackageInfo() throws Exception {
        MainActivity main = start();
        assertTrue(Utils.copyToClipboard("abc"));
        assertEquals("abc", Utils.getClipBoardText());
        Utils.clearClipboard();
        assertEquals("", Utils.getClipBoardText());
        // Clearing the cached id forces `getDeviceId` to derive it again; getting the same value
        // after a second clear shows it is not random per call.
        Utils.uuid = null;
        String id = Utils.getDeviceId(main);
        Utils.uuid = null;
        assertEquals(id, Utils.getDeviceId(main));
        assertEquals("网页应用", Utils.getAppName(main));
        assertEquals("1.0", Utils.getVersionName());

        // Edits the package info that the package manager returns, so `getMeta` and `getSignInfo`
        // see this metadata and signature.
        PackageInfo info = shadowOf(main.getPackageManager()).getInternalMutablePackageInfo(main.getPackageName());
        info.applicationInfo.metaData = new Bundle();
        info.applicationInfo.metaData.putString("QQ_APPID", "1234");
        info.signatures = new Signature[]{new Signature("0102")};
        assertEquals("1234", Utils.getMeta(main, "QQ_APPID"));
        // A missing metadata key gives "" rather than null.
        assertEquals("", Utils.getMeta(main, "WX_APPID"));
        // Expected value: the MD5 of the signature bytes {1, 2} (hex "0102"), as 32 lowercase hex
        // digits with leading zeros kept.
        String md5 = String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(new byte[]{1, 2})));
        assertEquals(md5, Utils.getSignInfo(main, main.getPackageName(), Utils.MD5));
        // A SHA-1 digest is 20 bytes, which is 40 hex digits.
        assertEquals(40, Utils.getSignInfo(main, main.getPackageName(), Utils.SHA1).length());
    }

    @Test
    public void filesFoldersHttpPixelsAndBitmaps() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(Utils.readAssetString(app, "source/dconfig.json").startsWith("eyJ"));
        File file = new File(app.getCacheDir(), "a/b/c.txt");
        file.getParentFile().mkdirs();
        try (FileWriter out = new FileWriter(file)) {
            out.write("hello\nworld");
        }
        // Counts open file descriptors first, to check that `readFileString` closes what it opens.
        int fds = openFiles();
        // Lines are joined without their line breaks, so "hello\nworld" reads back as
        // "helloworld".
        assertEquals("helloworld", Utils.readFileString(file));
        assertTrue(openFiles() <= fds);
        // 11 bytes: "hello" (5) + "\n" (1) + "world" (5), the only file under the cache directory.
        assertEquals(11, Utils.getFolderSize(app.getCacheDir()));
        Utils.deleteFolderFiles(new File(app.getCacheDir(), "a").getPath(), false);
        assertFalse(file.exists());

        HttpServer server = serve("ok".getBytes());
        try {
            assertEquals("ok", Utils.httpGetString("http://127.0.0.1:" + server.getAddress().getPort() + "/"));
        } finally {
            server.stop(0);
        }

        // -1 clears the cached density, so `dpToPx` reads it from the display metrics again.
        Utils.mDensity = -1f;
        // Expected: 10 dp times the density, rounded to the nearest pixel by adding 0.5 before
        // truncating.
        assertEquals((int) (10 * app.getResources().getDisplayMetrics().density + 0.5f), Utils.dpToPx(app, 10));
        // A 2000×3000 bitmap comes back scaled to a width of 1000.
        assertEquals(1000, Utils.getSmallerBitmap(Bitmap.createBitmap(2000, 3000, Bitmap.Config.ARGB_8888)).getWidth());
        Bitmap small = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        // A bitmap that is already small is returned as the same instance.
        assertSame(small, Utils.getSmallerBitmap(small));
    }

    @Test
    public void refreshPartWrapperWrapsAView() {
        View view = new View(RuntimeEnvironment.getApplication());
        assertSame(view, new RefreshPartWrapper(view).getView());
    }
}
