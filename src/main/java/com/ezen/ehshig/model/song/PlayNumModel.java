package com.ezen.ehshig.model.song;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

import java.io.Serializable;

/**
 * The saved index of the playing song in the stored play list.
 */
@Entity(tableName = "play_nums")
public class PlayNumModel implements Serializable {
    @PrimaryKey(autoGenerate = true)
    private int id;
    private int num;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }
}
