/*
 * Connects MainActivity to its layout by looking up each view by resource ID in the given source
 * view and storing it in the matching field of the target. For clickable views it also installs a
 * debounced listener that forwards the clicked View to a handler on the target. Handlers are
 * shared by groups: the four privacy buttons call onPrivacyBtnClick, the two ad views call
 * onADViewClicked, and the four guide controls call onGuideViewClicked, so each handler has to
 * tell its callers apart by the View it receives. All binding happens once in the constructor,
 * which needs the activity's layout already inflated into source.
 */
package com.myapp.app;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.navigation.NavigationView;
import com.jhzhisng.apps.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.wang.avi.AVLoadingIndicatorView;

import me.jingbin.progress.WebProgress;

public class MainActivity_ViewBinding implements Unbinder {
    /**
     * Every lookup is required: if an ID is absent from source or the view is of another class,
     * Butter Knife throws IllegalStateException carrying the quoted description. A layout change
     * that drops or retypes any of these views therefore fails here at bind time, and the binding
     * of every view after it is skipped.
     */
    public MainActivity_ViewBinding(final MainActivity target, View source) {
        target.mDrawLayout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'mDrawLayout'", DrawerLayout.class);
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        target.mMenudown = Utils.findRequiredViewAsType(source, R.id.menu_down, "field 'mMenudown'", NavigationView.class);
        target.mMenuView = Utils.findRequiredViewAsType(source, R.id.menu_view, "field 'mMenuView'", ConstraintLayout.class);
        target.mWebviewRoot = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mWebviewRoot'", SmartRefreshLayout.class);
        target.mWebProgress = Utils.findRequiredViewAsType(source, R.id.web_progress, "field 'mWebProgress'", WebProgress.class);
        target.mWebLoadingAni = Utils.findRequiredViewAsType(source, R.id.web_loading_ani, "field 'mWebLoadingAni'", AVLoadingIndicatorView.class);
        target.mUserLoadingAni = Utils.findRequiredViewAsType(source, R.id.user_loading_ani, "field 'mUserLoadingAni'", AVLoadingIndicatorView.class);
        target.mUserLoadingMask = Utils.findRequiredViewAsType(source, R.id.user_loading_mask, "field 'mUserLoadingMask'", ConstraintLayout.class);
        target.mWebViewNoNet = Utils.findRequiredViewAsType(source, R.id.webview_nonet, "field 'mWebViewNoNet'", ConstraintLayout.class);
        target.mADView = Utils.findRequiredViewAsType(source, R.id.view_ad, "field 'mADView'", ConstraintLayout.class);
        target.mGuideView = Utils.findRequiredViewAsType(source, R.id.view_guide, "field 'mGuideView'", RelativeLayout.class);
        target.mMainLayout = Utils.findRequiredViewAsType(source, R.id.main_layout, "field 'mMainLayout'", ConstraintLayout.class);
        target.mPrivacyView = Utils.findRequiredViewAsType(source, R.id.view_privacy, "field 'mPrivacyView'", ConstraintLayout.class);
        target.mPrivacyTitle = Utils.findRequiredViewAsType(source, R.id.privacy_title, "field 'mPrivacyTitle'", TextView.class);
        target.mPrivacyContent = Utils.findRequiredViewAsType(source, R.id.privacy_content, "field 'mPrivacyContent'", TextView.class);
        // Reused for each view that needs both a field and a listener, so the listener goes on the
        // same object that castView stores in the field.
        View view;
        // Found first as a plain View so one lookup serves both the typed field and the listener.
        // The description names both the field and the method, so a missing-view error says what
        // depends on it.
        view = Utils.findRequiredView(source, R.id.privacy_btn_url1, "field 'mPrivacyURL1' and method 'onPrivacyBtnClick'");
        target.mPrivacyURL1 = Utils.castView(view, R.id.privacy_btn_url1, "field 'mPrivacyURL1'", TextView.class);
        // DebouncingOnClickListener drops a click that arrives while an earlier debounced click is
        // still pending, so a rapid double tap reaches onPrivacyBtnClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onPrivacyBtnClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.privacy_btn_url2, "field 'mPrivacyURL2' and method 'onPrivacyBtnClick'");
        target.mPrivacyURL2 = Utils.castView(view, R.id.privacy_btn_url2, "field 'mPrivacyURL2'", TextView.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onPrivacyBtnClick(p0);
            }
        });
        // Refuse and agree share one handler with the two link views, so onPrivacyBtnClick must
        // branch on the passed view or its ID.
        view = Utils.findRequiredView(source, R.id.privacy_btn_refuse, "field 'mPrivacyRefuse' and method 'onPrivacyBtnClick'");
        target.mPrivacyRefuse = Utils.castView(view, R.id.privacy_btn_refuse, "field 'mPrivacyRefuse'", Button.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onPrivacyBtnClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.privacy_btn_agree, "field 'mPrivacyAgree' and method 'onPrivacyBtnClick'");
        target.mPrivacyAgree = Utils.castView(view, R.id.privacy_btn_agree, "field 'mPrivacyAgree'", Button.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onPrivacyBtnClick(p0);
            }
        });
        // mTimerAD and the btn_ad view bound further down both route to onADViewClicked.
        view = Utils.findRequiredView(source, R.id.timer_ad, "field 'mTimerAD' and method 'onADViewClicked'");
        target.mTimerAD = Utils.castView(view, R.id.timer_ad, "field 'mTimerAD'", Button.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onADViewClicked(p0);
            }
        });
        // guideIbStart, llGuidePoint, guideNext and guidePre all forward to onGuideViewClicked.
        view = Utils.findRequiredView(source, R.id.guide_ib_start, "field 'guideIbStart' and method 'onGuideViewClicked'");
        target.guideIbStart = Utils.castView(view, R.id.guide_ib_start, "field 'guideIbStart'", Button.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onGuideViewClicked(p0);
            }
        });
        // The pager is bound as a field only and gets no click listener.
        target.guideVp = Utils.findRequiredViewAsType(source, R.id.guide_vp, "field 'guideVp'", ViewPager.class);
        view = Utils.findRequiredView(source, R.id.ll_guide_point, "field 'llGuidePoint' and method 'onGuideViewClicked'");
        target.llGuidePoint = Utils.castView(view, R.id.ll_guide_point, "field 'llGuidePoint'", LinearLayout.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onGuideViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.guide_ib_next, "field 'guideNext' and method 'onGuideViewClicked'");
        target.guideNext = Utils.castView(view, R.id.guide_ib_next, "field 'guideNext'", Button.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onGuideViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.guide_ib_pre, "field 'guidePre' and method 'onGuideViewClicked'");
        target.guidePre = Utils.castView(view, R.id.guide_ib_pre, "field 'guidePre'", Button.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onGuideViewClicked(p0);
            }
        });
        // Both menu lists and the navigation view are bound as fields only, and no item clicks are
        // wired here.
        target.mDownList = Utils.findRequiredViewAsType(source, R.id.menu_down_list, "field 'mDownList'", RecyclerView.class);
        target.mNavMenu = Utils.findRequiredViewAsType(source, R.id.navigation_view, "field 'mNavMenu'", NavigationView.class);
        target.mNavList = Utils.findRequiredViewAsType(source, R.id.navigation_list, "field 'mNavList'", RecyclerView.class);
        // Looked up only to attach a listener and stored in no field, so the activity sees this
        // view only as the argument passed to onADViewClicked.
        view = Utils.findRequiredView(source, R.id.btn_ad, "method 'onADViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onADViewClicked(p0);
            }
        });
        // Only the click of the reload control on the no-network view is bound, forwarding to
        // onReloadClicked.
        view = Utils.findRequiredView(source, R.id.nonet_text_reload, "method 'onReloadClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onReloadClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
    }
}
