// Stands in for the app's servers: turns the stored data into the JSON shapes the app's models read.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.Collection;

/** JSON shapes, named after the fields of the app's models. */
final class Views {
    private final Backend b;
    private final Store st;

    Views(Backend b) {
        this.b = b;
        this.st = b.store;
    }

    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i + 1 < kv.length; i += 2) {
            o.add((String) kv[i], el(kv[i + 1]));
        }
        return o;
    }

    static JsonElement el(Object v) {
        if (v == null) {
            return JsonNull.INSTANCE;
        }
        if (v instanceof JsonElement) {
            return (JsonElement) v;
        }
        if (v instanceof String) {
            return new JsonPrimitive((String) v);
        }
        if (v instanceof Number) {
            return new JsonPrimitive((Number) v);
        }
        if (v instanceof Boolean) {
            return new JsonPrimitive((Boolean) v);
        }
        if (v instanceof Collection) {
            JsonArray a = new JsonArray();
            for (Object o : (Collection<?>) v) {
                a.add(el(o));
            }
            return a;
        }
        return new JsonPrimitive(String.valueOf(v));
    }

    static JsonArray arr() {
        return new JsonArray();
    }

    /** Absolute address on this server for a stored relative one (img/..., media/...). */
    String url(String rel) {
        if (rel == null || rel.isEmpty()) {
            return "";
        }
        return b.baseUrl() + "/" + rel;
    }

    String songPath(Store.Song s) {
        return url("media/song/" + s.id + ".wav");
    }

    String singerName(Store.Song s, boolean cn) {
        Store.Singer singer = st.singers.get(s.singerid);
        if (singer == null) {
            return "";
        }
        return cn && singer.name_cn != null ? singer.name_cn : singer.name;
    }

    String songPhotos(Store.Song s) {
        if (s.albumid != null && st.albums.containsKey(s.albumid)) {
            return url(st.albums.get(s.albumid).photos);
        }
        Store.Singer singer = st.singers.get(s.singerid);
        return singer == null ? "" : url(singer.photos);
    }

    static String singerMurl(String id) {
        return "vip/song/getListBySinger/id/" + id;
    }

    static String albumMurl(String id) {
        return "vip/AlbumMusic/getAlbumMusic/albumid/" + id;
    }

    static String userAlbumMurl(String id) {
        return "user/albumMusic/getAlbumMusic/albumid/" + id;
    }

    static String groupMurl(String id) {
        return "user/AlbumGroup/albumlist/groupid/" + id;
    }

    /** A song as SongModel reads it. The playable path is only given by the path endpoints. */
    JsonObject song(Store.Song s, Store.User u) {
        JsonArray patharr = arr();
        patharr.add(obj("kbps", "128", "length", String.valueOf(s.seconds * 16000L), "ischoose", 1, "songid", s.id));
        String mv = "";
        for (Store.Video v : st.videos.values()) {
            if (s.id.equals(v.songid)) {
                mv = v.id;
            }
        }
        JsonObject o = obj("id", s.id, "name", s.name, "name_zn", s.name_zn,
                "sn", singerName(s, false), "sn_zn", singerName(s, true),
                "photos", songPhotos(s), "time", s.seconds, "size", s.seconds * 16000L,
                "murl", singerMurl(s.singerid), "num", String.valueOf(s.plays),
                "mv", mv, "vip", s.vip, "isVip", s.vip, "isfire", s.isfire,
                "kbps", "128", "kbpsstr", "128K", "patharr", patharr,
                "listingpay", s.vip == 1 && !st.canPlay(u, s) ? 1 : 0,
                "vipmsg", s.vip == 1 ? "Paid song" : "", "canUseInVideo", true, "type", "net",
                "downloadmsg", "", "hidemsg", "");
        if (s.audition > 0 && (u == null || !u.isMember())) {
            // VipSongModel: the player stops at endAudition (seconds); need 2: a reward ad (or membership) opens it
            o.add("ad", obj("need", 2, "endAudition", s.audition));
        }
        return o;
    }

    JsonArray songs(Collection<Store.Song> list, Store.User u) {
        JsonArray a = arr();
        for (Store.Song s : list) {
            a.add(song(s, u));
        }
        return a;
    }

    JsonArray songIds(Collection<String> ids, Store.User u) {
        JsonArray a = arr();
        for (String id : ids) {
            Store.Song s = st.songs.get(id);
            if (s != null) {
                a.add(song(s, u));
            }
        }
        return a;
    }

    /** NetSingerModel; as the app reads it, "isfavorite" "0" means followed (albums and videos alike). */
    JsonObject singer(Store.Singer s, Store.User u, boolean cn) {
        int count = 0;
        for (Store.Song song : st.songs.values()) {
            if (s.id.equals(song.singerid)) {
                count++;
            }
        }
        return obj("id", s.id, "name", cn && s.name_cn != null ? s.name_cn : s.name,
                "photos", url(s.photos), "murl", singerMurl(s.id), "songNum", String.valueOf(count),
                "isfavorite", u != null && u.favoriteSingers.contains(s.id) ? "0" : "1");
    }

    int favoriteCount(String albumId) {
        int n = 0;
        for (Store.User x : st.users.values()) {
            if (x.favoriteAlbums.contains(albumId)) {
                n++;
            }
        }
        return n;
    }

    /** A public (catalogue) album as AlbumModel reads it: type "0". */
    JsonObject album(Store.Album a, Store.User u, boolean cn) {
        return obj("id", a.id, "name", cn && a.name_cn != null ? a.name_cn : a.name, "type", "0", "userid", "",
                "photos", url(a.photos), "hdphotos", url(a.photos), "murl", albumMurl(a.id),
                "isf", u != null && u.favoriteAlbums.contains(a.id) ? "1" : "0",
                "fnum", String.valueOf(favoriteCount(a.id)), "resume", a.resume);
    }

    String userAlbumPhotos(Store.UserAlbum a) {
        if ((a.photos == null || a.photos.isEmpty()) && !a.songs.isEmpty() && st.songs.containsKey(a.songs.get(0))) {
            return songPhotos(st.songs.get(a.songs.get(0)));
        }
        return url(a.photos);
    }

    /** A user's own album as AlbumModel reads it: type "1" is the liked-songs album, "2" the others. */
    JsonObject userAlbum(Store.UserAlbum a, Store.User owner) {
        String photos = userAlbumPhotos(a);
        return obj("id", a.id, "name", a.name, "type", a.like ? "1" : "2", "userid", owner.id,
                "photos", photos, "hdphotos", photos, "murl", userAlbumMurl(a.id), "isf", "0", "fnum", "0",
                "resume", String.valueOf(a.songs.size()));
    }

    /** AlbumHeadModel for a public album. */
    JsonObject albumHead(Store.Album a, Store.User viewer, boolean cn) {
        Store.Singer singer = st.singers.get(a.singerid);
        return obj("id", a.id, "ids", a.id, "name", cn && a.name_cn != null ? a.name_cn : a.name, "resume", a.resume,
                "photos", url(a.photos), "type", "0", "userid", "", "username", singer == null ? "" : singer.name,
                "usericon", singer == null ? "" : url(singer.photos),
                "isfavorite", viewer != null && viewer.favoriteAlbums.contains(a.id) ? "0" : "1",
                "fnum", String.valueOf(favoriteCount(a.id)), "listingnum", String.valueOf(a.songs.size()),
                "shareurl", url("share/album/" + a.id));
    }

    /** AlbumHeadModel for a user's own album. */
    JsonObject userAlbumHead(Store.UserAlbum a, Store.User owner) {
        return obj("id", a.id, "ids", a.id, "name", a.name, "resume", "", "photos", userAlbumPhotos(a),
                "type", a.like ? "1" : "2", "userid", owner.id, "username", owner.name, "usericon", url(owner.photos),
                "isfavorite", "0", "fnum", "0", "listingnum", String.valueOf(a.songs.size()),
                "shareurl", url("share/album/" + a.id), "tag", String.join(", ", st.seed.tags.stream()
                        .filter(t -> a.tags.contains(t.id)).map(t -> t.name).collect(java.util.stream.Collectors.toList())));
    }

    /** FriendInfoModel (another user as shown to others). */
    JsonObject friend(Store.User f) {
        Store.UserAlbum like = f.likeAlbum();
        JsonArray murls = arr();
        murls.add(obj("key", "week", "murl", "user/history/getList/friendid/" + f.id + "/range/week"));
        murls.add(obj("key", "all", "murl", "user/history/getList/friendid/" + f.id + "/range/all"));
        return obj("ids", f.id, "name", f.name, "photos", url(f.photos), "hdphotos", url(f.photos),
                "bgphotos", url(f.bgphotos), "homedown", f.homedown, "listmsg", "", "vip", f.isMember() ? "1" : "0",
                "like", like == null ? null : userAlbum(like, f),
                "record", obj("name", "Listening", "resume", f.history.size() + " songs", "data", murls));
    }

    /** LikeSongModel: isLike "0" means liked, "1" not liked; lcount counts the users who like it. */
    JsonObject likeState(Store.Song s, Store.User u) {
        Store.UserAlbum like = u == null ? null : u.likeAlbum();
        int count = 0;
        for (Store.User x : st.users.values()) {
            Store.UserAlbum l = x.likeAlbum();
            if (l != null && l.songs.contains(s.id)) {
                count++;
            }
        }
        return obj("musicId", s.id, "isLike", like != null && like.songs.contains(s.id) ? "0" : "1",
                "lcount", String.valueOf(count));
    }

    /** VideoModel. */
    JsonObject video(Store.Video v, Store.User u) {
        Store.Singer singer = st.singers.get(v.singerid);
        return obj("id", v.id, "name", v.name, "titlename", singer == null ? "" : singer.name,
                "photos", url("img/video_" + v.id + ".png"), "time", String.valueOf(v.seconds),
                "createTime", v.date, "weburl", url("media/video/" + v.id + ".wav"),
                "playtoken", "", "alivideoid", v.id, "aki", "", "as", "",
                "isfavorite", u != null && u.favoriteVideos.contains(v.id) ? "0" : "1");
    }

    JsonObject user(Store.User u) {
        return obj("id", u.id, "name", u.name, "uuid", u.token, "photos", url(u.photos),
                "sex", u.sex, "homedown", u.homedown, "bgphotos", url(u.bgphotos), "pn", u.pn,
                "vip", u.isMember() ? 1 : 0);
    }

    /** A jump (DataModel) to the thing a "kind:id" reference names. */
    JsonObject jump(String ref) {
        String[] p = ref.split(":", 2);
        switch (p[0]) {
            case "song":
                return obj("songid", p[1], "homeid", "");
            case "singer":
                return obj("surl", singerMurl(p[1]), "homeid", "");
            case "album":
                return obj("aurl", albumMurl(p[1]), "homeid", "");
            case "group":
                return obj("gurl", groupMurl(p[1]), "homeid", "");
            case "video":
                return obj("videoid", p[1], "homeid", "");
            case "shortvideo":
                return obj("shortvid", p[1], "homeid", "");
            case "mvlist":
                return obj("mvlist", "1", "homeid", "");
            default:
                return obj("homeid", "");
        }
    }

    /** A home list item (HomeDataModel) for a "kind:id" reference. */
    JsonObject homeItem(String ref, boolean cn) {
        String[] p = ref.split(":", 2);
        switch (p[0]) {
            case "song": {
                Store.Song s = st.songs.get(p[1]);
                return obj("id", s.id, "text", cn ? s.name_zn : s.name, "msg", singerName(s, cn),
                        "photos", songPhotos(s), "jump", jump(ref));
            }
            case "singer": {
                Store.Singer s = st.singers.get(p[1]);
                return obj("id", s.id, "text", cn ? s.name_cn : s.name, "photos", url(s.photos), "jump", jump(ref));
            }
            case "album": {
                Store.Album a = st.albums.get(p[1]);
                JsonArray subs = arr();
                for (String sid : a.songs) {
                    Store.Song s = st.songs.get(sid);
                    subs.add(obj("text", cn ? s.name_zn : s.name, "jump", jump("song:" + sid)));
                }
                // the texts the card shows over its hook song's picture (home2023/homeRecommendHook)
                return obj("id", a.id, "text", cn ? a.name_cn : a.name, "photos", url(a.photos),
                        "textVertical", cn ? null : a.name, "textHorizontal", cn ? a.name_cn : null,
                        "count", String.valueOf(a.songs.size()), "subtexts", subs, "jump", jump(ref));
            }
            case "video": {
                Store.Video v = st.videos.get(p[1]);
                return obj("id", v.id, "text", v.name, "photos", url("img/video_" + v.id + ".png"),
                        "count", "0", "jump", jump(ref));
            }
            case "shortvideo": {
                // HomeShortVideoAdapter's card: cover, play count and the publisher's photo.
                Store.ShortVideo x = st.shortVideos.get(p[1]);
                Store.User owner = st.users.get(x.userid);
                return obj("id", x.id, "text", x.text, "photos", url("img/shortvideo_" + x.id + ".png"),
                        "count", String.valueOf(x.views), "userid", x.userid,
                        "userphotos", owner == null ? "" : url(owner.photos), "jump", jump(ref));
            }
            default:
                return obj("text", ref);
        }
    }
}
