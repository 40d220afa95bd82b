package com.raltadex.accentz2.task;

/**
 * Marker class: its simple name tags the study-reminder wake lock.
 */
public class OKTask {
}
