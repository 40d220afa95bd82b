/*
 * Populates a LoginActivityYiJia SameNameAdapter holder with a head image, a check box and two
 * text views, all found by id inside source. reset nulls each field so the holder stops
 * referencing the row's views.
 */
package com.raltadex.kouyu100.login.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.raltadex.wordhd.R;

public class LoginActivityYiJia$SameNameAdapter$ViewHolder$$ViewInjector<T extends com.raltadex.kouyu100.login.ui.LoginActivityYiJia.SameNameAdapter.ViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // Every lookup is required: a missing id throws, and the message quotes the field.
    view = finder.findRequiredView(source, R.id.iv_samename_head, "field 'ivSamenameHead'");
    target.ivSamenameHead = finder.castView(view, R.id.iv_samename_head, "field 'ivSamenameHead'");
    view = finder.findRequiredView(source, R.id.cb_samename, "field 'cbSamename'");
    // castView throws, naming the field, if the view's class does not suit the field's type.
    target.cbSamename = finder.castView(view, R.id.cb_samename, "field 'cbSamename'");
    view = finder.findRequiredView(source, R.id.tv_samename_username, "field 'tvSamenameUsername'");
    target.tvSamenameUsername = finder.castView(view, R.id.tv_samename_username, "field 'tvSamenameUsername'");
    view = finder.findRequiredView(source, R.id.tv_samename_classname, "field 'tvSamenameClassname'");
    target.tvSamenameClassname = finder.castView(view, R.id.tv_samename_classname, "field 'tvSamenameClassname'");
  }

  /**
   * After reset, the holder has no views until inject binds a row again.
   */
  @Override public void reset(T target) {
    target.ivSamenameHead = null;
    target.cbSamename = null;
    target.tvSamenameUsername = null;
    target.tvSamenameClassname = null;
  }
}
