package com.raltadex;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.raltadex.kouyu100.login.ui.LoginActivityCihui;
import com.raltadex.wordhd.R;

import org.robolectric.Robolectric;

/** Test helper: logs a user in on the login screen, as the app's users do (the app keeps what the reply says). */
public final class LoggedIn {
    private LoggedIn() {}

    /** Logs in and returns what the login screen starts next (the home). */
    public static Intent as(String alias, String password) {
        LoginActivityCihui a = Robolectric.buildActivity(LoginActivityCihui.class).setup().get();
        ((TextView) a.findViewById(R.id.et_username)).setText(alias);
        ((TextView) a.findViewById(R.id.et_password)).setText(password);
        a.findViewById(R.id.btn_login).performClick();
        return AppRun.nextStarted(a, 10000);
    }

    /** Logs in and opens the home, letting the background tasks that it starts finish. */
    public static Activity home(String alias, String password) {
        Activity home = AppRun.launch(as(alias, password)).get();
        AppRun.settle();
        return home;
    }

    /** Logs in, taps one of the home's entries and opens the screen it starts. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T entry(String alias, String password, int button) {
        Activity home = home(alias, password);
        home.findViewById(button).performClick();
        return (T) AppRun.launch(AppRun.nextStarted(home, 10000)).get();
    }
}
