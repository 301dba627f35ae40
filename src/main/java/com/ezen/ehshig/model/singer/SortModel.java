package com.ezen.ehshig.model.singer;

public class SortModel {
    private String text;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
