// Stands in for the app's servers: the catalogue endpoints (home page, songs, singers, public
// albums, search, lyrics, videos, radio) and the generated media and images.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import static backend.Views.arr;
import static backend.Views.obj;

/**
 * Nothing is served until register() is called, which maps each route path on the Backend to a
 * handler. Each handler reads request parameters, looks up records in the shared Store, and builds
 * Gson objects through Views. Failures are thrown as Backend.ApiError with a numeric code: 4 for a
 * missing page, group or radio, 7 for a song the listener may not play, and 8 for a bit rate above
 * 128 without membership. The media, image and share routes return Backend.Raw bytes instead of
 * JSON. path() changes shared state: it raises a song's play count and moves the song to the front
 * of the user's history. radioTurns keeps each listener's position in each radio between calls.
 */
final class CatalogRoutes {
    private final Backend b;
    private final Store st;
    private final Views v;
    /** Per listener and radio: how many songs the radio has handed out. */
    private final java.util.Map<String, Integer> radioTurns = new java.util.HashMap<>();

    CatalogRoutes(Backend b) {
        this.b = b;
        this.st = b.store;
        this.v = new Views(b);
    }

    void register() {
        // ---------------------------------------------------------------- home
        b.route("home2023/homelist", this::homeList);
        b.route("home2023/activityBanner", r -> {
            Store.Banner ab = st.seed.activityBanner;
            return obj("show", ab.show, "imageUrl", v.url(ab.photos), "jumpModel", v.jump(ab.target));
        });
        b.route("home2023/homeRecommendHook", r -> {
            // Keyed by the home item (album) it decorates: the album's most played song.
            JsonObject songs = new JsonObject();
            for (Store.Album a : st.albums.values()) {
                Store.Song top = null;
                for (String id : a.songs) {
                    Store.Song s = st.songs.get(id);
                    if (s != null && (top == null || s.plays > top.plays)) {
                        top = s;
                    }
                }
                if (top != null) {
                    songs.add(a.id, obj("id", top.id, "photos", v.songPhotos(top), "traceinfo", "", "sceneid", ""));
                }
            }
            return obj("songs", songs);
        });
        b.route("home2023/gotoHome", r -> {
            String page = r.get("pageid", "");
            JsonArray list = arr();
            for (Store.HomeSection h : st.seed.home) {
                if (page.equals(h.id) || page.isEmpty()) {
                    list.add(section(h, r.isCn()));
                }
            }
            if (list.size() == 0) {
                throw new Backend.ApiError(4, "page not found");
            }
            return obj("list", list);
        });

        // ---------------------------------------------------------------- songs
        b.route("song/getSongForList", r -> obj("list", v.songIds(ids(r.get("musics", r.get("ids", ""))), st.optionalUser(r))));
        b.route("vip/song/getSongForIds", r -> obj("list", v.songIds(ids(r.get("ids", r.get("musics", ""))), st.optionalUser(r))));
        b.route("vip/song/getListByMusic", r -> obj("list", v.songIds(ids(r.get("ids", "")), st.optionalUser(r))));
        b.route("song/getSong", r -> v.song(st.song(r.get("id")), st.optionalUser(r)));
        b.route("song/getSongIds", r -> v.song(st.song(first(r.get("id"))), st.optionalUser(r)));
        b.route("song/getPath", r -> path(r, r.get("id")));
        b.route("vip/songpath/getPath", r -> path(r, r.get("id", r.get("songid"))));
        b.route("vip/path/getPathForKbpsTest", r -> {
            Store.User u = st.optionalUser(r);
            if (r.getInt("kbps", 128) > 128 && (u == null || !u.isMember())) {
                throw new Backend.ApiError(8, "High quality needs membership.");
            }
            return path(r, r.get("id", r.get("songid")));
        });
        b.route("song/sharing", r -> {
            Store.Song s = st.song(r.get("id"));
            String link = v.url("share/song/" + s.id); // the app shares "link" to WeChat, "linkbainu" to the system chooser
            return obj("id", s.id, "name", s.name, "photos", v.songPhotos(s), "bigphotos", v.songPhotos(s),
                    "link", link, "linkbainu", link, "bainutitle", s.name, "minititle", s.name,
                    "path", v.songPath(s), "sn", v.singerName(s, r.isCn()), "ismini", 0);
        });
        b.route("song/getSongFirst", r -> {
            Store.Song s = st.song(r.get("songid", r.get("id")));
            JsonArray singers = arr();
            Store.Singer singer = st.singers.get(s.singerid);
            if (singer != null) {
                singers.add(v.singer(singer, st.optionalUser(r), r.isCn()));
            }
            return obj("id", s.id, "name", r.isCn() ? s.name_zn : s.name, "lrc", s.lrc, "bimg", v.songPhotos(s),
                    "himg", v.songPhotos(s), "detail", v.singerName(s, r.isCn()), "singerlist", singers);
        });
        b.route("song/getIdForIds", r -> {
            JsonArray list = arr();
            for (String id : ids(r.get("ids", ""))) {
                if (st.songs.containsKey(id)) {
                    list.add(obj("ids", id, "id", id));
                }
            }
            return obj("list", list);
        });
        b.route("song/getRemoveSong", r -> obj("list", arr(), "id", ""));
        b.route("song/getsingerbysong", r -> {
            Store.Song s = st.song(first(r.get("ids")));
            Store.Singer singer = st.singer(s.singerid);
            JsonArray list = arr();
            list.add(obj("id", singer.id, "name", r.isCn() ? singer.name_cn : singer.name, "type", "0", "userid", "",
                    "photos", v.url(singer.photos), "hdphotos", v.url(singer.photos), "murl", Views.singerMurl(singer.id),
                    "isf", "0", "fnum", "0", "resume", singer.resume));
            return obj("list", list, "favoriteList", arr());
        });
        b.route("song/getAlbumAndUser", r -> {
            Store.Song s = st.song(r.get("songid"));
            JsonArray albums = arr();
            for (Store.Album a : st.albums.values()) {
                if (a.songs.contains(s.id)) {
                    albums.add(v.album(a, st.optionalUser(r), r.isCn()));
                }
            }
            JsonArray users = arr();
            for (Store.User u : st.users.values()) {
                Store.UserAlbum like = u.likeAlbum();
                if (like != null && like.songs.contains(s.id)) {
                    users.add(v.friend(u));
                }
            }
            JsonArray similar = arr();
            for (Store.Song o : st.songs.values()) {
                if (!o.id.equals(s.id) && o.singerid.equals(s.singerid)) {
                    similar.add(v.song(o, st.optionalUser(r)));
                }
            }
            return obj("albumlist", albums, "likesong", similar, "userlist", users,
                    "albumlisttext", "Albums", "userlisttext", "Listeners", "likesongtext", "Similar songs");
        });
        b.route("vip/song/getRecommendList", r -> {
            Store.User u = st.optionalUser(r);
            List<Store.Song> out = new ArrayList<>();
            for (Store.Song s : st.songs.values()) {
                if (s.isfire == 1 || out.size() < 3) {
                    out.add(s);
                }
            }
            return obj("list", v.songs(out, u));
        });
        b.route("vip/song/recommendLittle", r -> obj());
        b.route("user/collect/getCollectSong", r -> {
            Store.User u = st.requireUser(r);
            List<Store.Song> out = new ArrayList<>();
            for (Store.Song s : st.songs.values()) {
                if (u.favoriteSingers.contains(s.singerid)) {
                    out.add(s);
                }
            }
            out.sort((x, y) -> y.date.compareTo(x.date));
            return obj("list", v.songs(Store.page(out, r.getInt("page", 1), 20), u));
        });
        b.route("vip/song/getNewSong", this::newSongs);

        // ---------------------------------------------------------------- singers
        b.route("singer/getlist", r -> {
            String sex = r.get("sex", "0");
            String q = r.get("searchStr", "");
            JsonArray list = arr();
            for (Store.Singer s : st.searchSingers(q)) {
                if ("0".equals(sex) || sex.equals(s.sex)) {
                    list.add(v.singer(s, st.optionalUser(r), r.isCn()));
                }
            }
            return obj("list", Store.page(asList(list), r.getInt("page", 1), 30), "more", moreSingers());
        });
        b.route("singer/search", r -> {
            JsonArray list = arr();
            for (Store.Singer s : st.searchSingers(r.need("str"))) {
                list.add(v.singer(s, st.optionalUser(r), r.isCn()));
            }
            return obj("list", list, "more", moreSingers());
        });
        b.route("vip/song/getListBySinger", r -> singerResume(r, st.singer(r.get("id"))));
        b.route("singer/getSingerSharing", r -> {
            Store.Singer s = st.singer(r.get("id"));
            String link = v.url("share/singer/" + s.id);
            return obj("id", s.id, "name", s.name, "photos", v.url(s.photos), "bigphotos", v.url(s.photos),
                    "link", link, "linkbainu", link, "bainutitle", s.name, "minititle", s.name,
                    "sn", s.name, "ismini", 0); // no "path": the app shares a page, not music
        });

        // ---------------------------------------------------------------- search
        b.route("vip/song/search", r -> obj("list", v.songs(st.searchSongs(r.need("str")), st.optionalUser(r))));
        b.route("vip/song/searchCn", r -> obj("list", v.songs(st.searchSongs(r.need("str")), st.optionalUser(r))));
        b.route("vip/lrc/searchLrc", r -> obj("list", v.songs(st.searchLyrics(r.need("str")), st.optionalUser(r))));
        b.route("vip/song/getListBySearchKey", r -> obj("list", v.songs(st.searchSongs(r.get("key", "")), st.optionalUser(r))));
        b.route("search/homeList", r -> {
            JsonArray list = arr();
            for (Store.SearchClass c : st.seed.searchClasses) {
                list.add(obj("text", c.text, "jump", obj("search", c.search)));
            }
            JsonArray moods = arr();
            for (Store.SearchClass c : st.seed.moods) {
                moods.add(obj("text", c.text, "jump", obj("search", c.search)));
            }
            JsonArray trending = arr();
            for (Store.Song s : st.songs.values()) {
                if (s.isfire == 1) {
                    trending.add(suggest(s, r.isCn()));
                }
            }
            return obj("a", obj("text", "Categories", "list", list), "e", obj("text", "Moods", "list", moods),
                    "trending", trending, "showVoice", "0");
        });
        b.route("search/suggestion", r -> {
            String q = r.get("word", r.get("str", r.get("keyword", "")));
            JsonArray words = arr();
            JsonArray items = arr();
            for (Store.Song s : st.searchSongs(q)) {
                words.add(r.isCn() ? s.name_zn : s.name);
                items.add(suggest(s, r.isCn()));
            }
            for (Store.Singer s : st.searchSingers(q)) {
                if (!q.isEmpty()) {
                    words.add(s.name);
                    items.add(obj("text", s.name, "hot", 0, "stype", "singer", "refid", s.id, "subtitle", "",
                            "photo", v.url(s.photos), "jump", v.jump("singer:" + s.id)));
                }
            }
            return obj("list", words, "newlist", items);
        });
        b.route("search/search", this::search);

        // ---------------------------------------------------------------- public albums
        b.route("vip/AlbumMusic/getAlbumMusic", r -> {
            Store.Album a = st.album(r.get("albumid"));
            Store.User u = st.optionalUser(r);
            return obj("singer", v.albumHead(a, u, r.isCn()), "list", v.songIds(a.songs, u));
        });
        b.route("user/AlbumGroup/albumlist", r -> group(r, r.get("groupid")));
        b.route("user/AlbumGroup/grouplist", r -> {
            JsonArray list = arr();
            for (Store.AlbumGroup g : st.seed.albumGroups) {
                list.add(obj("id", g.id, "name", r.isCn() ? g.name_cn : g.name, "type", "0", "userid", "",
                        "photos", v.url(g.photos), "hdphotos", v.url(g.photos), "murl", Views.groupMurl(g.id),
                        "isf", "0", "fnum", "0", "resume", ""));
            }
            return obj("albumgroup", obj(), "list", list);
        });
        b.route("user/AlbumGroup/tagAlbum", r -> {
            String tag = r.get("tagid", r.get("id", ""));
            JsonArray list = arr();
            for (Store.AlbumGroup g : st.seed.albumGroups) {
                if (g.tags.contains(tag)) {
                    for (Store.Album a : st.albums.values()) {
                        if (g.id.equals(a.groupid)) {
                            list.add(v.album(a, st.optionalUser(r), r.isCn()));
                        }
                    }
                }
            }
            return obj("albumgroup", obj(), "list", list);
        });
        b.route("user/AlbumGroup/getAllTag", r -> {
            JsonArray list = arr();
            for (Store.Tag t : st.seed.tags) {
                list.add(obj("id", t.id, "name", t.name, "isSelect", "0"));
            }
            return obj("list", list);
        });

        // ---------------------------------------------------------------- videos
        b.route("mv/getMvList", r -> {
            JsonArray list = arr();
            for (Store.Video x : st.videos.values()) {
                list.add(v.video(x, st.optionalUser(r)));
            }
            return obj("list", list);
        });
        b.route("mv/getMvToken", r -> {
            Store.Video x = st.video(r.get("id"));
            JsonArray list = arr();
            list.add(v.video(x, st.optionalUser(r)));
            return obj("mv", v.video(x, st.optionalUser(r)), "list", list);
        });

        // ---------------------------------------------------------------- radio
        b.route("user/radio/getRadioList", r -> {
            JsonArray list = arr();
            for (Store.Radio x : st.seed.radios) {
                list.add(radio(x));
            }
            return obj("list", list);
        });
        b.route("user/radio/getFirst", r -> {
            Store.Radio x = radio(r.get("radioid", r.get("localradioid", r.get("id"))));
            return radio(x);
        });
        b.route("user/radio/getSong", r -> {
            // The app keeps the radio's list itself and asks for one more song each time: each
            // listener gets the radio's songs in turn (from the hook song when one is named), or
            // the one after songid when that is given.
            Store.Radio x = radio(r.get("radioid", r.get("id")));
            String after = r.get("songid", "");
            String key = r.get("userid", r.get("divice", "")) + "/" + x.id;
            int i;
            if (!after.isEmpty()) {
                i = x.songs.indexOf(after) + 1;
            } else if (x.songs.contains(r.get("hooksongid", ""))) {
                i = x.songs.indexOf(r.get("hooksongid"));
                radioTurns.put(key, i + 1);
            } else {
                i = radioTurns.merge(key, 1, Integer::sum) - 1;
            }
            return path(r, x.songs.get(i % x.songs.size()));
        });

        // ---------------------------------------------------------------- media and images
        b.route("media/song", r -> {
            String name = lastSegment(r.path);
            Store.Song s = st.songs.get(name.replace(".wav", ""));
            if (s == null) {
                return new Backend.Raw(404, "text/plain", "no such song".getBytes(StandardCharsets.UTF_8));
            }
            return new Backend.Raw(200, "audio/wav", Media.wav(s.id, Math.min(s.seconds, 5)));
        });
        b.route("media/video", r -> {
            String name = lastSegment(r.path);
            Store.Video x = st.videos.get(name.replace(".wav", ""));
            if (x == null) {
                return new Backend.Raw(404, "text/plain", "no such video".getBytes(StandardCharsets.UTF_8));
            }
            return new Backend.Raw(200, "audio/wav", Media.wav(x.id, Math.min(x.seconds, 5)));
        });
        b.route("img", r -> new Backend.Raw(200, "image/png", Media.png(lastSegment(r.path))));
        b.route("share", r -> new Backend.Raw(200, "text/html; charset=utf-8",
                ("<html><body>" + r.path + "</body></html>").getBytes(StandardCharsets.UTF_8)));
    }

