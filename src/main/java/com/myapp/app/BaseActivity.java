/*
 * Window helpers shared by the app's activities, which call setupWindow after super.onCreate and
 * before setContentView. setupWindow requests full screen, extends the layout into the display
 * cutout, tries two reflective vendor hooks, hides the action bar, and finally hides the
 * navigation bar. The hide and show methods toggle navigation flags on the decor view.
 * setTransparentStatusBar makes content draw under a transparent status bar.
 */
package com.myapp.app;

import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;

public class BaseActivity extends AppCompatActivity {

    /**
     * Below KitKat the value View.GONE is passed as the flags. From KitKat on, hide-navigation and
     * immersive-sticky are ORed into the current flags, so other flags are kept and a swipe only
     * shows the bar briefly.
     */
    public void hideNavigationBar() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            getWindow().getDecorView().setSystemUiVisibility(View.GONE);
        } else {
            View decorView = getWindow().getDecorView();
            int uiOptions = decorView.getSystemUiVisibility();
            uiOptions |= View.SYSTEM_UI_FLAG_HIDE_NAVIGATION; // hide nav bar
            uiOptions |= View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
            decorView.setSystemUiVisibility(uiOptions);
        }
    }

    /**
     * Clears hide-navigation, immersive-sticky and fullscreen while leaving every other current
     * flag set.
     */
    public void showNavigationBar() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            getWindow().getDecorView().setSystemUiVisibility(View.VISIBLE);
        } else {
            View decorView = getWindow().getDecorView();
            int uiOptions = decorView.getSystemUiVisibility();
            uiOptions &= ~View.SYSTEM_UI_FLAG_HIDE_NAVIGATION; // show nav bar
            uiOptions &= ~View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
            uiOptions &= ~View.SYSTEM_UI_FLAG_FULLSCREEN;
            decorView.setSystemUiVisibility(uiOptions);
        }
    }

    public void setupWindow(){
        // 1.全屏显示api之前
        try {
            // Each step is independent; the try blocks print and swallow failures so later steps
            // still run.
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // 2.API P后全屏显示
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            //设置页面全屏显示
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            //设置窗口延伸进刘海区域显示
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            // Short-edges mode lets the window lay out into a cutout on the screen's short edges.
            lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            getWindow().setAttributes(lp);
        }

        // 3.通过 addExtraFlags 全屏显示
        try {
            int flag = 0x00000100 | 0x00000200 | 0x00000400;
            // Looked up by reflection; platforms without Window.addExtraFlags throw
            // NoSuchMethodException, which is caught below.
            Method method = Window.class.getMethod("addExtraFlags", int.class);
            method.invoke(getWindow(), flag);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // 4.华为系统全屏显示
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        try {
            // 华为刘海屏全屏显示FLAG
            int FLAG_NOTCH_SUPPORT = 0x00010000;
            // Devices without this vendor class throw ClassNotFoundException here, which ends this
            // step only.
            Class<?> layoutParamsExCls = Class.forName("com.huawei.android.view.LayoutParamsEx");
            Constructor con = layoutParamsExCls.getConstructor(WindowManager.LayoutParams.class);
            Object layoutParamsExObj = con.newInstance(lp);
            Method method = layoutParamsExCls.getMethod("addHwFlags", int.class);
            method.invoke(layoutParamsExObj, FLAG_NOTCH_SUPPORT);
        } catch (Exception e) {
            e.printStackTrace();
        }

        ActionBar bar = getSupportActionBar();
        // Themes without an action bar return null here.
        if (bar != null) {
            bar.hide();
        }

        // Runs last so the navigation flags are applied on top of the window state set above.
        hideNavigationBar();

    }

    /**
     * On Lollipop and later this drops the translucent flag, lets the window draw the bar
     * background, and sets stable and fullscreen layout flags so content extends under a
     * transparent status bar. On KitKat only the translucent flag is set.
     */
    public void setTransparentStatusBar(){
        //Android小于4.4的版本不设置
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            return;
        }
        final Window window = getWindow();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            //清除透明状态栏
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            //设置状态栏颜色
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            int systemUiFlags = window.getDecorView().getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
            //让view不根据system windows来调整自己的布局
            int statusBarColor = Color.TRANSPARENT;
            systemUiFlags |= View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
            window.getDecorView().setSystemUiVisibility(systemUiFlags);
            window.setStatusBarColor(statusBarColor);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }
}
