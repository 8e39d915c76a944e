/*
 * Converts a configuration JSON in the dibaqu schema into the app's own AppConfig model.
 * parseConfig deserializes the text with Gson into the static dibaqu field, then adapterConfig
 * reads that field and builds a new ConfigData and AppConfig pair, publishing them through
 * AppConfig's static Instance and data fields. adapterButton turns each header, drawer and footer
 * item into a ButtonItem and also reads dibaqu for share settings, so dibaqu must be set before
 * either mapping method runs. If parsing or mapping throws, the published config is cleared but
 * parsing is still marked as finished.
 */
package com.myapp.wrap.dibaqu;

import com.google.gson.Gson;
import com.myapp.wrap.config.ADExModule;
import com.myapp.wrap.config.ADModule;
import com.myapp.wrap.config.AppBarModule;
import com.myapp.wrap.config.AppConfig;
import com.myapp.wrap.config.BackBtnModule;
import com.myapp.wrap.config.BottomDialogModule;
import com.myapp.wrap.config.BottomNavModule;
import com.myapp.wrap.config.ButtonItem;
import com.myapp.wrap.config.ClearCacheModule;
import com.myapp.wrap.config.ConfigData;
import com.myapp.wrap.config.DownMenuModule;
import com.myapp.wrap.config.GuideModule;
import com.myapp.wrap.config.HideBottomModule;
import com.myapp.wrap.config.HotUpdateModule;
import com.myapp.wrap.config.InjectJSModule;
import com.myapp.wrap.config.InstallTipModule;
import com.myapp.wrap.config.KeepScreenOnModule;
import com.myapp.wrap.config.LoadingStyleModule;
import com.myapp.wrap.config.LongPressModule;
import com.myapp.wrap.config.NavMenuModule;
import com.myapp.wrap.config.NoNetModule;
import com.myapp.wrap.config.PrivacyModule;
import com.myapp.wrap.config.RefreshModule;
import com.myapp.wrap.config.ScanModule;
import com.myapp.wrap.config.StatusBarModule;
import com.myapp.wrap.config.SwipeBackModule;
import com.myapp.wrap.config.SystemShareModule;
import com.myapp.wrap.config.X5Module;
import com.myapp.wrap.config.ZoomModule;

import java.util.ArrayList;

