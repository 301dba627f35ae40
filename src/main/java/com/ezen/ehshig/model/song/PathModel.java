/*
 * Describes one audio variant of a song by kbps, length, an ischoose flag and songid, and can
 * travel either as Serializable or as an Android Parcel. The Parcel constructor and writeToParcel
 * must keep the same field order, and equals and hashCode use the same four fields.
 */
package com.ezen.ehshig.model.song;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.Objects;

public class PathModel implements Serializable, Parcelable {

    /**
     * This is the only constructor. It reads in the exact order writeToParcel writes (kbps,
     * length, ischoose, songid); reordering either side shifts values into the wrong fields.
     */
    protected PathModel(Parcel in) {
        kbps = in.readString();
        length = in.readString();
        ischoose = in.readInt();
        songid = in.readString();
    }

    private String kbps;
    private String length;
    private int ischoose;//0不 1是
    private String songid;

    public String getKbps() {
        return kbps;
    }

    public void setKbps(String kbps) {
        this.kbps = kbps;
    }

    public String getLength() {
        return length;
    }

    public void setLength(String length) {
        this.length = length;
    }

    public int getIschoose() {
        return ischoose;
    }

    public void setIschoose(int ischoose) {
        this.ischoose = ischoose;
    }

    public String getSongid() {
        return songid;
    }

    public void setSongid(String songid) {
        this.songid = songid;
    }

    /**
     * Uses instanceof and Objects.equals, so a subclass instance with equal fields matches, and
     * two null kbps values count as equal.
     */
    @Override
    public boolean equals(Object o) {
        if (!(o instanceof PathModel)) return false;
        PathModel pathModel = (PathModel) o;
        return ischoose == pathModel.ischoose && Objects.equals(kbps, pathModel.kbps) && Objects.equals(length, pathModel.length) && Objects.equals(songid, pathModel.songid);
    }

    /**
     * Hashes the same four fields that equals compares, so equal paths give equal hash codes.
     */
    @Override
    public int hashCode() {
        return Objects.hash(kbps, length, ischoose, songid);
    }

    @Override
    public String toString() {
        return "PathModel{" +
                "kbps='" + kbps + '\'' +
                ", length='" + length + '\'' +
                ", ischoose=" + ischoose +
                ", songid='" + songid + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(kbps);
        parcel.writeString(length);
        parcel.writeInt(ischoose);
        parcel.writeString(songid);
    }

    /**
     * Android finds this field by the name CREATOR to rebuild a PathModel from a Parcel, so it
     * must stay public static.
     */
    public static final Creator<PathModel> CREATOR = new Creator<PathModel>() {
        @Override
        public PathModel createFromParcel(Parcel in) {
            return new PathModel(in);
        }

        @Override
        public PathModel[] newArray(int size) {
            return new PathModel[size];
        }
    };
}