    // -------------------------------------------------------------------- helpers

    static String lastSegment(String path) {
        return path.substring(path.lastIndexOf('/') + 1);
    }

    static List<String> ids(String csv) {
        List<String> out = new ArrayList<>();
        if (csv == null) {
            return out;
        }
        for (String s : csv.split("[,;|]")) {
            if (!s.trim().isEmpty()) {
                out.add(s.trim());
            }
        }
        return out;
    }

    static String first(String csv) {
        List<String> l = ids(csv);
        return l.isEmpty() ? null : l.get(0);
    }

    static List<com.google.gson.JsonElement> asList(JsonArray a) {
        List<com.google.gson.JsonElement> out = new ArrayList<>();
        a.forEach(out::add);
        return out;
    }

    /**
     * The playable song: free songs, purchases and members get the path, others code 7 with the
     * song's id as msg (the app asks vip/song/getBayContent/songid/<msg> for the buy dialog).
     */
    Object path(Req r, String id) {
        Store.Song s = st.song(id);
        Store.User u = st.optionalUser(r);
        if (!st.canPlay(u, s)) {
            if (u != null && u.trials.contains(s.id)) {
                JsonObject o = v.song(s, u);
                o.addProperty("path", v.songPath(s));
                o.addProperty("listingpay", 1);
                return o;
            }
            throw new Backend.ApiError(7, s.id);
        }
        s.plays++;
        JsonObject o = v.song(s, u);
        o.addProperty("path", v.songPath(s));
        if (u != null) {
            u.history.remove(s.id);
            u.history.add(0, s.id);
        }
        return o;
    }

