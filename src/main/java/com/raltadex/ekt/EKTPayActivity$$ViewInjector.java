/*
 * Binds the views of EKTPayActivity: each required view is found by id, cast and stored in the
 * activity's fields, and every clickable one gets a debouncing listener that forwards to
 * onViewClicked.
 */
package com.raltadex.ekt;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.raltadex.wordhd.R;

public class EKTPayActivity$$ViewInjector<T extends EKTPayActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string appears only in the error raised when the id is missing from the
    // layout, so every id here must exist or injection fails.
    view = finder.findRequiredView(source, R.id.back_imgView, "field 'backImgView' and method 'onViewClicked'");
    target.backImgView = finder.castView(view, R.id.back_imgView, "field 'backImgView'");
    // DebouncingOnClickListener ignores further clicks until the current one has been handled, so
    // a fast double tap does not send two getStatus requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.title_textView, "field 'titleTextView'");
    target.titleTextView = finder.castView(view, R.id.title_textView, "field 'titleTextView'");
    view = finder.findRequiredView(source, R.id.havePaid_btn, "field 'havePaidBtn' and method 'onViewClicked'");
    target.havePaidBtn = finder.castView(view, R.id.havePaid_btn, "field 'havePaidBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.goto_jiazhangtong, "field 'gotoJiazhangtong' and method 'onViewClicked'");
    target.gotoJiazhangtong = finder.castView(view, R.id.goto_jiazhangtong, "field 'gotoJiazhangtong'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tishi_txt, "field 'tishi_txt'");
    target.tishi_txt = finder.castView(view, R.id.tishi_txt, "field 'tishi_txt'");
    // go_to_weixin, right_tView and go_to_jiazhang_upgrade get listeners only; no field holds
    // them, so reset has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.go_to_weixin, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.right_tView, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.go_to_jiazhang_upgrade, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Nulls only the view fields; listeners already set on the views stay in place.
   */
  @Override public void reset(T target) {
    target.backImgView = null;
    target.titleTextView = null;
    target.havePaidBtn = null;
    target.gotoJiazhangtong = null;
    target.tishi_txt = null;
  }
}
