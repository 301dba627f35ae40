// Stands in for the app's servers: the data the replacement server keeps (seed catalogue plus
// everything requests change: users, albums, likes, comments, feedback, history, settings).
package backend;

import com.google.gson.Gson;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/** All state. Callers hold the Store's lock (the server handles one request at a time). */
final class Store {

    // ------------------------------------------------------------ seed (read from seed.json)
    static final class Singer {
        String id, name, name_cn, sex, resume, photos;
    }

    static final class Song {
        String id, name, name_zn, singerid, albumid, price, date, lrc;
        int seconds, vip, isfire, plays;
        int audition; // a trial song: heard up to this second unless the listener is a member (0: no trial)
    }

    static final class Album {
        String id, name, name_cn, singerid, groupid, price, photos, resume;
        int vip;
        List<String> songs;
    }

    static final class AlbumGroup {
        String id, name, name_cn, photos;
        List<String> tags;
        List<String> albums; // albums listed in this group besides those whose groupid it is (a chart)
    }

    static final class Tag {
        String id, name;
    }

    static final class Video {
        String id, name, songid, singerid, date;
        int seconds;
    }

    /** A short video a user published; likes, comments and deletion change it. */
    static final class ShortVideo {
        String id, userid, songid, text, text_mn, date, statetext;
        int seconds, views, type; // type of a published one: 1 made from the gallery, 2 taken
        final Set<String> likes = new LinkedHashSet<>();
    }

    /** A publisher of short videos, created as a user when the store loads. */
    static final class VideoUser {
        String id, name;
    }

    static final class Radio {
        String id, name;
        List<String> songs;
    }

    static final class Banner {
        String id, photos, target;
        boolean show;
    }

    static final class HomeSection {
        String id, text, type, more;
        List<String> items;
    }

    static final class FaqItem {
        String id, question_mn, question_cn, answer_mn, answer_cn;
        int hot;
        List<String> images;
    }

    static final class FaqCategory {
        String id, name_mn, name_cn;
        List<FaqItem> items;
    }

    static final class Day {
        String date, year, month, day, bileg, odor, week, screen, text, songid;
    }

    static final class Card {
        String id, name, price;
        int days;
    }

    static final class SearchClass {
        String text, search;
    }

    static final class City {
        int city_id;
        String name;
    }

    static final class Seed {
        List<Singer> singers;
        List<Song> songs;
        List<Album> albums;
        List<AlbumGroup> albumGroups;
        List<Tag> tags;
        List<Video> videos;
        List<ShortVideo> shortVideos;
        List<VideoUser> videoUsers;
        List<Radio> radios;
        List<Banner> banners;
        Banner activityBanner;
        List<HomeSection> home;
        List<FaqCategory> faq;
        List<Day> calendar;
        List<Card> cards;
        List<Card> vipTypes;
        List<SearchClass> searchClasses;
        List<SearchClass> moods; // the search page's moods, listed after the categories
        List<City> cities;
        Map<String, Object> app;
    }

    // ------------------------------------------------------------ state the requests change
    static final class UserAlbum {
        String id, name, photos;
        boolean like;
        final List<String> songs = new ArrayList<>();
        final Set<String> tags = new LinkedHashSet<>();
    }

    static final class Comment {
        String id, songid, userid, text, date, touserid;
        final Set<String> likes = new LinkedHashSet<>();
        final Set<String> reports = new LinkedHashSet<>();
    }

    /** A comment on a short video; reuserid names the user it replies to, or is null. */
    static final class VideoComment {
        String id, videoid, userid, reuserid, text, date;
        final Set<String> likes = new LinkedHashSet<>();
    }

    static final class Feedback {
        String id, userid, text, type, contact;
        List<String> images = new ArrayList<>(), videos = new ArrayList<>(); // uploaded keys
        long time;
        int unread;
        final List<String[]> replies = new ArrayList<>(); // {from (1 user, 2 staff), text, time}
    }

    static final class User {
        String id, token, name, photos, bgphotos, sex = "0", homedown = "", pn = "";
        long memberUntil;
        final Set<String> boughtSongs = new LinkedHashSet<>();
        final Set<String> boughtAlbums = new LinkedHashSet<>();
        final Set<String> downloadGrants = new LinkedHashSet<>();
        final Set<String> trials = new LinkedHashSet<>();
        final Set<String> cards = new LinkedHashSet<>();
        final Set<String> receivedCards = new LinkedHashSet<>(); // given by another user through the card's link
        final List<UserAlbum> albums = new ArrayList<>();
        final List<String> albumOrder = new ArrayList<>();
        final Set<String> favoriteAlbums = new LinkedHashSet<>();
        final Set<String> favoriteSingers = new LinkedHashSet<>();
        final Set<String> favoriteVideos = new LinkedHashSet<>();
        final List<String> likedShortVideos = new ArrayList<>(); // newest like first
        final List<String> history = new ArrayList<>();
        final List<String> downloads = new ArrayList<>();
        final Map<String, String> settings = new LinkedHashMap<>();
        final List<String[]> messages = new ArrayList<>(); // {id, title, text, read "0"/"1", date}
        final List<String> orders = new ArrayList<>();
        boolean closedAlbumRecommend;
        boolean onboarded;

