/*
 * Binds WordRecognitionResultActivity's view fields to its inflated layout through ButterKnife.
 * inject looks up each id in the source, casts the view to the field's type and assigns it, and
 * reset clears the same fields. The back icon and the error-review button also get click listeners
 * that forward to onViewClicked. Each description string names the field, and the method where
 * there is one, so that a missing view or a view of the wrong type produces a readable error.
 */
package com.raltadex.accentz2.word;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.raltadex.wordhd.R;

/**
 * The type bound lets this injector serve the activity and any subclass of it, since it only
 * touches fields declared on WordRecognitionResultActivity.
 */
public class WordRecognitionResultActivity$$ViewInjector<T extends WordRecognitionResultActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    // One local variable is reused for every lookup; only the two clickable views need it after
    // their cast, to attach a listener.
    View view;
    // findRequiredView throws instead of returning null when the id is absent, so every id bound
    // here must exist in the layout the activity inflates.
    view = finder.findRequiredView(source, R.id.back_imgView, "field 'backImgView' and method 'onViewClicked'");
    target.backImgView = (ImageView) finder.castView(view, R.id.back_imgView, "field 'backImgView'");
    // DebouncingOnClickListener ignores further clicks until it re-enables itself on the main
    // thread, so a quick double tap calls onViewClicked only once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.right_view, "field 'rightView'");
    target.rightView = (TextView) finder.castView(view, R.id.right_view, "field 'rightView'");
    view = finder.findRequiredView(source, R.id.title_textView, "field 'titleTextView'");
    target.titleTextView = (TextView) finder.castView(view, R.id.title_textView, "field 'titleTextView'");
    view = finder.findRequiredView(source, R.id.title_line, "field 'titleLine'");
    target.titleLine = (TextView) finder.castView(view, R.id.title_line, "field 'titleLine'");
    view = finder.findRequiredView(source, R.id.top, "field 'top'");
    target.top = (RelativeLayout) finder.castView(view, R.id.top, "field 'top'");
    view = finder.findRequiredView(source, R.id.iv_anry_dong, "field 'ivAnryDong'");
    target.ivAnryDong = (ImageView) finder.castView(view, R.id.iv_anry_dong, "field 'ivAnryDong'");
    view = finder.findRequiredView(source, R.id.fl_anry, "field 'flAnry'");
    target.flAnry = (FrameLayout) finder.castView(view, R.id.fl_anry, "field 'flAnry'");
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
    view = finder.findRequiredView(source, R.id.ll_tishi, "field 'lltishi'");
    target.lltishi = (LinearLayout) finder.castView(view, R.id.ll_tishi, "field 'lltishi'");
    view = finder.findRequiredView(source, R.id.tv_word_hw2, "field 'tvWordHw2'");
    target.tvWordHw2 = (TextView) finder.castView(view, R.id.tv_word_hw2, "field 'tvWordHw2'");
    view = finder.findRequiredView(source, R.id.tv_word_hw3, "field 'tvWordHw3'");
    target.tvWordHw3 = (TextView) finder.castView(view, R.id.tv_word_hw3, "field 'tvWordHw3'");
    view = finder.findRequiredView(source, R.id.tv_word_hw4, "field 'tvWordHw4'");
    target.tvWordHw4 = (TextView) finder.castView(view, R.id.tv_word_hw4, "field 'tvWordHw4'");
    view = finder.findRequiredView(source, R.id.ll_tv_content, "field 'llTvContent'");
    target.llTvContent = (LinearLayout) finder.castView(view, R.id.ll_tv_content, "field 'llTvContent'");
    view = finder.findRequiredView(source, R.id.prictice_start_leanrn_again, "field 'pricticeStartLeanrnAgain'");
    target.pricticeStartLeanrnAgain = (Button) finder.castView(view, R.id.prictice_start_leanrn_again, "field 'pricticeStartLeanrnAgain'");
    view = finder.findRequiredView(source, R.id.btn_word_finins, "field 'btnWordFinins'");
    target.btnWordFinins = (Button) finder.castView(view, R.id.btn_word_finins, "field 'btnWordFinins'");
    view = finder.findRequiredView(source, R.id.tv_report, "field 'tvReport'");
    target.tvReport = (TextView) finder.castView(view, R.id.tv_report, "field 'tvReport'");
    // Bound and wired the same way as the back icon; onViewClicked tells the two apart by view id.
    view = finder.findRequiredView(source, R.id.errorReview_btn, "field 'errorReviewBtn' and method 'onViewClicked'");
    target.errorReviewBtn = (Button) finder.castView(view, R.id.errorReview_btn, "field 'errorReviewBtn'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
  }

  /**
   * Nulls every field that inject set, so the activity no longer holds these views; code that runs
   * after reset finds them null.
   */
  @Override public void reset(T target) {
    target.backImgView = null;
    target.rightView = null;
    target.titleTextView = null;
    target.titleLine = null;
    target.top = null;
    target.ivAnryDong = null;
    target.flAnry = null;
    target.star1 = null;
    target.star1Right = null;
    target.start2 = null;
    target.start2Right = null;
    target.start3 = null;
    target.start3Right = null;
    target.tvWordHw1 = null;
    target.completionCriteriaTView = null;
    target.lltishi = null;
    target.tvWordHw2 = null;
    target.tvWordHw3 = null;
    target.tvWordHw4 = null;
    target.llTvContent = null;
    target.pricticeStartLeanrnAgain = null;
    target.btnWordFinins = null;
    target.tvReport = null;
    target.errorReviewBtn = null;
  }
}
