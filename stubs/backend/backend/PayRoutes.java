// Stands in for the app's servers: membership, purchases, orders, cards, redemption, free trials
// and download plans/grants. Nothing here grants anything by itself: paid items answer unpaid and
// not granted unless a test has called one of Backend's test-only methods.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import static backend.Views.arr;
import static backend.Views.obj;

final class PayRoutes {
    private final Backend b;
    private final Store st;
    private final Views v;

    PayRoutes(Backend b) {
        this.b = b;
        this.st = b.store;
        this.v = new Views(b);
    }

    void register() {
        // ---------------------------------------------------------------- membership
        b.route("vip/member/getMemberMsg", this::vipUser);
        b.route("vip/vip/viplist", this::vipUser);
        b.route("vip/member/snapshot", r -> {
            Store.User u = st.requireUser(r);
            // The revoke flag is fixed at 0 and the verify messages are always empty, so this
            // snapshot never withdraws a membership.
            return obj("memberet", u.memberUntil, "revoke", 0, "revokemsg", "",
                    "servertime", System.currentTimeMillis() / 1000, "verifymsgcn", "", "verifymsgmn", "");
        });
        b.route("vip/member/getMemberSong", r -> {
            Store.User u = st.optionalUser(r);
            List<Store.Song> paid = new ArrayList<>();
            for (Store.Song s : st.songs.values()) {
                if (s.vip == 1) {
                    paid.add(s);
                }
            }
            return obj("list", v.songs(Store.page(paid, r.getInt("page", 1), 20), u), "songMsg", "Songs for members");
        });
        b.route("vip/member/getMemberList", r -> {
            Store.User u = st.requireUser(r);
            return obj("list", memberList(u), "memberMsg", u.isMember() ? "Member" : "Not a member");
        });

        // ---------------------------------------------------------------- buying
        b.route("vip/song/getBayContent", r -> {
            Store.Song s = st.song(r.get("songid"));
            Store.User u = st.optionalUser(r);
            // The price shown is the song's own price even when the user can already play it.
            return obj("name", s.name, "songnum", "1", "totalprice", s.vip != 0 ? s.price : "0",
                    "bayMsg", st.canPlay(u, s) ? "Already yours" : "Buy this song", "songid", s.id, "type", s.vip);
        });
        b.route("vip/albumMusic/getVipAlbum", r -> {
            Store.Album a = st.album(r.get("albumid"));
            return obj("songid", a.songs.isEmpty() ? "" : a.songs.get(0), "v", null, "userlist", buyers(null, a.id));
        });
        b.route("vip/albumMusic/getVipSong", r -> {
            Store.Song s = st.song(r.get("songid"));
            Store.Video mv = null;
            for (Store.Video x : st.videos.values()) {
                if (s.id.equals(x.songid)) {
                    mv = x;
                }
            }
            return obj("songid", s.id, "v", mv == null ? null : v.video(mv, st.optionalUser(r)), "userlist", buyers(s.id, null));
        });
        b.route("vip/albumMusic/closeRecommend", r -> {
            st.requireUser(r).closedAlbumRecommend = true;
            return obj();
        });
        b.route("vip/buy/ordersong", r -> {
            Store.User u = st.requireUser(r);
            Store.Song s = st.song(r.get("songid", r.get("id")));
            if (s.vip == 0) {
                throw new Backend.ApiError(6, "this song is free");
            }
            return order(u, "song:" + s.id, s.price);
        });
        b.route("vip/buy/ordermember", r -> {
            Store.User u = st.requireUser(r);
            Store.Card t = vipType(r.get("viptypeid", r.get("id")));
            return order(u, "member:" + t.id, t.price);
        });
        b.route("vip/buy/orderCard", r -> {
            Store.User u = st.requireUser(r);
            Store.Card c = card(r.get("cardid", r.get("id")));
            return order(u, "card:" + c.id, c.price);
        });
        b.route("vip/buy/paywechat", r -> {
            Store.User u = st.requireUser(r);
            String orderId = r.need("orderid");
            if (!u.orders.contains(orderId)) {
                throw new Backend.ApiError(4, "order not found");
            }
            // The payment itself is made in WeChat, which cannot be reached here: the order stays unpaid.
            return obj("appid", "", "partnerid", "", "prepayid", orderId, "noncestr", st.token(),
                    "timestamp", String.valueOf(System.currentTimeMillis() / 1000), "sign", "");
        });
        b.route("user/user/getUserGoods", r -> {
            Store.User u = st.requireUser(r);
            JsonArray list = arr();
            for (String id : u.boughtSongs) {
                Store.Song s = st.songs.get(id);
                if (s != null) {
                    list.add(obj("id", s.id, "name", s.name, "photos", v.songPhotos(s), "murl", Views.singerMurl(s.singerid),
                            "type", 1, "sn", v.singerName(s, r.isCn()), "songid", s.id));
                }
            }
            for (String id : u.boughtAlbums) {
                Store.Album a = st.albums.get(id);
                if (a != null) {
                    list.add(obj("id", a.id, "name", a.name, "photos", v.url(a.photos), "murl", Views.albumMurl(a.id),
                            "type", 2, "sn", "", "songid", ""));
                }
            }
            return obj("list", list);
        });

        // ---------------------------------------------------------------- cards and redemption
        b.route("vip/vip/cardList", r -> {
            JsonArray list = arr();
            for (Store.Card c : st.seed.cards) {
                list.add(obj("id", c.id, "img", v.url("img/card_" + c.id + ".png"), "price", c.price, "msg", c.name));
            }
            return obj("list", list);
        });
        b.route("user/user/getCardList", r -> cards(st.requireUser(r).cards));
        b.route("user/user/receiveCardList", r -> cards(st.requireUser(r).receivedCards));
        b.route("user/user/getCard", r -> {
            Store.User u = st.requireUser(r);
            String id = r.get("cardid", r.get("id"));
            if (id == null || !u.cards.contains(id)) {
                throw new Backend.ApiError(4, "card not found");
            }
            return cardJson(card(id));
        });
        b.route("payment/addCart", r -> {
            Store.User u = st.requireUser(r);
            // The code may come as code, cardid or sn, in that order of preference. Removing it
            // from the store makes each redemption code usable once.
            String code = r.get("code", r.get("cardid", r.get("sn", "")));
            Integer days = st.redemptionCodes.remove(code);
            if (days == null) {
                throw new Backend.ApiError(13, "this redemption code is not valid");
            }
            long now = System.currentTimeMillis() / 1000;
            // Days are added to whichever is later, the current end or now. Example: a lapsed
            // member redeeming 30 days gets now plus 2592000 seconds.
            u.memberUntil = Math.max(u.memberUntil, now) + days * 86400L;
            return obj("msg", "Member until " + memberDate(u.memberUntil));
        });
        b.route("payment/addcardid", r -> {
            Store.User u = st.requireUser(r);
            String id = r.get("cardid", r.get("id", ""));
            if (!u.cards.remove(id)) {
                throw new Backend.ApiError(13, "this card is not yours");
            }
            long now = System.currentTimeMillis() / 1000;
            u.memberUntil = Math.max(u.memberUntil, now) + card(id).days * 86400L;
            return obj("msg", "Member until " + memberDate(u.memberUntil));
        });
        b.route("payment/getCartList", r -> {
            Store.User u = st.requireUser(r);
            return obj("list", memberList(u), "memberMsg", "");
        });

        // ---------------------------------------------------------------- trials
        // The free-trial offer is bought with a rewarded ad; there are no ads here, so no offer (empty title).
        b.route("ad/freeTrialAd", r -> obj("need", 0, "adtext", "", "title", "", "adText", "", "vipText", "",
                "partnerAdIdAndroidV2", "", "gdtAdIdAndroid", "", "gdtFirst", 0));
        b.route("ad/freeTrialResult", r -> obj());

        // ---------------------------------------------------------------- downloads
        b.route("vip/download/plan", r -> {
            Store.User u = st.requireUser(r);
            JsonArray list = arr();
            boolean needVip = false;
            for (String id : CatalogRoutes.ids(r.get("musics", ""))) {
                Store.Song s = st.song(id);
                int state = st.canDownload(u, s) ? 0 : 8;
                needVip |= state == 8;
                // Songs the user can download get state 0 and the user's downloadkbps setting
                // (default 128). Others get state 8 and an empty kbps. needconfirm is always 0.
                list.add(obj("id", s.id, "kbps", state == 0 ? u.settings.getOrDefault("downloadkbps", "128") : "",
                        "state", state));
            }
            return obj("list", list, "needconfirm", 0, "vipmsg", needVip ? "Paid songs need membership to download." : "",
                    "buymsg", "", "quotamsg", "", "downloadmsg", "");
        });
        b.route("vip/download/grant", r -> {
            Store.User u = st.requireUser(r);
            Store.Song s = st.song(r.get("songid", r.get("id")));
            if (!st.canDownload(u, s)) {
                throw new Backend.ApiError(8, "download not granted");
            }
            if (!u.downloads.contains(s.id)) {
                u.downloads.add(0, s.id);
            }
            // The size is not read from a file: it is 16000 bytes per second of the song, so 180
            // seconds gives 2880000.
            return obj("id", s.id, "path", v.songPath(s), "kbps", r.get("kbps", "128"), "isvip", s.vip,
                    "expiresin", 3600, "memberet", u.memberUntil, "revoke", 0,
                    "servertime", System.currentTimeMillis() / 1000, "size", String.valueOf(s.seconds * 16000L),
                    "verifymsgcn", "", "verifymsgmn", "");
        });
    }

