/*
 * Finds an image view and a text view inside source, stores them in a LoginActivity's fields and
 * sends clicks on both to its single onViewClicked method; reset later drops the two stored
 * references.
 */
package com.raltadex.kouyu100.login.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.raltadex.wordhd.R;

public class LoginActivity$$ViewInjector<T extends com.raltadex.kouyu100.login.ui.LoginActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The lookup is required: if the id is absent, it throws with this text naming the field and
    // method, rather than leaving the field null.
    view = finder.findRequiredView(source, R.id.scanCodeLogin_des_imgView, "field 'scanCodeLoginDesImgView' and method 'onViewClicked'");
    target.scanCodeLoginDesImgView = finder.castView(view, R.id.scanCodeLogin_des_imgView, "field 'scanCodeLoginDesImgView'");
    // The debouncing listener folds a quick double tap into one onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = finder.findRequiredView(source, R.id.scanCodeLogin_tView, "field 'scanCodeLoginTView' and method 'onViewClicked'");
    target.scanCodeLoginTView = finder.castView(view, R.id.scanCodeLogin_tView, "field 'scanCodeLoginTView'");
    // The same handler serves this text view too, so onViewClicked gets the clicked view and must
    // tell the two apart itself.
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
