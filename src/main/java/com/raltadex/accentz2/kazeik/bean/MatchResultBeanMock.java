/*
 * Match result holding a count, rules text and status, plus transcript entries, each with ids,
 * completion state, score, start time and terminal type.
 */
package com.raltadex.accentz2.kazeik.bean;

import java.util.List;

public class MatchResultBeanMock {

    public int mongoCount;
    public String mongoRules;
    public String status;
    public List<MongoTranscriptBean> mongoTranscript;

    public static class MongoTranscriptBean {

        public String id;
        public String completeState;
        public String matchId;
        public String score;
        public long startTime;
        public int terminalType;
    }
}
