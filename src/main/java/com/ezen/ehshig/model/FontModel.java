/*
 * Describes one font by its name and path, plus an int ischoose flag.
 */
package com.ezen.ehshig.model;

public class FontModel {
    private String name;
    private String path;
    /**
     * ischoose is an int, not a boolean, and stays 0 until set.
     */
    private int ischoose;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public int getIschoose() {
        return ischoose;
    }

    public void setIschoose(int ischoose) {
        this.ischoose = ischoose;
    }
}
