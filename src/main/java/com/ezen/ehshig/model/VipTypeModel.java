/*
 * Holds one membership product as ten Strings and makes it Parcelable, so it can be put into an
 * Intent or Bundle and passed between Android components. writeToParcel writes the fields in a
 * fixed order, and the Parcel constructor, reached through CREATOR, reads them back in that same
 * order, so the two lists must always match.
 */
package com.ezen.ehshig.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One membership product: money is the original price, price the price paid, sale the price text
 * shown on the product card.
 */
public class VipTypeModel implements Parcelable {
    private String id;
    private String img;
    private String url;
    private String money;
    private String sale;
    private String price;
    private String msg;
    private String sub;
    private String tag;
    /** Confirmation text asked before buying; empty buys at once. */
    private String text;

    public VipTypeModel() {
    }

    /**
     * Reads in exactly the order writeToParcel writes: id, img, url, money, sale, price, msg, sub,
     * tag, text. A new field must be added at the same place in both methods, or every later field
     * would shift and come back holding another field's value.
     */
    protected VipTypeModel(Parcel in) {
        id = in.readString();
        img = in.readString();
        url = in.readString();
        money = in.readString();
        sale = in.readString();
        price = in.readString();
        msg = in.readString();
        sub = in.readString();
        tag = in.readString();
        text = in.readString();
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getSale() {
        return sale;
    }

    public void setSale(String sale) {
        this.sale = sale;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getSub() {
        return sub;
    }

    public void setSub(String sub) {
        this.sub = sub;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(img);
        dest.writeString(url);
        dest.writeString(money);
        dest.writeString(sale);
        dest.writeString(price);
        dest.writeString(msg);
        dest.writeString(sub);
        dest.writeString(tag);
        dest.writeString(text);
    }

    @Override
    public int describeContents() {
        // No file descriptors are written to the parcel, so 0 is the fitting flag value.
        return 0;
    }

    /**
     * Android looks up this static field by the name CREATOR to rebuild the object from a Parcel;
     * newArray only allocates an empty array of the given size.
     */
    public static final Creator<VipTypeModel> CREATOR = new Creator<VipTypeModel>() {
        @Override
        public VipTypeModel createFromParcel(Parcel in) {
            return new VipTypeModel(in);
        }

        @Override
        public VipTypeModel[] newArray(int size) {
            return new VipTypeModel[size];
        }
    };
}
