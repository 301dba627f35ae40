package com.ezen.ehshig.model;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * One almanac day: date is the yyyy-MM-dd key (column me), content the day's WidgetModel as JSON.
 */
@Entity
public class CalendarModel {
    @PrimaryKey
    @NonNull
    @ColumnInfo(name = "me")
    private String date = "";
    private String content;

    @NonNull
    public String getDate() {
        return date;
    }

    public void setDate(@NonNull String date) {
        this.date = date;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
