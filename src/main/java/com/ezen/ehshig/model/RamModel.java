/*
 * Keeps all six values as plain Strings with get/set pairs and no checks, so an absent value reads
 * null. The three credential parts and the bucket name and folder are held side by side, and each
 * can be replaced on its own.
 */
package com.ezen.ehshig.model;

import com.ezen.base.model.BaseModel;

/**
 * Temporary upload credentials and the bucket/folder they are good for.
 */
public class RamModel extends BaseModel {
    private String accessKeyId;
    private String accessKeySecret;
    private String securityToken;
    /**
     * Kept as text: nothing here parses it or compares it with the clock, so any check for expired
     * credentials has to be made wherever this model is read.
     */
    private String expiration;
    private String bucketname;
    private String folder;

    public String getAccessKeyId() {
        return accessKeyId;
    }

    public void setAccessKeyId(String accessKeyId) {
        this.accessKeyId = accessKeyId;
    }

    public String getAccessKeySecret() {
        return accessKeySecret;
    }

    public void setAccessKeySecret(String accessKeySecret) {
        this.accessKeySecret = accessKeySecret;
    }

    public String getSecurityToken() {
        return securityToken;
    }

    public void setSecurityToken(String securityToken) {
        this.securityToken = securityToken;
    }

    public String getExpiration() {
        return expiration;
    }

    public void setExpiration(String expiration) {
        this.expiration = expiration;
    }

    public String getBucketname() {
        return bucketname;
    }

    public void setBucketname(String bucketname) {
        this.bucketname = bucketname;
    }

    public String getFolder() {
        return folder;
    }

    public void setFolder(String folder) {
        this.folder = folder;
    }
}