    JsonObject section(Store.HomeSection h, boolean cn) {
        JsonArray items = arr();
        for (String ref : h.items) {
            items.add(v.homeItem(ref, cn));
        }
        JsonObject more = null;
        if (h.more != null) {
            more = obj("id", h.id, "text", "More", "photos", "", "jump", v.jump(h.more));
        }
        JsonArray data = arr();
        data.add(obj("text", h.text, "list", items, "more", more));
        return obj("id", h.id, "text", h.text, "type", h.type, "data", data);
    }

    Object homeList(Req r) {
        Store.User u = st.optionalUser(r);
        JsonArray scroll = arr();
        for (Store.Banner x : st.seed.banners) {
            scroll.add(obj("id", x.id, "imgUrl", v.url(x.photos), "data", v.jump(x.target)));
        }
        JsonArray home = arr();
        for (Store.HomeSection h : st.seed.home) {
            home.add(section(h, r.isCn()));
        }
        return obj("scroll", scroll, "home", home, "menu", "menu", "blackmode", 0,
                "member", u != null && u.isMember() ? 1 : 0, "member_before", 0);
    }

    static JsonArray moreSingers() {
        JsonArray more = arr();
        more.add(obj("name", "All", "url", "singer/getlist/sex/0"));
        more.add(obj("name", "Male", "url", "singer/getlist/sex/1"));
        more.add(obj("name", "Female", "url", "singer/getlist/sex/2"));
        return more;
    }

