/*
 * One webcall request before it is encoded into the msg envelope: the header fields, the action
 * name and its parameters. code and version start at "42" and "102". salt2 is the mac slot of
 * the header (callers set it to the stored mac); left null, like clientVersion, it means the
 * device's own value.
 */
package com.raltadex.ycode.bean;

import android.content.Context;

import java.util.List;

public class MyRequestParams {
    private Context context;
    private String interfaceName;
    private List<String> body;
    private String code = "42";
    private String clientVersion;
    private String version = "102";
    private String salt2;

    public MyRequestParams(Context context, String interfaceName, List<String> body) {
        this.context = context;
        this.interfaceName = interfaceName;
        this.body = body;
    }

    public Context getContext() {
        return context;
    }

    public String getInterfaceName() {
        return interfaceName;
    }

    public List<String> getBody() {
        return body;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getClientVersion() {
        return clientVersion;
    }

    public void setClientVersion(String clientVersion) {
        this.clientVersion = clientVersion;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getSalt2() {
        return salt2;
    }

    public void setSalt2(String salt2) {
        this.salt2 = salt2;
    }
}
