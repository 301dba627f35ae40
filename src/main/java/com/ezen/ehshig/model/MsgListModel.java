/*
 * Pairs a list of messages with an integer named isallread; until set, the list is null and the
 * integer is 0.
 */
package com.ezen.ehshig.model;

import com.ezen.base.model.BaseModel;

import java.util.List;

public class MsgListModel extends BaseModel {

    private List<MsgModel> list;
    private int isallread;

    public List<MsgModel> getList() {
        return list;
    }

    public void setList(List<MsgModel> list) {
        this.list = list;
    }

    public int getIsallread() {
        return isallread;
    }

    public void setIsallread(int isallread) {
        this.isallread = isallread;
    }
}