        boolean isMember() {
            return memberUntil > System.currentTimeMillis() / 1000;
        }

        UserAlbum likeAlbum() {
            for (UserAlbum a : albums) {
                if (a.like) {
                    return a;
                }
            }
            return null;
        }
    }

    final Backend backend;
    final Seed seed;
    final Map<String, Singer> singers = new LinkedHashMap<>();
    final Map<String, Song> songs = new LinkedHashMap<>();
    final Map<String, Album> albums = new LinkedHashMap<>();
    final Map<String, Video> videos = new LinkedHashMap<>();
    final Map<String, ShortVideo> shortVideos = new LinkedHashMap<>();
    final Map<String, VideoComment> videoComments = new LinkedHashMap<>(); // oldest first
    final Map<String, User> users = new LinkedHashMap<>();
    final Map<String, String> smsCodes = new HashMap<>();
    final Map<String, String> wechatCodes = new HashMap<>();
    final Map<String, Integer> redemptionCodes = new HashMap<>();
    final Map<String, List<Comment>> comments = new LinkedHashMap<>();
    final List<Feedback> feedbacks = new ArrayList<>();
    final List<String> opinions = new ArrayList<>();
    final Map<String, String> authorSessions = new HashMap<>(); // token -> phone
    final Map<String, Integer> videoLikes = new HashMap<>();
    final Map<String, byte[]> objects = new HashMap<>();     // the upload bucket: key -> bytes
    final Map<String, String[]> ossTokens = new HashMap<>(); // security token -> {key id, secret, folder, expiry}
    String latestVersion;
    String latestVersionText;
    String startAdSlot;
    private final SecureRandom random = new SecureRandom();
    private int nextId = 1000;

    private Store(Backend backend, Seed seed) {
        this.backend = backend;
        this.seed = seed;
        for (Singer s : seed.singers) {
            singers.put(s.id, s);
        }
        for (Song s : seed.songs) {
            songs.put(s.id, s);
        }
        for (Album a : seed.albums) {
            albums.put(a.id, a);
        }
        for (Video v : seed.videos) {
            videos.put(v.id, v);
        }
        for (VideoUser vu : seed.videoUsers) {
            User u = user(vu.id);
            u.name = vu.name;
        }
        for (ShortVideo v : seed.shortVideos) {
            shortVideos.put(v.id, v);
        }
    }

    static Store load(Backend backend) throws IOException {
        String json = readSeed();
        return new Store(backend, new Gson().fromJson(json, Seed.class));
    }

    /** seed.json from the class path (backend/seed.json), else from the source folder. */
    private static String readSeed() throws IOException {
        InputStream in = Store.class.getResourceAsStream("seed.json");
        if (in != null) {
            try (InputStreamReader r = new InputStreamReader(in, StandardCharsets.UTF_8)) {
                StringBuilder sb = new StringBuilder();
                char[] buf = new char[8192];
                int n;
                while ((n = r.read(buf)) > 0) {
                    sb.append(buf, 0, n);
                }
                return sb.toString();
            }
        }
        List<Path> tries = new ArrayList<>();
        String prop = System.getProperty("backend.seed");
        if (prop != null) {
            tries.add(Paths.get(prop));
        }
        Path dir = Paths.get("").toAbsolutePath();
        for (int i = 0; i < 4 && dir != null; i++, dir = dir.getParent()) {
            tries.add(dir.resolve("stubs/backend/backend/seed.json"));
        }
        for (Path p : tries) {
            if (Files.isRegularFile(p)) {
                return new String(Files.readAllBytes(p), StandardCharsets.UTF_8);
            }
        }
        throw new IOException("seed.json not found (class path backend/seed.json or " + tries + ")");
    }

    // ------------------------------------------------------------ lookups

    Song song(String id) {
        Song s = id == null ? null : songs.get(id);
        if (s == null) {
            throw new Backend.ApiError(4, "song not found");
        }
        return s;
    }

    Singer singer(String id) {
        Singer s = id == null ? null : singers.get(id);
        if (s == null) {
            throw new Backend.ApiError(4, "singer not found");
        }
        return s;
    }

    Album album(String id) {
        Album a = id == null ? null : albums.get(id);
        if (a == null) {
            throw new Backend.ApiError(4, "album not found");
        }
        return a;
    }

    Video video(String id) {
        Video v = id == null ? null : videos.get(id);
        if (v == null) {
            throw new Backend.ApiError(4, "video not found");
        }
        return v;
    }

    ShortVideo shortVideo(String id) {
        ShortVideo v = id == null ? null : shortVideos.get(id);
        if (v == null) {
            throw new Backend.ApiError(4, "video not found");
        }
        return v;
    }

    VideoComment videoComment(String id) {
        VideoComment c = id == null ? null : videoComments.get(id);
        if (c == null) {
            throw new Backend.ApiError(4, "comment not found");
        }
        return c;
    }

