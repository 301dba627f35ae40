/*
 * Describes one song in a form that Gson can fill from JSON (the SerializedName keys), Room can
 * store in the song_list table (minus the fields named in ignoredColumns), and Android can pass
 * through a Parcel. Instances are mutable, and copy() makes a shallow field-by-field clone.
 * copy(id, name, nameZh), preserveAttributesFrom and CopyBuilder all start from copy(), so the
 * patharr list and the ad object stay shared between a song and its copies. preserveAttributesFrom
 * fills only the blank values of a new song from an older one with the same id, while
 * copyRecommendationAttributionFrom overwrites the four recommendation fields outright.
 * writeToParcel and the Parcel constructor must handle fields in the same order, so a new field
 * has to go at the same position in both.
 */
package com.ezen.ehshig.model.song;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import com.ezen.base.model.BaseModel;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;
import java.util.Objects;

import okhttp3.Response;

/**
 * 音乐实体模型类
 * 
 * 表示单首音乐的详细信息，包括基本信息、播放状态、文件信息等
 * 支持Java序列化和Parcelable接口，可用于Intent传递和网络传输
 * 
 */
@Entity(tableName = "song_list", ignoredColumns = {"errorCode", "msg", "isPlaying", "isDownloading", "mv", "num",
        "downloadmsg", "patharr", "type", "photos", "vipmsg", "vip", "isfire", "listingpay", "canUseInVideo", "ad",
        "viptip", "viptiptextcolor", "viptipbgcolor", "hidemsg", "requestId", "deliveryId", "serverPosition",
        "schemaVersion", "uuid"})
public class SongModel extends BaseModel implements Serializable, Parcelable {

    // Public no-arg constructor used by Room and Gson to create an empty instance before filling
    // fields; field initializers run here, so isPlaying starts as false while isDownloading starts
    // as null.
    public SongModel() {
    }

    /**
     * 音乐唯一标识符
     */
    @PrimaryKey(autoGenerate = true)
    private Integer ids;
    
    /**
     * 音乐ID（字符串格式）
     */
    private String id;
    
    /**
     * 音乐名称
     */
    private String name;
    
    /**
     * 中文音乐名称
     */
    @SerializedName("name_zn")
    @ColumnInfo(name = "name_zn")
    private String nameZn;
    
    /**
     * 音乐编号
     */
    private String sn;
    
    /**
     * 中文编号
     */
    @SerializedName("sn_zn")
    @ColumnInfo(name = "sn_zn")
    private String snZn;
    
    /**
     * 音乐文件路径
     */
    private String path;
    
    /**
     * 文件大小
     */
    private Long size;
    
    /**
     * 音乐时长
     */
    private Long time;
    
    /**
     * 是否正在播放
     */
    private Boolean isPlaying = false;
    
    /**
     * 是否正在下载
     */
    private Boolean isDownloading;
    
    /**
     * 播放顺序
     */
    private int order;
    
    /**
     * MV链接
     */
    private String mv;
    
    /**
     * 音乐URL
     */
    private String murl;
    
    /**
     * 数字编号
     */
    private String num;
    
    /**
     * 下载信息
     */
    private String downloadmsg;
    
    /**
     * 路径数组
     */
    private List<PathModel> patharr;
    
    /**
     * 是否为VIP音乐
     */
    @ColumnInfo(name = "is_vip")
    private Integer isVip;
    
    /**
     * 比特率
     */
    private String kbps;

    /**
     * 类型
     */
    private String type;

    /**
     * 比特率字符串
     */
    private String kbpsstr;
    
    /**
     * 封面照片
     */
    private String photos;
    
    /**
     * VIP信息
     */
    private String vipmsg;
    
    /**
     * VIP状态
     */
    private int vip;
    
    /**
     * 是否热门
     */
    private int isfire;

    /**
     * 是否支付
     */
    private int listingpay;

    /**
     * 是否可以用于视频
     */
    private boolean canUseInVideo;

    /**
     * 推广展示信息
     */
    private VipSongModel ad;

    /**
     * vip提示语
     */
    private String viptip;

    /**
     * vip提示文本颜色
     */
    private String viptiptextcolor;

    /**
     * vip提示背景颜色
     */
    private String viptipbgcolor;

    /**
     * 隐藏信息
     */
    private String hidemsg;

    /**
     * 跟踪信息
     */
    private String traceinfo;

    /**
     * 场景标识
     */
    private String sceneid;

    /**
     * 服务端推荐请求标识
     */
    @SerializedName("request_id")
    private String requestId;

    /**
     * 服务端推荐投放标识
     */
    @SerializedName("delivery_id")
    private String deliveryId;

