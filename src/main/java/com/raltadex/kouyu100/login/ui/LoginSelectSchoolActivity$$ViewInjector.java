/*
 * Binds LoginSelectSchoolActivity's annotated view fields from the layout and connects click
 * listeners to its onViewClicked. inject looks up each view once, assigns the field, then adds the
 * listener, and reset later clears the fields.
 */
package com.raltadex.kouyu100.login.ui;

import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.raltadex.wordhd.R;

/**
 * The type bound lets one injector serve the activity or any subclass of it.
 */
public class LoginSelectSchoolActivity$$ViewInjector<T extends LoginSelectSchoolActivity> implements ButterKnife.Injector<T> {
	@Override
	public void inject(ButterKnife.Finder finder, final T target, Object source) {
		View view;
		// findRequiredView fails when the id is missing, and the description names the field and
		// method in that failure message.
		view = finder.findRequiredView(source, R.id.back_imgView, "field 'backImgView' and method 'onViewClicked'");
		target.backImgView = finder.castView(view, R.id.back_imgView, "field 'backImgView'");
		// DebouncingOnClickListener drops rapid repeat taps, so a double tap does not open two
		// screens.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		view = finder.findRequiredView(source, R.id.editFun_imgView, "field 'editFunImgView' and method 'onViewClicked'");
		target.editFunImgView = finder.castView(view, R.id.editFun_imgView, "field 'editFunImgView'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		view = finder.findRequiredView(source, R.id.search_editText, "field 'searchEditTextView' and method 'onViewClicked'");
		target.searchEditTextView = finder.castView(view, R.id.search_editText, "field 'searchEditTextView'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		view = finder.findRequiredView(source, R.id.selectedArea_tView, "field 'selectedAreaTView'");
		target.selectedAreaTView = finder.castView(view, R.id.selectedArea_tView, "field 'selectedAreaTView'");
		view = finder.findRequiredView(source, R.id.pagerTitle_tabLayout, "field 'pagerTitleTabLayout'");
		target.pagerTitleTabLayout = finder.castView(view, R.id.pagerTitle_tabLayout, "field 'pagerTitleTabLayout'");
		view = finder.findRequiredView(source, R.id.telephoneConsultation_linLayout, "field 'telephoneConsultationLinLayout'");
		target.telephoneConsultationLinLayout = finder.castView(view, R.id.telephoneConsultation_linLayout, "field 'telephoneConsultationLinLayout'");
		// This view gets only a click handler and no field, which is why reset leaves it out.
		view = finder.findRequiredView(source, R.id.telephone_4000160066_tView, "method 'onViewClicked'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
	}

	@Override
	public void reset(T target) {
		target.backImgView = null;
		target.editFunImgView = null;
		target.searchEditTextView = null;
		target.selectedAreaTView = null;
		target.pagerTitleTabLayout = null;
		target.telephoneConsultationLinLayout = null;
	}
}
