/*
 * Holds a message id, an int jump and a DataModel in data within one BaseModel reply; jump is
 * stored as given, and data is null when the reply carries none.
 */
package com.ezen.ehshig.model;

import com.ezen.base.model.BaseModel;

public class MsgResumeModel extends BaseModel {
    private String id;
    private int jump;
    private DataModel data;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getJump() {
        return jump;
    }

    public void setJump(int jump) {
        this.jump = jump;
    }

    public DataModel getData() {
        return data;
    }

    public void setData(DataModel data) {
        this.data = data;
    }
}
