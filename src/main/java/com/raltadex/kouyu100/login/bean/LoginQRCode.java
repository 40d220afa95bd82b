/*
 * Login data read from a scanned QR code.
 */
package com.raltadex.kouyu100.login.bean;

public class LoginQRCode {
    private String domainId;
    private String alias;
    private String password;
    private String sign;
    private String serverUrl;

    public String getDomainId() {
        return domainId;
    }

    public String getAlias() {
        return alias;
    }

    public String getPassword() {
        return password;
    }

    public String getSign() {
        return sign;
    }

    public String getServerUrl() {
        return serverUrl;
    }
}
