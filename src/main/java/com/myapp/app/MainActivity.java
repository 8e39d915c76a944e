/*
 * Hosts a WebView app screen whose look and start-up steps come mostly from the static
 * AppConfig.Instance. onCreate binds the layout views, builds the WebView, header, side drawer and
 * bottom menu, and loads the configured main page. It then starts a chained start-up flow: the
 * privacy panel, once agreed or when switched off, leads to the timed ad, and closing the ad leads
 * to the guide pages. Header, drawer, bottom-menu and bottom-dialog buttons pass their work to
 * Utils.doBtnAction or Utils.doAppAction, while the public methods below expose navigation, menus,
 * exit, scanning and sharing. A main-thread Handler takes numbered messages for QR-code and
 * shared-image results, and files waiting to be shared stay in a field until the storage
 * permission answer arrives.
 */
package com.myapp.app;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.navigation.NavigationView;
import com.jhzhisng.apps.R;
import com.myapp.service.KillSelfService;
import com.myapp.utils.Utils;
import com.myapp.wrap.config.ADModule;
import com.myapp.wrap.config.AppBarModule;
import com.myapp.wrap.config.AppConfig;
import com.myapp.wrap.config.BottomNavModule;
import com.myapp.wrap.config.ButtonItem;
import com.myapp.wrap.config.NavMenuModule;
import com.myapp.wrap.config.PrivacyModule;
import com.myapp.wrap.webview.WebViewInjectInterface;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.wang.avi.AVLoadingIndicatorView;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import lib.app.adapter.GuidePagerAdapter;
import lib.app.boot.SdkBootstrap;
import me.jingbin.progress.WebProgress;

public class MainActivity extends BaseActivity {
    /**
     * Set in onCreate to the activity being created; being static, it keeps referring to the last
     * one created.
     */
    public static MainActivity instance = null;
    /**
     * Request code that onActivityResult matches to pick out the picture chosen in openScanQRCode.
     */
    public static final int REQUEST_SCAN = 101;
    /**
     * Request code that onRequestPermissionsResult matches to resume a share that was waiting for
     * storage permission.
     */
    public static final int REQUEST_SHARE_PERMISSION = 102;

    /**
     * ButterKnife fills these fields from the layout during onCreate, so they are null until
     * ButterKnife.bind has run.
     */
    @BindView(R.id.drawer_layout)
    public DrawerLayout mDrawLayout;
    @BindView(R.id.toolbar)
    public Toolbar mToolbar;
    @BindView(R.id.menu_down)
    public NavigationView mMenudown;
    @BindView(R.id.menu_view)
    public ConstraintLayout mMenuView;
    /**
     * Refresh container that receives the code-built WebView; its refresh listener reloads the
     * current page.
     */
    @BindView(R.id.refreshLayout)
    public SmartRefreshLayout mWebviewRoot;
    @BindView(R.id.web_progress)
    public WebProgress mWebProgress;
    @BindView(R.id.web_loading_ani)
    public AVLoadingIndicatorView mWebLoadingAni;
    @BindView(R.id.user_loading_ani)
    public AVLoadingIndicatorView mUserLoadingAni;
    @BindView(R.id.user_loading_mask)
    public ConstraintLayout mUserLoadingMask;
    @BindView(R.id.webview_nonet)
    public ConstraintLayout mWebViewNoNet;
    @BindView(R.id.view_ad)
    public ConstraintLayout mADView;
    @BindView(R.id.view_guide)
    public RelativeLayout mGuideView;
    @BindView(R.id.main_layout)
    public ConstraintLayout mMainLayout;
    @BindView(R.id.view_privacy)
    public ConstraintLayout mPrivacyView;
    @BindView(R.id.privacy_title)
    public TextView mPrivacyTitle;
    @BindView(R.id.privacy_content)
    public TextView mPrivacyContent;
    @BindView(R.id.privacy_btn_url1)
    public TextView mPrivacyURL1;
    @BindView(R.id.privacy_btn_url2)
    public TextView mPrivacyURL2;
    @BindView(R.id.privacy_btn_refuse)
    public Button mPrivacyRefuse;
    @BindView(R.id.privacy_btn_agree)
    public Button mPrivacyAgree;
    @BindView(R.id.timer_ad)
    public Button mTimerAD;
    @BindView(R.id.guide_ib_start)
    public Button guideIbStart;
    @BindView(R.id.guide_vp)
    public ViewPager guideVp;
    @BindView(R.id.ll_guide_point)
    public LinearLayout llGuidePoint;
    @BindView(R.id.guide_ib_next)
    public Button guideNext;
    @BindView(R.id.guide_ib_pre)
    public Button guidePre;
    @BindView(R.id.menu_down_list)
    public RecyclerView mDownList;
    @BindView(R.id.navigation_view)
    public NavigationView mNavMenu;
    @BindView(R.id.navigation_list)
    public RecyclerView mNavList;

