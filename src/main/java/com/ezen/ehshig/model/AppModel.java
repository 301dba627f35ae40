/*
 * Carries the app update description: latest version text, change log, download link, MD5 text,
 * and how the update is to be obtained. Two constants name the values of updatetype. Every field
 * is a plain value with a getter and setter. Nothing here parses versions, checks the MD5 or makes
 * sure updatetype is one of the constants.
 */
package com.ezen.ehshig.model;

import com.ezen.base.model.BaseModel;

public class AppModel extends BaseModel {
    /**
     * Equals the int default, so an AppModel whose updatetype was never set reads as
     * UPDATE_TYPE_DOWNLOAD.
     */
    public static final int UPDATE_TYPE_DOWNLOAD = 0;//通过下载更新
    public static final int UPDATE_TYPE_STORE = 1;//通过应用商店更新
    //Android最新版本
    private String versionandroid;
    //Android的更新日志信息
    private String updatetxtandroid;
    //Android中过期版本信息（老版本）
    private String outdatedversionandroid;
    //Android下载地址
    private String applinkandroid;
    /**
     * Kept apart from updatetype; the two ints are read and written independently, and no code
     * here relates them.
     */
    private int type;
    //文件的MD5值
    private String md5;
    //更新类型 0:文件下载更新 1：应用市场更新
    private int updatetype;
    //应用市场包名
    private String storepkg;
    //文件下载类型的网页链接
    private String weburl;

    public String getApplinkandroid() {
        return applinkandroid;
    }

    public void setApplinkandroid(String applinkandroid) {
        this.applinkandroid = applinkandroid;
    }

    public String getOutdatedversionandroid() {
        return outdatedversionandroid;
    }

    public void setOutdatedversionandroid(String outdatedversionandroid) {
        this.outdatedversionandroid = outdatedversionandroid;
    }

    public String getUpdatetxtandroid() {
        return updatetxtandroid;
    }

    public void setUpdatetxtandroid(String updatetxtandroid) {
        this.updatetxtandroid = updatetxtandroid;
    }

    public String getVersionandroid() {
        return versionandroid;
    }

    public void setVersionandroid(String versionandroid) {
        this.versionandroid = versionandroid;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getMd5() {
        return md5;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    /**
     * Returns the raw int, which may be any value, not only UPDATE_TYPE_DOWNLOAD or
     * UPDATE_TYPE_STORE.
     */
    public int getUpdatetype() {
        return updatetype;
    }

    public void setUpdatetype(int updatetype) {
        this.updatetype = updatetype;
    }

    public String getStorepkg() {
        return storepkg;
    }

    public void setStorepkg(String storepkg) {
        this.storepkg = storepkg;
    }

    public String getWeburl() {
        return weburl;
    }

    public void setWeburl(String weburl) {
        this.weburl = weburl;
    }
}
