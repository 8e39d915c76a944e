/*
 * Configuration surface for a refresh layout. Every setter returns a config, so calls can be
 * chained. The two getters expose the underlying ViewGroup and its footer component.
 */
package refresh.api;

import android.view.ViewGroup;

import com.scwang.smart.refresh.layout.api.RefreshFooter;

import lib.refresh.layout.widget.option.RefreshStyle;

public interface RefreshLayoutConfig {
    RefreshLayoutConfig setDragRate(float dragRate);
    RefreshLayoutConfig setDuration(int duration);
    RefreshLayoutConfig setStyle(RefreshStyle refresh);
    RefreshLayoutConfig setEnabled(boolean enabled);
    RefreshLayoutConfig setEnableHeader(boolean enable);
    RefreshLayoutConfig setEnableLoadMore(boolean enable);
    /**
     * Each flag is a separate switch; the interface states no rule about how they combine.
     */
    RefreshLayoutConfig setEnableOverScroll(boolean enable);
    RefreshLayoutConfig setEnableFooter(boolean enable);
    RefreshLayoutConfig setEnablePureScroll(boolean enable);
    ViewGroup getLayout();
    RefreshFooter getRefreshFooter();
}
