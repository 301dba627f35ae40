/*
 * Holds a record of id, type, image and target URLs, a display time string, an embedded DataModel,
 * several ID strings whose names end in partner, gdt or admob, and a loginout int. Fields are
 * declared between the methods, which changes nothing in Java. imgurl, download2udiskurl,
 * homeidpartner, homeidgdt, nativeidgdt, nativeidpartner, membertip and gdt have getters but no
 * setters, so only code that writes fields directly, such as a deserializer, can fill them.
 */
package com.ezen.ehshig.model;

import com.ezen.base.model.BaseModel;

public class FirstAdModel extends BaseModel {
    private String id;
    private String type;
    private String imgurl;
    private String url;
    /**
     * time is text; nothing here converts it to a number or duration, so a caller must parse it.
     */
    private String time;
    private String download2udiskurl;

    public String getUrl() {
        return url;
    }

    public String getTime() {
        return time;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getImgurl() {
        return imgurl;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * The nested DataModel; getData returns the held instance, not a copy.
     */
    private DataModel data;

    public DataModel getData() {
        return data;
    }

    public void setData(DataModel data) {
        this.data = data;
    }

    public String getHomeidpartner() {
        return homeidpartner;
    }

    public String getHomeidgdt() {
        return homeidgdt;
    }

    public String getNativeidgdt() {
        return nativeidgdt;
    }

    public String getNativeidpartner() {
        return nativeidpartner;
    }

    //用来接收partner的数据
    private String homeidpartner;
    private String homeidgdt;
    private String nativeidgdt;
    private String nativeidpartner;

    public String getDownload2udiskurl() {
        return download2udiskurl;
    }
    //疑似假量提示
    private String membertip;

    public String getMembertip() {
        return membertip;
    }

    private String gdt;

    public String getGdt() {
        return gdt;
    }

    //用来首页跳转传送数据
    private String gotohome;

    public String getGotohome() {
        return gotohome;
    }

    public void setGotohome(String gotohome) {
        this.gotohome = gotohome;
    }

    public String getId() {
        return id;
    }
    public void setId(String id) {
        this.id = id;
    }


    //广告代码
    private String homeidadmob;
    private String nativeidadmob;

    public String getHomeidadmob() {
        return homeidadmob;
    }
    public void setHomeidadmob(String homeidadmob) {
        this.homeidadmob = homeidadmob;
    }
    public String getNativeidadmob() {
        return nativeidadmob;
    }
    public void setNativeidadmob(String nativeidadmob) {
        this.nativeidadmob = nativeidadmob;
    }

    /**
     * The explicit 0 equals the int default, so an unset or absent loginout reads as 0 either way.
     */
    private int loginout = 0;

    public int getLoginout() {
        return loginout;
    }

    public void setLoginout(int loginout) {
        this.loginout = loginout;
    }

    @Override
    public String toString() {
        // Includes data through DataModel.toString, nesting that string, and prints data=null when
        // unset. homeidadmob, nativeidadmob and loginout are not printed.
        return "FirstAdModel{" +
                "id='" + id + '\'' +
                ", type='" + type + '\'' +
                ", imgurl='" + imgurl + '\'' +
                ", url='" + url + '\'' +
                ", time='" + time + '\'' +
                ", homeidpartner='" + homeidpartner + '\'' +
                ", homeidgdt='" + homeidgdt + '\'' +
                ", nativeidgdt='" + nativeidgdt + '\'' +
                ", nativeidpartner='" + nativeidpartner + '\'' +
                ", download2udiskurl='" + download2udiskurl + '\'' +
                ", membertip='" + membertip + '\'' +
                ", gdt='" + gdt + '\'' +
                ", data=" + data +
                ", gotohome='" + gotohome + '\'' +
                '}';
    }
}
