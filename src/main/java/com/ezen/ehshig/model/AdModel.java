/*
 * Carries an int type and a partnerid string on top of BaseModel; type stays 0 and partnerid stays
 * null until set.
 */
package com.ezen.ehshig.model;

import com.ezen.base.model.BaseModel;

public class AdModel extends BaseModel {
    private int type;
    private String partnerid;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getPartnerid() {
        return partnerid;
    }

    public void setPartnerid(String partnerid) {
        this.partnerid = partnerid;
    }
}
