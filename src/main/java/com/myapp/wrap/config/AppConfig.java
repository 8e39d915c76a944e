/*
 * Root of the app configuration: one object per feature, each a module of mostly string fields,
 * reached through the static Instance. MainActivity reads appUrl plus the header, drawer, footer,
 * agreement, advertising, guide, loadStyle, noNet, userAgent, fresh and exit modules. data and
 * isParsedConfig are static companions kept alongside.
 */
package com.myapp.wrap.config;

public class AppConfig {
    /**
     * Shared parsed configuration. It must be set before MainActivity.onCreate, which reads it
     * immediately while building the WebView.
     */
    public static AppConfig Instance;
    public static ConfigData data;
    public static boolean isParsedConfig;
    public String orientation;
    public String appUrl;
    public GuideModule guide;
    public X5Module useX5;
    public ADModule advertising;
    public ADExModule advertising_ext;
    public StatusBarModule statusBar;
    public AppBarModule header;
    public NavMenuModule drawer;
    public BottomNavModule footer;
    public BottomDialogModule bottomBar;
    public LongPressModule longPress;
    public LoadingStyleModule loadStyle;
    public NoNetModule noNet;
    public UserAgentModule userAgent;
    public SwipeBackModule skidBack;
    public DownMenuModule dropdownBar;
    public HideBottomModule hideBottom;
    public RefreshModule fresh;
    public InjectJSModule injectJs;
    public PrivacyModule agreement;
    public SystemShareModule share;
    public ScanModule scan;
    public InstallTipModule installTip;
    public BackBtnModule exit;
    public ZoomModule zoom;
    public KeepScreenOnModule keepScreen;
    public ClearCacheModule cache;
    public HotUpdateModule hotUpdate;
}
