/*
 * Carries the five string settings of the song recognition service. Each field is null until a
 * setter or a deserializer fills it, and the getters and setters only read and write the fields,
 * with no checks.
 */
package com.ezen.ehshig.model;

import com.ezen.base.model.BaseModel;

/**
 * Keys for the song recognition service, as the server hands them out.
 */
public class AcrConfigModel extends BaseModel {
    /**
     * No accessor validates or trims a value, so a key that is absent from the reply stays null
     * here.
     */
    private String id;
    private String host;
    private String accesskey;
    private String accesssecret;
    private String abouturl;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getHost() {
        return host;
    }

    public void setHost(String host) {
        this.host = host;
    }

    public String getAccesskey() {
        return accesskey;
    }

    public void setAccesskey(String accesskey) {
        this.accesskey = accesskey;
    }

    public String getAccesssecret() {
        return accesssecret;
    }

    public void setAccesssecret(String accesssecret) {
        this.accesssecret = accesssecret;
    }

    public String getAbouturl() {
        return abouturl;
    }

    public void setAbouturl(String abouturl) {
        this.abouturl = abouturl;
    }
}
