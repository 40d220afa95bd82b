/*
 * Micro course homework handed to the video screen; videoType is the homework's workType.
 */
package com.raltadex.accentz2.model;

import java.io.Serializable;

public class MicroCourseWorkModle implements Serializable {
    public long workId;
    public int videoType;
    public String vedioUrl;
    public String bookName;
    public String videoName;
}
