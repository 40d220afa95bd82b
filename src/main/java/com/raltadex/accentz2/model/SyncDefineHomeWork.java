/*
 * A teacher-defined homework (composition, micro course, video or photo), also posted on the
 * EventBus when tapped. greyMarker is its state; workType 1 means photos, 0 video.
 */
package com.raltadex.accentz2.model;

import java.io.Serializable;

public class SyncDefineHomeWork implements Serializable {
    public String homeworkId;
    public String homeworkType;
    public String bookName;
    public String lessonName;
    public String content;
    public String greyMarker;
    public String videoUrl;
    public int workType;
}
