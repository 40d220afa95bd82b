/*
 * Binds the row views of a LoginActivityCihui SamePhoneAdapter holder. It reuses the same-name ids
 * and field names, so the layout passed as source must contain those four ids. reset releases all
 * four references.
 */
package com.raltadex.kouyu100.login.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.raltadex.wordhd.R;

public class LoginActivityCihui$SamePhoneAdapter$ViewHolder$$ViewInjector<T extends com.raltadex.kouyu100.login.ui.LoginActivityCihui.SamePhoneAdapter.ViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // The samename ids are used here as well, so a row lacking any of them throws, and the quoted
    // field appears in the message.
    view = finder.findRequiredView(source, R.id.iv_samename_head, "field 'ivSamenameHead'");
    target.ivSamenameHead = finder.castView(view, R.id.iv_samename_head, "field 'ivSamenameHead'");
    view = finder.findRequiredView(source, R.id.cb_samename, "field 'cbSamename'");
    // castView rejects a view whose class does not match the field's type, naming the field.
    target.cbSamename = finder.castView(view, R.id.cb_samename, "field 'cbSamename'");
    view = finder.findRequiredView(source, R.id.tv_samename_username, "field 'tvSamenameUsername'");
    target.tvSamenameUsername = finder.castView(view, R.id.tv_samename_username, "field 'tvSamenameUsername'");
    view = finder.findRequiredView(source, R.id.tv_samename_classname, "field 'tvSamenameClassname'");
    target.tvSamenameClassname = finder.castView(view, R.id.tv_samename_classname, "field 'tvSamenameClassname'");
  }

  /**
   * reset removes only these references; the views themselves are left untouched.
   */
  @Override public void reset(T target) {
    target.ivSamenameHead = null;
    target.cbSamename = null;
    target.tvSamenameUsername = null;
    target.tvSamenameClassname = null;
  }
}
