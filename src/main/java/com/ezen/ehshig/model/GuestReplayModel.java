/*
 * Holds one GuestBookModel in guest, a list of them in normal, and two int page numbers, page and
 * nextpage. Nothing here computes or checks the page values: they arrive as set and read 0 when
 * absent.
 */
package com.ezen.ehshig.model;

import com.ezen.base.model.BaseModel;
import java.util.List;

public class GuestReplayModel extends BaseModel {
    private GuestBookModel guest;
    private List<GuestBookModel> normal;
    private int page;
    private int nextpage;

    public GuestBookModel getGuest() {
        return guest;
    }

    public void setGuest(GuestBookModel guest) {
        this.guest = guest;
    }

    public List<GuestBookModel> getNormal() {
        return normal;
    }

    public void setNormal(List<GuestBookModel> normal) {
        this.normal = normal;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public int getNextpage() {
        return nextpage;
    }

    public void setNextpage(int nextpage) {
        this.nextpage = nextpage;
    }
}
