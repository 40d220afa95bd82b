/*
 * One row of the login-name popup.
 */
package com.raltadex.accentz2.data.result;

import java.io.Serializable;

public class LoginInfoBean implements Serializable {
    public String loginUser;
}
