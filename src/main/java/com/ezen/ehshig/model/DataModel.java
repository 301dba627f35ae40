/*
 * Carries the parameters of one navigation or action request as a flat set of mostly String
 * fields, each with a getter and setter and no logic beyond storing the value. Every field starts
 * null, or 0 for the two int fields, and stays that way until its setter or a deserializer writes
 * it. Being Serializable and held by BannerModel and FirstAdModel, an instance can travel inside
 * those objects. Four fields carry Gson SerializedName keys that differ from their Java names.
 */
package com.ezen.ehshig.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * With no declared serialVersionUID, Java derives one from the class structure. Adding, removing
 * or retyping a field therefore changes it, and bytes serialized under the earlier class shape
 * fail to deserialize. All field types are String, int or Integer, so the whole object serializes.
 */
public class DataModel implements Serializable {
    //id
    private String id;
    //小程序
    private String miniprogram;
    /**
     * aurl, gurl and surl are three independent URL strings; nothing in this class chooses among
     * them or requires more than one to be set.
     */
    private String aurl;
    private String gurl;
    private String surl;
    /**
     * songid holds one ID, while songIds holds several in a single String; they are separate
     * fields and neither is derived from the other.
     */
    private String songid;
    private String url;
    private String photos;
    //视频ID
    private String videoid;
    /**
     * Plain text; the class neither loads nor checks anything by this name.
     */
    private String className;
    //电台链接和电台id
    private String radioid;
    /**
     * radio is separate from radioid; both are kept as text and set independently.
     */
    private String radio;
    //存储多首歌曲的ID
    private String songIds;
    //网页链接
    private String weburl;
    //是否有新歌
    private String newsong;
    //是否有vip
    private String vip;
    private String text;
    //短剧
    private String homeid;
    /**
     * shortvid and addShort sit beside homeid under the same heading, but nothing in this class
     * links their values.
     */
    private String shortvid;
    private String addShort;
    private String from;
    //消息通知
    private String msglist;
    //喜欢
    private String like;
    //下载
    private String download;

    /**
     * animationview, songmsg and listingsong are stored exactly as given; no parsing happens here,
     * so callers must compare their text.
     */
    private String animationview;
    private String songmsg;
    private String listingsong;

    /**
     * listingalbum and friendid are independent strings, set and read on their own.
     */
    private String listingalbum;
    private String friendid;
    //直播
    private String live;
    //直播ID
    private String liveid;
    //直播的主播ID
    private String bainuid;
    /**
     * mvlist, selectcid and weather are plain text with no format checked here.
     */
    private String mvlist;
    private String selectcid;
    private String weather;
    /**
     * An int, so a missing value reads as 0 and cannot be told apart from a real 0; serverPosition
     * uses Integer and stays null instead.
     */
    private int cityid;

    //缓存推荐歌单的判断值
    private String recommend;
    /**
     * Held as text like the other flag-named fields; a caller sees null when it was never set.
     */
    private String showPlay;
    //兑换码跳转页面
    private String redemption;
    //用户是否需要登陆
    private String needlogin;
    /**
     * Kept as a String, so an id such as 12 is stored as "12" and must be parsed before any
     * arithmetic.
     */
    private String viptypeid;

    //游戏的活动
    private String game2024;
    /**
     * Paired with game2024 only by name; each is set and read separately.
     */
    private String game2024step;
    private String page;
    private String search;
    //设置桌面小部件刷新
    private String refreshWidget;
    //特殊来源跳转
    private String sceneid;
    //特殊来源跳转
    private String traceinfo;
    //特殊来源跳转
    @SerializedName("request_id")
    private String requestId;
    //特殊来源跳转
    @SerializedName("delivery_id")
    private String deliveryId;
    //特殊来源跳转
    @SerializedName("server_position")
    private Integer serverPosition;
    //特殊来源跳转
    @SerializedName("schema_version")
    private String schemaVersion;
    //话题帖子用户ID
    private String userid;
    private String collecting;
    //推荐音频标记
    private int isrecommend;
    //跳转vip充值
    private String chargemember;
    //电子卡列表跳转
    private String goodcards;
    //歌曲列表跳转
    private String goodsongs;
    private String goodmembers;
    //vip充值dialog的vip推送
    private String paydialog;
//外链跳转
    private String flutterurl;
//外链是否全屏
    private String flutterfullscreen;
    /**
     * buycard and vipEventFrom are plain strings, stored without checks.
     */
    private String buycard;
    private String vipEventFrom;
    /**
     * originalPrice and price are Strings, so a value such as "9.90" must be parsed by the caller.
     * Standard parsing such as Double.parseDouble throws NumberFormatException on non-numeric
     * text, and no comparison between the two is made here.
     */
    private String originalPrice;
    private String price;
//点击float消失
    private String floatdismissonclick;
    /**
     * These three and floatdismissonclick form one group by name only. Each is set alone, so a
     * reader may find an id with no image or position.
     */
    private String floattipid;
    private String floattipimg;
    private String floattippos;
//微信网页扫码登陆
    private String wxwebqrcodeLogin;
    /**
     * facetoken and facephone are plain strings. This class neither checks nor masks them, and
     * neither appears in toString output.
     */
    private String facetoken;
    private String facephone;
    private String hooksongid;

