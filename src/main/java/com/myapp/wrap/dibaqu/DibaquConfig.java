/*
 * Deserialization target for the dibaqu configuration JSON, filled by Gson in
 * ConfigAdapter.parseConfig. Gson matches JSON keys to these field names exactly, so a key that is
 * absent leaves the Java default: false, 0 or null. ConfigAdapter.adapterConfig reads only part of
 * these fields, and several of its outputs depend on which of those defaults apply.
 */
package com.myapp.wrap.dibaqu;

import java.util.List;

public class DibaquConfig {
    public InjectJSItem injectJs;
    public String name;
    /**
     * Read as a switch by ConfigAdapter: any value above zero enables the guide pages.
     */
    public  int guide;
    /**
     * Not read by ConfigAdapter, which always sets orientation to "1".
     */
    public  int screenOrientation;
    public  boolean skidBack;
    public  String guideEnterMainPageButtonColor;
    public boolean supportGuideEnterMainPageButton;
    public  String guideEnterMainPageButtonText;
    public String url;
    public String jPushId ;

    public String titleBarText;
    public String titleColor;
    /**
     * Color strings such as this one are copied as-is into the target modules without validation.
     */
    public String statusBarColor  ;//#FFFFFF
    public boolean supportActionBar  ;
    public String  actionBarColor   ;//#000000
    public boolean supportSideBar   ;
    public boolean supportSideBarLogo              ;
    public String  sideBarTextAndIconColor         ;
    public String  sideBarBackgroundColor          ;
    public boolean supportNavigator                ;
    public String  menuTextColor                   ;
    public String  menuPressedTextColor            ;
    public String  menuBackgroundColor             ;
    public boolean isSupportLongPressCopy          ;
    public boolean supportForwardBackGesture      ;
    /**
     * Zoom in the target config comes from isSupportZoom, not from this field.
     */
    public boolean supportWebPageZoom				;
    public boolean supportRightSlideGoBack			;
    /**
     * Drives every long-press option in the target config at once.
     */
    public boolean supportLongPressSavePicture  ;
    public boolean supportSplash                   ;
    public boolean supportFullScreen               ;
    public boolean keepScreen           ;          //保持常亮
    public boolean isSupportSplashTime             ;
    public String  splashTime                      ;
    public boolean isSupportShowSplashSkipButton   ;
    public String  wxAppId;
    public String  wxAppScrect;
    public String qqAppId;
    public String  loadingAnimationColor;
    public int  loadingAnimationType;
    public String secureId;  //安全id
    public String secureMsg;  //安全推送token
    public String secureUrl;    //安全网站url
    public boolean supportDownloadFile;
    public boolean supportPhoneBook;
    public int webViewFull;
    public boolean supportScheme;
    public boolean supportQRCodeScan;
    public String  umengId;
    public String  appVersion;
    public String  webViewType;
    /**
     * ConfigAdapter iterates all four button lists directly, so each must be present in the JSON,
     * even if it is empty.
     */
    public List<DibaquBtnItem> leftActionBarIcons   ;
    public List<DibaquBtnItem> rightActionBarIcons  ;
    public List<DibaquBtnItem> sideBar              ;
    public List<DibaquBtnItem> menu                 ;
    public boolean isSupportStatusBarBackgroundExtend;
    public boolean isLoadRealAddressByUrl;
    public String shareText;
    /**
     * Kept as a string; a missing key becomes "0" in the target.
     */
    public String  loadingAnimationOpen;
    public long    pack_at;
    /**
     * 1 selects dark status bar text; every other value selects light text.
     */
    public int statusBarTextColorMode;
    public boolean supportUpgradeTip;
    public boolean noNet;
    public String noNetError;
    public boolean supportAdBlock;
    public boolean isSupportShare;
    public boolean installTip;
    public boolean clearCookie;
    /**
     * Must be present: "0" means direct exit and any other value means exit through a dialog.
     */
    public String exitMode;
    public String exitType;
    /**
     * Only the exact string "1" enables the built-in close button.
     */
    public String exitOpen;
    public boolean supportPullToRefresh;
    public String shareUrl;
    public boolean isSupportConfigureStatueBarColor;
    public String exitAlert;
    public boolean hideBottom;
    /**
     * Stored as text and parsed to an int during mapping; non-numeric text is ignored.
     */
    public String navigatorHeight;
    /**
     * Its mere presence enables cache clearing; its type field must then be non-null.
     */
    public ClearCachePlugin clearCachePlugin;
    /**
     * The capitalized field name means the JSON key must be "UserAgent" exactly.
     */
    public UserAgentModule UserAgent;
    public boolean isSupportZoom;
    public  DibaquADEx advertising_ext;
    public DibaquAD advertising;
    public String appId;
    public boolean hideNavigatorWhenLandscape;
    public String packageName;
    public String asideTopBgColor;
    public DibaquPrivacyItem agreement;
    public DibaquHotUpdate hotUpdate;
}
