/*
 * Room row in table listing_group that stores a play source as text in data, alongside a
 * listingTime, and turns it back into a PlaySongData through PlaySongData.fromGroupData.
 */
package com.ezen.ehshig.model.song;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

import java.io.Serializable;

@Entity(tableName = "listing_group")
public class ListingSongGroupModel implements Serializable {
    /**
     * Because the type is Integer, a null id tells Room to generate the key on insert.
     */
    @PrimaryKey(autoGenerate = true)
    private Integer id;
    private Long listingTime;
    private String data;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Long getListingTime() {
        return listingTime;
    }

    public void setListingTime(Long listingTime) {
        this.listingTime = listingTime;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    /**
     * Parses data again on every call, so data must be set first; a null data fails inside
     * fromGroupData.
     */
    public PlaySongData toPlayOSongData() {
        return PlaySongData.fromGroupData(this.data);
    }

    @Override
    public String toString() {
        return "ListingSongGroupModel{" +
                "id=" + id +
                ", listingTime=" + listingTime +
                ", data='" + data + '\'' +
                '}';
    }
}