    public String getHooksongid() {
        return hooksongid;
    }

    public void setHooksongid(String hooksongid) {
        this.hooksongid = hooksongid;
    }

    public String getWxwebqrcodeLogin() {
        return wxwebqrcodeLogin;
    }

    public void setWxwebqrcodeLogin(String wxwebqrcodeLogin) {
        this.wxwebqrcodeLogin = wxwebqrcodeLogin;
    }

    public String getFacetoken() {
        return facetoken;
    }

    public void setFacetoken(String facetoken) {
        this.facetoken = facetoken;
    }

    public String getFacephone() {
        return facephone;
    }

    public void setFacephone(String facephone) {
        this.facephone = facephone;
    }

    public String getFloatdismissonclick() {
        return floatdismissonclick;
    }

    public void setFloatdismissonclick(String floatdismissonclick) {
        this.floatdismissonclick = floatdismissonclick;
    }

    public String getFloattipid() {
        return floattipid;
    }

    public void setFloattipid(String floattipid) {
        this.floattipid = floattipid;
    }

    public String getFloattippos() {
        return floattippos;
    }

    public void setFloattippos(String floattippos) {
        this.floattippos = floattippos;
    }

    public String getFloattipimg() {
        return floattipimg;
    }

    public void setFloattipimg(String floattipimg) {
        this.floattipimg = floattipimg;
    }

    public String getAurl() {
        return aurl;
    }

    public void setAurl(String aurl) {
        this.aurl = aurl;
    }

    public String getGurl() {
        return gurl;
    }

    public void setGurl(String gurl) {
        this.gurl = gurl;
    }

    public String getSurl() {
        return surl;
    }

    public void setSurl(String surl) {
        this.surl = surl;
    }

    public String getSongid() {
        return songid;
    }

