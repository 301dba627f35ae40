/*
 * Holds four values about a guest book like: an id, an int isLike, a count kept as the String num,
 * and an int position, all through plain get/set pairs with no checks, so unset fields read null
 * or 0.
 */
package com.ezen.ehshig.model;

import com.ezen.base.model.BaseModel;

public class GuestBookLikeModel extends BaseModel {
    private String id;
    private int isLike;
    private String num;
    private int position;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getIsLike() {
        return isLike;
    }

    public void setIsLike(int isLike) {
        this.isLike = isLike;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
