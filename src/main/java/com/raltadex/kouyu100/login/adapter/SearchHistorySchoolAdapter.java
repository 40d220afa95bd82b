/*
 * Rows of schools searched before; the school search screen only declares a field of this type.
 */
package com.raltadex.kouyu100.login.adapter;

import android.content.Context;

public class SearchHistorySchoolAdapter extends SchoolAdapter {

    public SearchHistorySchoolAdapter(Context context) {
        super(context);
    }
}
