/*
 * Reply of showDubbingInfo: the dubbing lesson with its video, picture, audio and ids.
 */
package com.raltadex.accentz2.kazeik.bean;

public class PeiLessonsJsonResult {
    public Data data;

    public static class Data {
        public String flv;
        public String imgUrl;
        public String urlPath;
        public String cname;
        public String wavNospeak;
        public String bookId;
        public String id;
    }
}
