/*
 * Picture book homework; HomeWorkBean is one lesson of it.
 */
package com.raltadex.accentz2.model;

import java.io.Serializable;

public class GetPicBookWorksResponse {

    public static class HomeWorkBean implements Serializable {
        public String homeworkid;
        public String lessonId;
        public String lessonName;
        public String isFree;
        public String greyMarker;
    }
}
