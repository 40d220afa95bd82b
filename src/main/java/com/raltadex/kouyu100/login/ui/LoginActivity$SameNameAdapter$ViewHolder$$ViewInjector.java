/*
 * Fills a SameNameAdapter row holder with four child views found by id inside source: a head
 * image, a check box and two text views. reset clears all four, so the holder no longer points at
 * them.
 */
package com.raltadex.kouyu100.login.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.raltadex.wordhd.R;

public class LoginActivity$SameNameAdapter$ViewHolder$$ViewInjector<T extends com.raltadex.kouyu100.login.ui.LoginActivity.SameNameAdapter.ViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // Each id is required, so a row layout lacking it throws here, and the message names the
    // quoted field.
    view = finder.findRequiredView(source, R.id.iv_samename_head, "field 'ivSamenameHead'");
    target.ivSamenameHead = finder.castView(view, R.id.iv_samename_head, "field 'ivSamenameHead'");
    view = finder.findRequiredView(source, R.id.cb_samename, "field 'cbSamename'");
    // castView fails, again naming the field, when the found view's class does not fit the field's
    // declared type.
    target.cbSamename = finder.castView(view, R.id.cb_samename, "field 'cbSamename'");
    view = finder.findRequiredView(source, R.id.tv_samename_username, "field 'tvSamenameUsername'");
    target.tvSamenameUsername = finder.castView(view, R.id.tv_samename_username, "field 'tvSamenameUsername'");
    view = finder.findRequiredView(source, R.id.tv_samename_classname, "field 'tvSamenameClassname'");
    target.tvSamenameClassname = finder.castView(view, R.id.tv_samename_classname, "field 'tvSamenameClassname'");
  }

  /**
   * After reset the fields are null until inject runs again.
   */
  @Override public void reset(T target) {
    target.ivSamenameHead = null;
    target.cbSamename = null;
    target.tvSamenameUsername = null;
    target.tvSamenameClassname = null;
  }
}
