/*
 * Binds the register screen's views to the fields of EKTKouyuRegisterActivity through
 * ButterKnife's Finder and sends their clicks to the activity. inject looks up each view by
 * resource id and casts it into the matching field. For btn_code, selectSchool_tView, register_btn
 * and back_imgView it also attaches a debouncing listener that calls onViewClicked. reset nulls
 * the same fields so the activity stops holding the views.
 */
package com.raltadex.ekt;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.raltadex.accentz2.view.TimeButton3;
import com.raltadex.wordhd.R;

public class EKTKouyuRegisterActivity$$ViewInjector<T extends EKTKouyuRegisterActivity> implements ButterKnife.Injector<T> {
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails when the id is absent from the inflated layout; the description
        // string names the field or method in that failure.
        view = finder.findRequiredView(source, R.id.et_verificationCode, "field 'etVerificationCode'");
        target.etVerificationCode = finder.castView(view, R.id.et_verificationCode, "field 'etVerificationCode'");
        view = finder.findRequiredView(source, R.id.btn_code, "field 'btnCode' and method 'onViewClicked'");
        target.btnCode = finder.castView(view, R.id.btn_code, "field 'btnCode'");
        // All four listeners forward to the one onViewClicked, which tells the sources apart by
        // view id; the debouncing base class drops repeat clicks that arrive close together.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                android.view.View p0
            ) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.title_textView, "field 'titleTextView'");
        target.titleTextView = finder.castView(view, R.id.title_textView, "field 'titleTextView'");
        view = finder.findRequiredView(source, R.id.et_phoneNumber, "field 'et_phoneNumber'");
        target.et_phoneNumber = finder.castView(view, R.id.et_phoneNumber, "field 'et_phoneNumber'");
        view = finder.findRequiredView(source, R.id.selectSchool_tView, "field 'selectSchoolTView' and method 'onViewClicked'");
        target.selectSchoolTView = finder.castView(view, R.id.selectSchool_tView, "field 'selectSchoolTView'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                android.view.View p0
            ) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.register_btn, "field 'registerBtn' and method 'onViewClicked'");
        target.registerBtn = finder.castView(view, R.id.register_btn, "field 'registerBtn'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                android.view.View p0
            ) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.confirmPassword_editPassword, "field 'confirmPasswordEditPassword'");
        target.confirmPasswordEditPassword = finder.castView(view, R.id.confirmPassword_editPassword, "field 'confirmPasswordEditPassword'");
        view = finder.findRequiredView(source, R.id.select_school, "field 'selectSchool'");
        target.selectSchool = finder.castView(view, R.id.select_school, "field 'selectSchool'");
        // back_imgView has no field, so only its listener is attached here and reset has nothing
        // to clear for it.
        view = finder.findRequiredView(source, R.id.back_imgView, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                android.view.View p0
            ) {
                target.onViewClicked(p0);
            }
        });
    }

    /**
     * Nulls each field that inject assigned; it does not touch the click listeners attached to the
     * views.
     */
    @Override public void reset(T target) {
        target.etVerificationCode = null;
        target.btnCode = null;
        target.titleTextView = null;
        target.et_phoneNumber = null;
        target.selectSchoolTView = null;
        target.registerBtn = null;
        target.confirmPasswordEditPassword = null;
        target.selectSchool = null;
    }
}
