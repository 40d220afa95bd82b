/*
 * Binds the screen's views into the target's fields by resource id. For each id listed in
 * onViewClicked's OnClick annotation it also attaches a debounced click listener that forwards to
 * onViewClicked. inject runs once against the inflated layout, and reset sets every bound field
 * back to null. findRequiredView fails when an id is missing from the layout, and the quoted text
 * naming the field and method goes into that failure message.
 */
package com.raltadex.accentz2;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.raltadex.wordhd.R;

/**
 * Typed on the activity or a subclass, so the same binder serves both through
 * ButterKnife.Injector.
 */
public class TowMinutuesHomeAcitivity$$ViewInjector<T extends TowMinutuesHomeAcitivity> implements ButterKnife.Injector<T> {
    /**
     * Each step finds the view, casts it to the field's declared type and assigns it. Views that
     * are also click targets then get a listener that calls target.onViewClicked.
     */
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.back_imgView, "field 'backImgView' and method 'onViewClicked'");
        target.backImgView = finder.castView(view, R.id.back_imgView, "field 'backImgView'");
        // DebouncingOnClickListener drops rapid repeated clicks, so a double tap on a row does not
        // open two screens.
        view.setOnClickListener(
            new DebouncingOnClickListener() {
                @Override public void doClick(
                  View view) {
                    target.onViewClicked(view);
                  }
            });
        view = finder.findRequiredView(source, R.id.right_tView, "field 'rightTView' and method 'onViewClicked'");
        target.rightTView = finder.castView(view, R.id.right_tView, "field 'rightTView'");
        view.setOnClickListener(
            new DebouncingOnClickListener() {
                @Override public void doClick(
                  View view) {
                    target.onViewClicked(view);
                  }
            });
        // Display-only views are bound without a listener.
        view = finder.findRequiredView(source, R.id.title_textView, "field 'titleTextView'");
        target.titleTextView = finder.castView(view, R.id.title_textView, "field 'titleTextView'");
        view = finder.findRequiredView(source, R.id.userName_tView, "field 'userNameTView'");
        target.userNameTView = finder.castView(view, R.id.userName_tView, "field 'userNameTView'");
        view = finder.findRequiredView(source, R.id.study_days_tView, "field 'studyDaysTView'");
        target.studyDaysTView = finder.castView(view, R.id.study_days_tView, "field 'studyDaysTView'");
        view = finder.findRequiredView(source, R.id.book_reLayout, "field 'bookReLayout' and method 'onViewClicked'");
        target.bookReLayout = finder.castView(view, R.id.book_reLayout, "field 'bookReLayout'");
        view.setOnClickListener(
            new DebouncingOnClickListener() {
                @Override public void doClick(
                  View view) {
                    target.onViewClicked(view);
                  }
            });
        view = finder.findRequiredView(source, R.id.cibiao_reLayout, "field 'cibiaoReLayout' and method 'onViewClicked'");
        target.cibiaoReLayout = finder.castView(view, R.id.cibiao_reLayout, "field 'cibiaoReLayout'");
        view.setOnClickListener(
            new DebouncingOnClickListener() {
                @Override public void doClick(
                  View view) {
                    target.onViewClicked(view);
                  }
            });
        view = finder.findRequiredView(source, R.id.ll_home_vs, "field 'llHomeVs'");
        target.llHomeVs = finder.castView(view, R.id.ll_home_vs, "field 'llHomeVs'");
        view = finder.findRequiredView(source, R.id.myDanci_newMsg_tView, "field 'myDanciNewMsgTView'");
        target.myDanciNewMsgTView = finder.castView(view, R.id.myDanci_newMsg_tView, "field 'myDanciNewMsgTView'");
        view = finder.findRequiredView(source, R.id.myDanci_reLayout, "field 'myDanciReLayout' and method 'onViewClicked'");
        target.myDanciReLayout = finder.castView(view, R.id.myDanci_reLayout, "field 'myDanciReLayout'");
        view.setOnClickListener(
            new DebouncingOnClickListener() {
                @Override public void doClick(
                  View view) {
                    target.onViewClicked(view);
                  }
            });
        view = finder.findRequiredView(source, R.id.myDanci_studentVocabularyTest_reLayout, "field 'myDanciStudentVocabularyTestReLayout' and method 'onViewClicked'");
        target.myDanciStudentVocabularyTestReLayout = finder.castView(view, R.id.myDanci_studentVocabularyTest_reLayout, "field 'myDanciStudentVocabularyTestReLayout'");
        view.setOnClickListener(
            new DebouncingOnClickListener() {
                @Override public void doClick(
                  View view) {
                    target.onViewClicked(view);
                  }
            });
        view = finder.findRequiredView(source, R.id.selectBook_linLayout, "field 'selectBookLinLayout'");
        target.selectBookLinLayout = finder.castView(view, R.id.selectBook_linLayout, "field 'selectBookLinLayout'");
        // The spacer whose height initWeight changes between 20dp and 40dp.
        view = finder.findRequiredView(source, R.id.myDanci_studentVocabularyTest_space_TextView, "field 'myDanciStudentVocabularyTestSpaceTextView'");
        target.myDanciStudentVocabularyTestSpaceTextView = finder.castView(view, R.id.myDanci_studentVocabularyTest_space_TextView, "field 'myDanciStudentVocabularyTestSpaceTextView'");
        // rlWordUp is both bound and clickable; its clicks open the review screen through
        // onViewClicked.
        view = finder.findRequiredView(source, R.id.rl_word_up, "field 'rlWordUp' and method 'onViewClicked'");
        target.rlWordUp = finder.castView(view, R.id.rl_word_up, "field 'rlWordUp'");
        view.setOnClickListener(
            new DebouncingOnClickListener() {
                @Override public void doClick(
                  View view) {
                    target.onViewClicked(view);
                  }
            });
        view = finder.findRequiredView(source, R.id.tv_rule_des2, "field 'tvRuleDes2'");
        target.tvRuleDes2 = finder.castView(view, R.id.tv_rule_des2, "field 'tvRuleDes2'");
        view = finder.findRequiredView(source, R.id.tv_rule_des3, "field 'tvRuleDes3'");
        target.tvRuleDes3 = finder.castView(view, R.id.tv_rule_des3, "field 'tvRuleDes3'");
        view = finder.findRequiredView(source, R.id.tv_rule_des4, "field 'tvRuleDes4'");
        target.tvRuleDes4 = finder.castView(view, R.id.tv_rule_des4, "field 'tvRuleDes4'");
        // rl_search keeps its snake_case field name, matching the field declared in the activity.
        view = finder.findRequiredView(source, R.id.rl_search, "field 'rl_search' and method 'onViewClicked'");
        target.rl_search = finder.castView(view, R.id.rl_search, "field 'rl_search'");
        view.setOnClickListener(
            new DebouncingOnClickListener() {
                @Override public void doClick(
                  View view) {
                    target.onViewClicked(view);
                  }
            });
    }

    /**
     * Clears every field bound by inject so the target stops referring to the views; the listeners
     * stay attached to the views themselves.
     */
    @Override public void reset(T target) {
        target.backImgView = null;
        target.rightTView = null;
        target.titleTextView = null;
        target.userNameTView = null;
        target.studyDaysTView = null;
        target.bookReLayout = null;
        target.cibiaoReLayout = null;
        target.llHomeVs = null;
        target.myDanciNewMsgTView = null;
        target.myDanciReLayout = null;
        target.myDanciStudentVocabularyTestReLayout = null;
        target.selectBookLinLayout = null;
        target.myDanciStudentVocabularyTestSpaceTextView = null;
        target.rlWordUp = null;
        target.tvRuleDes2 = null;
        target.tvRuleDes3 = null;
        target.tvRuleDes4 = null;
        target.rl_search = null;
    }
}
