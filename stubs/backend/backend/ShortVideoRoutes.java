// Stands in for the app's servers: short videos (the feed, a user's and a song's videos, liked
// videos, publishing, likes, comments and their likes, deletion, counts), their temporary play
// credentials and their generated media, and the VOD service's upload address for a video's file.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static backend.Views.arr;
import static backend.Views.obj;

/**
 * Every short-video request comes from a signed-in user (the app adds userid and token), so all
 * but the song lookup require one. Lists are paged: page numbers start at 1, {@link #PAGE} videos
 * or {@link #COMMENT_PAGE} comments a page; a page past the end is empty, which the app reads as
 * the end of the list.
 */
final class ShortVideoRoutes {
    static final int PAGE = 5;
    static final int COMMENT_PAGE = 10;

    private final Backend b;
    private final Store st;
    private final Views v;
    /** Upload targets handed out and not yet published: video id to {the user's id, the upload's auth}. */
    private final Map<String, String[]> uploads = new HashMap<>();
    /** Video files that arrived at their upload address: video id to the file's bytes. */
    private final Map<String, byte[]> files = new HashMap<>();

    ShortVideoRoutes(Backend b) {
        this.b = b;
        this.st = b.store;
        this.v = new Views(b);
    }

    void register() {
        // Credentials for the video player, valid for an hour; the app renews them before expiry.
        b.route("user/ram/getShortVToken", r -> {
            st.requireUser(r);
            String expiration = Instant.now().plus(1, ChronoUnit.HOURS).truncatedTo(ChronoUnit.SECONDS).toString();
            return obj("accessKeyId", "STS." + st.token(), "accessKeySecret", st.token(),
                    "securityToken", st.token(), "expiration", expiration, "definition", "SD");
        });

        // ---------------------------------------------------------------- lists
        b.route("user/shortv/getList", r -> {
            Store.User u = st.requireUser(r);
            String uid = r.get("uid", "");
            List<Store.ShortVideo> list;
            if (!uid.isEmpty()) {
                if (!st.users.containsKey(uid)) {
                    throw new Backend.ApiError(4, "user not found");
                }
                // A publisher sees their own videos still under review; others see published ones.
                list = newestFirst(uid, null, uid.equals(u.id));
            } else {
                list = newestFirst(null, null, false);
            }
            String start = r.get("videoid", "");
            if (!start.isEmpty()) {
                // The video the user opened comes first, the rest follow in their usual order.
                Store.ShortVideo first = st.shortVideo(start);
                list.remove(first);
                list.add(0, first);
            }
            return page(r, list, u);
        });
        b.route("user/shortv/getLikeList", r -> {
            Store.User u = st.requireUser(r);
            List<Store.ShortVideo> list = new ArrayList<>();
            for (String id : u.likedShortVideos) {
                Store.ShortVideo x = st.shortVideos.get(id);
                if (x != null && isPublished(x)) {
                    list.add(x);
                }
            }
            return page(r, list, u);
        });
        b.route("user/shortv/getSongList", r -> {
            Store.User u = st.requireUser(r);
            Store.ShortVideo from = st.shortVideo(r.get("videoid"));
            List<Store.ShortVideo> list = from.songid == null || from.songid.isEmpty()
                    ? new ArrayList<>() : newestFirst(null, from.songid, false);
            return page(r, list, u);
        });
        b.route("user/shortv/getCount", r -> {
            Store.User u = st.requireUser(r);
            int own = 0;
            for (Store.ShortVideo x : st.shortVideos.values()) {
                if (u.id.equals(x.userid)) {
                    own++;
                }
            }
            int liked = 0;
            for (String id : u.likedShortVideos) {
                Store.ShortVideo x = st.shortVideos.get(id);
                if (x != null && isPublished(x)) {
                    liked++;
                }
            }
            return obj("vcount", own, "lcount", liked);
        });

        // ---------------------------------------------------------------- a video
        b.route("user/shortv/like", r -> {
            Store.User u = st.requireUser(r);
            Store.ShortVideo x = st.shortVideo(r.get("videoid"));
            String isLike = r.need("islike");
            if ("1".equals(isLike)) {
                if (x.likes.add(u.id)) {
                    u.likedShortVideos.add(0, x.id);
                }
            } else if ("0".equals(isLike)) {
                x.likes.remove(u.id);
                u.likedShortVideos.remove(x.id);
            } else {
                throw new Backend.ApiError(3, "islike must be 0 or 1");
            }
            return obj("userid", u.id, "videoid", x.id, "islike", x.likes.contains(u.id) ? 1 : 0,
                    "likecount", x.likes.size());
        });
        b.route("user/shortv/delete", r -> {
            Store.User u = st.requireUser(r);
            Store.ShortVideo x = st.shortVideo(r.get("videoid"));
            if (!u.id.equals(x.userid)) {
                throw new Backend.ApiError(6, "only your own videos can be deleted");
            }
            st.shortVideos.remove(x.id);
            for (Store.User liker : st.users.values()) {
                liker.likedShortVideos.remove(x.id);
            }
            st.videoComments.values().removeIf(c -> c.videoid.equals(x.id));
            return obj();
        });
        b.route("user/shortv/getSong", r -> {
            Store.ShortVideo x = st.shortVideo(r.get("videoid"));
            if (x.songid == null || x.songid.isEmpty()) {
                throw new Backend.ApiError(4, "this video has no song");
            }
            Store.Song s = st.song(x.songid);
            boolean cn = r.isCn();
            return obj("songid", s.id, "primitive", x.id, "songname", cn && s.name_zn != null ? s.name_zn : s.name,
                    "songimg", v.songPhotos(s), "singername", v.singerName(s, cn),
                    "mp3url", v.url("media/shortvideo/song/" + s.id + ".wav"), "mp3duration", s.seconds);
        });

        // ---------------------------------------------------------------- publishing
        // The upload target of a video about to be published: the address below takes the file
        // (PUT, with the upload's auth as Authorization) and keeps it; a published video still
        // plays a generated tone.
        b.route("user/shortv/createUpload", r -> {
            Store.User u = st.requireUser(r);
            String id = st.newId("sv");
            String auth = st.token();
            uploads.put(id, new String[]{u.id, auth});
            return obj("videoid", id, "uploadaddress", v.url("vod/upload/" + id), "auth", auth,
                    "agreement", "", "agreement_url", "");
        });
        // Stands in for the VOD service: only a target handed out above, with its auth, takes a
        // file; anything else is refused with an HTTP error status.
        b.route("vod/upload", r -> {
            String id = r.path.substring("vod/upload".length()).replace("/", "");
            String[] target = uploads.get(id);
            if (!"PUT".equals(r.method)) {
                return refuse(405, "PUT the file");
            }
            if (target == null) {
                return refuse(404, "no such upload: " + id);
            }
            if (!target[1].equals(r.authorization)) {
                return refuse(403, "upload auth does not match");
            }
            if (b.videoUploadsRefused) {
                return refuse(503, "VOD service unavailable");
            }
            files.put(id, r.body);
            return obj("videoid", id, "size", r.body.length);
        });
        b.route("user/shortv/publish", r -> {
            Store.User u = st.requireUser(r);
            String id = r.need("videoid");
            if (!uploads.containsKey(id) || !u.id.equals(uploads.get(id)[0])) {
                throw new Backend.ApiError(4, "no such upload");
            }
            int type = r.getInt("type", 0);
            if (type != 1 && type != 2) {
                throw new Backend.ApiError(3, "type must be 1 or 2");
            }
            String songId = r.get("songid", "");
            Store.ShortVideo x = new Store.ShortVideo();
            x.id = id;
            x.userid = u.id;
            x.songid = songId.isEmpty() ? null : st.song(songId).id;
            x.text = x.text_mn = r.get("text", "");
            x.type = type;
            x.date = UserRoutes.now();
            x.seconds = 5;
            uploads.remove(id);
            st.shortVideos.put(x.id, x);
            return obj("id", x.id);
        });

        // ---------------------------------------------------------------- comments
        b.route("user/shortv/commentList", r -> {
            Store.User u = st.requireUser(r);
            Store.ShortVideo x = st.shortVideo(r.get("videoid"));
            List<Store.VideoComment> all = comments(x.id);
            JsonArray list = arr();
            for (Store.VideoComment c : Store.page(all, r.getInt("page", 1), COMMENT_PAGE)) {
                list.add(comment(c, u));
            }
            return obj("list", list);
        });
        b.route("user/shortv/comment", r -> {
            Store.User u = st.requireUser(r);
            Store.ShortVideo x = st.shortVideo(r.get("videoid"));
            String text = r.get("text", "");
            if (text.trim().isEmpty()) {
                throw new Backend.ApiError(3, "the comment is empty");
            }
            Store.VideoComment c = new Store.VideoComment();
            c.id = st.newId("vc");
            c.videoid = x.id;
            c.userid = u.id;
            c.text = text;
            c.date = UserRoutes.now();
            String replyTo = r.get("recommendid", "");
            if (!replyTo.isEmpty()) {
                Store.VideoComment to = st.videoComment(replyTo);
                c.reuserid = to.userid;
            }
            st.videoComments.put(c.id, c);
            Store.User notify = st.users.get(c.reuserid != null ? c.reuserid : x.userid);
            if (notify != null && notify != u) {
                st.message(notify, u.name + (c.reuserid != null ? " replied to your comment" : " commented on your video"), text);
            }
            return comment(c, u);
        });
        b.route("user/shortv/likeComment", r -> {
            Store.User u = st.requireUser(r);
            Store.VideoComment c = st.videoComment(r.get("commentid"));
            String isLike = r.need("islike");
            if ("1".equals(isLike)) {
                c.likes.add(u.id);
            } else if ("0".equals(isLike)) {
                c.likes.remove(u.id);
            } else {
                throw new Backend.ApiError(3, "islike must be 0 or 1");
            }
            return obj("userid", u.id, "commentid", c.id, "islike", c.likes.contains(u.id) ? 1 : 0,
                    "count", c.likes.size());
        });
        b.route("user/shortv/deleteComment", r -> {
            Store.User u = st.requireUser(r);
            Store.VideoComment c = st.videoComment(r.get("commentid"));
            Store.ShortVideo x = st.shortVideos.get(c.videoid);
            // The writer of a comment, or the publisher of the video, may remove it.
            if (!u.id.equals(c.userid) && (x == null || !u.id.equals(x.userid))) {
                throw new Backend.ApiError(6, "only your own comments can be removed");
            }
            st.videoComments.remove(c.id);
            return obj();
        });

        // ---------------------------------------------------------------- media
        b.route("media/shortvideo/song", r -> {
            Store.Song s = st.songs.get(CatalogRoutes.lastSegment(r.path).replace(".wav", ""));
            if (s == null) {
                return new Backend.Raw(404, "text/plain", "no such song".getBytes(StandardCharsets.UTF_8));
            }
            return new Backend.Raw(200, "audio/wav", Media.wav(s.id, Math.min(s.seconds, 5)));
        });
        b.route("media/shortvideo", r -> {
            Store.ShortVideo x = st.shortVideos.get(CatalogRoutes.lastSegment(r.path).replace(".wav", ""));
            if (x == null) {
                return new Backend.Raw(404, "text/plain", "no such video".getBytes(StandardCharsets.UTF_8));
            }
            return new Backend.Raw(200, "audio/wav", Media.wav(x.id, Math.min(x.seconds, 5)));
        });
    }

