/*
 * Binds the activity's annotated fields to views found by id and wires the back image and continue
 * button to the activity's onClick. inject must run after the layout is set, because each lookup
 * requires its view to exist. reset clears every bound field again. btnWordFinins and the other
 * views are bound without listeners here.
 */
package com.raltadex.accentz2.word;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.raltadex.wordhd.R;

public class WordCheckResultActivity$$ViewInjector<T extends WordCheckResultActivity> implements ButterKnife.Injector<T> {
  /**
   * The third argument of each lookup is the text used in the error when a view id is absent or
   * has the wrong type. It names the field and, where relevant, the bound method.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.back_imgView, "field 'backImgView' and method 'onClick'");
    target.backImgView = (ImageView) finder.castView(view, R.id.back_imgView, "field 'backImgView'");
    // The debouncing listener guards against quick repeated taps before forwarding the view to
    // target.onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.right_view, "field 'rightView'");
    target.rightView = (TextView) finder.castView(view, R.id.right_view, "field 'rightView'");
    view = finder.findRequiredView(source, R.id.title_textView, "field 'titleTextView'");
    target.titleTextView = (TextView) finder.castView(view, R.id.title_textView, "field 'titleTextView'");
    view = finder.findRequiredView(source, R.id.iv_anry_dong, "field 'ivAnryDong'");
    target.ivAnryDong = (ImageView) finder.castView(view, R.id.iv_anry_dong, "field 'ivAnryDong'");
    view = finder.findRequiredView(source, R.id.star_1, "field 'star1'");
    target.star1 = (ImageView) finder.castView(view, R.id.star_1, "field 'star1'");
    view = finder.findRequiredView(source, R.id.star_1_right, "field 'star1Right'");
    target.star1Right = (ImageView) finder.castView(view, R.id.star_1_right, "field 'star1Right'");
    view = finder.findRequiredView(source, R.id.start_2, "field 'start2'");
    target.start2 = (ImageView) finder.castView(view, R.id.start_2, "field 'start2'");
    view = finder.findRequiredView(source, R.id.start_2_right, "field 'start2Right'");
    target.start2Right = (ImageView) finder.castView(view, R.id.start_2_right, "field 'start2Right'");
    view = finder.findRequiredView(source, R.id.start_3, "field 'start3'");
    target.start3 = (ImageView) finder.castView(view, R.id.start_3, "field 'start3'");
    view = finder.findRequiredView(source, R.id.start_3_right, "field 'start3Right'");
    target.start3Right = (ImageView) finder.castView(view, R.id.start_3_right, "field 'start3Right'");
    view = finder.findRequiredView(source, R.id.tv_word_hw1, "field 'tvWordHw1'");
    target.tvWordHw1 = (TextView) finder.castView(view, R.id.tv_word_hw1, "field 'tvWordHw1'");
    view = finder.findRequiredView(source, R.id.completionCriteria_tView, "field 'completionCriteriaTView'");
    target.completionCriteriaTView = (TextView) finder.castView(view, R.id.completionCriteria_tView, "field 'completionCriteriaTView'");
    view = finder.findRequiredView(source, R.id.tv_word_hw3, "field 'tvWordHw3'");
    target.tvWordHw3 = (TextView) finder.castView(view, R.id.tv_word_hw3, "field 'tvWordHw3'");
    // One lookup serves both the continueBtn field and the onClick binding, so the field and the
    // listener always refer to the same view.
    view = finder.findRequiredView(source, R.id.prictice_start_leanrn_again, "field 'continueBtn' and method 'onClick'");
    target.continueBtn = (Button) finder.castView(view, R.id.prictice_start_leanrn_again, "field 'continueBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    // No listener is attached here, because setResultView sets this button's listener according to
    // the result branch.
    view = finder.findRequiredView(source, R.id.btn_word_finins, "field 'btnWordFinins'");
    target.btnWordFinins = (Button) finder.castView(view, R.id.btn_word_finins, "field 'btnWordFinins'");
    view = finder.findRequiredView(source, R.id.tv_report, "field 'tvReport'");
    target.tvReport = (TextView) finder.castView(view, R.id.tv_report, "field 'tvReport'");
  }

  /**
   * Sets every bound field to null so the target no longer holds its views. The click listeners
   * set in inject are not removed here.
   */
  @Override public void reset(T target) {
    target.backImgView = null;
    target.rightView = null;
    target.titleTextView = null;
    target.ivAnryDong = null;
    target.star1 = null;
    target.star1Right = null;
    target.start2 = null;
    target.start2Right = null;
    target.start3 = null;
    target.start3Right = null;
    target.tvWordHw1 = null;
    target.completionCriteriaTView = null;
    target.tvWordHw3 = null;
    target.continueBtn = null;
    target.btnWordFinins = null;
    target.tvReport = null;
  }
}
