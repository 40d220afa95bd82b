/*
 * Homework leaderboard response: a result code and ranked students; StudentRank is non-static, so
 * creating one in code needs an enclosing response instance.
 */
package com.raltadex.accentz2.model;

import java.util.List;

/**
 * 作业排行榜
 */
public class GetHomeWordRankResponse {

    public int result;
    public List<StudentRank> studnetRankingList;

    public class StudentRank{
        public long studentId;
        public String studentName;
        public String studentZwd;
        public int studentPosition;
    }
}
