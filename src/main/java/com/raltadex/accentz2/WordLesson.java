/*
 * Holds a lesson's ids, name and job batch as public fields.
 */
package com.raltadex.accentz2;

public class WordLesson {
	public String jobBatch;
	public String examId;
	public long lessonId;
	public String resourceId;
	public String lessonName;
}
