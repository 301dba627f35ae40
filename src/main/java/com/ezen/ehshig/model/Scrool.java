package com.ezen.ehshig.model;

import java.util.Map;

/**
 * One banner of the home page's scroll strip; data holds the jump parameters.
 */
public class Scrool {
    private String id;
    private String imgUrl;
    private Map<String,String> data;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public Map<String,String> getData() {
        return data;
    }

    public void setData(Map<String,String> data) {
        this.data = data;
    }
}