    public void setSongid(String songid) {
        this.songid = songid;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getVideoid() {
        return videoid;
    }

    public void setVideoid(String videoid) {
        this.videoid = videoid;
    }

    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public String getRadioid() {
        return radioid;
    }

    public void setRadioid(String radioid) {
        this.radioid = radioid;
    }

    public String getRadio() {
        return radio;
    }

    public void setRadio(String radio) {
        this.radio = radio;
    }

    /**
     * Returns the joined text unchanged. Splitting it into single IDs is left to the caller, so
     * the separator is whatever the producer wrote.
     */
    public String getSongIds() {
        return songIds;
    }

    public void setSongIds(String songIds) {
        this.songIds = songIds;
    }

    public String getWeburl() {
        return weburl;
    }

    public void setWeburl(String weburl) {
        this.weburl = weburl;
    }

    public String getNewsong() {
        return newsong;
    }

    public void setNewsong(String newsong) {
        this.newsong = newsong;
    }

    /**
     * Returns text, not a boolean, and null when the field was never set.
     */
    public String getVip() {
        return vip;
    }

    public void setVip(String vip) {
        this.vip = vip;
    }

    public String getPhotos() {
        return photos;
    }

    public void setPhotos(String photos) {
        this.photos = photos;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getAnimationview() {
        return animationview;
    }

    public void setAnimationview(String animationview) {
        this.animationview = animationview;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getHomeid() {
        return homeid;
    }

    public void setHomeid(String homeid) {
        this.homeid = homeid;
    }

    public String getShortvid() {
        return shortvid;
    }

    public void setShortvid(String shortvid) {
        this.shortvid = shortvid;
    }

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public String getAddShort() {
        return addShort;
    }

    public void setAddShort(String addShort) {
        this.addShort = addShort;
    }

    public String getMiniprogram() {
        return miniprogram;
    }

    public void setMiniprogram(String miniprogram) {
        this.miniprogram = miniprogram;
    }

    public String getMsglist() {
        return msglist;
    }

    public void setMsglist(String msglist) {
        this.msglist = msglist;
    }

    public String getSongmsg() {
        return songmsg;
    }

    public void setSongmsg(String songmsg) {
        this.songmsg = songmsg;
    }

    public String getLike() {
        return like;
    }

    public void setLike(String like) {
        this.like = like;
    }

    public String getDownload() {
        return download;
    }

    public void setDownload(String download) {
        this.download = download;
    }

    public String getListingsong() {
        return listingsong;
    }

    public void setListingsong(String listingsong) {
        this.listingsong = listingsong;
    }

    public String getListingalbum() {
        return listingalbum;
    }

    public void setListingalbum(String listingalbum) {
        this.listingalbum = listingalbum;
    }

    public String getFriendid() {
        return friendid;
    }

    public void setFriendid(String friendid) {
        this.friendid = friendid;
    }

    public String getMvlist() {
        return mvlist;
    }

    public void setMvlist(String mvlist) {
        this.mvlist = mvlist;
    }

    public String getLive() {
        return live;
    }

    public void setLive(String live) {
        this.live = live;
    }

    /**
     * The getLiveid and setLiveid accessors are split by the bainuid accessors, which has no
     * effect. liveid is left out of toString, while live is included.
     */
    public String getLiveid() {
        return liveid;
    }

    public String getBainuid() {
        return bainuid;
    }

    public void setBainuid(String bainuid) {
        this.bainuid = bainuid;
    }

    public void setLiveid(String liveid) {
        this.liveid = liveid;
    }

    public String getSelectcid() {
        return selectcid;
    }

    public void setSelectcid(String selectcid) {
        this.selectcid = selectcid;
    }

    public void setWeather(String weather) {
        this.weather = weather;
    }

    public String getWeather() {
        return weather;
    }

    public int getCityid() {
        return cityid;
    }

    public void setCityid(int cityid) {
        this.cityid = cityid;
    }

    public String getRecommend() {
        return recommend;
    }

    public void setRecommend(String recommend) {
        this.recommend = recommend;
    }

    public String getShowPlay() {
        return showPlay;
    }

    public void setShowPlay(String showPlay) {
        this.showPlay = showPlay;
    }

    public String getRedemption() {
        return redemption;
    }

    public void setRedemption(String redemption) {
        this.redemption = redemption;
    }

    public String getNeedlogin() {
        return needlogin;
    }

    public void setNeedlogin(String needlogin) {
        this.needlogin = needlogin;
    }

    public String getViptypeid() {
        return viptypeid;
    }

    public void setViptypeid(String viptypeid) {
        this.viptypeid = viptypeid;
    }

    public String getGame2024() {
        return game2024;
    }

    public void setGame2024(String game2024) {
        this.game2024 = game2024;
    }

    public String getGame2024step() {
        return game2024step;
    }

    public void setGame2024step(String game2024step) {
        this.game2024step = game2024step;
    }

    public String getPage() {
        return page;
    }

    public void setPage(String page) {
        this.page = page;
    }

    public String getSearch() {
        return search;
    }

    public void setSearch(String search) {
        this.search = search;
    }

    public String getRefreshWidget() {
        return refreshWidget;
    }

    public void setRefreshWidget(String refreshWidget) {
        this.refreshWidget = refreshWidget;
    }

    public String getSceneid() {
        return sceneid;
    }

    public void setSceneid(String sceneid) {
        this.sceneid = sceneid;
    }

    public String getTraceinfo() {
        return traceinfo;
    }

    public void setTraceinfo(String traceinfo) {
        this.traceinfo = traceinfo;
    }

    /**
     * Gson reads and writes this field under the JSON key request_id because of its SerializedName
     * annotation; the same applies to delivery_id, server_position and schema_version for the next
     * three fields. Renaming the Java field keeps those keys, while editing an annotation changes
     * which key is matched.
     */
    public String getRequestId() {
        return requestId;
    }

    /**
     * The parameter is named requestIds but is stored as is into the single requestId field.
     */
    public void setRequestId(String requestIds) {
        this.requestId = requestIds;
    }

    public String getDeliveryId() {
        return deliveryId;
    }

    public void setDeliveryId(String deliveryId) {
        this.deliveryId = deliveryId;
    }

    /**
     * May return null, so unboxing it into an int throws NullPointerException when the value was
     * never set or the key was absent.
     */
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

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getUserid() {
        return userid;
    }

    public void setCollecting(String collecting) {
        this.collecting = collecting;
    }

    public String getCollecting() {
        return collecting;
    }

    public void setIsrecommend(int isrecommend) {
        this.isrecommend = isrecommend;
    }

    /**
     * Returns 0 both when unset and when explicitly set to 0.
     */
    public int getIsrecommend() {
        return isrecommend;
    }

    public void setChargemember(String chargemember) {
        this.chargemember = chargemember;
    }

    public String getChargemember() {
        return chargemember;
    }
    public String getGoodcards() {
        return goodcards;
    }

    public void setGoodcards(String goodcards) {
        this.goodcards = goodcards;
    }
    public String getGoodsongs() {
        return goodsongs;
    }

    public void setGoodsongs(String goodsongs) {
        this.goodsongs = goodsongs;
    }

    public String getGoodmembers() {
        return goodmembers;
    }

    public void setGoodmembers(String goodmembers) {
        this.goodmembers = goodmembers;
    }

    public String getPaydialog() {
        return paydialog;
    }

    public void setPaydialog(String paydialog) {
        this.paydialog = paydialog;
    }

    public String getFlutterurl() {
        return flutterurl;
    }

    public void setFlutterurl(String flutterurl) {
        this.flutterurl = flutterurl;
    }

    /**
     * A String, not a boolean, so a value such as "1" or "true" must be interpreted by the caller.
     */
    public String getFlutterfullscreen() {
        return flutterfullscreen;
    }

    public void setFlutterfullscreen(String flutterfullscreen) {
        this.flutterfullscreen = flutterfullscreen;
    }

    public void setBuycard(String buycard) {
        this.buycard = buycard;
    }

    public String getBuycard() {
        return buycard;
    }

    public String getVipEventFrom() {
        return vipEventFrom;
    }

    public void setVipEventFrom(String vipEventFrom) {
        this.vipEventFrom = vipEventFrom;
    }

    public String getOriginalPrice() {
        return originalPrice;
    }

    public void setOriginalPrice(String originalPrice) {
        this.originalPrice = originalPrice;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    /**
     * Lists a fixed subset of fields in this order. radio, songmsg, liveid, bainuid, game2024,
     * requestId, deliveryId, serverPosition, schemaVersion, userid, isrecommend, price,
     * originalPrice, buycard, and the float, face and hooksongid fields, among others, are absent.
     * A new field shows here only if added by hand.
     */
    @Override
    public String toString() {
        // Each String is wrapped in single quotes, including nulls. With only id set to "7", the
        // output starts DataModel{id='7', aurl='null' and shows cityid=0 unquoted, since it is an
        // int.
        return "DataModel{" +
                "id='" + id + '\'' +
                ", aurl='" + aurl + '\'' +
                ", surl='" + surl + '\'' +
                ", songid='" + songid + '\'' +
                ", url='" + url + '\'' +
                ", videoid='" + videoid + '\'' +
                ", gurl='" + gurl + '\'' +
                ", className='" + className + '\'' +
                ", radioid='" + radioid + '\'' +
                ", songIds='" + songIds + '\'' +
                ", weburl='" + weburl + '\'' +
                ", newsong='" + newsong + '\'' +
                ", vip='" + vip + '\'' +
                ", shortvid='" + shortvid + '\'' +
                ", addShort='" + addShort + '\'' +
                ", miniprogram='" + miniprogram + '\'' +
                ", photos='" + photos + '\'' +
                ", text='" + text + '\'' +
                ", homeid='" + homeid + '\'' +
                ", from='" + from + '\'' +
                ", msglist='" + msglist + '\'' +
                ", like='" + like + '\'' +
                ", download='" + download + '\'' +
                ", listingsong='" + listingsong + '\'' +
                ", listingalbum='" + listingalbum + '\'' +
                ", friendid='" + friendid + '\'' +
                ", mvlist='" + mvlist + '\'' +
                ", animationview='" + animationview + '\'' +
                ", live='" + live + '\'' +
                ", selectcid='" + selectcid + '\'' +
                ", weather='" + weather + '\'' +
                ", cityid=" + cityid +
                ", recommend='" + recommend + '\'' +
                ", showPlay='" + showPlay + '\'' +
                ", redemption='" + redemption + '\'' +
                ", needlogin='" + needlogin + '\'' +
                ", viptypeid='" + viptypeid + '\'' +
                ", page='" + page + '\'' +
                ", search='" + search + '\'' +
                ", refreshWidget='" + refreshWidget + '\'' +
                ", sceneid='" + sceneid + '\'' +
                ", traceinfo='" + traceinfo + '\'' +
                '}';
    }

}
