/*
 * Holds one purchase record: item name, songnum, total price, result message, item ID and an int
 * item type, each a bare field with a getter and setter.
 */
package com.ezen.ehshig.model;

import com.ezen.base.model.BaseModel;

public class BayModel extends BaseModel {
    //商品的名字
    private String name;
    /**
     * Held as a String like totalprice, so any count or amount must be parsed by the caller;
     * nothing here converts or validates them.
     */
    private String songnum;
    //商品的价格
    private String totalprice;
    //购买结果
    private String bayMsg;
    //商品ID
    private String songid;
    //商品类型
    private int type;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSongnum() {
        return songnum;
    }

    public void setSongnum(String songnum) {
        this.songnum = songnum;
    }

    public String getTotalprice() {
        return totalprice;
    }

    public void setTotalprice(String totalprice) {
        this.totalprice = totalprice;
    }

    public String getBayMsg() {
        return bayMsg;
    }

    public void setBayMsg(String bayMsg) {
        this.bayMsg = bayMsg;
    }

    public String getSongid() {
        return songid;
    }

    public void setSongid(String songid) {
        this.songid = songid;
    }

    /**
     * Reads 0 until set, since the field is an int.
     */
    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