public class ConfigAdapter {
    /**
     * Shared state read by adapterConfig and adapterButton; holds the last parsed source config,
     * or null after a failed parse.
     */
    public static DibaquConfig dibaqu;
    public static void parseConfig(String json)
    {

        Gson gson=new Gson();
        try{
            // Gson returns null for null or empty input, so adapterConfig then fails on its first
            // read of dibaqu and the catch below runs.
            dibaqu=gson.fromJson(json,DibaquConfig.class);
            adapterConfig();
        }catch (Exception ex)
        {
            ex.printStackTrace();
            // Every published field is reset, so readers find no config rather than a partly
            // filled one, while isParsedConfig still reports that parsing has finished.
            dibaqu=null;
            AppConfig.Instance=null;
            AppConfig.data=null;
            AppConfig.isParsedConfig=true;
        }

    }
    /**
     * Requires a non-null dibaqu whose leftActionBarIcons, rightActionBarIcons, sideBar and menu
     * lists are all non-null; any exception aborts the whole mapping and is handled by
     * parseConfig. The new objects are published through AppConfig before they are filled in.
     */
    public static void adapterConfig()
    {
        ConfigData configData=new ConfigData();
        AppConfig.data=configData;
        configData.code=1;
        configData.msg="";
        AppConfig config=new AppConfig();
        configData.data=config;
        AppConfig.Instance=config;
        AppConfig.isParsedConfig=true;
        // Fixed at "1"; the source's screenOrientation is not consulted.
        config.orientation="1";
        config.appUrl=dibaqu.url;

        //引导页
        config.guide=new GuideModule();
        // Any positive guide value turns the guide on, e.g. 2 gives "1" while 0 or -1 gives "0".
        config.guide.open=dibaqu.guide>0?"1":"0";
        config.guide.color=dibaqu.guideEnterMainPageButtonColor;
        config.guide.btnText=dibaqu.guideEnterMainPageButtonText;
        //使用x5
        config.useX5=new X5Module();
        config.useX5.open="0";
        //启动弹屏广告
        config.advertising=new ADModule();
        config.advertising.open="0";
        // Optional nested block: when it is absent, the module stays closed with its other fields
        // at their defaults. The same pattern is used for advertising_ext, UserAgent, injectJs,
        // agreement and hotUpdate.
        if(dibaqu.advertising!=null)
        {
            config.advertising.open=dibaqu.advertising.open;
            config.advertising.time=dibaqu.advertising.time;
            config.advertising.action=dibaqu.advertising.action;
            config.advertising.url=dibaqu.advertising.url;
        }
        config.advertising_ext=new ADExModule();
        config.advertising_ext.open="0";
        if(dibaqu.advertising_ext!=null)
        {
            config.advertising_ext.open=dibaqu.advertising_ext.open;
            config.advertising_ext.time=dibaqu.advertising_ext.time;
            config.advertising_ext.action=dibaqu.advertising_ext.action;
            config.advertising_ext.url=dibaqu.advertising_ext.url;
            config.advertising_ext.start_time=dibaqu.advertising_ext.start_time;
            config.advertising_ext.end_time=dibaqu.advertising_ext.end_time;
        }
        //状态栏
        config.statusBar=new StatusBarModule();
        config.statusBar.open=dibaqu.isSupportConfigureStatueBarColor?"1":"0";
        // An extended status bar background maps to type "2", otherwise type "1".
        config.statusBar.type=dibaqu.isSupportStatusBarBackgroundExtend?"2":"1";
        config.statusBar.backgroundColor=dibaqu.statusBarColor;
        // Only mode 1 gives dark-content; 0, the default when the key is missing, and any other
        // value give light-content.
        config.statusBar.barStyle=dibaqu.statusBarTextColorMode==1?"dark-content":"light-content";
        //头部导航
        config.header=new AppBarModule();
        config.header.open=dibaqu.supportActionBar?"1":"0";
        config.header.backgroundColor=dibaqu.actionBarColor;
        config.header.color=dibaqu.titleColor;
        config.header.title=dibaqu.titleBarText;
        config.header.left=new ArrayList<>();
        // Items are converted in source order, so the button order on screen follows the JSON
        // array order.
        for(int i=0;i<dibaqu.leftActionBarIcons.size();i++)
        {
            DibaquBtnItem item=dibaqu.leftActionBarIcons.get(i);
            ButtonItem b=adapterButton(item);
            config.header.left.add(b);
        }
        config.header.right=new ArrayList<>();
        for(int i=0;i<dibaqu.rightActionBarIcons.size();i++)
        {
            DibaquBtnItem item=dibaqu.rightActionBarIcons.get(i);
            ButtonItem b=adapterButton(item);
            config.header.right.add(b);
        }
        //侧边栏
        config.drawer=new NavMenuModule();
        config.drawer.open=dibaqu.supportSideBar?"1":"0";
        config.drawer.showIcon=dibaqu.supportSideBarLogo?"1":"0";
        config.drawer.backgroundColor=dibaqu.sideBarBackgroundColor;
        config.drawer.topColor=dibaqu.asideTopBgColor;
        config.drawer.color=dibaqu.sideBarTextAndIconColor;
        // The divider line reuses the text and icon color; there is no separate source field for
        // it.
        config.drawer.lineColor=dibaqu.sideBarTextAndIconColor;
        config.drawer.list=new ArrayList<>();
        for(int i=0;i<dibaqu.sideBar.size();i++)
        {
            DibaquBtnItem item=dibaqu.sideBar.get(i);
            ButtonItem b=adapterButton(item);
            config.drawer.list.add(b);
        }
        //底部导航
        config.footer=new BottomNavModule();
        config.footer.open=dibaqu.supportNavigator?"1":"0";
        config.footer.backgroundColor=dibaqu.menuBackgroundColor;
        config.footer.color=dibaqu.menuTextColor;
        config.footer.selectedColor=dibaqu.menuPressedTextColor;
        config.footer.showType="3";//1图标+文字模式,2图标模式，3文字模式,
        // Only the first menu item decides the mode: a menu whose first item has an icon, e.g.
        // [{icon:"a.png"},{icon:""}], gets mode "1", otherwise text-only mode "3" stays. A
        // non-empty menu needs a non-null icon on its first item.
        if(dibaqu.menu.size()>0&&!dibaqu.menu.get(0).icon.isEmpty())
        {
            config.footer.showType="1";
        }
        // show is always "1"; whether the footer appears is governed by open above.
        config.footer.show="1";
        config.footer.list=new ArrayList<>();
        for(int i=0;i<dibaqu.menu.size();i++)
        {
            DibaquBtnItem item=dibaqu.menu.get(i);
            ButtonItem b=adapterButton(item);
            config.footer.list.add(b);
        }
        String navHeight=dibaqu.navigatorHeight;
        // A missing or blank height leaves footer.navigatorHeight at its default; "56" becomes 56,
        // while a non-numeric value such as "56px" is logged and ignored.
        if(navHeight!=null&&!navHeight.equals(""))
        {
            try {
                int c = Integer.parseInt(dibaqu.navigatorHeight);
                config.footer.navigatorHeight=c;
            }catch (NumberFormatException ex)
            {
                ex.printStackTrace();
            }
        }
        //底部操作
        config.bottomBar=new BottomDialogModule();
        config.bottomBar.open="0";
        //长按
        config.longPress=new LongPressModule();
        // The single supportLongPressSavePicture flag switches every long-press option below on or
        // off together.
        config.longPress.open=dibaqu.supportLongPressSavePicture?"1":"0";
        config.longPress.downloadImg=dibaqu.supportLongPressSavePicture?"1":"0";  //下载图片
        config.longPress.copyText=dibaqu.supportLongPressSavePicture?"1":"0";  //复制文本
        config.longPress.copyUrl=dibaqu.supportLongPressSavePicture?"1":"0";  //复制链接
        config.longPress.qrcode=dibaqu.supportLongPressSavePicture?"1":"0";  //二维码
        config.longPress.copyImgUrl=dibaqu.supportLongPressSavePicture?"1":"0";  //复制图片链接
        config.longPress.openWeb=dibaqu.supportLongPressSavePicture?"1":"0";  //通过浏览器打开
        config.longPress.qecodeOpenWeb=dibaqu.supportLongPressSavePicture?"1":"0";  //二维码高亮
        config.longPress.wxShareImg=dibaqu.supportLongPressSavePicture?"1":"0";  //微信分享
        config.longPress.shareImg=dibaqu.supportLongPressSavePicture?"1":"0";  //分享图片
        config.longPress.captureScreen=dibaqu.supportLongPressSavePicture?"1":"0";  //截取网页可视区域
        config.longPress.captureFullWeb=dibaqu.supportLongPressSavePicture?"1":"0";  //截取网页全部区域
        // useX5.open was set to "0" above, so this branch always runs and full-page capture always
        // ends up "0".
        if(!config.useX5.open.equals("1"))
        {
            config.longPress.captureFullWeb="0";
        }
        config.loadStyle=new LoadingStyleModule();
        config.loadStyle.open=dibaqu.loadingAnimationOpen;
        // loadingAnimationOpen is a string in the source; a missing key leaves it null, which is
        // normalized to "0".
        if(config.loadStyle.open==null)config.loadStyle.open="0";
        config.loadStyle.color=dibaqu.loadingAnimationColor;
        // Type 0, also the default for a missing key, selects "2"; any other number selects "1".
        config.loadStyle.type=dibaqu.loadingAnimationType==0?"2":"1";//1旋转风车,2旋转太阳,
        config.noNet=new NoNetModule();
        config.noNet.open=dibaqu.noNet?"1":"0";
        config.noNet.blockWebError=dibaqu.noNetError;
        config.userAgent=new com.myapp.wrap.config.UserAgentModule();
        config.userAgent.open="0";//1打开
        config.userAgent.type="1";
        config.userAgent.content="";
        if(dibaqu.UserAgent!=null)
        {
            config.userAgent.open=dibaqu.UserAgent.open;
            config.userAgent.type=dibaqu.UserAgent.type;
            config.userAgent.content=dibaqu.UserAgent.userAgent;
        }
        config.skidBack=new SwipeBackModule();
        config.skidBack.open=dibaqu.skidBack?"1":"0";
        config.dropdownBar=new DownMenuModule();
        config.dropdownBar.open="0";
        config.hideBottom=new HideBottomModule();
        config.hideBottom.open=dibaqu.hideBottom?"1":"0";
        config.fresh=new RefreshModule();
        config.fresh.open=dibaqu.supportPullToRefresh?"1":"0";
        config.injectJs=new InjectJSModule();
        config.injectJs.open="0";
        if(dibaqu.injectJs!=null)
        {
            config.injectJs.open=dibaqu.injectJs.open;
            config.injectJs.quoteJs=dibaqu.injectJs.quoteJs;
            // The source's injectJSURL is stored in the target field named bufanJSURL.
            config.injectJs.bufanJSURL=dibaqu.injectJs.injectJSURL;
            config.injectJs.type=dibaqu.injectJs.type;
            config.injectJs.url=dibaqu.injectJs.url;
            config.injectJs.content=dibaqu.injectJs.content;
        }
        config.agreement=new PrivacyModule();
        config.agreement.open="0";
        if(dibaqu.agreement!=null)
        {

            config.agreement.open=dibaqu.agreement.open;
            config.agreement.title=dibaqu.agreement.title;
            config.agreement.content=dibaqu.agreement.content;
            config.agreement.cancleBtn=dibaqu.agreement.cancleBtn;
            config.agreement.confirmBtn=dibaqu.agreement.confirmBtn;
            config.agreement.leftLink=dibaqu.agreement.leftLink;
            config.agreement.rightLink=dibaqu.agreement.rightLink;
            config.agreement.leftText=dibaqu.agreement.leftText;
            config.agreement.rightText=dibaqu.agreement.rightText;
            config.agreement.type=dibaqu.agreement.type;
        }
        config.share=new SystemShareModule();
        config.share.open=dibaqu.isSupportShare?"1":"0";
        config.scan=new ScanModule();
        config.scan.open="0";
        config.installTip=new InstallTipModule();
        config.installTip.open=dibaqu.installTip?"1":"0";
        config.exit=new BackBtnModule();
        // Only the exact string "1" enables the built-in close button; null or any other value
        // gives "0".
        if(dibaqu.exitOpen!=null&&dibaqu.exitOpen.equals("1"))  //是否为内置关闭按钮
        {
            config.exit.open="1";
        }
        else
        {
            config.exit.open="0";
        }

        config.exit.back="1";  //点进返回物理按钮
        config.exit.clearCookie=dibaqu.clearCookie?"1":"0";  //清楚cookie
        // exitMode must be present, because equals is called on it directly; "0" gives type "1"
        // and every other value gives "2".
        config.exit.type=dibaqu.exitMode.equals("0")?"1":"2";  //1直接退出，2对话框
        // Only exitType "2" selects stat "2"; null or any other value falls back to "1".
        if(dibaqu.exitType!=null&&dibaqu.exitType.equals("2"))
        {
            config.exit.stat="2";
        }
        else
        {
            config.exit.stat="1";  //退出统计
        }
        if(dibaqu.exitAlert!=null&&dibaqu.exitAlert.equals("1"))
        {
            config.exit.exitConfirm="1";
        }
        else
        {
            config.exit.exitConfirm="0";
        }

        config.zoom=new ZoomModule();  //是否允许网页缩放
        config.zoom.open=dibaqu.isSupportZoom?"1":"0";


        config.keepScreen=new KeepScreenOnModule();
        config.keepScreen.open=dibaqu.keepScreen?"1":"0";  //保持屏幕常亮


        config.cache=new ClearCacheModule(); //清楚缓存
        config.cache.open="0";
        // The presence of clearCachePlugin alone opens the module; its type must be non-null. Type
        // "1" turns on auto clear, type "2" keeps auto clear off and copies the size threshold,
        // and any other type only opens the module.
        if(dibaqu.clearCachePlugin!=null)
        {
            config.cache.open="1";
            config.cache.auto_clear="0";
            if(dibaqu.clearCachePlugin.type.equals("1"))
            {
                config.cache.auto_clear="1";
            }
            else if(dibaqu.clearCachePlugin.type.equals("2"))
            {
                config.cache.clear_size=dibaqu.clearCachePlugin.size;
            }
        }
        // Guarantees auto_clear is "0" rather than null when no plugin block was supplied.
        if(config.cache.auto_clear==null)
        {
            config.cache.auto_clear="0";
        }
        config.hotUpdate=new HotUpdateModule();
        config.hotUpdate.open="0";
        if(dibaqu.hotUpdate!=null) //检查更新
        {
            config.hotUpdate.open=dibaqu.hotUpdate.open;
            config.hotUpdate.content=dibaqu.hotUpdate.content;
            config.hotUpdate.title=dibaqu.hotUpdate.title;
            config.hotUpdate.conform=dibaqu.hotUpdate.conform;
        }

    }
    public static ButtonItem adapterButton(DibaquBtnItem item)
    {
        ButtonItem b=new ButtonItem();
        b.action="";
        b.url="";
        b.icon=item.icon;
        b.label=item.text;
        b.msg="";
        if(item.action.startsWith("@home"))
        {
            b.action="1";//首页
        }
        else if(item.action.startsWith("@forward"))
        {
            b.action="2";//内置前进
        }
        else if(item.action.startsWith("@back"))
        {
            b.action="3";//内置后退
        }
        else if(item.action.startsWith("@refresh"))
        {
            b.action="4";//内置刷新
        }
        else if(item.action.startsWith("@scan"))
        {
            b.action="5";
        }
        else  if(item.action.startsWith("@clearCache")||
                item.action.startsWith("@cache"))  //清楚缓存
        {
            b.action="12";
        }
        else if(item.action.startsWith("@exit"))
        {
            b.action="1002";
        }
        else  if(item.action.startsWith("@systemBrowser"))//系统浏览器
        {
            b.action="1001";
            // The url is the segment after the first '|', e.g. "@systemBrowser|target" gives
            // "target"; the action must contain a '|' or indexing [1] throws.
            b.url=item.action.split("\\|")[1];
        }
        else if(item.action.startsWith("http"))
        {
            b.action="1000";//网页地址
            b.url=item.action;
        }
        else if(item.action.startsWith("@share"))//内置分享
        {
            // The share target falls back to the main app url when shareUrl is null or empty; this
            // branch reads the static dibaqu, not the item.
            b.action="9";
            b.url=dibaqu.shareUrl;
            if(b.url==null||b.url.isEmpty()) b.url=dibaqu.url;
            b.msg=dibaqu.shareText;
        }
        else if(item.action.startsWith("@sideBar"))
        {
            // Opens the side drawer; this code is also listed in the summary below.
            b.action="99";
        }

        /*
        * 3内置返回功能
        * 1直接返回首页
        * 1000网页地址
        * 1001系统浏览器
        * 9内置分享
        * 2内置前进
        * 99打开侧边栏
        *
        * */
        return b;
    }
}