    // -------------------------------------------------------------------- helpers

    private static boolean isPublished(Store.ShortVideo x) {
        return x.statetext == null || x.statetext.isEmpty();
    }

    private static Backend.Raw refuse(int status, String why) {
        return new Backend.Raw(status, "text/plain; charset=utf-8", why.getBytes(StandardCharsets.UTF_8));
    }

    /** Videos by a publisher and/or with a song (null: any), newest first. */
    private List<Store.ShortVideo> newestFirst(String userId, String songId, boolean withUnpublished) {
        List<Store.ShortVideo> out = new ArrayList<>();
        for (Store.ShortVideo x : st.shortVideos.values()) {
            if ((userId == null || userId.equals(x.userid)) && (songId == null || songId.equals(x.songid))
                    && (withUnpublished || isPublished(x))) {
                out.add(x);
            }
        }
        out.sort(Comparator.comparing((Store.ShortVideo x) -> x.date).reversed());
        return out;
    }

    private JsonObject page(Req r, List<Store.ShortVideo> all, Store.User viewer) {
        JsonArray list = arr();
        for (Store.ShortVideo x : Store.page(all, r.getInt("page", 1), PAGE)) {
            list.add(video(x, viewer));
        }
        return obj("list", list);
    }

    /** Comments on a video, newest first. */
    private List<Store.VideoComment> comments(String videoId) {
        List<Store.VideoComment> out = new ArrayList<>();
        for (Store.VideoComment c : st.videoComments.values()) {
            if (c.videoid.equals(videoId)) {
                out.add(0, c);
            }
        }
        return out;
    }

