/*
 * Holds one message row: an id, the title mtitle, a date kept as text and an int read. Nothing
 * here parses the date or limits read to particular values.
 */
package com.ezen.ehshig.model;

public class MsgModel {
    private String id;
    private String mtitle;
    private String date;
    private int read;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getMtitle() {
        return mtitle;
    }

    public void setMtitle(String mtitle) {
        this.mtitle = mtitle;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public int getRead() {
        return read;
    }

    public void setRead(int read) {
        this.read = read;
    }
}