    /**
     * 服务端推荐位置
     */
    @SerializedName("server_position")
    private Integer serverPosition;

    /**
     * 服务端推荐Schema版本
     */
    @SerializedName("schema_version")
    private String schemaVersion;

    /**
     * 是否为推荐歌曲
     */
    private int isrecommend;

    /**
     * UUID唯一标识符
     */
    private String uuid;

    // Both body accessors only defer to BaseModel; nothing in this class's equals, hashCode, copy
    // or parcel code reads or writes the body.
    @Override
    public Response getBody() {
        return super.getBody();
    }

    @Override
    public void setBody(Response body) {
        super.setBody(body);
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getSn() {
        return sn;
    }

    public void setSn(String sn) {
        this.sn = sn;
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

    public Integer getIds() {
        return ids;
    }

    public void setIds(Integer ids) {
        this.ids = ids;
    }

    // Returns the boxed value, which can be null after setPlaying(null) or after reading a parcel
    // that held a 0 byte for it, so unboxing it directly in a condition can throw
    // NullPointerException. Because isPlaying is in ignoredColumns, a song loaded from song_list
    // always has false here.
    public Boolean getPlaying() {
        return isPlaying;
    }

    public void setPlaying(Boolean playing) {
        isPlaying = playing;
    }

    // order is a primitive that defaults to 0, and preserveAttributesFrom treats 0 as "not set",
    // so an explicit 0 cannot replace a nonzero order from the original song.
    public int getOrder() {
        return order;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    // size and time are nullable Longs; the parcel code writes a presence byte before each so that
    // null survives the round trip.
    public Long getSize() {
        return size;
    }

    public void setSize(Long size) {
        this.size = size;
    }

    public Long getTime() {
        return time;
    }

    public void setTime(Long time) {
        this.time = time;
    }

    // Unlike isPlaying, this field has no initializer, so a newly constructed song returns null
    // here rather than false.
    public Boolean getDownloading() {
        return isDownloading;
    }

    public void setDownloading(Boolean downloading) {
        isDownloading = downloading;
    }

    public String getMurl() {
        return murl;
    }

    public void setMurl(String murl) {
        this.murl = murl;
    }

    public String getMv() {
        return mv;
    }

    public void setMv(String mv) {
        this.mv = mv;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public String getDownloadmsg() {
        return downloadmsg;
    }

    public void setDownloadmsg(String downloadmsg) {
        this.downloadmsg = downloadmsg;
    }

    // Returns the list object itself, and copy() shares the same list, so adding to or removing
    // from it is seen by every copy of this song.
    public List<PathModel> getPatharr() {
        return patharr;
    }

    public void setPatharr(List<PathModel> patharr) {
        this.patharr = patharr;
    }

    // Stored in Room under the column is_vip, and may be null when the JSON or database row has no
    // value.
    public Integer getIsVip() {
        return isVip;
    }

    public void setIsVip(Integer isVip) {
        this.isVip = isVip;
    }

    public String getKbps() {
        return kbps;
    }

    public void setKbps(String kbps) {
        this.kbps = kbps;
    }

    public String getKbpsstr() {
        return kbpsstr;
    }

    public void setKbpsstr(String kbpsstr) {
        this.kbpsstr = kbpsstr;
    }

    public String getPhotos() {
        return photos;
    }

    public void setPhotos(String photos) {
        this.photos = photos;
    }

    public String getVipmsg() {
        return vipmsg;
    }

    public void setVipmsg(String vipmsg) {
        this.vipmsg = vipmsg;
    }

    // vip is listed in ignoredColumns, so it is never written to song_list, and a song read back
    // from that table has 0 here whatever it had before saving.
    public int getVip() {
        return vip;
    }

    public void setVip(int vip) {
        this.vip = vip;
    }

    public int getIsfire() {
        return isfire;
    }

    public void setIsfire(int isfire) {
        this.isfire = isfire;
    }

    public int getListingpay() {
        return listingpay;
    }

    public void setListingpay(int listingpay) {
        this.listingpay = listingpay;
    }

    public String getNameZn() {
        return nameZn;
    }

    public void setNameZn(String nameZn) {
        this.nameZn = nameZn;
    }

    public String getSnZn() {
        return snZn;
    }

    public void setSnZn(String snZn) {
        this.snZn = snZn;
    }

    public boolean isCanUseInVideo() {
        return canUseInVideo;
    }

    public void setCanUseInVideo(boolean canUseInVideo) {
        this.canUseInVideo = canUseInVideo;
    }

    // ad is not stored by Room but does travel through the parcel via writeParcelable, so
    // VipSongModel must implement Parcelable.
    public VipSongModel getAd() {
        return ad;
    }

    public void setAd(VipSongModel ad) {
        this.ad = ad;
    }

    public String getViptip() {
        return viptip;
    }

    public void setViptip(String viptip) {
        this.viptip = viptip;
    }

    public String getViptiptextcolor() {
        return viptiptextcolor;
    }

    public void setViptiptextcolor(String viptiptextcolor) {
        this.viptiptextcolor = viptiptextcolor;
    }

    public String getViptipbgcolor() {
        return viptipbgcolor;
    }

    public void setViptipbgcolor(String viptipbgcolor) {
        this.viptipbgcolor = viptipbgcolor;
    }

    public String getHidemsg() {
        return hidemsg;
    }

    public void setHidemsg(String hidemsg) {
        this.hidemsg = hidemsg;
    }

    public String getTraceinfo() {
        return traceinfo;
    }

    public void setTraceinfo(String traceinfo) {
        this.traceinfo = traceinfo;
    }

    public String getSceneid() {
        return sceneid;
    }

    public void setSceneid(String sceneid) {
        this.sceneid = sceneid;
    }

    public int getIsrecommend() {
        return isrecommend;
    }

    public void setIsrecommend(int isrecommend) {
        this.isrecommend = isrecommend;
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

    // Nullable position; the parcel code writes a presence byte ahead of it, and
    // preserveAttributesFrom replaces it only when it is null, so a position of 0 is kept.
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

    // Only deliveryId and schemaVersion decide the result. For example, requestId = "r1" and
    // serverPosition = 3 with the other two null or empty gives false, while schemaVersion = "2"
    // alone gives true.
    public boolean hasRecommendationAttribution() {
        return (deliveryId != null && !deliveryId.isEmpty())
                || (schemaVersion != null && !schemaVersion.isEmpty());
    }

    /**
     * 从原对象复制服务端推荐归因字段：
     * request_id、delivery_id、server_position、schema_version
     */
    public void copyRecommendationAttributionFrom(SongModel original) {
        // A null source leaves all four fields unchanged instead of clearing them.
        if (original == null) return;
        // Each of the four fields is assigned unconditionally, nulls included. With
        // original.deliveryId null and this.deliveryId "d1", this song ends with null, unlike
        // preserveAttributesFrom, which fills only blanks.
        this.requestId = original.requestId;
        this.deliveryId = original.deliveryId;
        this.serverPosition = original.serverPosition;
        this.schemaVersion = original.schemaVersion;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * 重写equals方法，用于对象比较
     * 
     * @param obj 要比较的对象
     * @return 如果对象相等返回true，否则返回false
     */
    @Override
    public boolean equals(Object obj) {
        // instanceof is false for null, so equals(null) returns false without a separate null
        // check.
        if (!(obj instanceof SongModel)) return false;
        
        // The comparison includes transient playback state such as isPlaying and isDownloading, so
        // the same track flips between equal and unequal as it starts or stops playing. Lists and
        // sets that use equals will see it as a different element.
        SongModel other = (SongModel) obj;
        return order == other.order &&
               vip == other.vip &&
               isfire == other.isfire &&
               listingpay == other.listingpay &&
               canUseInVideo == other.canUseInVideo &&
               isrecommend == other.isrecommend &&
               Objects.equals(ids, other.ids) &&
               Objects.equals(id, other.id) &&
               Objects.equals(name, other.name) &&
               Objects.equals(nameZn, other.nameZn) &&
               Objects.equals(sn, other.sn) &&
               Objects.equals(snZn, other.snZn) &&
               Objects.equals(path, other.path) &&
               Objects.equals(size, other.size) &&
               Objects.equals(time, other.time) &&
               Objects.equals(isPlaying, other.isPlaying) &&
               Objects.equals(isDownloading, other.isDownloading) &&
               Objects.equals(mv, other.mv) &&
               Objects.equals(murl, other.murl) &&
               Objects.equals(num, other.num) &&
               Objects.equals(downloadmsg, other.downloadmsg) &&
               Objects.equals(patharr, other.patharr) &&
               Objects.equals(kbps, other.kbps) &&
               Objects.equals(kbpsstr, other.kbpsstr) &&
               Objects.equals(photos, other.photos) &&
               Objects.equals(vipmsg, other.vipmsg) &&
               Objects.equals(ad, other.ad) &&
               Objects.equals(viptip, other.viptip) &&
               Objects.equals(viptiptextcolor, other.viptiptextcolor) &&
               Objects.equals(viptipbgcolor, other.viptipbgcolor) &&
               Objects.equals(hidemsg, other.hidemsg) &&
               Objects.equals(traceinfo, other.traceinfo) &&
               Objects.equals(sceneid, other.sceneid) &&
               Objects.equals(this.requestId, other.requestId) &&
               Objects.equals(this.deliveryId, other.deliveryId) &&
               Objects.equals(this.serverPosition, other.serverPosition) &&
               Objects.equals(this.schemaVersion, other.schemaVersion) &&
               Objects.equals(this.uuid, other.uuid) &&
               Objects.equals(this.type, other.type);
    }

    /**
     * 重写hashCode方法
     * 
     * @return 哈希码
     */
    @Override
    public int hashCode() {
        // Hashes exactly the same 39 fields that equals compares, which keeps equal songs at equal
        // hashes. Changing any of them, isPlaying included, changes the hash, so remove a song
        // from a HashSet or HashMap key before mutating it.
        return Objects.hash(ids, id, name, nameZn, sn, snZn, path, size, time, order,
                          isPlaying, isDownloading, mv, murl, num, downloadmsg, patharr,
                          kbps, kbpsstr, photos, vip, vipmsg, isfire, listingpay,
                        canUseInVideo, ad, viptip, viptiptextcolor, viptipbgcolor,
                        hidemsg, traceinfo, sceneid, requestId, deliveryId, serverPosition,
                        schemaVersion, isrecommend, uuid, type);
    }

    /**
     * 重写toString方法，用于调试输出
     * 
     * @return 对象的字符串表示
     */
    @Override
    public String toString() {
        // The text stops at sceneid and does not include isrecommend, requestId, deliveryId,
        // serverPosition, schemaVersion, uuid or type. Two songs that print identically can still
        // be unequal under equals.
        return "SongModel{" +
                "ids=" + ids +
                ", id='" + id + '\'' +
                ", name='" + name + '\'' +
                ", nameZn='" + nameZn + '\'' +
                ", sn='" + sn + '\'' +
                ", snZn='" + snZn + '\'' +
                ", path='" + path + '\'' +
                ", size=" + size +
                ", time=" + time +
                ", order=" + order +
                ", isPlaying=" + isPlaying +
                ", isDownloading=" + isDownloading +
                ", mv='" + mv + '\'' +
                ", murl='" + murl + '\'' +
                ", num='" + num + '\'' +
                ", downloadmsg='" + downloadmsg + '\'' +
                ", patharr=" + patharr +
                ", kbps='" + kbps + '\'' +
                ", kbpsstr='" + kbpsstr + '\'' +
                ", photos='" + photos + '\'' +
                ", vip=" + vip +
                ", vipmsg='" + vipmsg + '\'' +
                ", isfire=" + isfire +
                ", listingpay=" + listingpay +
                ", canUseInVideo=" + canUseInVideo +
                ", ad=" + ad +
                ", viptip='" + viptip + '\'' +
                ", viptiptextcolor='" + viptiptextcolor + '\'' +
                ", viptipbgcolor='" + viptipbgcolor + '\'' +
                ", hidemsg='" + hidemsg + '\'' +
                ", traceinfo='" + traceinfo + '\'' +
                ", sceneid='" + sceneid + '\'' +
                '}';
    }

    
    /**
     * 创建SongModel的浅拷贝
     * 注意：这是一个浅拷贝，对于引用类型字段（如String、List等）只会复制引用
     * 如果需要深拷贝，需要手动处理引用类型字段
     * 
     * @return 新的SongModel对象，包含当前对象的所有字段值
     */
    public SongModel copy() {
        // Starts from the no-arg constructor, so isPlaying is briefly false before being
        // overwritten with this song's value below. Fields are assigned directly rather than
        // through setters.
        SongModel copy = new SongModel();
        
        // 复制基本数据类型字段
        copy.ids = this.ids;
        copy.order = this.order;
        copy.vip = this.vip;
        copy.isfire = this.isfire;
        copy.listingpay = this.listingpay;
        copy.canUseInVideo = this.canUseInVideo;
        copy.isrecommend = this.isrecommend;
        
        // 复制包装类型字段
        copy.size = this.size;
        copy.time = this.time;
        // The playback flag is copied as is, so a copy of a playing song is also marked as playing
        // until changed.
        copy.isPlaying = this.isPlaying;
        copy.isDownloading = this.isDownloading;
        copy.serverPosition = this.serverPosition;
        
        // 复制字符串字段
        copy.id = this.id;
        copy.name = this.name;
        copy.nameZn = this.nameZn;
        copy.sn = this.sn;
        copy.snZn = this.snZn;
        copy.path = this.path;
        copy.mv = this.mv;
        copy.murl = this.murl;
        copy.num = this.num;
        copy.downloadmsg = this.downloadmsg;
        copy.kbps = this.kbps;
        copy.kbpsstr = this.kbpsstr;
        copy.photos = this.photos;
        copy.vipmsg = this.vipmsg;
        copy.viptip = this.viptip;
        copy.viptiptextcolor = this.viptiptextcolor;
        copy.viptipbgcolor = this.viptipbgcolor;
        copy.hidemsg = this.hidemsg;
        copy.traceinfo = this.traceinfo;
        copy.sceneid = this.sceneid;
        copy.requestId = this.requestId;
        copy.deliveryId = this.deliveryId;
        copy.schemaVersion = this.schemaVersion;
        copy.uuid = this.uuid;
        copy.type = this.type;
        
        // 复制引用类型字段（浅拷贝，只复制引用）
        copy.patharr = this.patharr;  // List<PathModel>
        // After this, patharr and ad point to the same objects in both songs; mutating
        // copy.getPatharr() or copy.getAd() changes the source song too.
        copy.ad = this.ad;           // VipSongModel
        
        // Strings and boxed numbers are immutable, so sharing them is harmless; only patharr and
        // ad carry mutable shared state.
        return copy;
    }
    
    /**
     * 创建SongModel的浅拷贝，并修改指定字段
     * 
     * @param id 新的ID
     * @param name 新的歌曲名称
     * @param nameZh 新的中文名称
     * @return 新的SongModel对象
     */
    public SongModel copy(String id, String name, String nameZh) {
        // Null arguments keep the source value, so this overload cannot clear a field. For
        // example, copy(null, "", null) keeps id and nameZn and sets name to the empty string.
        SongModel copy = this.copy();
        if (id != null) copy.id = id;
        if (name != null) copy.name = name;
        if (nameZh != null) copy.nameZn = nameZh;
        return copy;
    }
    
    /**
     * 创建一个新的SongModel对象，当前对象中为空的属性从原对象补全
     * original为空或id不同时返回当前对象本身
     * 
     * @param original 原始歌曲对象，用于保留某些属性
     * @return 新的SongModel对象，包含原对象的属性和当前对象的其他属性
     */
    public SongModel preserveAttributesFrom(SongModel original) {
        // Objects.equals treats two null ids as matching, so two songs without ids are merged.
        // When the ids differ, the same instance comes back rather than a copy, so callers must
        // not assume a fresh object.
        if (original == null || !Objects.equals(this.id, original.id)) {
            return this;
        }

        // Works on a copy so that this song stays unchanged and only the returned object carries
        // the merged values.
        SongModel copy = this.copy();
        
        // 保留原对象的某些属性
        if (copy.name == null || copy.name.isEmpty()) {
            // For String fields, null and "" both count as missing. If name is "" and
            // original.name is "Song", the result gets "Song"; if original.name is null, the
            // result ends with null rather than "".
            copy.name = original.name;
        }
        if (copy.nameZn == null || copy.nameZn.isEmpty()) {
            copy.nameZn = original.nameZn;
        }
        if (copy.sn == null || copy.sn.isEmpty()) {
            copy.sn = original.sn;
        }
        if (copy.snZn == null || copy.snZn.isEmpty()) {
            copy.snZn = original.snZn;
        }
        if (copy.path == null || copy.path.isEmpty()) {
            copy.path = original.path;
        }
        if (copy.mv == null || copy.mv.isEmpty()) {
            copy.mv = original.mv;
        }
        if (copy.murl == null || copy.murl.isEmpty()) {
            copy.murl = original.murl;
        }
        if (copy.num == null || copy.num.isEmpty()) {
            copy.num = original.num;
        }
        if (copy.downloadmsg == null || copy.downloadmsg.isEmpty()) {
            copy.downloadmsg = original.downloadmsg;
        }
        if (copy.kbps == null || copy.kbps.isEmpty()) {
            copy.kbps = original.kbps;
        }
        if (copy.kbpsstr == null || copy.kbpsstr.isEmpty()) {
            copy.kbpsstr = original.kbpsstr;
        }
        if (copy.photos == null || copy.photos.isEmpty()) {
            copy.photos = original.photos;
        }
        if (copy.vipmsg == null || copy.vipmsg.isEmpty()) {
            copy.vipmsg = original.vipmsg;
        }
        if (copy.hidemsg == null || copy.hidemsg.isEmpty()) {
            copy.hidemsg = original.hidemsg;
        }
        if (copy.traceinfo == null || copy.traceinfo.isEmpty()) {
            copy.traceinfo = original.traceinfo;
        }
        if (copy.sceneid == null || copy.sceneid.isEmpty()) {
            copy.sceneid = original.sceneid;
        }
        if (copy.requestId == null || copy.requestId.isEmpty()) {
            // Attribution fields are merged one by one, so the result can mix sources. This song
            // keeping requestId "r2" while taking deliveryId "d1" from the original yields r2
            // together with d1, whereas copyRecommendationAttributionFrom would take all four from
            // the original.
            copy.requestId = original.requestId;
        }
        if (copy.deliveryId == null || copy.deliveryId.isEmpty()) {
            copy.deliveryId = original.deliveryId;
        }
        if (copy.serverPosition == null) {
            // Only null counts as missing for the boxed position, so a value of 0 is kept.
            copy.serverPosition = original.serverPosition;
        }
        if (copy.schemaVersion == null || copy.schemaVersion.isEmpty()) {
            copy.schemaVersion = original.schemaVersion;
        }
        if (copy.uuid == null || copy.uuid.isEmpty()) {
            copy.uuid = original.uuid;
        }
        
        // 保留原对象的数值属性
        if (copy.ids == null) {
            copy.ids = original.ids;
        }
        
        // 保留原对象的包装类型属性
        if (copy.size == null) {
            copy.size = original.size;
        }
        if (copy.time == null) {
            copy.time = original.time;
        }
        if (copy.isPlaying == null) {
            // Because isPlaying is initialized to false, this branch applies only when it was
            // explicitly set to null or read as null from a parcel.
            copy.isPlaying = original.isPlaying;
        }
        if (copy.isDownloading == null) {
            // isDownloading has no initializer, so a song built from JSON without that flag
            // usually inherits the original's value here.
            copy.isDownloading = original.isDownloading;
        }
        
        // 保留原对象的引用类型属性
        if (copy.patharr == null) {
            // Only null counts as missing, so an empty list in this song is kept and not replaced
            // by the original's entries.
            copy.patharr = original.patharr;
        }
        if (copy.viptip == null) {
            // The three vip tip strings are checked for null only, so unlike most strings above an
            // empty value here is kept.
            copy.viptip = original.viptip;
        }
        if (copy.viptiptextcolor == null) {
            copy.viptiptextcolor = original.viptiptextcolor;
        }
        if (copy.viptipbgcolor == null) {
            copy.viptipbgcolor = original.viptipbgcolor;
        }
        
        // 保留原对象的基本数据类型属性
        if (copy.order == 0 && original.order != 0){
            // For ints, 0 means "not set". With order 0 here and 5 in the original, the result has
            // 5; with 3 here, 3 stays. A deliberate 0 can never override a nonzero original.
            copy.order = original.order;
        }
        if (copy.vip == 0 && original.vip != 0) {
            copy.vip = original.vip;
        }
        if (copy.isfire == 0 && original.isfire != 0) {
            copy.isfire = original.isfire;
        }
        if (copy.listingpay == 0 && original.listingpay != 0) {
            copy.listingpay = original.listingpay;
        }
        if (copy.isrecommend == 0 && original.isrecommend != 0) {
            copy.isrecommend = original.isrecommend;
        }
        
        // 保留原对象的布尔属性（如果新值为false，保留原值为true）
        if (copy.canUseInVideo == false && original.canUseInVideo == true) {
            // true wins: false in this song never replaces true from the original, while true here
            // is always kept.
            copy.canUseInVideo = true;
        }

        // 保留原始歌曲的type字段
        if (copy.type == null || copy.type.isEmpty()) {
            copy.type = original.type;
        }
        
        // Fields not handled above, such as ad and isVip, keep this song's value even when that
        // value is null.
        return copy;
    }
    
    /**
     * 创建CopyBuilder用于构建修改后的对象
     * 使用Builder模式，支持链式调用，提高代码可读性
     * 
     * @return 新的CopyBuilder实例
     */
    public CopyBuilder copyBuilder() {
        // The builder copies this song at once, so later changes to this song's own fields do not
        // reach the builder. The patharr list and ad object are still shared.
        return new CopyBuilder(this);
    }
    
    /**
     * CopyBuilder类，使用Builder模式构建新对象时，设置目标对象的属性
     * 
     * 使用示例：
     * <pre>
     * SongModel song = ...;
     * SongModel newSong = song.copyBuilder()
     *     .id("new_id")
     *     .order(1)
     *     .isPlaying(true)
     *     .build();
     * </pre>
     */
    public static class CopyBuilder {
        private final SongModel original;
        private final SongModel copy;
        
        /**
         * Copies eagerly. A null original makes original.copy() throw NullPointerException right
         * here, before any builder method runs.
         */
        public CopyBuilder(SongModel original) {
            this.original = original;
            this.copy = original.copy();
        }
        
        /**
         * Builder setters assign directly, so passing null clears the field, unlike copy(id, name,
         * nameZh), which ignores nulls.
         */
        public CopyBuilder id(String id) {
            copy.id = id;
            return this;
        }
        
        public CopyBuilder uuid(String uuid) {
            copy.uuid = uuid;
            return this;
        }
        
        public CopyBuilder name(String name) {
            copy.name = name;
            return this;
        }
        
        public CopyBuilder nameZn(String nameZn) {
            copy.nameZn = nameZn;
            return this;
        }
        
        public CopyBuilder sn(String sn) {
            copy.sn = sn;
            return this;
        }
        
        public CopyBuilder snZn(String snZn) {
            copy.snZn = snZn;
            return this;
        }
        
        public CopyBuilder path(String path) {
            copy.path = path;
            return this;
        }
        
        public CopyBuilder size(Long size) {
            copy.size = size;
            return this;
        }
        
        public CopyBuilder time(Long time) {
            copy.time = time;
            return this;
        }
        
        public CopyBuilder order(int order) {
            copy.order = order;
            return this;
        }
        
        /**
         * Accepts null as well as true or false; writeToParcel encodes null as byte 0.
         */
        public CopyBuilder isPlaying(Boolean isPlaying) {
            copy.isPlaying = isPlaying;
            return this;
        }
        
        public CopyBuilder isDownloading(Boolean isDownloading) {
            copy.isDownloading = isDownloading;
            return this;
        }
        
        public CopyBuilder mv(String mv) {
            copy.mv = mv;
            return this;
        }
        
        public CopyBuilder murl(String murl) {
            copy.murl = murl;
            return this;
        }
        
        public CopyBuilder kbps(String kbps) {
            copy.kbps = kbps;
            return this;
        }
        
        public CopyBuilder kbpsstr(String kbpsstr) {
            copy.kbpsstr = kbpsstr;
            return this;
        }
        
        public CopyBuilder vip(int vip) {
            copy.vip = vip;
            return this;
        }
        
        public CopyBuilder isfire(int isfire) {
            copy.isfire = isfire;
            return this;
        }
        
        public CopyBuilder canUseInVideo(boolean canUseInVideo) {
            copy.canUseInVideo = canUseInVideo;
            return this;
        }
        
        public CopyBuilder hidemsg(String hidemsg) {
            copy.hidemsg = hidemsg;
            return this;
        }
        
        public CopyBuilder traceinfo(String traceinfo) {
            copy.traceinfo = traceinfo;
            return this;
        }
        
        public CopyBuilder sceneid(String sceneid) {
            copy.sceneid = sceneid;
            return this;
        }
        
        public CopyBuilder isrecommend(int isrecommend) {
            copy.isrecommend = isrecommend;
            return this;
        }

        public CopyBuilder type(String type) {
            copy.type = type;
            return this;
        }

        /**
         * Returns the same instance every time, with no fresh copy. Calling more builder methods
         * after build() changes the song already handed out, and two build() calls return one
         * shared object.
         */
        public SongModel build() {
            return copy;
        }
    }

    /**
     * Parcelable接口实现
     * 注意：patharr字段中的PathModel类已实现Parcelable接口，可以直接序列化
     */
    protected SongModel(Parcel in) {
        // Fields are read back in exactly the order writeToParcel wrote them. A mismatch in order
        // or type shifts every later read and corrupts the rest of the object. The false assigned
        // here is replaced by the value read from the parcel.
        this.isPlaying = false;
        // A presence byte comes first: 0 means null and skips the int, and any other value means
        // an int follows.
        ids = in.readByte() == 0 ? null : in.readInt();
        // uuid sits right after ids and before id, matching where writeToParcel puts it.
        uuid = in.readString();
        id = in.readString();
        name = in.readString();
        nameZn = in.readString();
        sn = in.readString();
        snZn = in.readString();
        path = in.readString();
        size = in.readByte() == 0 ? null : in.readLong();
        time = in.readByte() == 0 ? null : in.readLong();
        order = in.readInt();
        byte playingByte = in.readByte();
        // Three-state byte: 0 gives null, 1 gives true, and any other value gives false. For
        // example, a song written with isPlaying false carries 2 and is read back as false.
        isPlaying = playingByte == 0 ? null : playingByte == 1;
        byte downloadingByte = in.readByte();
        isDownloading = downloadingByte == 0 ? null : downloadingByte == 1;
        mv = in.readString();
        murl = in.readString();
        num = in.readString();
        downloadmsg = in.readString();
        // Rebuilds the list through PathModel.CREATOR; a list written as null by writeTypedList
        // comes back as null rather than as an empty list.
        patharr = in.createTypedArrayList(PathModel.CREATOR);
        kbps = in.readString();
        kbpsstr = in.readString();
        photos = in.readString();
        vip = in.readInt();
        vipmsg = in.readString();
        isfire = in.readInt();
        listingpay = in.readInt();
        // Any nonzero byte reads as true, mirroring the 1 or 0 written for this boolean.
        canUseInVideo = in.readByte() != 0;
        // Uses VipSongModel's class loader so the nested parcelable can be found when the parcel
        // is read in another context.
        ad = in.readParcelable(VipSongModel.class.getClassLoader());
        viptip = in.readString();
        viptiptextcolor = in.readString();
        viptipbgcolor = in.readString();
        hidemsg = in.readString();
        traceinfo = in.readString();
        sceneid = in.readString();
        // isrecommend is an int stored between sceneid and requestId, and the writer keeps the
        // same position.
        isrecommend = in.readInt();
        requestId = in.readString();
        deliveryId = in.readString();
        // Same presence-byte scheme as ids, size and time.
        serverPosition = in.readByte() == 0 ? null : in.readInt();
        schemaVersion = in.readString();
        // type is the last value in the parcel; new fields should be appended after it in both
        // this constructor and writeToParcel.
        type = in.readString();
    }

    // Android finds this public static field by the name CREATOR when unparceling;
    // createFromParcel delegates to the protected constructor above.
    public static final Creator<SongModel> CREATOR = new Creator<SongModel>() {
        @Override
        public SongModel createFromParcel(Parcel in) {
            return new SongModel(in);
        }

        @Override
        public SongModel[] newArray(int size) {
            // The array holds only nulls; the framework fills it.
            return new SongModel[size];
        }
    };

    @Override
    public int describeContents() {
        // Returns 0 because no field carries a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // 写入Integer类型的ids
        if (ids == null) {
            // The leading byte tells the reader whether an int follows, because writeInt cannot
            // represent null.
            dest.writeByte((byte) 0); // null
        } else {
            dest.writeByte((byte) 1); // not null
            dest.writeInt(ids);
        }
        // Written before id, which breaks the otherwise grouped layout; the constructor reads it
        // at the same point.
        dest.writeString(uuid);
        
        // 写入String类型
        dest.writeString(id);
        dest.writeString(name);
        dest.writeString(nameZn);
        dest.writeString(sn);
        dest.writeString(snZn);
        dest.writeString(path);
        
        // 写入Long类型的size和time
        if (size == null) {
            dest.writeByte((byte) 0); // null
        } else {
            dest.writeByte((byte) 1); // not null
            dest.writeLong(size);
        }
        if (time == null) {
            dest.writeByte((byte) 0); // null
        } else {
            dest.writeByte((byte) 1); // not null
            dest.writeLong(time);
        }
        
        // 写入int类型
        dest.writeInt(order);
        
        // 写入Boolean类型的isPlaying和isDownloading
        dest.writeByte(isPlaying == null ? (byte) 0 : (isPlaying ? (byte) 1 : (byte) 2));
        // Encodes null as 0, true as 1 and false as 2, so that false differs from null; the
        // constructor decodes the same three values.
        dest.writeByte(isDownloading == null ? (byte) 0 : (isDownloading ? (byte) 1 : (byte) 2));
        
        // 写入其他String字段
        dest.writeString(mv);
        dest.writeString(murl);
        dest.writeString(num);
        dest.writeString(downloadmsg);
        // Requires PathModel to be Parcelable; a null list is written as a marker that
        // createTypedArrayList turns back into null.
        dest.writeTypedList(patharr);
        dest.writeString(kbps);
        dest.writeString(kbpsstr);
        dest.writeString(photos);
        
        // 写入基本类型
        dest.writeInt(vip);
        dest.writeString(vipmsg);
        dest.writeInt(isfire);
        dest.writeInt(listingpay);
        // boolean written as one byte, 1 or 0, because it must be read back with readByte in the
        // same position.
        dest.writeByte((byte) (canUseInVideo ? 1 : 0));
        
        // 写入Parcelable对象（VipSongModel）
        dest.writeParcelable(ad, flags);
        
        // 写入剩余的String字段
        dest.writeString(viptip);
        dest.writeString(viptiptextcolor);
        dest.writeString(viptipbgcolor);
        dest.writeString(hidemsg);
        dest.writeString(traceinfo);
        dest.writeString(sceneid);
        // Written as an int between two strings; moving it here without moving the matching read
        // would misalign every later field.
        dest.writeInt(isrecommend);
        dest.writeString(requestId);
        dest.writeString(deliveryId);
        // The boxed serverPosition needs the presence byte; the constructor reads it with the same
        // 0-means-null rule.
        if (serverPosition == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(serverPosition);
        }
        dest.writeString(schemaVersion);
        // The last write, matching the last read of type in the Parcel constructor.
        dest.writeString(type);
    }
}
