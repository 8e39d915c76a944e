/*
 * Wires ADActivity to its layout. It stores the skip button in timerAD and sends clicks on both
 * the skip and ad buttons to onViewClicked through debouncing listeners. findRequiredView throws
 * if either id is absent from the inflated layout.
 */
package com.myapp.app;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;

import com.jhzhisng.apps.R;

public class ADActivity_ViewBinding implements Unbinder {
  public ADActivity_ViewBinding(final ADActivity target, View source) {
    View view;
    view = Utils.findRequiredView(source, R.id.timer_ad, "field 'timerAD' and method 'onViewClicked'");
    target.timerAD = Utils.castView(view, R.id.timer_ad, "field 'timerAD'", Button.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_ad, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Releases nothing; the field and both listeners stay in place.
   */
  @Override
  public void unbind() {
  }
}
