/*
 * State of the audition match the student takes part in: the match account and domain, and the
 * match definition.
 */
package com.raltadex.accentz2.kazeik.bean;

import java.io.Serializable;

public class MatchStateBean implements Serializable {
    public String newUserId;
    public String newDomain;
    public DefinedMatch definedMatch;

    public static class DefinedMatch implements Serializable {
        public String type;
    }
}
