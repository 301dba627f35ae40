package com.ezen.ehshig.model;

import com.ezen.base.model.BaseModel;

/**
 * Plain reply of an action: the id it concerns and a count (or price) where there is one.
 */
public class ResultModel extends BaseModel {
    private String id;
    private String num;
    /** Text shown when asking for notification permission after the action, if any. */
    private String notify;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public String getNotify() {
        return notify;
    }

    public void setNotify(String notify) {
        this.notify = notify;
    }
}
