/*
 * Groups two singer lists from one response, list of NetSingerModel and more of MoreSingerModel,
 * each null until set, behind plain getters and setters.
 */
package com.ezen.ehshig.model.singer;

import com.ezen.base.model.BaseModel;

import java.util.List;

public class NetSingerListModel extends BaseModel {


    private List<NetSingerModel> list;
    private List<MoreSingerModel> more;


    public List<NetSingerModel> getList() {
        return list;
    }

    public void setList(List<NetSingerModel> list) {
        this.list = list;
    }

    public List<MoreSingerModel> getMore() {
        return more;
    }

    public void setMore(List<MoreSingerModel> more) {
        this.more = more;
    }
}
