package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * Stand-in for SmartRefreshLayout 1.x, which no registry here serves: the pull to refresh itself is
 * AndroidX's SwipeRefreshLayout (setEnabled, setOnRefreshListener, setRefreshing).
 */
public class SmartRefreshLayout extends SwipeRefreshLayout {
    /**
     * Only the layout-inflation constructor exists here. The library also has one taking just a
     * Context.
     */
    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
