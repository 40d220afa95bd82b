/*
 * A word check task: its lesson, unit and packages and the round count; status "0" is ok.
 */
package com.raltadex.im.model;

import java.io.Serializable;

public class DetectMode implements Serializable {
    private static final long serialVersionUID = 1L;
    public String status;
    public String lessonid;
    public String unitId;
    public String packageId;
    public String newPackageId;
    public String roundCount;
}
