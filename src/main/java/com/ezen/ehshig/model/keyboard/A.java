/*
 * Plain mutable holder for one int count and five strings: latin, relations, shape, songname and
 * word. Each field has a matching getter and setter with no checks, so count starts at 0 and the
 * strings start null.
 */
package com.ezen.ehshig.model.keyboard;

public class A {
    private int count;
    private String latin;
    private String relations;
    private String shape;
    private String songname;
    private String word;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getLatin() {
        return latin;
    }

    public void setLatin(String latin) {
        this.latin = latin;
    }

    public String getRelations() {
        return relations;
    }

    public void setRelations(String relations) {
        this.relations = relations;
    }

    public String getShape() {
        return shape;
    }

    public void setShape(String shape) {
        this.shape = shape;
    }

    public String getWord() {
        return word;
    }

    public void setWord(String word) {
        this.word = word;
    }

    public String getSongname() {
        return songname;
    }

    public void setSongname(String songname) {
        this.songname = songname;
    }
}
