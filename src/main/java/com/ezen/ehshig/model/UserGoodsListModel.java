/*
 * Wraps one list of user goods entries; the list is null until set and the getter hands back the
 * stored reference.
 */
package com.ezen.ehshig.model;

import com.ezen.base.model.BaseModel;

import java.util.List;

public class UserGoodsListModel extends BaseModel {

    private List<UserGoodsModel> list;

    public List<UserGoodsModel> getList() {
        return list;
    }

    public void setList(List<UserGoodsModel> list) {
        this.list = list;
    }
}
