/*
 * Stand-in for the Easemob chat SDK's HanziToPinyin, which no registry serves. It carries no
 * pinyin table: get() gives one Token per character, whose target is that character itself.
 */
package com.easemob.util;

import java.util.ArrayList;

public class HanziToPinyin {

    private static final HanziToPinyin INSTANCE = new HanziToPinyin();

    public static HanziToPinyin getInstance() {
        return INSTANCE;
    }

    public ArrayList<Token> get(String input) {
        ArrayList<Token> tokens = new ArrayList<Token>();
        for (int i = 0; i < input.length(); i++) {
            Token token = new Token();
            token.target = input.substring(i, i + 1);
            tokens.add(token);
        }
        return tokens;
    }

    public static class Token {

        public String target;
    }
}
