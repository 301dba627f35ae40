/*
 * Stands in for PlayerBase's DataSource (com.kk.taurus.playerbase, not served by Maven Central):
 * what to play (a URL, file path or content URI in data) and its title.
 */
package com.kk.taurus.playerbase.entity;

import java.io.Serializable;

public class DataSource implements Serializable {
    private String data;
    private String title;

    public DataSource() {
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
