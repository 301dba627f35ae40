/*
 * Holds one row of a guest list for a multi-type list adapter. The row kind is fixed at
 * construction and returned by getItemType, while a song, a guest book entry or a line of text is
 * attached later through setters and stays null until then.
 */
package com.ezen.ehshig.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.ezen.ehshig.model.song.SongModel;

public class GuestMultipleItem implements MultiItemEntity {
    /**
     * These are the row kinds passed to the constructor; for example new GuestMultipleItem(line)
     * reports 2 from getItemType.
     */
    public static final int head = 1;
    public static final int line = 2;
    public static final int text = 3;
    private final int itemType;
    private SongModel song;
    private GuestBookModel guestBookModel;
    private String lineText;

    public GuestMultipleItem(int itemType) {
        this.itemType = itemType;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public SongModel getSong() {
        return song;
    }

    public void setSong(SongModel song) {
        this.song = song;
    }

    public GuestBookModel getGuestBookModel() {
        return guestBookModel;
    }

    public void setGuestBookModel(GuestBookModel guestBookModel) {
        this.guestBookModel = guestBookModel;
    }

    public String getLineText() {
        return lineText;
    }

    public void setLineText(String lineText) {
        this.lineText = lineText;
    }
}
