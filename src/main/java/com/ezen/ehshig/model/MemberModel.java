/*
 * Holds one member entry: id, name and addtime as Strings and now as an int, each with plain
 * accessors. Because addtime is kept as text, nothing here parses it or orders entries by it.
 */
package com.ezen.ehshig.model;

public class MemberModel {
    private String id;
    private String name;
    private String addtime;
    private int now;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAddtime() {
        return addtime;
    }

    public void setAddtime(String addtime) {
        this.addtime = addtime;
    }

    public int getNow() {
        return now;
    }

    public void setNow(int now) {
        this.now = now;
    }
}
