package com.ezen.ehshig.model.song;

import android.util.ArrayMap;

import com.ezen.ehshig.util.StringUtils;

import java.io.Serializable;
import java.util.Map;

/**
 * Records where a play queue came from. toGroupData and fromGroupData store it as a query-like
 * string.
 */
public class PlaySongData implements Serializable {
    private String albumId;
    private String singerId;
    private String radioId;
    private String searchStr;
    private String searchKeyword;
    private String homeid;
    private String searchid;
    private PlayForm type;
    /**
     * Defaults to "0". It is not in the group string, so a parsed copy always holds "0".
     */
    private String restore = "0";
    private String osongid;

    public String getAlbumId() {
        return albumId;
    }

    public void setAlbumId(String albumId) {
        this.albumId = albumId;
    }

    public String getSingerId() {
        return singerId;
    }

    public void setSingerId(String singerId) {
        this.singerId = singerId;
    }

    public String getRadioId() {
        return radioId;
    }

    public void setRadioId(String radioId) {
        this.radioId = radioId;
    }

    public PlayForm getType() {
        return type;
    }

    public void setType(PlayForm type) {
        this.type = type;
    }

    public String getSearchStr() {
        return searchStr;
    }

    public void setSearchStr(String searchStr) {
        this.searchStr = searchStr;
    }

    public String getSearchKeyword() {
        return searchKeyword;
    }

    public void setSearchKeyword(String searchKeyword) {
        this.searchKeyword = searchKeyword;
    }

    public String getHomeid() {
        return homeid;
    }

    public void setHomeid(String homeid) {
        this.homeid = homeid;
    }

    public String getSearchid() {
        return searchid;
    }

    public void setSearchid(String searchid) {
        this.searchid = searchid;
    }

    public String getRestore() {
        return restore;
    }

    public void setRestore(String restore) {
        this.restore = restore;
    }

    public String getOsongid() {
        return osongid;
    }

    public void setOsongid(String osongid) {
        this.osongid = osongid;
    }

    /**
     * Null fields are written as the text "null", and restore is left out. For example, type ALBUM
     * and albumId "12" with the rest null gives
     * "type=ALBUM&albumId=12&singerId=null&...&osongid=null". A value containing '&' directly
     * followed by one of these keys and '=' will not parse back.
     */
    public String toGroupData() {
        return "type=" + this.type + "&" +
                "albumId=" + this.albumId + "&" +
                "singerId=" + this.singerId + "&" +
                "radioId=" + this.radioId + "&" +
                "searchStr=" + this.searchStr + "&" +
                "searchKeyword=" + this.searchKeyword + "&" +
                "homeid=" + this.homeid + "&" +
                "searchid=" + this.searchid + "&" +
                "osongid=" + this.osongid;
    }

    /**
     * data must not be null. Pairs are split only at an '&' followed by a known key and '=', and
     * each pair at its first '=', so "searchStr=a=b&c" reads back as "a=b&c". A pair with an empty
     * value, such as "albumId=", is skipped. The text "null" reads back as null. Text after an '&'
     * that does not start a known key stays part of the value before it, and missing keys leave
     * their field null.
     */
    public static PlaySongData fromGroupData(String data) {
        PlaySongData model = new PlaySongData();
        String[] datas = data.split("&(?=(type|albumId|singerId|radioId|searchStr|searchKeyword|homeid|searchid|osongid)=)");
        for (String data0 : datas) {
            String[] dataModel = data0.split("=", 2);
            if (dataModel.length == 2 && !dataModel[1].isEmpty() && !"null".equals(dataModel[1])) {
                switch (dataModel[0]) {
                    case "type":
                        // valueOf throws IllegalArgumentException for a name not in PlayForm.
                        model.setType(PlayForm.valueOf(dataModel[1]));
                        break;
                    case "albumId":
                        model.setAlbumId(dataModel[1]);
                        break;
                    case "singerId":
                        model.setSingerId(dataModel[1]);
                        break;
                    case "radioId":
                        model.setRadioId(dataModel[1]);
                        break;
                    case "searchStr":
                        model.setSearchStr(dataModel[1]);
                        break;
                    case "searchKeyword":
                        model.setSearchKeyword(dataModel[1]);
                        break;
                    case "homeid":
                        model.setHomeid(dataModel[1]);
                        break;
                    case "searchid":
                        model.setSearchid(dataModel[1]);
                        break;
                    case "osongid":
                        model.setOsongid(dataModel[1]);
                        break;
                }
            }
        }
        return model;
    }

    @Override
    public String toString() {
        return "PlaySongData{" +
                "albumId='" + albumId + '\'' +
                ", singerId='" + singerId + '\'' +
                ", radioId='" + radioId + '\'' +
                ", searchStr='" + searchStr + '\'' +
                ", type=" + type +
                '}';
    }

    /**
     * Only the first non-empty one of albumId, singerId, radioId and searchStr is sent, in that
     * order. For example, albumId "5" with singerId "7" yields only albumid=5. The remaining keys
     * are added independently.
     */
    public Map<String, String> getMap() {
        Map<String, String> map = new ArrayMap<>();
        if (!StringUtils.isEmpty(albumId)) {
            map.put("albumid", albumId);
        } else if (!StringUtils.isEmpty(singerId)) {
            map.put("singerid", singerId);
        } else if (!StringUtils.isEmpty(radioId)) {
            map.put("radioid", radioId);
        } else if (!StringUtils.isEmpty(searchStr)) {
            map.put("searchstr", searchStr);
        }
        if (!StringUtils.isEmpty(searchKeyword)) {
            map.put("searchkeyword", searchKeyword);
        }
        if (null != type) {
            map.put("playtype", type.toString());
        }
        // Checked only for null, so an empty homeid is still sent.
        if (null != homeid) {
            map.put("homeid", homeid);
        }
        if (!StringUtils.isEmpty(searchid)) {
            map.put("searchid", searchid);
        }
        // With the default "0", this key is present unless restore was set empty or null.
        if (!StringUtils.isEmpty(restore)) {
            map.put("restore", restore);
        }
        if (!StringUtils.isEmpty(osongid)) {
            map.put("osongid", osongid);
        }
        return map;
    }

    /**
     * 播放历史
     */
    public enum PlayForm {
        /**
         * Constant names are stored in group strings and read back with valueOf, so renaming or
         * removing one breaks strings already stored.
         */
        LIKEALBUM,//喜欢的专辑
        MYALBUM,//我的专辑
        FAVORITEALBUM,//听过的专辑
        ALBUM,
        SINGER,
        SEARCH,//搜索
        ACR,//听歌识曲
        DOWNLOAD,//下载
        RADIO,//电台
        LISTING,//上架歌曲
        HISTORY,//历史
        NEWSONG,//新歌
        RESTORE,//APP重启自动恢复播放
        JUMP,//异常歌曲跳转
        GOODS,//商品
        SHORTVIDEO,//短视频
        JUMPLIST,//歌列表跳转
        RECOMMEND,//相关歌
        SIMILAR,//相似歌
        SINGERNEWSONG//歌手新歌
    }

    /**
     * 播放开始
     */
    public enum PlayBegin {
        RESTORE,
        COMPLETE,
        NEXT,
        LAST,
        NUM,
        START,
        RADIOONE,
        ONE
    }

    /**
     * 播放完成之后
     */
    public enum PlayComplete {
        COMPLETE,//播放完成
        NEXT,//播下一首
        LAST,//播上一首
        CLOSE,//关闭
        NUM,//第几首
        SONG//点击歌曲
    }
}