    String newId(String prefix) {
        return prefix + (nextId++);
    }

    String code(int digits) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < digits; i++) {
            sb.append(random.nextInt(10));
        }
        return sb.toString();
    }

    String token() {
        return Long.toHexString(random.nextLong()) + Long.toHexString(random.nextLong());
    }

    /** The user with that id, created empty for a test call that names a new id. */
    User user(String id) {
        User u = users.get(id);
        if (u == null) {
            u = newUser("user " + id);
            users.remove(u.id);
            u.id = id;
            users.put(id, u);
        }
        return u;
    }

    User newUser(String name) {
        User u = new User();
        u.id = newId(""); // numeric: the app reads user ids of comments as numbers
        u.token = token();
        u.name = name;
        u.photos = "img/user_" + u.id + ".png";
        u.bgphotos = "img/userbg_" + u.id + ".png";
        UserAlbum like = new UserAlbum();
        like.id = newId("ua");
        like.name = "Liked songs";
        like.like = true;
        u.albums.add(like);
        users.put(u.id, u);
        return u;
    }

    void message(User to, String title, String text) {
        to.messages.add(0, new String[]{newId("msg"), title, text, "0",
                new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.ROOT).format(new java.util.Date())});
    }

    String issueWechatCode(String nickname) {
        String code = "wx" + token();
        wechatCodes.put(code, nickname == null ? "WeChat user" : nickname);
        return code;
    }

    /** The signed-in user the request names; its token must match when it is sent. */
    User requireUser(Req r) {
        String id = r.userId();
        if (id == null) {
            throw new Backend.ApiError(10, "please sign in");
        }
        User u = users.get(id);
        if (u == null) {
            throw new Backend.ApiError(11, "sign-in expired");
        }
        String token = r.get("token");
        if ("POST".equals(r.method) && (token == null || !token.equals(u.token))) {
            throw new Backend.ApiError(11, "sign-in expired");
        }
        return u;
    }

    /** The user the request names, or null when signed out or unknown. */
    User optionalUser(Req r) {
        String id = r.userId();
        if (id == null) {
            return null;
        }
        User u = users.get(id);
        if (u == null) {
            return null;
        }
        String token = r.get("token");
        if ("POST".equals(r.method) && token != null && !token.equals(u.token)) {
            return null;
        }
        return u;
    }

    /** Whether the user may play the whole song: free songs, purchases and membership. */
    boolean canPlay(User u, Song s) {
        if (s.vip == 0) {
            return true;
        }
        if (u == null) {
            return false;
        }
        return u.isMember() || u.boughtSongs.contains(s.id)
                || (s.albumid != null && u.boughtAlbums.contains(s.albumid));
    }

    /** Free songs for any signed-in user; paid ones when playable for them or granted. */
    boolean canDownload(User u, Song s) {
        if (u == null) {
            return false;
        }
        return s.vip == 0 || u.downloadGrants.contains(s.id) || canPlay(u, s);
    }

    /** Songs whose name, Chinese name or singer matches the text (case-insensitive). */
    List<Song> searchSongs(String text) {
        List<Song> out = new ArrayList<>();
        String q = norm(text);
        if (q.isEmpty()) {
            return out;
        }
        for (Song s : songs.values()) {
            Singer singer = singers.get(s.singerid);
            if (norm(s.name).contains(q) || norm(s.name_zn).contains(q)
                    || singer != null && (norm(singer.name).contains(q) || norm(singer.name_cn).contains(q))) {
                out.add(s);
            }
        }
        return out;
    }

    List<Singer> searchSingers(String text) {
        List<Singer> out = new ArrayList<>();
        String q = norm(text);
        for (Singer s : singers.values()) {
            if (q.isEmpty() || norm(s.name).contains(q) || norm(s.name_cn).contains(q)) {
                out.add(s);
            }
        }
        return out;
    }

    List<Album> searchAlbums(String text) {
        List<Album> out = new ArrayList<>();
        String q = norm(text);
        if (q.isEmpty()) {
            return out;
        }
        for (Album a : albums.values()) {
            if (norm(a.name).contains(q) || norm(a.name_cn).contains(q)) {
                out.add(a);
            }
        }
        return out;
    }

    List<Song> searchLyrics(String text) {
        List<Song> out = new ArrayList<>();
        String q = norm(text);
        if (q.isEmpty()) {
            return out;
        }
        for (Song s : songs.values()) {
            if (norm(s.lrc).contains(q)) {
                out.add(s);
            }
        }
        return out;
    }

    static String norm(String s) {
        return s == null ? "" : s.trim().toLowerCase(Locale.ROOT);
    }

    /** One page of a list: page numbers start at 1. */
    static <T> List<T> page(List<T> all, int page, int size) {
        int p = Math.max(1, page);
        int from = Math.min(all.size(), (p - 1) * size);
        int to = Math.min(all.size(), from + size);
        return new ArrayList<>(all.subList(from, to));
    }
}
