/*
 * Room row for a song in table song_data_list, the same table name PlayingSongModel declares, with
 * a subset of its columns: no groupid and none of the request, delivery, server position or schema
 * version fields. It converts SongModel lists to rows and back, and a single SongModel to a row.
 */
package com.ezen.ehshig.model.song;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

@Entity(tableName = "song_data_list")
public class SongDataModel implements Serializable {
    @PrimaryKey(autoGenerate = true)
    private int ids;
    private String id;
    private String name;
    private String sceneid;
    private String murl;
    private String path;
    private String sn;
    private String traceinfo;
    /**
     * Starts at 0; the list overload of songToData overwrites it from SongModel, but the single
     * overload leaves it at 0.
     */
    private Integer isrecommend=0;//是否是推荐歌曲 1：推荐

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getSn() {
        return sn;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public int getIds() {
        return ids;
    }

    public void setIds(int ids) {
        this.ids = ids;
    }

    public String getMurl() {
        return murl;
    }

    public void setMurl(String murl) {
        this.murl = murl;
    }

    public String getTraceinfo() {
        return traceinfo;
    }

    public void setTraceinfo(String traceinfo) {
        this.traceinfo = traceinfo;
    }

    public void setSceneid(String sceneid) {
        this.sceneid = sceneid;
    }

    public String getSceneid() {
        return sceneid;
    }

    public Integer getIsrecommend() {
        return isrecommend;
    }

    public void setIsrecommend(Integer recommend) {
        isrecommend = recommend;
    }

    /**
     * Makes one row per song in input order, copying id, name, path, sn, murl, traceinfo, sceneid
     * and isrecommend. For example, two songs give two rows with ids 0. An empty list gives an
     * empty list.
     */
    public static List<SongDataModel> songToData(List<SongModel> models, int groupid) {
        List<SongDataModel> dataModels = new ArrayList<>();
        for (int i = 0; i < models.size(); i++) {
            SongDataModel dataModel = new SongDataModel();
            dataModel.setId(models.get(i).getId());
            dataModel.setName(models.get(i).getName());
            dataModel.setPath(models.get(i).getPath());
            dataModel.setSn(models.get(i).getSn());
            dataModel.setMurl(models.get(i).getMurl());
            dataModel.setTraceinfo(models.get(i).getTraceinfo());
            dataModel.setSceneid(models.get(i).getSceneid());
            dataModel.setIsrecommend(models.get(i).getIsrecommend());
            dataModels.add(dataModel);
        }
        return dataModels;
    }

    /**
     * Turns rows back into SongModels with the same eight fields; ids is not carried over, so the
     * row key is lost.
     */
    public static List<SongModel> dataToSong(List<SongDataModel> models) {
        List<SongModel> songModels = new ArrayList<>();
        for (int i = 0; i < models.size(); i++) {
            SongModel songModels1 = new SongModel();
            songModels1.setId(models.get(i).getId());
            songModels1.setName(models.get(i).getName());
            songModels1.setPath(models.get(i).getPath());
            songModels1.setSn(models.get(i).getSn());
            songModels1.setMurl(models.get(i).getMurl());
            songModels1.setTraceinfo(models.get(i).getTraceinfo());
            songModels1.setSceneid(models.get(i).getSceneid());
            songModels1.setIsrecommend(models.get(i).getIsrecommend());
            songModels.add(songModels1);
        }
        return songModels;
    }

    /**
     * Copies only id, name, path, sn and murl. sceneid and traceinfo stay null and isrecommend
     * stays 0, unlike the list overload, which copies all eight fields.
     */
    public static SongDataModel songToData(SongModel models) {
        SongDataModel dataModel = new SongDataModel();
        dataModel.setId(models.getId());
        dataModel.setName(models.getName());
        dataModel.setPath(models.getPath());
        dataModel.setSn(models.getSn());
        dataModel.setMurl(models.getMurl());
        return dataModel;
    }

    /**
     * Prints only ids, id, name, path, sn and murl; sceneid, traceinfo and isrecommend are left
     * out.
     */
    @Override
    public String toString() {
        return "SongDataModel{" +
                "ids=" + ids +
                ", id='" + id + '\'' +
                ", name='" + name + '\'' +
                ", path='" + path + '\'' +
                ", sn='" + sn + '\'' +
                ", murl='" + murl + '\'' +
                '}';
    }
}