    /**
     * Built in initWebView rather than in the layout, so any method that uses it needs initWebView
     * to have run first.
     */
    public WebView mWebView;
    /**
     * Files waiting for the storage permission answer; a second request made before that answer
     * replaces them.
     */
    public List<String> shareFiles;
    /**
     * Seconds left on the ad countdown. showAD sets it from the configured ad time, and each
     * adCountdown tick lowers it by one.
     */
    public int adSeconds;

    /**
     * Bound to the main looper, so messages run on the UI thread whatever thread sends them. Code
     * 1 toasts that no QR code was found, 2 hands Utils.QRCodeResult back to Utils, 3 continues
     * sharing downloaded images, and any other code is ignored.
     */
    public Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    Toast.makeText(MainActivity.this, "未识别到二维码", Toast.LENGTH_SHORT).show();
                    break;
                case 2:
                    Utils.onQRCodeResult(Utils.QRCodeResult);
                    break;
                case 3:
                    Utils.onShareDownloadImgs();
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Reposts itself once a second while time is left. With an ad time of 3, showAD shows 3 and
     * posts; the ticks at 1 s and 2 s show 2 and 1; the tick at 3 s reaches 0 and calls closeAD.
     */
    public Runnable adCountdown = new Runnable() {
        @Override
        public void run() {
            --adSeconds;
            if (adSeconds <= 0) {
                closeAD();
            } else {
                mTimerAD.setText("（跳过 " + adSeconds + "）");
                handler.postDelayed(adCountdown, 1000);
            }
        }
    };

    /**
     * Order matters here. Views must be bound before the init methods touch them, initWebView must
     * create mWebView before loadMainPage loads into it, and showPrivacy runs last because it
     * starts the privacy, ad and guide chain.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupWindow();
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        instance = this;
        SdkBootstrap.init(this);
        initWebView();
        initHeader();
        initSideBar();
        initMenuDown();
        loadMainPage();
        showPrivacy();
    }

    /**
     * Returns defColor for a null or empty setting; any other text goes to Color.parseColor, which
     * throws IllegalArgumentException for text it cannot read. For example, "#1976D2" parses,
     * while null gives defColor.
     */
    public static int parseColor(String color, int defColor) {
        return color == null || color.isEmpty() ? defColor : Color.parseColor(color);
    }

