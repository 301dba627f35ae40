package com.ezen.ehshig.view;

import net.studymongolian.mongollibrary.MongolMenuItem;

/**
 * Menu entry that keeps the url to load when it is picked.
 */
public class CustomMongolMenuItem extends MongolMenuItem {

    private final String url;

    public CustomMongolMenuItem(CharSequence title, String url) {
        super(title, 0);
        this.url = url;
    }

    public String getUrl() {
        return url;
    }
}
