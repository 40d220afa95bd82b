package com.raltadex;

import android.widget.TextView;

import com.raltadex.kouyu100.login.ui.LoginActivityCihui;
import com.raltadex.wordhd.R;

import org.robolectric.Robolectric;

/** Test helper: logs a user in on the login screen, as the app's users do (the app keeps what the reply says). */
public final class LoggedIn {
    private LoggedIn() {}

    public static void as(String alias, String password) {
        LoginActivityCihui a = Robolectric.buildActivity(LoginActivityCihui.class).setup().get();
        ((TextView) a.findViewById(R.id.et_username)).setText(alias);
        ((TextView) a.findViewById(R.id.et_password)).setText(password);
        a.findViewById(R.id.btn_login).performClick();
        AppRun.nextStarted(a, 10000);
    }
}
