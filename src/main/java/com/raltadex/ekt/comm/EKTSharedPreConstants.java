package com.raltadex.ekt.comm;

/**
 * Preference keys of the EKT (parent app) screens.
 */
public class EKTSharedPreConstants {

    /** Key marking that the account registered with this phone has not logged in yet. */
    public static String getActivationCodeUserFirstLoginKey(String phone) {
        return "activation_code_user_first_login_" + phone;
    }
}