    Object singerResume(Req r, Store.Singer s) {
        Store.User u = st.optionalUser(r);
        List<Store.Song> songs = new ArrayList<>();
        for (Store.Song x : st.songs.values()) {
            if (s.id.equals(x.singerid)) {
                songs.add(x);
            }
        }
        JsonArray albums = arr();
        for (Store.Album a : st.albums.values()) {
            if (s.id.equals(a.singerid)) {
                albums.add(v.album(a, u, r.isCn()));
            }
        }
        JsonArray mvs = arr();
        for (Store.Video x : st.videos.values()) {
            if (s.id.equals(x.singerid)) {
                mvs.add(v.video(x, u));
            }
        }
        JsonArray sort = arr();
        if ("hot".equals(r.get("sort"))) {
            songs.sort((x, y) -> Integer.compare(y.plays, x.plays));
        } else {
            songs.sort((x, y) -> y.date.compareTo(x.date));
        }
        return obj("singer", v.singer(s, u, r.isCn()), "list", v.songs(Store.page(songs, r.getInt("page", 1), 50), u),
                "albumlist", albums, "mvlist", mvs, "sort", sort);
    }

    Object group(Req r, String id) {
        Store.AlbumGroup g = null;
        for (Store.AlbumGroup x : st.seed.albumGroups) {
            if (x.id.equals(id)) {
                g = x;
            }
        }
        if (g == null) {
            throw new Backend.ApiError(4, "album group not found");
        }
        JsonArray list = arr();
        for (Store.Album a : st.albums.values()) {
            if (g.id.equals(a.groupid) || g.albums != null && g.albums.contains(a.id)) {
                list.add(v.album(a, st.optionalUser(r), r.isCn()));
            }
        }
        return obj("albumgroup", obj("id", g.id, "name", r.isCn() ? g.name_cn : g.name, "photos", v.url(g.photos)), "list", list);
    }

