/*
 * Reply of getSyncDubHomework: the dubbing lesson and the roles to dub.
 */
package com.raltadex.accentz2.model;

public class SyncHomeWorkFilm {
    public String lessonId;
    public String dubbingRole;
    public String roleId;
}
