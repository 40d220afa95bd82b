/*
 * Binds and clears ViewHolder.workInfo: inject looks up R.id.work_info in the row view, and reset
 * sets the field back to null.
 */
package com.raltadex.accentz2.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.raltadex.wordhd.R;

public class BlackHomeWorkAdapter$ViewHolder$$ViewInjector<T extends BlackHomeWorkAdapter.ViewHolder> implements ButterKnife.Injector<T> {
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the quoted field name when the layout lacks R.id.work_info.
        view = finder.findRequiredView(source, R.id.work_info, "field 'workInfo'");
        target.workInfo = finder.castView(view, R.id.work_info, "field 'workInfo'");
    }

    @Override public void reset(T target) {
        target.workInfo = null;
    }
}
