/*
 * Carries one album as a plain data object that can be passed on through Java serialization, and
 * also as a Room row of cache_album. Room stores every field here as a column, the section fields
 * included. Rows are keyed by id alone, so a single row stands for an album whichever list its isf
 * names.
 */
package com.ezen.ehshig.model.album;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.Index;
import androidx.room.PrimaryKey;

import java.io.Serializable;

/**
 * One album (song list) as the server lists it; also the row of the cache_album table that keeps
 * the album lists for offline use (isf tells which list a row belongs to). sectionIndex,
 * sectionType and sectionTitle are set on the client when sections are flattened into one list.
 */
@Entity(tableName = "cache_album", indices = {@Index("isf")})
public class AlbumModel implements Serializable {
    // Room makes this column NOT NULL, so an id must be set before the object is stored.
    @PrimaryKey
    @NonNull
    private String id;
    private String name;
    private String type;
    private String userid;
    private String photos;
    private String hdphotos;
    private String murl;
    // This column is indexed through the entity's indices, so looking up the rows of one cached
    // list by isf does not scan the whole table.
    private String isf;
    private String fnum;
    private String resume;
    // The three section fields hold 0, 0 and null until they are set. Once set, Room stores them
    // with the rest of the row, so a cached album keeps its section placement.
    private int sectionIndex;
    private int sectionType;
    private String sectionTitle;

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

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getPhotos() {
        return photos;
    }

    public void setPhotos(String photos) {
        this.photos = photos;
    }

    public String getHdphotos() {
        return hdphotos;
    }

    public void setHdphotos(String hdphotos) {
        this.hdphotos = hdphotos;
    }

    public String getMurl() {
        return murl;
    }

    public void setMurl(String murl) {
        this.murl = murl;
    }

    public String getIsf() {
        return isf;
    }

    public void setIsf(String isf) {
        this.isf = isf;
    }

    public String getFnum() {
        return fnum;
    }

    public void setFnum(String fnum) {
        this.fnum = fnum;
    }

    public String getResume() {
        return resume;
    }

    public void setResume(String resume) {
        this.resume = resume;
    }

    public int getSectionIndex() {
        return sectionIndex;
    }

    public void setSectionIndex(int sectionIndex) {
        this.sectionIndex = sectionIndex;
    }

    public int getSectionType() {
        return sectionType;
    }

    public void setSectionType(int sectionType) {
        this.sectionType = sectionType;
    }

    public String getSectionTitle() {
        return sectionTitle;
    }

    public void setSectionTitle(String sectionTitle) {
        this.sectionTitle = sectionTitle;
    }
}