    Object newSongs(Req r) {
        List<Store.Song> all = new ArrayList<>(st.songs.values());
        all.sort((x, y) -> y.date.compareTo(x.date));
        Store.User u = st.optionalUser(r);
        String type = r.get("type", "all");
        if ("paid".equals(type) || "free".equals(type)) {
            all.removeIf(s -> (s.vip == 1) != "paid".equals(type));
        }
        JsonArray types = arr();
        types.add(obj("name", "All", "url", "vip/song/getNewSong/type/all"));
        types.add(obj("name", "Free", "url", "vip/song/getNewSong/type/free"));
        types.add(obj("name", "Paid", "url", "vip/song/getNewSong/type/paid"));
        return obj("list", v.songs(Store.page(all, r.getInt("page", 1), 20), u), "type", types);
    }

    JsonObject suggest(Store.Song s, boolean cn) {
        return obj("text", cn ? s.name_zn : s.name, "hot", s.isfire, "stype", "song", "refid", s.id,
                "subtitle", v.singerName(s, cn), "photo", v.songPhotos(s), "jump", v.jump("song:" + s.id));
    }

    Object search(Req r) {
        String q = r.get("keyword", r.get("inputword", r.get("str", "")));
        int type = r.getInt("type", 0);
        int page = r.getInt("page", 1);
        Store.User u = st.optionalUser(r);
        JsonArray sections = arr();
        if (type == 0 || type == 1) {
            List<Store.Song> songs = st.searchSongs(q);
            JsonArray items = arr();
            for (Store.Song s : Store.page(songs, page, 20)) {
                items.add(songItem(s, 1, v.singerName(s, r.isCn()), r.isCn()));
            }
            sections.add(obj("title", "Songs", "type", 1, "hasmore", songs.size() > page * 20, "list", items));
        }
        if (type == 0 || type == 2) {
            JsonArray items = arr();
            for (Store.Singer s : q.isEmpty() ? new ArrayList<Store.Singer>() : st.searchSingers(q)) {
                items.add(obj("id", s.id, "title", s.name, "subtitle", s.resume, "type", 2, "photo", v.url(s.photos),
                        "jump", v.jump("singer:" + s.id), "vip", 0, "isfire", 0, "kbps", "", "hidemsg", ""));
            }
            sections.add(obj("title", "Singers", "type", 2, "hasmore", false, "list", items));
        }
        // Section and item types are the result tabs' indexes: 3 songs whose lyrics hold the words, 4 albums.
        if (type == 0 || type == 3) {
            List<Store.Song> songs = st.searchLyrics(q);
            JsonArray items = arr();
            for (Store.Song s : Store.page(songs, page, 20)) {
                items.add(songItem(s, 3, lyricLine(s.lrc, q), r.isCn()));
            }
            sections.add(obj("title", "Lyrics", "type", 3, "hasmore", songs.size() > page * 20, "list", items));
        }
        if (type == 0 || type == 4) {
            JsonArray items = arr();
            for (Store.Album a : st.searchAlbums(q)) {
                items.add(obj("id", a.id, "title", r.isCn() ? a.name_cn : a.name, "subtitle", "", "type", 4, "photo", v.url(a.photos),
                        "jump", v.jump("album:" + a.id), "vip", a.vip, "isfire", 0, "kbps", "", "hidemsg", ""));
            }
            sections.add(obj("title", "Albums", "type", 4, "hasmore", false, "list", items));
        }
        if (u != null && !q.isEmpty()) {
            u.settings.put("lastSearch", q);
        }
        // Only sections with items: an empty list is how the app reads "nothing found".
        sections.asList().removeIf(section -> section.getAsJsonObject().getAsJsonArray("list").isEmpty());
        return obj("list", sections);
    }

