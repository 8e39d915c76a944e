/*
 * Wires GuideActivity to its layout by filling guideIbStart, guideVp and llGuidePoint. It attaches
 * debouncing click listeners to the start button and the dot row, both forwarding to
 * onViewClicked. Each lookup throws if its id is missing from the layout.
 */
package com.myapp.app;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;

import com.jhzhisng.apps.R;

public class GuideActivity_ViewBinding implements Unbinder {
  public GuideActivity_ViewBinding(final GuideActivity target, View source) {
    View view;
    view = Utils.findRequiredView(source, R.id.guide_ib_start, "field 'guideIbStart' and method 'onViewClicked'");
    target.guideIbStart = Utils.castView(view, R.id.guide_ib_start, "field 'guideIbStart'", Button.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.guideVp = Utils.findRequiredViewAsType(source, R.id.guide_vp, "field 'guideVp'", ViewPager.class);
    // Clicks on the dot row reach onViewClicked, but its switch only handles guide_ib_start, so
    // they have no effect.
    view = Utils.findRequiredView(source, R.id.ll_guide_point, "field 'llGuidePoint' and method 'onViewClicked'");
    target.llGuidePoint = Utils.castView(view, R.id.ll_guide_point, "field 'llGuidePoint'", LinearLayout.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Releases nothing; the bound fields and listeners remain.
   */
  @Override
  public void unbind() {
  }
}
