// Stands in for the app's servers: sign-in, the user's profile, own albums, likes, favourites,
// play history, settings, comments (guest book), feedback, messages and phone binding.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import static backend.Views.arr;
import static backend.Views.obj;

final class UserRoutes {
    private final Backend b;
    private final Store st;
    private final Views v;

    UserRoutes(Backend b) {
        this.b = b;
        this.st = b.store;
        this.v = new Views(b);
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.ROOT).format(new Date());
    }

    void register() {
        // ---------------------------------------------------------------- sign-in
        b.route("user/Registered/registeredWx", r -> wechatLogin(r.get("code")));
        b.route("user/Registered/registeredWxQrcode", r -> wechatLogin(r.get("code")));
        b.route("user/MiniApp/checkLogin", r -> wechatLogin(r.get("et", r.get("code"))));
        b.route("user/MiniApp/getJumpUrl", r -> {
            throw new Backend.ApiError(9, "mini programs are not available");
        });
        b.route("user/Registered/loginout", r -> {
            Store.User u = st.optionalUser(r);
            if (u != null) {
                u.token = st.token();
            }
            return obj();
        });
        b.route("user/user/removeUser", r -> {
            Store.User u = st.requireUser(r);
            st.users.remove(u.id);
            return obj();
        });
        b.route("user/sms/send", r -> {
            String phone = r.need("phone");
            if (!phone.matches("\\+?[0-9]{6,15}")) {
                throw new Backend.ApiError(3, "phone number is not valid");
            }
            st.smsCodes.put(phone, st.code(6));
            return obj();
        });
        b.route("user/sms/addPhone", r -> {
            Store.User u = st.requireUser(r);
            String phone = r.need("phone");
            String issued = st.smsCodes.get(phone);
            if (issued == null || !issued.equals(r.get("code"))) {
                throw new Backend.ApiError(5, "the code is not right");
            }
            st.smsCodes.remove(phone);
            u.pn = phone;
            return v.user(u);
        });

        // ---------------------------------------------------------------- profile
        b.route("user/user/getUserInfoNew", r -> {
            Store.User u = st.requireUser(r);
            JsonArray albums = arr();
            for (Store.UserAlbum a : ordered(u)) {
                if (!a.like) {
                    albums.add(v.userAlbum(a, u));
                }
            }
            Store.UserAlbum like = u.likeAlbum();
            int guests = 0;
            for (List<Store.Comment> l : st.comments.values()) {
                for (Store.Comment c : l) {
                    if (u.id.equals(c.userid)) {
                        guests++;
                    }
                }
            }
            return obj("user", v.user(u), "albumlist", albums, "like", like == null ? null : v.userAlbum(like, u),
                    "favorites", u.favoriteAlbums.size() + u.favoriteSingers.size() + u.favoriteVideos.size(),
                    "shorts", 0, "goods", u.boughtSongs.size() + u.boughtAlbums.size() + u.cards.size(), "guests", guests);
        });
        b.route("user/user/setName", r -> {
            Store.User u = st.requireUser(r);
            u.name = r.need("name");
            return v.user(u);
        });
        b.route("user/user/setHomedown", r -> {
            Store.User u = st.requireUser(r);
            u.homedown = r.get("homedown", r.get("text", ""));
            return v.user(u);
        });
        b.route("user/user/setPhoto", r -> {
            Store.User u = st.requireUser(r);
            u.photos = OssRoutes.BUCKET + "/" + b.oss.keys(r.need("photos")).get(0); // Views.url makes it the storage address
            return v.user(u);
        });
        b.route("user/user/setBgPhoto", r -> {
            Store.User u = st.requireUser(r);
            u.bgphotos = OssRoutes.BUCKET + "/" + b.oss.keys(r.need("photos")).get(0);
            return v.user(u);
        });
        b.route("user/ram/getToken", r -> b.oss.credentials("user/" + st.requireUser(r).id));

        // ---------------------------------------------------------------- own albums
        b.route("user/album/albums", r -> {
            Store.User u = r.userId() == null ? null : st.users.get(r.userId());
            JsonArray sections = arr();
            if (u != null) {
                JsonArray own = arr();
                for (Store.UserAlbum a : ordered(u)) {
                    if (!a.like) {
                        own.add(v.userAlbum(a, u));
                    }
                }
                JsonArray fav = arr();
                for (String id : u.favoriteAlbums) {
                    Store.Album a = st.albums.get(id);
                    if (a != null) {
                        fav.add(v.album(a, u, r.isCn()));
                    }
                }
                if (own.size() > 0) { // without it the app offers "add album" in the header
                    sections.add(obj("type", 0, "text", "My albums", "list", own));
                }
                sections.add(obj("type", 1, "text", "Collected albums", "list", fav));
            }
            return obj("list", sections);
        });
        b.route("user/album/getAlbumListSort", r -> {
            Store.User u = st.requireUser(r);
            JsonArray own = arr();
            for (Store.UserAlbum a : ordered(u)) {
                if (!a.like) {
                    own.add(v.userAlbum(a, u));
                }
            }
            return obj("type", 0, "text", "My albums", "list", own);
        });
        b.route("user/album/sortAlbumList", r -> {
            Store.User u = st.requireUser(r);
            List<String> ids = CatalogRoutes.ids(r.get("ids", r.get("albumid", "")));
            for (String id : ids) {
                ownAlbum(u, id);
            }
            u.albumOrder.clear();
            u.albumOrder.addAll(ids);
            return obj();
        });
        b.route("user/album/addAlbum", r -> {
            Store.User u = st.requireUser(r);
            Store.UserAlbum a = new Store.UserAlbum();
            a.id = st.newId("ua");
            a.name = r.need("name");
            u.albums.add(a);
            return obj("id", a.id);
        });
        b.route("user/album/deleteAlbum", r -> {
            Store.User u = st.requireUser(r);
            Store.UserAlbum a = ownAlbum(u, r.need("albumid"));
            if (a.like) {
                throw new Backend.ApiError(6, "the liked-songs album cannot be deleted");
            }
            u.albums.remove(a);
            u.albumOrder.remove(a.id);
            return obj();
        });
        b.route("user/album/editAlbumName", r -> {
            Store.User u = st.requireUser(r);
            ownAlbum(u, r.need("albumid")).name = r.need("name");
            return obj();
        });
        b.route("user/album/editAlbumPhoto", r -> {
            Store.User u = st.requireUser(r);
            ownAlbum(u, r.need("albumid")).photos = OssRoutes.BUCKET + "/" + b.oss.keys(r.need("photos")).get(0);
            return obj();
        });
        b.route("user/album/getAlbumResume", r -> {
            String id = r.need("albumid");
            Store.User owner = ownerOf(id);
            if (owner == null) {
                return v.albumHead(st.album(id), st.optionalUser(r), r.isCn());
            }
            return v.userAlbumHead(ownAlbum(owner, id), owner);
        });
        b.route("user/album/getAlbumList", r -> {
            Store.User u = st.requireUser(r);
            JsonArray own = arr();
            // the album choosers read id "1" as "new album": named on the keyboard, sent with addAlbumAddSong
            own.add(obj("id", "1", "name", r.isCn() ? "新建专辑" : "New album", "type", "0", "userid", u.id,
                    "photos", "", "resume", "0"));
            for (Store.UserAlbum a : ordered(u)) {
                own.add(v.userAlbum(a, u));
            }
            JsonArray fav = arr();
            for (String id : u.favoriteAlbums) {
                fav.add(v.album(st.album(id), u, r.isCn()));
            }
            return obj("list", own, "favoriteList", fav);
        });
        b.route("user/albumMusic/getAlbumMusic", r -> {
            String id = r.get("albumid");
            Store.User owner = ownerOf(id);
            if (owner == null) {
                throw new Backend.ApiError(4, "album not found");
            }
            Store.UserAlbum a = ownAlbum(owner, id);
            return obj("singer", v.userAlbumHead(a, owner), "list", v.songIds(a.songs, st.optionalUser(r)));
        });
        // the "liked songs" page of a user (the Mine page opens it by the user's id)
        b.route("vip/AlbumMusic/getLikeAlbumMusic", r -> {
            Store.User owner = st.users.get(r.need("userid"));
            if (owner == null) {
                throw new Backend.ApiError(4, "user not found");
            }
            Store.UserAlbum a = owner.likeAlbum();
            return obj("singer", v.userAlbumHead(a, owner), "list", v.songIds(a.songs, st.optionalUser(r)));
        });
        b.route("user/albumMusic/getAlbumSharing", r -> {
            String id = r.get("id");
            Store.User owner = ownerOf(id);
            String name;
            String photos;
            if (owner == null) {
                Store.Album a = st.album(id);
                name = a.name;
                photos = v.url(a.photos);
            } else {
                Store.UserAlbum a = ownAlbum(owner, id);
                name = a.name;
                photos = v.userAlbumPhotos(a);
            }
            String link = v.url("share/album/" + id);
            return obj("id", id, "name", name, "photos", photos, "bigphotos", photos,
                    "link", link, "linkbainu", link, "bainutitle", name, "minititle", name,
                    "sn", "", "ismini", 0); // no "path": the app shares a page, not music
        });
        b.route("user/album/addmusic", r -> addSongs(r, true, false));
        b.route("user/album/addAlbumAddSong", r -> addSongs(r, true, true));
        b.route("user/album/downloadAddAlbum", r -> addSongs(r, true, false));
        b.route("user/album/downloadAddAlbumMore", r -> addSongs(r, false, false));
        b.route("user/album/addAlbumAddMoreSong", r -> addSongs(r, false, true));
        b.route("user/album/deleteAlbumMusicMore", r -> removeSongs(r, true));
        b.route("user/album/deleteAlbumMusic", r -> removeSongs(r, false));
        b.route("user/album/addLikeAlbum", r -> like(r, true));
        b.route("user/album/removeLikeAlbum", r -> like(r, false));
        b.route("user/albumMusic/isLikeMusic", r -> {
            Store.Song s = st.song(r.get("musicid"));
            Store.User u = r.userId() == null ? null : st.users.get(r.userId());
            return v.likeState(s, u);
        });
        b.route("user/album/updateMusicOrder", r -> {
            Store.User u = st.requireUser(r);
            Store.UserAlbum a = ownAlbum(u, r.need("albumid"));
            List<String> order = CatalogRoutes.ids(r.get("songid", r.get("ids", r.get("musics", ""))));
            List<String> rest = new ArrayList<>(a.songs);
            rest.removeAll(order);
            a.songs.clear();
            for (String id : order) {
                if (st.songs.containsKey(id)) {
                    a.songs.add(id);
                }
            }
            a.songs.addAll(rest);
            return obj();
        });
        b.route("user/albumTag/getTag", r -> {
            JsonArray list = arr();
            Store.User u = st.optionalUser(r);
            String albumid = r.get("albumid", "");
            Store.UserAlbum a = null;
            if (u != null && !albumid.isEmpty()) {
                for (Store.UserAlbum x : u.albums) {
                    if (x.id.equals(albumid)) {
                        a = x;
                    }
                }
            }
            for (Store.Tag t : st.seed.tags) {
                list.add(obj("id", t.id, "name", t.name, "isSelect", a != null && a.tags.contains(t.id) ? "0" : "1")); // the app reads "0" as chosen
            }
            return obj("list", list);
        });
        b.route("user/albumTag/setTag", r -> {
            Store.User u = st.requireUser(r);
            ownAlbum(u, r.need("albumid")).tags.add(r.need("tagid"));
            return obj();
        });
        b.route("user/albumTag/deleteTag", r -> {
            Store.User u = st.requireUser(r);
            ownAlbum(u, r.need("albumid")).tags.remove(r.need("tagid"));
            return obj();
        });

        // ---------------------------------------------------------------- favourites
        b.route("user/AlbumFavorite/favoriteAlbum", r -> {
            Store.User u = st.requireUser(r);
            u.favoriteAlbums.add(st.album(r.need("albumid")).id);
            return obj();
        });
        b.route("user/AlbumFavorite/deleteFavoriteAlbum", r -> {
            Store.User u = st.requireUser(r);
            u.favoriteAlbums.remove(r.need("albumid"));
            return obj();
        });
        b.route("user/collect/addSinger", r -> {
            Store.User u = st.requireUser(r);
            u.favoriteSingers.add(st.singer(r.get("singerid", r.get("id"))).id);
            return obj();
        });
        b.route("user/collect/deleteFavoriteSinger", r -> {
            Store.User u = st.requireUser(r);
            u.favoriteSingers.remove(r.get("singerid", r.get("id")));
            return obj();
        });
        b.route("user/collect/addVideo", r -> {
            Store.User u = st.requireUser(r);
            String id = st.video(r.get("videoid", r.get("id"))).id;
            u.favoriteVideos.add(id);
            return obj("id", id); // the app marks the video shown when this id is its own
        });
        b.route("user/collect/deleteFavoriteVideo", r -> {
            Store.User u = st.requireUser(r);
            String id = st.video(r.get("videoid", r.get("id"))).id;
            u.favoriteVideos.remove(id);
            return obj("id", id);
        });
        b.route("user/collect/getCollect", r -> {
            Store.User u = st.requireUser(r);
            JsonArray singers = arr();
            for (String id : u.favoriteSingers) {
                singers.add(v.singer(st.singer(id), u, r.isCn()));
            }
            JsonArray videos = arr();
            for (String id : u.favoriteVideos) {
                videos.add(v.video(st.video(id), u));
            }
            return obj("list", singers, "videolist", videos);
        });

        // ---------------------------------------------------------------- settings
        b.route("user/collect/getSetting", r -> {
            Store.User u = st.requireUser(r);
            String dk = u.settings.getOrDefault("downloadkbps", "128");
            String lk = u.settings.getOrDefault("listingkbps", "128");
            return obj("downloadkbps", dk, "downloadkbpsstr", dk + "K", "listingkbps", lk, "listingkbpsstr", lk + "K",
                    "buildalbumstr", onOff(u, "buildalbum"), "listingrecordstr", onOff(u, "listingrecord"),
                    "likealbumstr", onOff(u, "likealbum"), "favoritealbumstr", onOff(u, "favoritealbum"));
        });
        b.route("user/collect/changeListingKbps", r -> setting(r, "listingkbps", "kbps"));
        b.route("user/collect/changeDownloadKbps", r -> setting(r, "downloadkbps", "kbps"));
        b.route("user/collect/changeLikeAlbum", r -> setting(r, "likealbum", "type"));
        b.route("user/collect/changeFavoriteAlbum", r -> setting(r, "favoritealbum", "type"));
        b.route("user/collect/changeListingRecord", r -> setting(r, "listingrecord", "type"));
        b.route("user/collect/changeBuildAlbum", r -> setting(r, "buildalbum", "type"));

        // ---------------------------------------------------------------- history, downloads
        b.route("history/add", r -> {
            Store.User u = st.requireUser(r);
            String id = r.get("songid", r.get("radioid", r.get("id", "")));
            if (st.songs.containsKey(id)) {
                u.history.remove(id);
                u.history.add(0, id);
            }
            return obj();
        });
        b.route("user/report/playcomplete", r -> {
            Store.User u = st.optionalUser(r);
            String id = r.get("songid", r.get("id", ""));
            if (u != null && st.songs.containsKey(id)) {
                u.history.remove(id);
                u.history.add(0, id);
            }
            return obj();
        });
        b.route("user/history/getList", this::history);
        b.route("user/history/getHistoryList", this::history);
        b.route("user/collect/getHistory", this::history);
        b.route("user/collect/getDownloadHistory", r -> {
            Store.User u = st.requireUser(r);
            return obj("list", v.songIds(Store.page(u.downloads, r.getInt("page", 1), 50), u),
                    "download", String.valueOf(u.downloads.size()));
        });
        b.route("user/collect/getDownloadShow", r -> {
            Store.User u = st.requireUser(r);
            JsonArray list = arr();
            for (String id : CatalogRoutes.ids(r.get("ids", r.get("musics", r.get("songid", ""))))) {
                Store.Song s = st.songs.get(id);
                if (s != null && st.canDownload(u, s)) {
                    list.add(v.song(s, u));
                }
            }
            return obj("list", list, "download", String.valueOf(list.size()));
        });

        // ---------------------------------------------------------------- friends
        b.route("user/friend/friendInfoNew", r -> {
            return v.friend(friend(r));
        });
        b.route("user/friend/getAlbumList", r -> {
            Store.User f = friend(r);
            JsonArray own = arr();
            for (Store.UserAlbum a : ordered(f)) {
                own.add(v.userAlbum(a, f));
            }
            JsonArray sections = arr();
            sections.add(obj("type", 0, "text", "Albums", "list", own));
            return obj("list", sections);
        });

        // ---------------------------------------------------------------- guest book (comments)
        b.route("user/Guestbooklist/getlist", r -> guestList(r, r.get("songid", r.get("id"))));
        b.route("user/user/getGuestBookList", r -> {
            Store.User u = st.requireUser(r);
            List<Store.Comment> mine = new ArrayList<>();
            for (List<Store.Comment> l : st.comments.values()) {
                for (Store.Comment c : l) {
                    if (u.id.equals(c.userid) || u.id.equals(c.touserid)) {
                        mine.add(c);
                    }
                }
            }
            return pageComments(r, mine, null);
        });
        b.route("user/Guestbook/getListGuest", r -> {
            Store.Comment c = comment(r.get("guestid", r.get("id")));
            JsonArray list = arr();
            for (Store.Comment x : st.comments.get(c.songid)) {
                if (c.userid.equals(x.touserid)) {
                    list.add(commentJson(x, st.optionalUser(r)));
                }
            }
            return obj("guest", commentJson(c, st.optionalUser(r)), "normal", list, "page", 1, "nextpage", 0);
        });
        b.route("user/guestbook/add", r -> {
            Store.User u = st.requireUser(r);
            Store.Song s = st.song(r.get("songid"));
            String text = r.get("text", r.get("msg", ""));
            if (text.trim().isEmpty()) {
                throw new Backend.ApiError(3, "the comment is empty");
            }
            Store.Comment c = new Store.Comment();
            c.id = st.newId("c");
            c.songid = s.id;
            c.userid = u.id;
            c.text = text;
            c.date = now();
            c.touserid = r.get("touserid", "");
            st.comments.computeIfAbsent(s.id, k -> new ArrayList<>()).add(0, c);
            Store.User to = st.users.get(c.touserid);
            if (to != null && to != u) {
                st.message(to, u.name + " replied to your comment", text);
            }
            return obj("id", c.id);
        });
        b.route("user/guestbook/addLike", r -> {
            Store.User u = st.requireUser(r);
            Store.Comment c = comment(r.get("guestid", r.get("id")));
            c.likes.add(u.id);
            return obj("id", c.id, "isLike", 1, "num", String.valueOf(c.likes.size()), "position", r.getInt("position", 0));
        });
        b.route("user/guestbook/removeLike", r -> {
            Store.User u = st.requireUser(r);
            Store.Comment c = comment(r.get("guestid", r.get("id")));
            c.likes.remove(u.id);
            return obj("id", c.id, "isLike", 0, "num", String.valueOf(c.likes.size()), "position", r.getInt("position", 0));
        });
        b.route("user/guestbook/removeGuest", r -> {
            Store.User u = st.requireUser(r);
            Store.Comment c = comment(r.get("guestid", r.get("id")));
            if (!u.id.equals(c.userid)) {
                throw new Backend.ApiError(6, "only your own comments can be removed");
            }
            st.comments.get(c.songid).remove(c);
            return obj("id", c.id); // the app drops the entry whose id comes back
        });
        b.route("user/guestbook/keyList", r -> {
            JsonArray list = arr();
            String[] reasons = {"Advertising", "Offensive", "Spam", "Other"};
            for (int i = 0; i < reasons.length; i++) {
                list.add(obj("id", String.valueOf(i + 1), "name", reasons[i]));
            }
            return obj("list", list);
        });
        b.route("user/guestbook/addReport", r -> {
            Store.User u = st.requireUser(r);
            String guestId = r.get("guestid", r.get("id", ""));
            if (guestId.isEmpty()) {
                // the short video screens' reports name no comment (ReportViewModel sends reason and text)
                st.opinions.add("report " + r.get("keyid", "") + " from " + u.id + ": " + r.get("text", ""));
                return obj();
            }
            comment(guestId).reports.add(u.id);
            return obj();
        });

        // ---------------------------------------------------------------- feedback
        b.route("user/opinion/add", r -> {
            List<String> images = b.oss.keys(r.get("images", ""));
            st.opinions.add(r.get("text", r.get("msg", "")) + (images.isEmpty() ? "" : " " + images));
            return obj("msg", "Thank you, the report was sent");
        });
        b.route("user/feedback/add", r -> {
            Store.User u = st.optionalUser(r);
            String text = r.get("text", r.get("msg", r.get("content", "")));
            if (text.trim().isEmpty()) {
                throw new Backend.ApiError(3, "the feedback is empty");
            }
            Store.Feedback f = new Store.Feedback();
            f.id = st.newId("fb");
            f.userid = u == null ? "" : u.id;
            f.text = text;
            f.type = r.get("category", r.get("type", "0"));
            f.contact = r.get("phone", r.get("contact", ""));
            f.images = b.oss.keys(r.get("images", ""));
            f.videos = b.oss.keys(r.get("videos", ""));
            f.time = System.currentTimeMillis() / 1000;
            st.feedbacks.add(0, f);
            return obj("id", f.id);
        });
        b.route("user/feedback/getList", r -> {
            Store.User u = st.optionalUser(r);
            String uid = u == null ? "" : u.id;
            JsonArray list = arr();
            for (Store.Feedback f : st.feedbacks) {
                if (f.userid.equals(uid) && (u != null || f.userid.isEmpty())) {
                    list.add(feedbackJson(f));
                }
            }
            // the feedback list counts its pages from 0 (FeedbackListViewModel)
            return obj("list", Store.page(CatalogRoutes.asList(list), r.getInt("page", 0) + 1, 20));
        });
        b.route("user/feedback/getDetail", r -> {
            Store.Feedback f = feedback(r.get("id", r.get("feedbackid")));
            JsonArray replies = arr();
            for (String[] x : f.replies) {
                replies.add(obj("from", Integer.parseInt(x[0]), "msg", x[1], "time", Long.parseLong(x[2])));
            }
            f.unread = 0;
            // the first message is the answer's msg (FeedbackDetailModel), the replies follow it
            return obj("msg", f.text, "category", category(f), "status", f.replies.isEmpty() ? 0 : 1, "time", f.time,
                    "images", urls(f.images), "videos", urls(f.videos), "replies", replies);
        });
        b.route("user/feedback/reply", r -> {
            Store.Feedback f = feedback(r.get("id", r.get("feedbackid")));
            f.replies.add(new String[]{"1", r.get("text", r.get("msg", "")), String.valueOf(System.currentTimeMillis() / 1000)});
            return obj();
        });
        b.route("user/feedback/notification", r -> {
            Store.User u = st.optionalUser(r);
            int n = 0;
            for (Store.Feedback f : st.feedbacks) {
                if (u != null && u.id.equals(f.userid)) {
                    n += f.unread;
                }
            }
            return obj("num", n);
        });
        b.route("user/feedback/faq", this::faq);
        b.route("user/faq/getList", this::faq);

        // ---------------------------------------------------------------- messages
        b.route("user/msg/getMsgList", r -> {
            Store.User u = st.requireUser(r);
            JsonArray list = arr();
            boolean allRead = true;
            for (String[] m : u.messages) {
                list.add(obj("id", m[0], "mtitle", m[1], "date", m[4], "read", Integer.parseInt(m[3])));
                allRead &= "1".equals(m[3]);
            }
            return obj("list", list, "isallread", allRead ? 1 : 0);
        });
        b.route("user/msg/getMsgResume", r -> {
            Store.User u = st.requireUser(r);
            // the app sends the message id under an empty key
            String id = r.get("", "").isEmpty() ? r.need("id") : r.get("");
            for (String[] m : u.messages) {
                if (m[0].equals(id)) {
                    m[3] = "1";
                    return obj("id", m[0], "jump", 0, "msg", m[2], "data", obj("text", m[2])); // the screen shows "msg"
                }
            }
            throw new Backend.ApiError(4, "message not found");
        });
        b.route("user/msg/allRead", r -> {
            Store.User u = st.requireUser(r);
            for (String[] m : u.messages) {
                m[3] = "1";
            }
            return obj();
        });
        b.route("user/msg/notification", r -> {
            Store.User u = st.optionalUser(r);
            int unread = 0;
            if (u != null) {
                for (String[] m : u.messages) {
                    if (!"1".equals(m[3])) {
                        unread++;
                    }
                }
            }
            return obj("img", "", "allcount", unread, "alltag", unread > 0 ? String.valueOf(unread) : "",
                    "msgcount", unread, "msgtag", "", "songcount", 0, "songtag", "", "feedbackcount", 0);
        });

        // ---------------------------------------------------------------- onboarding
        b.route("vip/onboarding/check", r -> {
            Store.User u = st.optionalUser(r);
            JsonArray cards = arr();
            for (Store.Tag t : st.seed.tags) {
                cards.add(obj("card_id", t.id, "label", t.name, "latin", true, "img_url", v.url("img/tag_" + t.id + ".png")));
            }
            return obj("need_onboarding", u != null && !u.onboarded, "cards", cards);
        });
        b.route("vip/onboarding/save", r -> {
            Store.User u = st.requireUser(r);
            u.onboarded = true;
            u.settings.put("onboarding", r.get("cards", ""));
            return obj();
        });
    }

    // -------------------------------------------------------------------- helpers

    private Object wechatLogin(String code) {
        String nickname = code == null ? null : st.wechatCodes.remove(code);
        if (nickname == null) {
            throw new Backend.ApiError(12, "sign-in was not confirmed");
        }
        Store.User u = null;
        for (Store.User x : st.users.values()) {
            if (("wx:" + nickname).equals(x.settings.get("wechat"))) {
                u = x;
            }
        }
        if (u == null) {
            u = st.newUser(nickname);
            u.settings.put("wechat", "wx:" + nickname);
        }
        return v.user(u);
    }

    private List<Store.UserAlbum> ordered(Store.User u) {
        List<Store.UserAlbum> out = new ArrayList<>();
        for (String id : u.albumOrder) {
            for (Store.UserAlbum a : u.albums) {
                if (a.id.equals(id)) {
                    out.add(a);
                }
            }
        }
        for (Store.UserAlbum a : u.albums) {
            if (!out.contains(a)) {
                out.add(a);
            }
        }
        return out;
    }

    private Store.UserAlbum ownAlbum(Store.User u, String id) {
        for (Store.UserAlbum a : u.albums) {
            if (a.id.equals(id)) {
                return a;
            }
        }
        throw new Backend.ApiError(4, "album not found");
    }

    private Store.User ownerOf(String albumId) {
        for (Store.User u : st.users.values()) {
            for (Store.UserAlbum a : u.albums) {
                if (a.id.equals(albumId)) {
                    return u;
                }
            }
        }
        return null;
    }

    /** Adds songs to one of the user's albums; "albumid" 2 (or empty) names the liked-songs album. */
    /**
     * Adds songs to an album: a new one named "name" (newAlbum), the liked-songs album ("albumid" 2)
     * or one of the user's own. The single-song forms answer the song's like state (LikeSongModel).
     */
    private Object addSongs(Req r, boolean single, boolean newAlbum) {
        Store.User u = st.requireUser(r);
        String albumId = r.get("albumid", "");
        Store.UserAlbum a;
        if (newAlbum) {
            a = new Store.UserAlbum();
            a.id = st.newId("ua");
            a.name = r.need("name");
            u.albums.add(a);
        } else {
            a = albumId.isEmpty() || "2".equals(albumId) ? u.likeAlbum() : ownAlbum(u, albumId);
        }
        List<String> ids = CatalogRoutes.ids(r.get("songid", r.get("musicid", r.get("musics", r.get("ids", "")))));
        if (ids.isEmpty()) {
            throw new Backend.ApiError(2, "missing parameter: songid");
        }
        for (String id : ids) {
            st.song(id);
            if (!a.songs.contains(id)) {
                a.songs.add(0, id);
            }
        }
        if (single) {
            return v.likeState(st.song(ids.get(0)), u);
        }
        return obj("id", a.id, "num", String.valueOf(ids.size()));
    }

    private Object removeSongs(Req r, boolean likeModel) {
        Store.User u = st.requireUser(r);
        String albumId = r.get("albumid", "");
        Store.UserAlbum a = albumId.isEmpty() || "2".equals(albumId) ? u.likeAlbum() : ownAlbum(u, albumId);
        List<String> ids = CatalogRoutes.ids(r.get("songid", r.get("musicid", r.get("musics", r.get("ids", "")))));
        a.songs.removeAll(ids);
        if (likeModel && !ids.isEmpty() && st.songs.containsKey(ids.get(0))) {
            return v.likeState(st.songs.get(ids.get(0)), u);
        }
        return obj();
    }

    private Object like(Req r, boolean add) {
        Store.User u = st.requireUser(r);
        Store.Song s = st.song(r.get("musicid", r.get("songid", r.get("id"))));
        Store.UserAlbum like = u.likeAlbum();
        if (add) {
            if (!like.songs.contains(s.id)) {
                like.songs.add(0, s.id);
            }
        } else {
            like.songs.remove(s.id);
        }
        return v.likeState(s, u);
    }

    /** A privacy switch as the settings page shows it: "1" (the default) is on, "2" off. */
    private static String onOff(Store.User u, String key) {
        return "2".equals(u.settings.get(key)) ? "Off" : "On";
    }

    private Object setting(Req r, String key, String param) {
        Store.User u = st.requireUser(r);
        String value = r.get(param, r.get("id", r.get("status", r.get("type", ""))));
        if (value.isEmpty()) {
            throw new Backend.ApiError(2, "missing parameter: " + param);
        }
        u.settings.put(key, value);
        return obj();
    }

    /** Play history: the signed-in user's own, or a friend's ("friendid"); "range" week gives the latest 20. */
    private Object history(Req r) {
        Store.User viewer = r.get("friendid") == null ? st.requireUser(r) : st.optionalUser(r);
        Store.User u = r.get("friendid") == null ? viewer : friend(r);
        List<String> ids = "week".equals(r.get("range")) ? Store.page(u.history, 1, 20) : u.history;
        return obj("list", v.songIds(Store.page(ids, r.getInt("page", 1), 50), viewer));
    }

    private Store.User friend(Req r) {
        String id = r.get("friendid", r.get("touserid", r.get("id")));
        Store.User f = id == null ? null : st.users.get(id);
        if (f == null) {
            throw new Backend.ApiError(4, "user not found");
        }
        return f;
    }

    private Store.Comment comment(String id) {
        for (List<Store.Comment> l : st.comments.values()) {
            for (Store.Comment c : l) {
                if (c.id.equals(id)) {
                    return c;
                }
            }
        }
        throw new Backend.ApiError(4, "comment not found");
    }

    JsonObject commentJson(Store.Comment c, Store.User viewer) {
        Store.User author = st.users.get(c.userid);
        Store.User to = c.touserid == null || c.touserid.isEmpty() ? null : st.users.get(c.touserid);
        Store.Song s = st.songs.get(c.songid);
        return obj("id", c.id, "text", c.text, "data", c.date, "date", c.date, "userid", c.userid,
                "username", author == null ? "" : author.name, "userimg", author == null ? "" : v.url(author.photos),
                "touserid", c.touserid == null ? "" : c.touserid, "tousername", to == null ? "" : to.name,
                "islike", viewer != null && c.likes.contains(viewer.id) ? 1 : 0, "likecount", String.valueOf(c.likes.size()),
                "songid", c.songid, "songname", s == null ? "" : s.name, "singername", s == null ? "" : v.singerName(s, false),
                "songimg", s == null ? "" : v.songPhotos(s), "textState", 0);
    }

    private Object guestList(Req r, String songId) {
        Store.Song s = st.song(songId);
        List<Store.Comment> all = st.comments.getOrDefault(s.id, new ArrayList<>());
        return pageComments(r, all, s);
    }

    private Object pageComments(Req r, List<Store.Comment> all, Store.Song s) {
        Store.User viewer = st.optionalUser(r);
        int page = r.getInt("page", 1);
        JsonArray list = arr();
        JsonArray excellent = arr();
        for (Store.Comment c : Store.page(all, page, 20)) {
            list.add(commentJson(c, viewer));
            if (c.likes.size() >= 3) {
                excellent.add(commentJson(c, viewer));
            }
        }
        return obj("list", list, "normal", list, "excellent", excellent, "page", page,
                "nextpage", all.size() > page * 20 ? page + 1 : 0, "song", s == null ? null : v.song(s, viewer));
    }

    private Store.Feedback feedback(String id) {
        for (Store.Feedback f : st.feedbacks) {
            if (f.id.equals(id)) {
                return f;
            }
        }
        throw new Backend.ApiError(4, "feedback not found");
    }

    private JsonArray urls(List<String> keys) {
        JsonArray out = arr();
        keys.forEach(k -> out.add(b.oss.url(k)));
        return out;
    }

    private static int category(Store.Feedback f) {
        try {
            return Integer.parseInt(f.type);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** FeedbackItemModel. */
    private JsonObject feedbackJson(Store.Feedback f) {
        String[] last = f.replies.isEmpty() ? new String[]{"1", f.text, String.valueOf(f.time)} : f.replies.get(f.replies.size() - 1);
        return obj("id", f.id, "category", category(f), "status", f.replies.isEmpty() ? 0 : 1, "unread", f.unread,
                "last_from", Integer.parseInt(last[0]), "last_msg", last[1], "last_reply_at", Long.parseLong(last[2]));
    }

    private Object faq(Req r) {
        JsonArray list = arr();
        for (Store.FaqCategory c : st.seed.faq) {
            list.add(b.tree(c));
        }
        return obj("list", list);
    }
}