    // -------------------------------------------------------------------- helpers

    private Object vipUser(Req r) {
        Store.User u = st.optionalUser(r);
        JsonArray types = arr();
        for (Store.Card t : st.seed.vipTypes) {
            // sale is the price to pay as shown ("¥15"); money, the price before a discount, is the same (none here)
            String sale = "¥" + t.price;
            types.add(obj("id", t.id, "img", v.url("img/vip_" + t.id + ".png"), "url", "", "money", sale,
                    "sale", sale, "price", t.price, "msg", t.name, "sub", t.days + " days", "tag", ""));
        }
        return obj("userid", u == null ? "" : u.id, "photos", u == null ? "" : v.url(u.photos),
                "membertime", u != null && u.isMember() ? memberDate(u.memberUntil) : "",
                "songcount", u == null ? "0" : String.valueOf(u.boughtSongs.size()), "viplist", types);
    }

    /** The day membership ends, as the membership page shows it (UTC). */
    static String memberDate(long epochSecond) {
        return java.time.Instant.ofEpochSecond(epochSecond).atZone(java.time.ZoneOffset.UTC).toLocalDate().toString();
    }

    private JsonArray memberList(Store.User u) {
        JsonArray list = arr();
        if (u.isMember()) {
            list.add(obj("id", "m-" + u.id, "name", "Membership", "addtime", String.valueOf(u.memberUntil), "now", 1));
        }
        return list;
    }

