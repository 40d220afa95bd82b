/*
 * What a web page asks to share: title, text, url and picture. type picks the url format,
 * kindType 1 shows a QR code, isBuy 0 means not bought.
 */
package com.raltadex.accentz2.model;

import java.io.Serializable;

public class WebShareModel implements Serializable {
    public String type;
    public String sharetitle;
    public String androidSharetitle;
    public String sharecontent;
    public String shareurl;
    public String imgurl;
    public String urlId;
    public String resouceId;
    public int shareType;
    public int kindType;
    public int isBuy;
}
