/*
 * Holds one home-screen response: a scroll list, home sections, a menu string, a native-ad model,
 * an Integer blackmode and two Integer member values. Every field is private and reached only
 * through a plain getter and setter, with no logic between them.
 */
package com.ezen.ehshig.model.home;

import com.ezen.base.model.BaseModel;
import com.ezen.ehshig.model.Scrool;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class HomeNewModel extends BaseModel implements Serializable {

    /**
     * Gson fills scroolList from the JSON key "scroll"; the other fields use their own names as
     * keys, so renaming one changes which key is read.
     */
    @SerializedName("scroll")
    private List<Scrool> scroolList;
    private List<HomeListNewModel> home;
    private String menu;
    private HomeNativeAdModel scrollad;

    /**
     * Starts at 0, so getBlackmode gives 0 rather than null until something sets it.
     */
    private Integer blackmode = 0;


    public List<Scrool> getScroolList() {
        return scroolList;
    }

    public void setScroolList(List<Scrool> scroolList) {
        this.scroolList = scroolList;
    }

    public List<HomeListNewModel> getHome() {
        return home;
    }

    public void setHome(List<HomeListNewModel> home) {
        this.home = home;
    }

    public String getMenu() {
        return menu;
    }

    public void setMenu(String menu) {
        this.menu = menu;
    }

    public HomeNativeAdModel getScrollad() {
        return scrollad;
    }

    public void setScrollad(HomeNativeAdModel scrollad) {
        this.scrollad = scrollad;
    }

    public Integer getBlackmode() {
        return blackmode;
    }

    public void setBlackmode(Integer blackmode) {
        this.blackmode = blackmode;
    }

    /**
     * Unlike blackmode, these have no default, so their getters return null until set, and
     * unboxing them to int would throw.
     */
    private Integer member;
    private Integer member_before;

    public Integer getMember() {
        return member;
    }

    public void setMember(Integer member) {
        this.member = member;
    }

    public Integer getMember_before() {
        return member_before;
    }

    public void setMember_before(Integer member_before) {
        this.member_before = member_before;
    }
}
