/*
 * Pairs a banner image URL with a DataModel describing where a tap leads, plus a show flag that is
 * false until set.
 */
package com.ezen.ehshig.model;

import com.ezen.base.model.BaseModel;

public class BannerModel extends BaseModel {
    private String imageUrl;
    private DataModel jumpModel;
    private boolean show;//控制是否显示


    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    /**
     * Returns the held DataModel itself, not a copy, so edits made through it change this banner.
     */
    public DataModel getJumpModel() {
        return jumpModel;
    }

    public void setJumpModel(DataModel jumpModel) {
        this.jumpModel = jumpModel;
    }

    public boolean isShow() {
        return show;
    }

    public void setShow(boolean show) {
        this.show = show;
    }


}
