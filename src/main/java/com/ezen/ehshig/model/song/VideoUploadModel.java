/*
 * Holds five string values that Gson fills from JSON keys matching the field names; agreement and
 * its URL have getters but no setters, so code outside the class can read them but not set them.
 */
package com.ezen.ehshig.model.song;

import com.ezen.base.model.BaseModel;
import com.google.gson.annotations.SerializedName;

public class VideoUploadModel extends BaseModel {
    private String videoid;
    private String uploadaddress;
    private String auth;
    private String agreement;
    /**
     * Gson reads this field from the JSON key agreement_url instead of the field's own name.
     */
    @SerializedName("agreement_url")
    private String agreementUrl;

    public String getVideoid() {
        return videoid;
    }

    public void setVideoid(String videoid) {
        this.videoid = videoid;
    }

    public String getUploadaddress() {
        return uploadaddress;
    }

    public void setUploadaddress(String uploadaddress) {
        this.uploadaddress = uploadaddress;
    }

    public String getAuth() {
        return auth;
    }

    public void setAuth(String auth) {
        this.auth = auth;
    }

    public String getAgreementUrl() {
        return agreementUrl;
    }

    public String getAgreement() {
        return agreement;
    }
}
