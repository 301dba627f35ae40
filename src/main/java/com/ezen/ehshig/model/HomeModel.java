/*
 * Carries home screen data as two lists, each bound to a JSON key through Gson's SerializedName.
 */
package com.ezen.ehshig.model;

import com.ezen.base.model.BaseModel;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class HomeModel extends BaseModel implements Serializable {

    /**
     * Gson fills this from the key scroll, not from the field name, so renaming the field keeps
     * the mapping but changing the annotation breaks it.
     */
    @SerializedName("scroll")
    private List<Scrool> scroolList;

    @SerializedName("home")
    private List<HomeListModel> homeList;

    public List<Scrool> getScroolList() {
        return scroolList;
    }

    public void setScroolList(List<Scrool> scroolList) {
        this.scroolList = scroolList;
    }

    public List<HomeListModel> getHomeList() {
        return homeList;
    }

    public void setHomeList(List<HomeListModel> homeList) {
        this.homeList = homeList;
    }
}
