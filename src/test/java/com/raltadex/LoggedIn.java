package com.raltadex;

import android.widget.TextView;

import com.google.gson.JsonObject;
import com.raltadex.kouyu100.login.ui.LoginActivityCihui;
import com.raltadex.wordhd.R;

import org.robolectric.Robolectric;

import backendstub.BackendServer;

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

    /** Gives a store user a login field the store leaves unpaid (a paid state): test code alone does this. */
    public static void grant(BackendServer s, String alias, String field, int value) {
        JsonObject u = s.store.first("users", "alias", alias);
        if (!u.has("login")) {
            u.add("login", new JsonObject());
        }
        u.getAsJsonObject("login").addProperty(field, value);
    }
}
