/*
 * Reply of a homework upload: the task after the upload.
 */
package com.raltadex.im.model;

public class UploadMode {
    public CouserTaskMode CouserTaskMode;
}
