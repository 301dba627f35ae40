package com.ezen.ehshig.model;

import java.util.List;

/**
 * A user's listening history entry: title, summary and the list addresses per period (key "week" or other).
 */
public class FriendRecordModel {
    private String name;
    private String resume;
    private List<MurlModel> data;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getResume() {
        return resume;
    }

    public void setResume(String resume) {
        this.resume = resume;
    }

    public List<MurlModel> getData() {
        return data;
    }

    public void setData(List<MurlModel> data) {
        this.data = data;
    }
}
