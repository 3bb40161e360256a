package com.bravarix.ieltscuecard.models;

/** One cue card of the API's data; subtitle and answer are HTML. */
public class CueCardListPojoItem {
    private String title;
    private String subtitle;
    private String answer;

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getAnswer() {
        return answer;
    }
}
