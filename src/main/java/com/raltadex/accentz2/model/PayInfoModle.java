/*
 * Pay prompts per product (see AccentZSharedPreferences.getPayModelInfo): for each kind the prompt
 * to show and kindOclick, what the dialog button does.
 */
package com.raltadex.accentz2.model;

import java.io.Serializable;
import java.util.List;

public class PayInfoModle implements Serializable {
    public List<PayKind> payTest;
    public List<PayKind> payDubbing;
    public List<PayKind> payWord;
    public List<PayKind> payFowllow;
    public List<PayKind> myGradeFowllow;

    public static class PayKind implements Serializable {
        public int kind;
        public String prompt;
        public String homeworkPrompt;
        public String practicePrompt;
        public int kindOclick;
    }
}
