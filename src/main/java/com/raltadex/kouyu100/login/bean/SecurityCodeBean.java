/*
 * A captcha: the key to send back with the answer and the picture as Base64.
 */
package com.raltadex.kouyu100.login.bean;

public class SecurityCodeBean {
    public String captchaKey;
    public String imageBase;
}
