/*
 * Holds two plain Strings, sex and search, with get/set pairs and no checks; unlike most models
 * here, it does not extend BaseModel.
 */
package com.ezen.ehshig.model;

public class SearchSingerModel {
    private String sex;
    private String search;

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getSearch() {
        return search;
    }

    public void setSearch(String search) {
        this.search = search;
    }
}
