/*
 * Looks up the four views of a LoginActivityCihui same-name row inside source and assigns them to
 * the holder: a head image, a check box, a username text and a class name text. reset nulls them
 * again.
 */
package com.raltadex.kouyu100.login.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.raltadex.wordhd.R;

public class LoginActivityCihui$SameNameAdapter$ViewHolder$$ViewInjector<T extends com.raltadex.kouyu100.login.ui.LoginActivityCihui.SameNameAdapter.ViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // findRequiredView throws instead of returning null, so every one of the four ids must exist
    // in the row layout.
    view = finder.findRequiredView(source, R.id.iv_samename_head, "field 'ivSamenameHead'");
    target.ivSamenameHead = finder.castView(view, R.id.iv_samename_head, "field 'ivSamenameHead'");
    view = finder.findRequiredView(source, R.id.cb_samename, "field 'cbSamename'");
    // castView checks the view against the field's type and names the field on failure.
    target.cbSamename = finder.castView(view, R.id.cb_samename, "field 'cbSamename'");
    view = finder.findRequiredView(source, R.id.tv_samename_username, "field 'tvSamenameUsername'");
    target.tvSamenameUsername = finder.castView(view, R.id.tv_samename_username, "field 'tvSamenameUsername'");
    view = finder.findRequiredView(source, R.id.tv_samename_classname, "field 'tvSamenameClassname'");
    target.tvSamenameClassname = finder.castView(view, R.id.tv_samename_classname, "field 'tvSamenameClassname'");
  }

  /**
   * The fields are cleared in the same order they were bound; reading them afterwards gives null
   * until inject runs again.
   */
  @Override public void reset(T target) {
    target.ivSamenameHead = null;
    target.cbSamename = null;
    target.tvSamenameUsername = null;
    target.tvSamenameClassname = null;
  }
}
