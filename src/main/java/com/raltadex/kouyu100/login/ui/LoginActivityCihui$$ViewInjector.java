/*
 * Binds two views of a LoginActivityCihui, an image view and a text view, to its fields. It gives
 * each a click listener that forwards to onViewClicked. reset sets both fields back to null.
 */
package com.raltadex.kouyu100.login.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.raltadex.wordhd.R;

public class LoginActivityCihui$$ViewInjector<T extends com.raltadex.kouyu100.login.ui.LoginActivityCihui> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.scanCodeLogin_des_imgView, "field 'scanCodeLoginDesImgView' and method 'onViewClicked'");
    target.scanCodeLoginDesImgView = finder.castView(view, R.id.scanCodeLogin_des_imgView, "field 'scanCodeLoginDesImgView'");
    // Both listeners pass the clicked view to one method, which must branch on it. Debouncing
    // drops rapid repeat taps so that only one call is made.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    // A missing id or a wrong view class throws here, and the quoted text names the field and the
    // method.
    view = finder.findRequiredView(source, R.id.scanCodeLogin_tView, "field 'scanCodeLoginTView' and method 'onViewClicked'");
    target.scanCodeLoginTView = finder.castView(view, R.id.scanCodeLogin_tView, "field 'scanCodeLoginTView'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
  }

  /**
   * Only the fields are cleared; the click listeners set in inject stay attached to the views.
   */
  @Override public void reset(T target) {
    target.scanCodeLoginDesImgView = null;
    target.scanCodeLoginTView = null;
  }
}