    JsonObject songItem(Store.Song s, int type, String subtitle, boolean cn) {
        return obj("id", s.id, "title", cn ? s.name_zn : s.name, "subtitle", subtitle, "type", type,
                "photo", v.songPhotos(s), "jump", v.jump("song:" + s.id), "vip", s.vip,
                "isfire", s.isfire, "kbps", "128", "hidemsg", "");
    }

    /** The first lyric line (without its time) holding q, q in <em> tags as the app highlights them. */
    static String lyricLine(String lrc, String q) {
        String words = q.trim();
        for (String line : lrc.split("\n")) {
            String text = line.replaceAll("\\[[^]]*]", "").trim();
            int i = Store.norm(text).indexOf(Store.norm(words));
            if (i >= 0) {
                int end = i + words.length();
                return text.substring(0, i) + "<em>" + text.substring(i, end) + "</em>" + text.substring(end);
            }
        }
        return "";
    }

    Store.Radio radio(String id) {
        for (Store.Radio x : st.seed.radios) {
            if (x.id.equals(id)) {
                return x;
            }
        }
        if (id == null || id.isEmpty()) {
            return st.seed.radios.get(0);
        }
        throw new Backend.ApiError(4, "radio not found");
    }

    JsonObject radio(Store.Radio x) {
        Set<String> photos = new LinkedHashSet<>();
        for (String id : x.songs) {
            photos.add(v.songPhotos(st.songs.get(id)));
        }
        return obj("id", x.id, "name", x.name, "photos", photos.iterator().next());
    }
}
