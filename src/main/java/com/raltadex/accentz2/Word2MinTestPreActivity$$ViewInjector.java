/*
 * Binds the views of Word2MinTestPreActivity: inject finds each required view by id in the source,
 * casts it into the matching activity field, and attaches click forwarding to onViewClick for the
 * back button and the three action buttons. reset sets every bound field back to null.
 */
package com.raltadex.accentz2;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.raltadex.wordhd.R;

/**
 * ViewInjector
 */
public class Word2MinTestPreActivity$$ViewInjector<T extends Word2MinTestPreActivity>
    implements ButterKnife.Injector<T> {
  /**
   * findRequiredView fails when an id is missing from the source, and the description string names
   * the field or method in that error. castView checks that the view has the field's type.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.back_imgView, "field 'backImgView' and method 'onViewClick'");
    target.backImgView = finder.castView(view, R.id.back_imgView, "field 'backImgView'");
    // The debouncing listener drops extra taps that arrive in quick succession, so a double tap
    // does not start two requests or two screens.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onViewClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.right_view, "field 'rightView'");
    target.rightView = finder.castView(view, R.id.right_view, "field 'rightView'");
    view = finder.findRequiredView(source, R.id.title_textView, "field 'titleTextView'");
    target.titleTextView = finder.castView(view, R.id.title_textView, "field 'titleTextView'");
    view = finder.findRequiredView(source, R.id.title_line, "field 'titleLine'");
    target.titleLine = finder.castView(view, R.id.title_line, "field 'titleLine'");
    view = finder.findRequiredView(source, R.id.top, "field 'top'");
    target.top = finder.castView(view, R.id.top, "field 'top'");
    view = finder.findRequiredView(source, R.id.rl_word_test_content, "field 'rlWordTestContent'");
    target.rlWordTestContent = finder.castView(view, R.id.rl_word_test_content, "field 'rlWordTestContent'");
    view = finder.findRequiredView(source, R.id.rl_word_2min_connect, "field 'rlWord2MinConnect'");
    target.rlWord2MinConnect = finder.castView(view, R.id.rl_word_2min_connect, "field 'rlWord2MinConnect'");
    view = finder.findRequiredView(source, R.id.rl_word_2min_test_bottom, "field 'rlWord2Bottom'");
    target.rlWord2Bottom = finder.castView(view, R.id.rl_word_2min_test_bottom, "field 'rlWord2Bottom'");
    view = finder.findRequiredView(source, R.id.rl_word_2min_test_bottom_1, "field 'rlWord2Bottom1'");
    target.rlWord2Bottom1 = finder.castView(view, R.id.rl_word_2min_test_bottom_1, "field 'rlWord2Bottom1'");
    // Both start buttons forward to the same onViewClick, which maps them onto a single action.
    view = finder.findRequiredView(source, R.id.btn_word_2min_test, "field 'btnWord2minTest' and method 'onViewClick'");
    target.btnWord2minTest = finder.castView(view, R.id.btn_word_2min_test, "field 'btnWord2minTest'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onViewClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.btn_word_2min_test_1, "field 'btnWord2minTest1' and method 'onViewClick'");
    target.btnWord2minTest1 = finder.castView(view, R.id.btn_word_2min_test_1, "field 'btnWord2minTest1'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onViewClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.btn_word_2min_report, "field 'btnWord2minReport' and method 'onViewClick'");
    target.btnWord2minReport = finder.castView(view, R.id.btn_word_2min_report, "field 'btnWord2minReport'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onViewClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_left_times, "field 'tvLeftTimes'");
    target.tvLeftTimes = finder.castView(view, R.id.tv_left_times, "field 'tvLeftTimes'");
  }

  /**
   * Only the fields are cleared. The click listeners stay on the views, and any activity code that
   * touches these fields after reset will find null.
   */
  @Override public void reset(T target) {
    target.backImgView = null;
    target.rightView = null;
    target.titleTextView = null;
    target.titleLine = null;
    target.top = null;
    target.rlWordTestContent = null;
    target.rlWord2MinConnect = null;
    target.rlWord2Bottom = null;
    target.rlWord2Bottom1 = null;
    target.btnWord2minTest = null;
    target.btnWord2minTest1 = null;
    target.btnWord2minReport = null;
    target.tvLeftTimes = null;
  }
}
