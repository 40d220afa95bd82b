/*
 * One word of the notepad (new-word book) with its list state: checked in edit mode, bottom bar
 * open.
 */
package com.raltadex.accentz2.model;

import java.io.Serializable;

public class NotepadWords implements Serializable {
    public String notepadId;
    public String wordEN;
    public String wordCN;
    public String mp3;
    public boolean isChecked;
    public boolean isItemBottomLayoutOpen;
}
