/*
 * A man-machine dialogue lesson.
 */
package com.raltadex.renji.model;

import java.io.Serializable;

public class RenjiLesson implements Serializable {
    private int id;
    private String dialogTitle;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getDialogTitle() {
        return dialogTitle;
    }

    public void setDialogTitle(String dialogTitle) {
        this.dialogTitle = dialogTitle;
    }
}
