/*
 * Holds GuestBookModel entries in three separate lists (list, excellent, normal), together with
 * page, nextpage and a SongModel. Lists are stored and returned by reference and are null until
 * set. The class neither merges nor deduplicates them.
 */
package com.ezen.ehshig.model;

import com.ezen.base.model.BaseModel;
import com.ezen.ehshig.model.song.SongModel;

import java.util.List;

public class GuestBookListModel extends BaseModel {
    private List<GuestBookModel> list;

    private List<GuestBookModel> excellent;
    private List<GuestBookModel> normal;
    /**
     * nextpage and page are independent ints that both read 0 until set; nothing here keeps
     * nextpage ahead of page.
     */
    private int nextpage;
    private int page;
    private SongModel song;

    public SongModel getSong() {
        return song;
    }

    public void setSong(SongModel song) {
        this.song = song;
    }

    public List<GuestBookModel> getExcellent() {
        return excellent;
    }

    public void setExcellent(List<GuestBookModel> excellent) {
        this.excellent = excellent;
    }

    public List<GuestBookModel> getNormal() {
        return normal;
    }

    public void setNormal(List<GuestBookModel> normal) {
        this.normal = normal;
    }

    public int getNextpage() {
        return nextpage;
    }

    public void setNextpage(int nextpage) {
        this.nextpage = nextpage;
    }


    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public List<GuestBookModel> getList() {
        return list;
    }

    public void setList(List<GuestBookModel> list) {
        this.list = list;
    }
}