    /**
     * The what argument is ignored. Only the new id goes into the user's orders, so no later route
     * can tell which song, membership or card an order was for.
     */
    private JsonObject order(Store.User u, String what, String price) {
        String id = st.newId("o");
        u.orders.add(id);
        return obj("id", id, "num", price);
    }

    private Store.Card vipType(String id) {
        for (Store.Card c : st.seed.vipTypes) {
            if (c.id.equals(id)) {
                return c;
            }
        }
        throw new Backend.ApiError(4, "membership type not found");
    }

    private Store.Card card(String id) {
        for (Store.Card c : st.seed.cards) {
            if (c.id.equals(id)) {
                return c;
            }
        }
        throw new Backend.ApiError(4, "card not found");
    }

    private JsonObject cardJson(Store.Card c) {
        String link = v.url("share/card/" + c.id);
        return obj("id", c.id, "img", v.url("img/card_" + c.id + ".png"), "name", c.name, "touser", "",
                "tousermsg", "", "link", link, "bainutitle", c.name, "photos", v.url("img/card_" + c.id + ".png"), "linkbainu", link);
    }

    private Object cards(Iterable<String> ids) {
        JsonArray list = arr();
        for (String id : ids) {
            list.add(cardJson(card(id)));
        }
        return obj("list", list);
    }

    private JsonArray buyers(String songId, String albumId) {
        JsonArray list = arr();
        for (Store.User x : st.users.values()) {
            if (songId != null && x.boughtSongs.contains(songId) || albumId != null && x.boughtAlbums.contains(albumId)) {
                list.add(v.friend(x));
            }
        }
        return list;
    }
}
