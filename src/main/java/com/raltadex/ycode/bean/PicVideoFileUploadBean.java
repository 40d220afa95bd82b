/*
 * A picture or video file to upload.
 */
package com.raltadex.ycode.bean;

import java.io.Serializable;

public class PicVideoFileUploadBean implements Serializable {
    public String path;
}