    public void initWebView() {
        AppConfig config = AppConfig.Instance;
        mWebView = new WebView(this);
        mWebviewRoot.addView(mWebView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        WebSettings settings = mWebView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // Every feature switch in this class is tested with open.equals("1"), so the module and
        // its open string must not be null. When type is "1", the configured text is appended to
        // the default agent after a space; any other type replaces the agent entirely.
        if (config.userAgent.open.equals("1")) {
            String ua = config.userAgent.content;
            settings.setUserAgentString(config.userAgent.type.equals("1") ? settings.getUserAgentString() + " " + ua : ua);
        }
        new WebViewInjectInterface(mWebView);
        // Pull-to-refresh works only when the refresh switch is "1". The listener reloads the
        // page, and onPageFinished stops the refresh spinner.
        mWebviewRoot.setEnabled(config.fresh.open.equals("1"));
        mWebviewRoot.setOnRefreshListener(() -> reload());
        mWebLoadingAni.setIndicatorColor(parseColor(config.loadStyle.color, Color.GRAY));
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // The progress bar shows on every page start, but the loading animation shows only
                // when the loading-style switch is "1". onPageFinished hides both unconditionally.
                mWebProgress.show();
                if (config.loadStyle.open.equals("1")) {
                    mWebLoadingAni.show();
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                mWebProgress.hide();
                mWebLoadingAni.hide();
                mWebviewRoot.setRefreshing(false);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                Log.i("MainActivity", "onReceivedError: " + request.getUrl());
                // The no-network overlay appears only for a main-frame failure and only when that
                // switch is "1"; failures of subresources are just logged. onReloadClicked hides
                // the overlay again.
                if (request.isForMainFrame() && config.noNet.open.equals("1")) {
                    mWebViewNoNet.setVisibility(View.VISIBLE);
                }
            }
        });
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                mWebProgress.setWebProgress(newProgress);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                // The page title replaces the toolbar title only when no fixed header title is
                // configured.
                if (config.header.title == null || config.header.title.isEmpty()) {
                    mToolbar.setTitle(title);
                }
            }
        });
    }

    /**
     * When the header switch is not "1", nothing changes, so the toolbar keeps whatever the layout
     * gives it. Text colour defaults to black and background to white, and the one text colour
     * goes to both the title and every header button.
     */
    public void initHeader() {
        AppBarModule header = AppConfig.Instance.header;
        if (!header.open.equals("1")) {
            return;
        }
        int color = parseColor(header.color, Color.BLACK);
        mToolbar.setVisibility(View.VISIBLE);
        mToolbar.setBackgroundColor(parseColor(header.backgroundColor, Color.WHITE));
        mToolbar.setTitleTextColor(color);
        mToolbar.setTitle(header.title);
        addHeaderButtons(header.left, Gravity.START, color);
        addHeaderButtons(header.right, Gravity.END, color);
    }

    /**
     * Each item becomes a plain TextView with 24 px side padding, placed at the given gravity
     * (START for the left list, END for the right). A click runs Utils.doBtnAction with source
     * "menu". A null list throws NullPointerException in the loop.
     */
    public void addHeaderButtons(List<ButtonItem> items, int gravity, int color) {
        for (ButtonItem item : items) {
            TextView btn = new TextView(this);
            btn.setText(item.label);
            btn.setTextColor(color);
            btn.setGravity(Gravity.CENTER);
            btn.setPadding(24, 0, 24, 0);
            btn.setOnClickListener(v -> Utils.doBtnAction(this, item, "menu"));
            mToolbar.addView(btn, new Toolbar.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.MATCH_PARENT, gravity));
        }
    }

    public void initSideBar() {
        NavMenuModule drawer = AppConfig.Instance.drawer;
        if (!drawer.open.equals("1")) {
            // With the drawer switch off, the drawer is locked closed so the user cannot swipe it
            // open.
            mDrawLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
            return;
        }
        int color = parseColor(drawer.color, Color.BLACK);
        mNavMenu.setBackgroundColor(parseColor(drawer.backgroundColor, Color.WHITE));
        mNavList.setLayoutManager(new LinearLayoutManager(this));
        // The normal and selected colours are the same here, so choosing an item does not recolour
        // the drawer list.
        mNavList.setAdapter(new ButtonListAdapter(drawer.list, color, color));
    }

    public void initMenuDown() {
        BottomNavModule footer = AppConfig.Instance.footer;
        if (!footer.open.equals("1")) {
            return;
        }
        mMenudown.setVisibility(View.VISIBLE);
        mMenudown.setBackgroundColor(parseColor(footer.backgroundColor, Color.WHITE));
        // All items share one grid row because the span count equals the item count; for example,
        // 4 items give 4 equal columns. Math.max keeps an empty list at 1, since GridLayoutManager
        // rejects a span count below 1.
        mDownList.setLayoutManager(new GridLayoutManager(this, Math.max(1, footer.list.size())));
        mDownList.setAdapter(new ButtonListAdapter(footer.list, parseColor(footer.color, Color.BLACK),
                parseColor(footer.selectedColor, Color.BLUE)));
    }

    /**
     * 侧边栏和底部菜单的按钮列表
     */
    public class ButtonListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public List<ButtonItem> items;
        public int color;
        public int selectedColor;
        /**
         * Index of the row drawn in selectedColor. It starts at 0, so the first item is
         * highlighted before any click.
         */
        public int selected = 0;

        public ButtonListAdapter(List<ButtonItem> items, int color, int selectedColor) {
            this.items = items;
            this.color = color;
            this.selectedColor = selectedColor;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Rows are plain TextViews built in code with 32 px vertical padding. The anonymous
            // subclass is needed because RecyclerView.ViewHolder is abstract.
            TextView tv = new TextView(parent.getContext());
            tv.setGravity(Gravity.CENTER);
            tv.setPadding(0, 32, 0, 32);
            tv.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return new RecyclerView.ViewHolder(tv) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ButtonItem item = items.get(position);
            TextView tv = (TextView) holder.itemView;
            tv.setText(item.label);
            tv.setTextColor(position == selected ? selectedColor : color);
            tv.setOnClickListener(v -> {
                // The holder's adapter position is read at click time, not the position captured
                // at bind time, which may be stale. notifyDataSetChanged then rebinds every row so
                // the old highlight clears. closeDrawers also runs for the bottom menu, where it
                // just closes any open drawer before the action runs.
                selected = holder.getAdapterPosition();
                notifyDataSetChanged();
                mDrawLayout.closeDrawers();
                Utils.doBtnAction(MainActivity.this, item, "menu");
            });
        }

        @Override
        public int getItemCount() {
            return items.size();
        }
    }

    /**
     * Skips the panel and goes straight to showAD when the switch is off or the "agreed" flag is
     * already stored in the "privacy" preferences. Otherwise the chain stops here until the agree
     * button calls showAD.
     */
    public void showPrivacy() {
        PrivacyModule agreement = AppConfig.Instance.agreement;
        if (!agreement.open.equals("1") || getSharedPreferences("privacy", MODE_PRIVATE).getBoolean("agreed", false)) {
            showAD();
            return;
        }
        mPrivacyView.setVisibility(View.VISIBLE);
        mPrivacyTitle.setText(agreement.title);
        mPrivacyContent.setText(agreement.content);
        mPrivacyURL1.setText(agreement.leftText);
        mPrivacyURL2.setText(agreement.rightText);
        mPrivacyRefuse.setText(agreement.cancleBtn);
        mPrivacyAgree.setText(agreement.confirmBtn);
    }

    @OnClick({R.id.privacy_btn_url1, R.id.privacy_btn_url2, R.id.privacy_btn_refuse, R.id.privacy_btn_agree})
    public void onPrivacyBtnClick(View view) {
        PrivacyModule agreement = AppConfig.Instance.agreement;
        switch (view.getId()) {
            case R.id.privacy_btn_url1:
            case R.id.privacy_btn_url2:
                Intent intent = new Intent(this, PrivacyContentActivity.class);
                // The first link button opens the left link and the second opens the right link;
                // either is passed to PrivacyContentActivity as the "privacyURL" extra.
                intent.putExtra("privacyURL", view.getId() == R.id.privacy_btn_url1 ? agreement.leftLink : agreement.rightLink);
                startActivity(intent);
                break;
            case R.id.privacy_btn_refuse:
                // Refusing exits without a restart, so the process ends.
                trueExit(false);
                break;
            case R.id.privacy_btn_agree:
                // The stored flag makes later launches skip the panel; apply writes it to disk
                // asynchronously.
                getSharedPreferences("privacy", MODE_PRIVATE).edit().putBoolean("agreed", true).apply();
                mPrivacyView.setVisibility(View.GONE);
                showAD();
                break;
        }
    }

    public void showAD() {
        ADModule ad = AppConfig.Instance.advertising;
        if (!ad.open.equals("1")) {
            showGuide();
            return;
        }
        // ad.time must be a whole-number string, or Integer.parseInt throws NumberFormatException.
        // Because the first tick is posted one second out, a time of 0 or less still shows the ad
        // for one second.
        adSeconds = Integer.parseInt(ad.time);
        mADView.setVisibility(View.VISIBLE);
        mTimerAD.setText("（跳过 " + adSeconds + "）");
        handler.postDelayed(adCountdown, 1000);
    }

    /**
     * Removing the pending tick first stops the timer from calling closeAD a second time after a
     * skip. The guide step of the start-up chain follows.
     */
    public void closeAD() {
        handler.removeCallbacks(adCountdown);
        mADView.setVisibility(View.GONE);
        showGuide();
    }

    @OnClick({R.id.timer_ad, R.id.btn_ad})
    public void onADViewClicked(View view) {
        ADModule ad = AppConfig.Instance.advertising;
        switch (view.getId()) {
            case R.id.timer_ad:
                closeAD();
                break;
            case R.id.btn_ad:
                // Action "7" opens the link outside but leaves the ad showing. Any other action
                // does nothing, so the ad stays until the timer runs out or it is skipped.
                if (ad.action.equals("6")) {  //内部跳转
                    loadUrl(ad.url);
                    closeAD();
                } else if (ad.action.equals("7")) {  //外部跳转
                    Utils.doOpenWeb(this, ad.url);
                }
                break;
        }
    }

    public void showGuide() {
        if (!AppConfig.Instance.guide.open.equals("1")) {
            return;
        }
        mGuideView.setVisibility(View.VISIBLE);
        guideIbStart.setText(AppConfig.Instance.guide.btnText);
        List<View> pages = new ArrayList<>();
        int iid;
        // Guide pages are found by probing mipmap resources img_guide_1, img_guide_2 and so on
        // until getIdentifier returns 0, so the images must be numbered without gaps. For example,
        // two images give two pages and two dots, one dot view per page in llGuidePoint.
        for (int i = 1; (iid = getResources().getIdentifier("img_guide_" + i, "mipmap", getPackageName())) > 0; i++) {
            ImageView page = new ImageView(this);
            page.setScaleType(ImageView.ScaleType.CENTER_CROP);
            page.setImageResource(iid);
            pages.add(page);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            params.setMargins(20, 0, 20, 0);
            llGuidePoint.addView(new ImageView(this), params);
        }
        guideVp.setAdapter(new GuidePagerAdapter(pages));
        guideVp.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectGuidePage(position);
            }
        });
        // Called directly because adding the listener does not fire it for the page already
        // showing.
        selectGuidePage(0);
    }

    /**
     * Dot i gets the selected drawable when i equals position, and the start button appears only
     * on the last page. With 2 dots, position 1 shows the button and position 0 hides it.
     */
    public void selectGuidePage(int position) {
        int count = llGuidePoint.getChildCount();
        for (int i = 0; i < count; i++) {
            llGuidePoint.getChildAt(i).setBackgroundResource(i == position ? R.drawable.guide_dot_select : R.drawable.guide_dot_unselect);
        }
        guideIbStart.setVisibility(position == count - 1 ? View.VISIBLE : View.GONE);
    }

    /**
     * ll_guide_point is bound here but has no case, so tapping a dot does nothing. ViewPager
     * clamps setCurrentItem to valid pages, so pre on the first page and next on the last page
     * stay put.
     */
    @OnClick({R.id.guide_ib_start, R.id.ll_guide_point, R.id.guide_ib_next, R.id.guide_ib_pre})
    public void onGuideViewClicked(View view) {
        switch (view.getId()) {
            case R.id.guide_ib_pre:
                guideVp.setCurrentItem(guideVp.getCurrentItem() - 1);
                break;
            case R.id.guide_ib_next:
                guideVp.setCurrentItem(guideVp.getCurrentItem() + 1);
                break;
            case R.id.guide_ib_start:
                mGuideView.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * The overlay is hidden before reloading; if the main frame fails again, onReceivedError shows
     * it again.
     */
    @OnClick(R.id.nonet_text_reload)
    public void onReloadClicked(View view) {
        mWebViewNoNet.setVisibility(View.GONE);
        reload();
    }

    public void loadUrl(String url) {
        mWebView.loadUrl(url);
    }

    public String getUrl() {
        return mWebView.getUrl();
    }

    public String getWebTitle() {
        return mWebView.getTitle();
    }

    /**
     * goBack and goForward do nothing when there is no history in that direction.
     */
    public void goBack() {
        if (mWebView.canGoBack()) {
            mWebView.goBack();
        }
    }

    public void goForward() {
        if (mWebView.canGoForward()) {
            mWebView.goForward();
        }
    }

    public void reload() {
        mWebView.reload();
    }

    public void loadMainPage() {
        loadUrl(AppConfig.Instance.appUrl);
    }

    /**
     * The cache folder is measured after the WebView's own clear but before deletion, so the toast
     * reports what the deletion frees. size / 1024 is integer division: 2048 bytes gives 2KB, and
     * 1023 bytes gives 0KB.
     */
    public void clearCache() {
        mWebView.clearCache(true);
        long size = Utils.getFolderSize(getCacheDir());
        Utils.deleteFolderFiles(getCacheDir().getPath(), false);
        Utils.safeShowToast(this, "清除缓存成功，释放 " + size / 1024 + "KB");
    }

    /**
     * Cookies are cleared only when the exit switch is "1". For a restart, KillSelfService is
     * started with a 1000 ms delay and this package name before the process dies, because nothing
     * runs after killProcess. finishAffinity closes this task's activities first.
     */
    public void trueExit(boolean restart) {
        if (AppConfig.Instance.exit.clearCookie.equals("1")) {
            CookieManager.getInstance().removeAllCookies(null);
        }
        if (restart) {
            Intent intent = new Intent(this, KillSelfService.class);
            intent.putExtra("delayed", 1000L);
            intent.putExtra("packageName", getPackageName());
            startService(intent);
        }
        finishAffinity();
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    /**
     * The picked image comes back to onActivityResult under REQUEST_SCAN.
     */
    public void openScanQRCode() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        startActivityForResult(Intent.createChooser(intent, "选择二维码图片"), REQUEST_SCAN);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks and results with no data are ignored silently. The picture is shrunk
        // with getSmallerBitmap before Utils.decodeImage reads it. Try-with-resources closes the
        // stream, and any exception thrown here is logged and reported through message 1, the
        // no-QR-code toast.
        if (requestCode == REQUEST_SCAN && resultCode == RESULT_OK && data != null) {
            try (InputStream is = getContentResolver().openInputStream(data.getData())) {
                Bitmap bitmap = BitmapFactory.decodeStream(is);
                Utils.decodeImage(Utils.getSmallerBitmap(bitmap));
            } catch (Exception e) {
                e.printStackTrace();
                sendEmptyMessage(1);
            }
        }
    }

    /**
     * extData is not used; the menu flips between visible and gone regardless of the footer
     * switch.
     */
    public void toggleMenuDown(String extData) {
        mMenudown.setVisibility(mMenudown.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
    }

    /**
     * Labels and action codes pair by index: item 0 runs "4", item 1 runs "8" and item 2 runs
     * "10". Both arrays must keep the same length and order. The window exists once create has
     * run, so it is moved to the bottom edge after that.
     */
    public void showBottomDialog() {
        String[] actions = {"4", "8", "10"};
        AlertDialog dialog = new AlertDialog.Builder(this)
                .setItems(new String[]{"刷新", "浏览器打开", "分享"}, (d, which) -> Utils.doAppAction(this, actions[which], ""))
                .create();
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.show();
    }

    public void toggleSlideMenu() {
        if (mDrawLayout.isDrawerOpen(GravityCompat.START)) {
            mDrawLayout.closeDrawer(GravityCompat.START);
        } else {
            mDrawLayout.openDrawer(GravityCompat.START);
        }
    }

    /**
     * Without storage permission, the list is kept in shareFiles and the download waits for
     * onRequestPermissionsResult; with permission, it starts at once.
     */
    public void systemShareWithPermission(List<String> files) {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            shareFiles = files;
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_SHARE_PERMISSION);
            return;
        }
        Utils.downloadShareImgs(files);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only a grant for the share request resumes the saved list; a denial drops the share
        // without a message.
        if (requestCode == REQUEST_SHARE_PERMISSION && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            Utils.downloadShareImgs(shareFiles);
        }
    }

    public void showUserLoading() {
        mUserLoadingMask.setVisibility(View.VISIBLE);
    }

    public void hideUserLoading() {
        mUserLoadingMask.setVisibility(View.GONE);
    }

    /**
     * Lets callers post a numbered message to the main-thread handler above.
     */
    public void sendEmptyMessage(int what) {
        handler.sendEmptyMessage(what);
    }
}
