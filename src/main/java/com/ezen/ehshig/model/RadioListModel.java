/*
 * Wraps a single list of radio entries; the list is null until set and the getter returns the
 * stored reference.
 */
package com.ezen.ehshig.model;

import com.ezen.base.model.BaseModel;

import java.util.List;

public class RadioListModel extends BaseModel {
    private List<RadioModel> list;

    public List<RadioModel> getList() {
        return list;
    }

    public void setList(List<RadioModel> list) {
        this.list = list;
    }
}
