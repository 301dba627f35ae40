/*
 * Room row for one queued song in table song_data_list, copied field by field to and from
 * SongModel. The list overload of songToData stamps a shared groupid on each row. dataToSong and
 * the single overload carry twelve song fields but not groupid or the ids key. SongDataModel
 * declares the same table name with a subset of these columns.
 */
package com.ezen.ehshig.model.song;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

@Entity(tableName = "song_data_list")
public class PlayingSongModel implements Serializable {
    @PrimaryKey(autoGenerate = true)
    private int ids;
    /**
     * The song's own id, copied from SongModel; no uniqueness is declared on it, so the same song
     * id can appear in many rows.
     */
    private String id;
    private String name;
    private String sceneid;
    private String murl;
    /**
     * Set only by the list overload of songToData; rows from the single overload keep null here.
     */
    private Integer groupid;
    private String path;
    private String sn;
    private String traceinfo;
    /**
     * Starts at 0, but each songToData overload overwrites it with the SongModel's value.
     */
    private Integer isrecommend=0;//是否是推荐歌曲 1：推荐
    /**
     * These four columns are stored under the snake_case names given here, while the other fields
     * use their field names as column names.
     */
    @ColumnInfo(name = "request_id")
    private String requestId;
    @ColumnInfo(name = "delivery_id")
    private String deliveryId;
    @ColumnInfo(name = "server_position")
    private Integer serverPosition;
    @ColumnInfo(name = "schema_version")
    private String schemaVersion;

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

    public Integer getGroupid() {
        return groupid;
    }

    public void setGroupid(Integer groupid) {
        this.groupid = groupid;
    }

    public void setIsrecommend(Integer recommend) {
        isrecommend = recommend;
    }

    public Integer getIsrecommend() {
        return isrecommend;
    }

    public String getRequestId() {
        return requestId;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public String getDeliveryId() {
        return deliveryId;
    }

    public void setDeliveryId(String deliveryId) {
        this.deliveryId = deliveryId;
    }

    public Integer getServerPosition() {
        return serverPosition;
    }

    public void setServerPosition(Integer serverPosition) {
        this.serverPosition = serverPosition;
    }

    public String getSchemaVersion() {
        return schemaVersion;
    }

    public void setSchemaVersion(String schemaVersion) {
        this.schemaVersion = schemaVersion;
    }

    /**
     * Builds one new row per song, in input order, each tagged with the same groupid. For example,
     * three songs with groupid 7 give three rows, each with groupid 7 and ids 0. An empty list
     * gives an empty list, and a null list throws on size().
     */
    public static List<PlayingSongModel> songToData(List<SongModel> models, int groupid) {
        List<PlayingSongModel> dataModels = new ArrayList<>();
        for (int i = 0; i < models.size(); i++) {
            PlayingSongModel dataModel = new PlayingSongModel();
            dataModel.setId(models.get(i).getId());
            dataModel.setGroupid(groupid);
            dataModel.setName(models.get(i).getName());
            dataModel.setPath(models.get(i).getPath());
            dataModel.setSn(models.get(i).getSn());
            dataModel.setMurl(models.get(i).getMurl());
            dataModel.setTraceinfo(models.get(i).getTraceinfo());
            dataModel.setSceneid(models.get(i).getSceneid());
            dataModel.setIsrecommend(models.get(i).getIsrecommend());
            dataModel.setRequestId(models.get(i).getRequestId());
            dataModel.setDeliveryId(models.get(i).getDeliveryId());
            dataModel.setServerPosition(models.get(i).getServerPosition());
            dataModel.setSchemaVersion(models.get(i).getSchemaVersion());
            dataModels.add(dataModel);
        }
        return dataModels;
    }

    /**
     * Reverses songToData for each row in order. ids and groupid are not passed on, so a round
     * trip keeps the twelve song fields but loses the row key and the group.
     */
    public static List<SongModel> dataToSong(List<PlayingSongModel> models) {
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
            songModels1.setRequestId(models.get(i).getRequestId());
            songModels1.setDeliveryId(models.get(i).getDeliveryId());
            songModels1.setServerPosition(models.get(i).getServerPosition());
            songModels1.setSchemaVersion(models.get(i).getSchemaVersion());
            songModels.add(songModels1);
        }
        return songModels;
    }

    /**
     * Copies the same twelve fields as the list overload but sets no groupid, so the row's groupid
     * is null.
     */
    public static PlayingSongModel songToData(SongModel models) {
        PlayingSongModel dataModel = new PlayingSongModel();
        dataModel.setId(models.getId());
        dataModel.setName(models.getName());
        dataModel.setPath(models.getPath());
        dataModel.setSn(models.getSn());
        dataModel.setMurl(models.getMurl());
        dataModel.setTraceinfo(models.getTraceinfo());
        dataModel.setSceneid(models.getSceneid());
        dataModel.setIsrecommend(models.getIsrecommend());
        dataModel.setRequestId(models.getRequestId());
        dataModel.setDeliveryId(models.getDeliveryId());
        dataModel.setServerPosition(models.getServerPosition());
        dataModel.setSchemaVersion(models.getSchemaVersion());
        return dataModel;
    }

    /**
     * Prints the label SongDataModel and only ids, id, name, path, sn and murl; groupid and the
     * other fields are left out.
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
