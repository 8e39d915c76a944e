/*
 * Robolectric tests drive MainActivity through its real lifecycle and check what a user would see,
 * inspecting the WebView, started intents, toasts, dialogs, permissions and the process through
 * shadows. They read and change the shared AppConfig.Instance, expect the main page at HOME, and
 * rely on the configured texts, colours and a three-second ad. Static helpers build activities,
 * advance the paused main looper, wait for the app's worker threads, find views by text, press or
 * touch them, and draw QR-code pictures with ZXing. Several tests chain steps, so state stored
 * earlier, such as the agreed privacy flag, shapes the later steps.
 */
package com.myapp.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.util.Base64;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.jhzhisng.apps.R;
import com.myapp.service.KillSelfService;
import com.myapp.utils.Utils;
import com.myapp.wrap.config.AppConfig;
import com.myapp.wrap.config.ButtonItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.util.ReflectionHelpers;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.Map;
import java.util.TreeMap;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Main page URL the tests expect the configuration to supply; loadMainPage loads it during
     * onCreate.
     */
    public static final String HOME = "https://www.example.com/";

    /**
     * setup() runs create, start, resume and the first layout, so the whole start-up chain in
     * onCreate has run. Each call builds a fresh activity that still sees AppConfig changes and
     * stored preferences from earlier in the same test.
     */
    public static MainActivity start() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    public static ShadowWebView web(MainActivity main) {
        return shadowOf(main.mWebView);
    }

    /**
     * Advances the main looper's clock by ms and runs every task due by then; idle(0) runs only
     * what is already due. For example, idle(1000) fires one ad countdown tick.
     */
    public static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** Waits for the app's own worker threads, running what they post to the main thread. */
    public static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Polls up to 250 times with 20 ms sleeps, about five seconds in all, running due
        // main-thread tasks after each sleep so that results posted by workers get handled. The
        // assertion fails if the condition is still false at the end.
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            idle(0);
        }
        assertTrue(done.getAsBoolean());
    }

    /** The files this process holds open: a stream left unclosed shows here. */
    public static int openFiles() {
        // Counts the entries of /proc/self/fd, which exists on Linux; a test compares the count
        // before and after an action.
        return new File("/proc/self/fd").list().length;
    }

    public static Intent nextStarted(Activity activity) {
        // Removes and returns the most recently started activity intent, or null when none is
        // left, so repeated calls walk back from the latest start.
        return shadowOf(activity).getNextStartedActivity();
    }

    public static String qrDataUrl(String text) throws Exception {
        // NO_WRAP keeps the Base64 text on one line, so the data URL has no line breaks.
        return "data:image/png;base64," + Base64.encodeToString(qrPng(text), Base64.NO_WRAP);
    }

    public static byte[] qrPng(String text) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        qrBitmap(text).compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }

    public static Bitmap qrBitmap(String text) throws Exception {
        // Each set matrix cell becomes a black pixel and every other cell a white one, giving a
        // 200 x 200 picture.
        BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 200, 200);
        Bitmap bitmap = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < 200; x++) {
            for (int y = 0; y < 200; y++) {
                bitmap.setPixel(x, y, matrix.get(x, y) ? Color.BLACK : Color.WHITE);
            }
        }
        return bitmap;
    }

    /** Puts a file where the Pictures folder goes, so no picture can be written there. */
    public static void picturesFolderBlocked() throws Exception {
        // The folder's contents and the folder itself are removed first, so createNewFile can put
        // a plain file at that path; the assertion checks that it did.
        File pictures = new File(Environment.getExternalStorageDirectory(), Environment.DIRECTORY_PICTURES);
        Utils.deleteFolderFiles(pictures.getPath(), true);
        pictures.delete();
        assertTrue(pictures.createNewFile());
    }

    /**
     * performClick calls the listener directly, even if another view covers this one; tap goes
     * through touch dispatch instead.
     */
    public static void click(View view) {
        view.performClick();
        idle(0);
    }

    /** A touch at the view's centre in its window: it reaches whatever is drawn on top there, as a user's does. */
    public static void tap(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        // Uses the centre in window coordinates: an 80 x 40 view at (100, 200) is touched at (140,
        // 220). A down and an up at the same point make a click for whichever view takes the touch
        // there.
        float x = at[0] + view.getWidth() / 2f, y = at[1] + view.getHeight() / 2f;
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0));
        idle(0);
    }

    /**
     * Searches depth-first in child order and returns the first TextView whose text equals the
     * given text, or null when none matches; Buttons count as TextViews.
     */
    public static View withText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = withText(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * Takes sixty 16 ms steps, about one second, each calling computeScroll so the drawer's open
     * or close animation finishes before the caller checks it.
     */
    public static void settleDrawer(MainActivity main) {
        for (int i = 0; i < 60; i++) {
            main.mDrawLayout.computeScroll();
            idle(16);
        }
    }

    /**
     * msg is set to an empty string so that actions reading it never see null.
     */
    public static ButtonItem button(String action, String url) {
        ButtonItem item = new ButtonItem();
        item.action = action;
        item.url = url;
        item.msg = "";
        return item;
    }

    /**
     * Client callbacks are called by hand because the shadow WebView loads no real page, so page
     * start, progress, finish and errors are all simulated.
     */
    @Test
    public void webPageLoadsAppUrlShowsProgressRefreshesAndShowsNoNetPage() {
        MainActivity main = start();
        WebView webView = main.mWebView;
        // The WebView is built in code, so the test checks that its parent is the refresh
        // container.
        assertEquals(main.mWebviewRoot, webView.getParent());
        assertEquals(HOME, web(main).getLastLoadedUrl());
        assertTrue(webView.getSettings().getUserAgentString().endsWith(" jhzhisng-app"));

        web(main).getWebViewClient().onPageStarted(webView, HOME, null);
        web(main).getWebChromeClient().onProgressChanged(webView, 60);
        assertEquals(View.VISIBLE, main.mWebLoadingAni.getVisibility());
        assertEquals(60, main.mWebProgress.progress);
        assertEquals(Color.parseColor("#1976D2"), main.mWebLoadingAni.paint.getColor());

        assertTrue(main.mWebviewRoot.isEnabled());
        main.mWebviewRoot.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) ReflectionHelpers.getField(main.mWebviewRoot, "mListener")).onRefresh();
        assertEquals(1, web(main).getReloadInvocations());
        web(main).getWebViewClient().onPageFinished(webView, HOME);
        assertFalse(main.mWebviewRoot.isRefreshing());
        assertEquals(View.GONE, main.mWebLoadingAni.getVisibility());
        assertEquals(View.GONE, main.mWebProgress.getVisibility());

        // mainFrame() supplies a main-frame request, the only kind that shows the overlay; the
        // error may be null because only the request is read.
        web(main).getWebViewClient().onReceivedError(webView, mainFrame(), null);
        assertEquals(View.VISIBLE, main.mWebViewNoNet.getVisibility());
        click(main.findViewById(R.id.nonet_text_reload));
        assertEquals(View.GONE, main.mWebViewNoNet.getVisibility());
        // Two reloads are expected: one from the pull and one from the overlay's reload button.
        assertEquals(2, web(main).getReloadInvocations());
    }

    /**
     * Minimal request reporting HOME as a main-frame GET with no redirect, gesture or headers.
     */
    public static WebResourceRequest mainFrame() {
        return new WebResourceRequest() {
            public Uri getUrl() { return Uri.parse(HOME); }
            public boolean isForMainFrame() { return true; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return false; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return new TreeMap<>(); }
        };
    }

    @Test
    public void headerShowsColoursPageTitleAndButtonsAtBothEnds() {
        MainActivity main = start();
        Toolbar toolbar = main.mToolbar;
        assertEquals(View.VISIBLE, toolbar.getVisibility());
        assertEquals(Color.parseColor("#1976D2"), ((ColorDrawable) toolbar.getBackground()).getColor());
        // The page title shows because the configured header title is empty; with a fixed title,
        // onReceivedTitle would leave the toolbar alone.
        web(main).getWebChromeClient().onReceivedTitle(main.mWebView, "页面标题");
        assertEquals("页面标题", toolbar.getTitle().toString());
        TextView back = (TextView) withText(toolbar, "返回");
        assertEquals(Color.WHITE, back.getCurrentTextColor());
        assertEquals(Gravity.START, ((Toolbar.LayoutParams) back.getLayoutParams()).gravity);
        assertEquals(Gravity.END, ((Toolbar.LayoutParams) withText(toolbar, "菜单").getLayoutParams()).gravity);
        // canGoBack must be true, or goBack does nothing and no call is counted.
        web(main).setCanGoBack(true);
        click(back);
        assertEquals(1, web(main).getGoBackInvocations());
    }

    @Test
    public void sideBarListsItemsRunsOneAndClosesOrStaysLockedWhenOff() {
        MainActivity main = start();
        // Action "99" is expected to open the drawer while the drawer switch is on.
        Utils.doBtnAction(main, button("99", ""), "menu");
        settleDrawer(main);
        assertTrue(main.mDrawLayout.isDrawerOpen(GravityCompat.START));
        assertEquals(6, main.mNavList.getAdapter().getItemCount());
        TextView browser = (TextView) withText(main.mNavList, "浏览器打开");
        assertEquals(Color.parseColor("#333333"), browser.getCurrentTextColor());
        click(browser);
        // The browser item starts a view intent for the current page, and the click handler then
        // closes the drawer.
        assertEquals(Uri.parse(HOME), nextStarted(main).getData());
        settleDrawer(main);
        assertFalse(main.mDrawLayout.isDrawerOpen(GravityCompat.START));

        // Changing the shared config before start() makes the next activity read the drawer as
        // off: it is locked closed, and action "99" only shows the not-enabled toast.
        AppConfig.Instance.drawer.open = "0";
        MainActivity off = start();
        assertEquals(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, off.mDrawLayout.getDrawerLockMode(GravityCompat.START));
        Utils.doBtnAction(off, button("99", ""), "menu");
        assertEquals("此插件未开启", ShadowToast.getTextOfLatestToast());
        settleDrawer(off);
        assertFalse(off.mDrawLayout.isDrawerOpen(GravityCompat.START));
    }

    @Test
    public void bottomMenuMarksTheChosenItemRunsItAndToggles() {
        MainActivity main = start();
        assertEquals(View.VISIBLE, main.mMenudown.getVisibility());
        TextView home = (TextView) withText(main.mDownList, "首页");
        // The first item starts highlighted because the adapter's selected index begins at 0.
        // Clicking "刷新" reloads and moves the highlight, leaving "首页" in the normal colour.
        assertEquals(Color.parseColor("#1976D2"), home.getCurrentTextColor());
        click(withText(main.mDownList, "刷新"));
        assertEquals(1, web(main).getReloadInvocations());
        assertEquals(Color.parseColor("#1976D2"), ((TextView) withText(main.mDownList, "刷新")).getCurrentTextColor());
        assertEquals(Color.parseColor("#666666"), ((TextView) withText(main.mDownList, "首页")).getCurrentTextColor());
        // Action "97" hides the bottom menu, and toggleMenuDown shows it again.
        Utils.doAppAction(main, "97", "");
        assertEquals(View.GONE, main.mMenudown.getVisibility());
        main.toggleMenuDown("");
        assertEquals(View.VISIBLE, main.mMenudown.getVisibility());
    }

    @Test
    public void buttonActionsReachTheWebViewBrowserShareAndExit() {
        MainActivity main = start();
        Utils.doBtnAction(main, button("1000", "https://www.example.com/a"), "menu");
        Utils.doBtnAction(main, button("6", "https://www.example.com/b"), "menu");
        // Expects the "6" button's URL to be the one loaded last.
        assertEquals("https://www.example.com/b", main.getUrl());
        // Two history entries let the back and forward actions reach the WebView, each counted
        // once.
        web(main).pushEntryToHistory(HOME);
        web(main).pushEntryToHistory("https://www.example.com/b");
        Utils.doAppAction(main, "3", "");
        Utils.doAppAction(main, "2", "");
        assertEquals(1, web(main).getGoBackInvocations());
        assertEquals(1, web(main).getGoForwardInvocations());
        // Action "1" returns to the main page, and "4" reloads.
        Utils.doAppAction(main, "1", "");
        assertEquals(HOME, main.getUrl());
        Utils.doAppAction(main, "4", "");
        assertEquals(1, web(main).getReloadInvocations());

        Utils.doBtnAction(main, button("7", "https://www.example.com/x"), "menu");
        Utils.doBtnAction(main, button("1001", "https://www.example.com/y"), "menu");
        Utils.doAppAction(main, "8", "");
        // nextStarted pops the latest start first, so the browser intents come back in reverse:
        // "8" opened HOME last, then "1001" opened y, then "7" opened x.
        for (String url : new String[]{HOME, "https://www.example.com/y", "https://www.example.com/x"}) {
            Intent intent = nextStarted(main);
            assertEquals(Intent.ACTION_VIEW, intent.getAction());
            assertEquals(Uri.parse(url), intent.getData());
        }
        // Action "11" is checked only through the ShareTracker log line carrying the current URL.
        // Button "1002" exits, killing the process and clearing cookies.
        Utils.doBtnAction(main, button("11", ""), "menu");
        assertTrue(ShadowLog.getLogsForTag("ShareTracker").get(0).msg.contains(HOME));
        Utils.doBtnAction(main, button("1002", ""), "menu");
        assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
        assertNull(CookieManager.getInstance().getCookie(HOME));
    }

    @Test
    public void agreementLinksOpenTheirPageAndAgreeingIsRemembered() {
        MainActivity main = start();
        assertEquals(View.VISIBLE, main.mPrivacyView.getVisibility());
        assertEquals("用户协议与隐私政策", main.mPrivacyTitle.getText().toString());
        assertEquals("《隐私政策》", main.mPrivacyURL2.getText().toString());
        assertEquals("同意", main.mPrivacyAgree.getText().toString());
        // The ad waits behind the agreement, so it is still gone while the panel shows.
        assertEquals(View.GONE, main.mADView.getVisibility());
        click(main.mPrivacyURL2);
        Intent intent = nextStarted(main);
        assertEquals("https://www.example.com/privacy", intent.getStringExtra("privacyURL"));
        // The started intent is passed to a real PrivacyContentActivity to check that the link's
        // URL is loaded there.
        PrivacyContentActivity page = Robolectric.buildActivity(PrivacyContentActivity.class, intent).setup().get();
        assertEquals("https://www.example.com/privacy", shadowOf(page.mPrivacyWebView).getLastLoadedUrl());

        click(main.mPrivacyAgree);
        assertEquals(View.GONE, main.mPrivacyView.getVisibility());
        assertEquals(View.VISIBLE, main.mADView.getVisibility());
        // A fresh activity skips the panel because agreeing stored the flag in preferences.
        assertEquals(View.GONE, start().mPrivacyView.getVisibility());
    }

    @Test
    public void refusingTheAgreementExits() {
        MainActivity main = start();
        click(main.mPrivacyRefuse);
        // Refusing goes through trueExit(false), so the activity finishes and the process is
        // killed.
        assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
        assertTrue(main.isFinishing());
    }

    /**
     * Returns an activity past the agreement, with the ad showing and its countdown running.
     */
    public static MainActivity agreed() {
        MainActivity main = start();
        click(main.mPrivacyAgree);
        return main;
    }

    @Test
    public void adCountsDownThenGivesWayToTheGuide() {
        MainActivity main = agreed();
        // With an ad time of 3, the label reads 2 after one second, and two more seconds reach 0,
        // which closes the ad and opens the guide.
        assertEquals("（跳过 3）", main.mTimerAD.getText().toString());
        idle(1000);
        assertEquals("（跳过 2）", main.mTimerAD.getText().toString());
        idle(1000);
        idle(1000);
        assertEquals(View.GONE, main.mADView.getVisibility());
        assertEquals(View.VISIBLE, main.mGuideView.getVisibility());
    }

    @Test
    public void adTapFollowsItsActionAndTheTimerSkips() {
        // With the configured action, tapping the ad loads its URL in the WebView and closes the
        // ad.
        MainActivity main = agreed();
        click(main.findViewById(R.id.btn_ad));
        assertEquals("https://www.example.com/ad", main.getUrl());
        assertEquals(View.GONE, main.mADView.getVisibility());

        // This start() skips the agreement because agreed() stored it earlier in this test, so the
        // ad shows at once; action "7" opens the browser and leaves the ad up.
        AppConfig.Instance.advertising.action = "7";
        main = start();
        click(main.findViewById(R.id.btn_ad));
        assertEquals(Uri.parse("https://www.example.com/ad"), nextStarted(main).getData());
        assertEquals(View.VISIBLE, main.mADView.getVisibility());

        // Any other action opens nothing, but the skip button still closes the ad and the guide
        // follows.
        AppConfig.Instance.advertising.action = "0";
        main = start();
        click(main.findViewById(R.id.btn_ad));
        assertNull(nextStarted(main));
        click(main.mTimerAD);
        assertEquals(View.GONE, main.mADView.getVisibility());
        assertEquals(View.VISIBLE, main.mGuideView.getVisibility());
    }

    @Test
    public void withoutAgreementAndAdTheGuidePagesWithDotsToItsStartButton() {
        // With both switches off, showPrivacy and showAD each pass straight on, so the guide shows
        // at start.
        AppConfig.Instance.agreement.open = "0";
        AppConfig.Instance.advertising.open = "0";
        MainActivity main = start();
        assertEquals(View.GONE, main.mPrivacyView.getVisibility());
        assertEquals(View.GONE, main.mADView.getVisibility());
        assertEquals(View.VISIBLE, main.mGuideView.getVisibility());
        // Two dots mean two numbered guide images exist, and the start button stays hidden until
        // the last page.
        assertEquals(2, main.llGuidePoint.getChildCount());
        assertEquals(View.GONE, main.guideIbStart.getVisibility());
        // tap sends the touch through hit-testing, so it reaches the button only if nothing drawn
        // above it takes the touch, unlike click.
        tap(main.guideNext);
        assertEquals(1, main.guideVp.getCurrentItem());
        assertEquals(R.drawable.guide_dot_select, shadowOf(main.llGuidePoint.getChildAt(1).getBackground()).getCreatedFromResId());
        assertEquals(R.drawable.guide_dot_unselect, shadowOf(main.llGuidePoint.getChildAt(0).getBackground()).getCreatedFromResId());
        assertEquals(View.VISIBLE, main.guideIbStart.getVisibility());
        assertEquals("立即体验", main.guideIbStart.getText().toString());
        // Going back to the first page hides the start button again; the final tap on that button
        // closes the guide.
        click(main.guidePre);
        assertEquals(View.GONE, main.guideIbStart.getVisibility());
        click(main.guideNext);
        tap(main.guideIbStart);
        assertEquals(View.GONE, main.mGuideView.getVisibility());
    }

    @Test
    public void userLoadingShowsAndHides() {
        MainActivity main = start();
        main.showUserLoading();
        assertEquals(View.VISIBLE, main.mUserLoadingMask.getVisibility());
        // The loading animation inside the mask is expected to show along with the mask.
        assertEquals(View.VISIBLE, main.mUserLoadingAni.getVisibility());
        main.hideUserLoading();
        assertEquals(View.GONE, main.mUserLoadingMask.getVisibility());
    }

    @Test
    public void qrCodeGoesToThePageOrFromTheMenuPickerIsLoaded() throws Exception {
        MainActivity main = start();
        // scanExtData is reset to empty before decoding, and the test then expects the result to
        // reach the page as a JavaScript call.
        Utils.scanExtData = "";
        Utils.decodeQRCodeFromUrl(qrDataUrl("hello"));
        // Decoding runs off the main thread, so the test waits until some JavaScript has been
        // evaluated, then checks that the text was passed as a quoted argument.
        waitFor(() -> web(main).getLastEvaluatedJavascript() != null);
        assertTrue(web(main).getLastEvaluatedJavascript().contains("(\"hello\")"));

        // Action "5" opens a chooser whose wrapped intent is GET_CONTENT, as openScanQRCode builds
        // it.
        Utils.doAppAction(main, "5", "menu");
        Intent chooser = nextStarted(main);
        assertEquals(Intent.ACTION_GET_CONTENT, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
        File picture = new File(main.getCacheDir(), "qr.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            qrBitmap("https://www.example.com/scanned").compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Open files are counted before the result arrives; the count must not grow afterwards,
        // showing that onActivityResult closed its stream.
        int fds = openFiles();
        shadowOf(main).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        idle(0);
        // A decoded URL is expected to be loaded into the WebView.
        assertEquals("https://www.example.com/scanned", main.getUrl());
        assertTrue(openFiles() <= fds);
    }

    @Test
    public void pictureWithoutQrCodeSaysSo() {
        start();
        // A blank bitmap holds no code; the toast comes from the handler's message 1, so idle(0)
        // lets it run.
        Utils.decodeImage(Bitmap.createBitmap(60, 60, Bitmap.Config.ARGB_8888));
        idle(0);
        assertEquals("未识别到二维码", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void shareTextAndPicturesThroughTheChooser() throws Exception {
        MainActivity main = start();
        ButtonItem share = button("9", "https://www.example.com/s");
        share.msg = "推荐";
        Utils.doBtnAction(main, share, "menu");
        Intent text = nextStarted(main).getParcelableExtra(Intent.EXTRA_INTENT);
        // The share text is the button's message and URL joined by a space.
        assertEquals("推荐 https://www.example.com/s", text.getStringExtra(Intent.EXTRA_TEXT));
        // With the share switch off, action "10" still shares the page title and URL, while the
        // share button only shows the not-enabled toast.
        AppConfig.Instance.share.open = "0";
        Utils.doAppAction(main, "10", "");
        assertEquals(main.getWebTitle() + " " + HOME, ((Intent) nextStarted(main).getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT));
        Utils.doBtnAction(main, share, "menu");
        assertEquals("此插件未开启", ShadowToast.getTextOfLatestToast());

        String img = qrDataUrl("x");
        Utils.shareMultipleImg(main, new String[]{img, img});
        // Sharing pictures without storage permission first asks with REQUEST_SHARE_PERMISSION.
        // The test grants it and delivers the answer by hand, 0 being PERMISSION_GRANTED.
        assertEquals(MainActivity.REQUEST_SHARE_PERMISSION, shadowOf(main).getLastRequestedPermission().requestCode);
        Application app = main.getApplication();
        shadowOf(app).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        main.onRequestPermissionsResult(MainActivity.REQUEST_SHARE_PERMISSION, new String[0], new int[]{0});
        // The loading mask covers the download and is hidden when the worker finishes; two
        // pictures become one SEND_MULTIPLE with two streams.
        assertEquals(View.VISIBLE, main.mUserLoadingMask.getVisibility());
        waitFor(() -> main.mUserLoadingMask.getVisibility() == View.GONE);
        Intent multiple = nextStarted(main).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND_MULTIPLE, multiple.getAction());
        assertEquals(2, multiple.getParcelableArrayListExtra(Intent.EXTRA_STREAM).size());

        Utils.systemShareImg(main, img);
        waitFor(() -> main.mUserLoadingMask.getVisibility() == View.GONE);
        Uri uri = ((Intent) nextStarted(main).getParcelableExtra(Intent.EXTRA_INTENT)).getParcelableExtra(Intent.EXTRA_STREAM);
        // A single picture is shared through the app's FileProvider, and its URI must be readable.
        assertEquals("com.jhzhisng.apps.fileprovider", uri.getAuthority());
        assertTrue(main.getContentResolver().openInputStream(uri).read() >= 0);

        // With the Pictures folder blocked, saving fails: the mask still clears but no chooser
        // starts. Earlier intents are cleared first so none is mistaken for a new one.
        picturesFolderBlocked();
        shadowOf(main).clearNextStartedActivities();
        Utils.systemShareImg(main, img);
        waitFor(() -> main.mUserLoadingMask.getVisibility() == View.GONE);
        assertNull(nextStarted(main));
    }

    @Test
    public void clearCacheEmptiesWebViewAndCacheFolder() throws Exception {
        MainActivity main = start();
        File file = new File(main.getCacheDir(), "web/page.tmp");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[2048]);
        }
        Utils.doBtnAction(main, button("12", ""), "menu");
        assertFalse(file.getParentFile().exists());
        assertTrue(web(main).wasClearCacheCalled());
        assertEquals("清除缓存成功，释放 2KB", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void bottomDialogOffersItsThreeActions() {
        MainActivity main = start();
        Utils.doAppAction(main, "98", "");
        ListView list = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        assertEquals(3, list.getAdapter().getCount());
        assertEquals("浏览器打开", list.getAdapter().getItem(1));
        list.performItemClick(null, 0, 0);
        assertEquals(1, web(main).getReloadInvocations());
    }

    @Test
    public void exitClearsCookiesAndRestartRelaunchesTheApp() {
        MainActivity main = start();
        // A cookie is set first so that the clear can be seen.
        CookieManager.getInstance().setCookie(HOME, "a=1");
        main.trueExit(true);
        assertNull(CookieManager.getInstance().getCookie(HOME));
        assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
        Application app = main.getApplication();
        Intent service = shadowOf(app).getNextStartedService();
        assertEquals("com.jhzhisng.apps", service.getStringExtra("packageName"));
        // The service runs with the intent trueExit sent; idle(1000) passes its 1000 ms delay,
        // after which it starts SplashActivity and stops itself.
        KillSelfService killSelf = Robolectric.buildService(KillSelfService.class, service).create().startCommand(0, 1).get();
        idle(1000);
        assertEquals(SplashActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertTrue(shadowOf(killSelf).isStoppedBySelf());
    }
}
