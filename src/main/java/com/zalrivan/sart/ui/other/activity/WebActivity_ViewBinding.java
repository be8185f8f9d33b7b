/*
 * Connects a WebActivity to its layout: it fills the toolbar title and end-icon fields, routes
 * clicks on the toolbar back view to onViewClicked, and unbind reverses all three.
 */
package com.zalrivan.sart.ui.other.activity;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalrivan.sart.R;

public class WebActivity_ViewBinding implements Unbinder {
  private WebActivity target;

  /**
   * Held so unbind can detach the click listener from the back view.
   */
  private View view7f0a01d7;

  public WebActivity_ViewBinding(WebActivity target) {
    // This form searches the activity's whole window from its decor view down.
    this(target, target.getWindow().getDecorView());
  }

  public WebActivity_ViewBinding(final WebActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup throws, naming the field or method, when the view is absent or of another
    // type.
    target.tvToolbartitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbartitle, "field 'tvToolbartitle'", AppCompatTextView.class);
    target.ivToolbarend = Utils.findRequiredViewAsType(source, R.id.iv_toolbarend, "field 'ivToolbarend'", AppCompatImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_toolbarback, "method 'onViewClicked'");
    view7f0a01d7 = view;
    // The debouncing listener ignores a click that quickly follows another, so a single tap runs
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    WebActivity target = this.target;
    // Calling unbind a second time throws, as target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvToolbartitle = null;
    target.ivToolbarend = null;

    view7f0a01d7.setOnClickListener(null);
    view7f0a01d7 = null;
  }
}
