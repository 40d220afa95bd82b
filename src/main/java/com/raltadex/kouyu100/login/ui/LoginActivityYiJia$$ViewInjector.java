/*
 * Attaches an image view and a text view of a LoginActivityYiJia to its fields and routes clicks
 * on both to onViewClicked. reset clears the two fields, while the listeners remain on the views.
 */
package com.raltadex.kouyu100.login.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.raltadex.wordhd.R;

public class LoginActivityYiJia$$ViewInjector<T extends com.raltadex.kouyu100.login.ui.LoginActivityYiJia> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The lookup fails with an exception naming the field and method when the id is missing from
    // source.
    view = finder.findRequiredView(source, R.id.scanCodeLogin_des_imgView, "field 'scanCodeLoginDesImgView' and method 'onViewClicked'");
    target.scanCodeLoginDesImgView = finder.castView(view, R.id.scanCodeLogin_des_imgView, "field 'scanCodeLoginDesImgView'");
    // Debouncing lets a fast repeated tap reach onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = finder.findRequiredView(source, R.id.scanCodeLogin_tView, "field 'scanCodeLoginTView' and method 'onViewClicked'");
    target.scanCodeLoginTView = finder.castView(view, R.id.scanCodeLogin_tView, "field 'scanCodeLoginTView'");
    // This listener also calls onViewClicked with the clicked view as its argument, which lets the
    // method see which one was tapped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
  }

  @Override public void reset(T target) {
    target.scanCodeLoginDesImgView = null;
    target.scanCodeLoginTView = null;
  }
}