    /** ShortVideoModel. */
    private JsonObject video(Store.ShortVideo x, Store.User viewer) {
        Store.User owner = st.users.get(x.userid);
        Store.Song s = x.songid == null ? null : st.songs.get(x.songid);
        return obj("videoid", x.id, "userid", x.userid, "userimg", owner == null ? "" : v.url(owner.photos),
                "songid", s == null ? null : s.id, "songname", s == null ? null : s.name,
                "songimg", s == null ? null : v.songPhotos(s), "singername", s == null ? null : v.singerName(s, false),
                "photos", v.url("img/shortvideo_" + x.id + ".png"), "dynamicimg", v.url("img/shortvideo_dyn_" + x.id + ".png"),
                "text", x.text, "text_mn", x.text_mn, "lcount", x.likes.size(), "ccount", comments(x.id).size(),
                "islike", viewer != null && x.likes.contains(viewer.id) ? 1 : 0,
                "url", v.url("media/shortvideo/" + x.id + ".wav"), "statetext", x.statetext == null ? "" : x.statetext,
                "viewcounts", x.views);
    }

    /** ShortVideoCommentModel: user ids are numbers there. */
    private JsonObject comment(Store.VideoComment c, Store.User viewer) {
        Store.User writer = st.users.get(c.userid);
        Store.User to = c.reuserid == null ? null : st.users.get(c.reuserid);
        return obj("id", c.id, "videoid", c.videoid, "userid", number(c.userid),
                "userimg", writer == null ? "" : v.url(writer.photos), "text", c.text,
                "username", writer == null ? "" : writer.name, "date", c.date,
                "reuserid", c.reuserid == null ? null : number(c.reuserid), "reusername", to == null ? null : to.name,
                "islike", viewer != null && c.likes.contains(viewer.id) ? 1 : 0, "likecount", c.likes.size());
    }

    private static Object number(String id) {
        try {
            return Long.parseLong(id);
        } catch (NumberFormatException e) {
            return id;
        }
    }
}
