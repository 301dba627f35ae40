// Stands in for the app's servers: app version, push registration, ad slots (no ad, or a start-up
// ad slot a test names), the calendar/widget and weather host, song recognition settings, voice
// input and identity checks (not available), the author (creator) area and the old json/xml/lyrics hosts.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static backend.Views.arr;
import static backend.Views.obj;

final class MiscRoutes {
    private final Backend b;
    private final Store st;
    private final Views v;

    /** A creator account of the author area. */
    static final class Author {
        String id, phone, token, name = "", bio = "", bioCn = "";
        boolean confirmed;
        long confirmedAt;
        final List<Map<String, String>> songs = new ArrayList<>();
    }

    private final Map<String, Author> authors = new LinkedHashMap<>(); // phone -> author
    private final Map<String, String> authorCodes = new HashMap<>();   // phone -> code
    private final Map<String, String> pushTokens = new HashMap<>();

    MiscRoutes(Backend b) {
        this.b = b;
        this.st = b.store;
        this.v = new Views(b);
    }

    void register() {
        // ---------------------------------------------------------------- app
        b.route("app/getVersion", r -> {
            Map<String, Object> app = st.seed.app;
            String latest = st.latestVersion != null ? st.latestVersion : r.get("version", "0");
            return obj("versionandroid", latest, "updatetxtandroid", st.latestVersionText == null ? "" : st.latestVersionText,
                    // the package's address names its file (the app keeps a downloaded one under that name)
                    "outdatedversionandroid", "0", "applinkandroid", v.url("download/app-" + latest + ".apk"),
                    "type", 0, "md5", app.get("md5"), "updatetype", 0, "storepkg", "", "weburl", "");
        });
        b.route("push/register", r -> {
            pushTokens.put(r.get("uuid", ""), r.get("pushToken", ""));
            return obj();
        });

        // ---------------------------------------------------------------- ad slots: none here
        b.route("ad/getOpenScreenAd", r -> st.startAdSlot == null ? obj("id", "0", "type", "0", "loginout", 0, "gotohome", "")
                : obj("id", "1", "type", "1", "gdt", "1", "homeidadmob", st.startAdSlot, "homeidgdt", st.startAdSlot,
                        "homeidpartner", st.startAdSlot, "loginout", 0, "gotohome", ""));
        b.route("ad/pageAdAndroid0905", r -> obj("id", "0", "type", "0", "loginout", 0, "gotohome", ""));
        b.route("ad/getNativeHomeAd", r -> obj("type", 0, "partnerid", ""));
        b.route("ad/getUnifiedBannerAd", r -> obj("type", 0, "partnerid", ""));
        b.route("ad/getUnifiedInterstitial", r -> obj("type", 0, "partnerid", ""));
        b.route("ad/playActivityAd0901", r -> obj("adid", "", "membertip", ""));
        b.route("Config/showad", r -> obj("id", "0", "num", "0"));

        // ---------------------------------------------------------------- calendar widget host
        b.route("odor/getDayAndroid", r -> day(dayFor(r.get("date", ""))));
        b.route("odor/getlist", r -> {
            LocalDate from = LocalDate.parse(dayFor(r.get("date", "")).date);
            JsonArray list = arr();
            for (int i = 0; i < 30; i++) {
                list.add(day(dayFor(from.plusDays(i).toString())));
            }
            return obj("list", list);
        });
        b.route("odor/getBanner", r -> {
            Store.Day d = dayFor(r.get("date", ""));
            // a skin image only on the days the seed gives one: the widget then shows it in place of the day's texts
            String skin = d.screen == null || d.screen.isEmpty() ? "" : v.url("img/" + d.screen);
            return obj("img", skin, "url", "", "recommend", recommend(d));
        });
        b.route("weather/searchAddress", r -> {
            String q = Store.norm(r.get("name", r.get("str", r.get("keyword", r.get("text", "")))));
            JsonArray list = arr();
            for (Store.City c : st.seed.cities) {
                if (q.isEmpty() || Store.norm(c.name).contains(q)) {
                    list.add(obj("city_id", c.city_id, "name", c.name, "gps", 0));
                }
            }
            return obj("list", list);
        });
        b.route("weather/getWeatherNew", r -> {
            Store.City c = city(r);
            JsonArray list = arr();
            LocalDate today = LocalDate.now();
            for (int i = 0; i < 7; i++) {
                list.add(weather(c, today.plusDays(i), -1));
            }
            return obj("now", weather(c, today, 12), "list", list, "city", obj("code", c.city_id, "name", c.name),
                    "url", "", "img", "", "sunbeginend", "06:30-19:30");
        });
        b.route("weather/get24HourWeatherNew", r -> {
            Store.City c = city(r);
            JsonArray list = arr();
            for (int h = 0; h < 24; h++) {
                list.add(weather(c, LocalDate.now(), h));
            }
            return obj("list", list);
        });

        // ---------------------------------------------------------------- services not available here
        b.route("recognition/iatAuth", r -> {
            throw new Backend.ApiError(9, "voice input is not available");
        });
        b.route("recognition/convertMenk", r -> {
            throw new Backend.ApiError(9, "conversion is not available");
        });
        // the recognition service's settings: the recogniser stand-in answers "no result" to every sample
        b.route("vip/song/getAcrConfig", r -> obj("id", "1", "host", "127.0.0.1", "accesskey", "local",
                "accesssecret", "local", "abouturl", "", "msg", ""));
        b.route("singer/auth", r -> {
            throw new Backend.ApiError(9, "identity check is not available");
        });
        b.route("singer/authid", r -> {
            throw new Backend.ApiError(9, "identity check is not available");
        });
        b.route("author/ram/getToken", r -> {
            author(r);
            throw new Backend.ApiError(9, "uploads are not available");
        });

        // ---------------------------------------------------------------- author area
        b.route("author/auth_login/sendCode", r -> {
            String phone = phone(r);
            String code = st.code(6);
            authorCodes.put(phone, code);
            st.smsCodes.put(phone, code);
            return obj("needSelect", "0");
        });
        b.route("author/auth_login/login", r -> {
            String phone = phone(r);
            String code = authorCodes.get(phone);
            if (code == null || !code.equals(r.get("code"))) {
                throw new Backend.ApiError(5, "the code is not right");
            }
            authorCodes.remove(phone);
            st.smsCodes.remove(phone);
            Author a = authors.get(phone);
            if (a == null) {
                a = new Author();
                a.id = st.newId("au");
                a.phone = phone;
                authors.put(phone, a);
            }
            a.token = st.token();
            return obj("needSelect", "0", "authorid", a.id, "token", a.token, "name", a.name, "photos", "");
        });
        // Onboarding registers a new creator from the login page (no session yet): the phone, its
        // SMS code (-21 when wrong), -100 when the phone already has a creator account.
        b.route("author/onboarding/sendOtp", r -> {
            String phone = phone(r);
            String code = st.code(6);
            authorCodes.put(phone, code);
            st.smsCodes.put(phone, code);
            return obj("phone_masked", mask(phone), "user_status", authors.containsKey(phone) ? "registered" : "new", "next_send_in", 60);
        });
        b.route("author/onboarding/verifyOtp", r -> {
            String phone = phone(r);
            String code = authorCodes.get(phone);
            if (code == null || !code.equals(r.get("otp_code", r.get("code")))) {
                throw new Backend.ApiError(-21, "the code is not right");
            }
            authorCodes.remove(phone);
            if (authors.containsKey(phone)) {
                throw new Backend.ApiError(-100, "this phone already has a creator account");
            }
            Author a = new Author();
            a.id = st.newId("au");
            a.phone = phone;
            a.token = st.token();
            authors.put(phone, a);
            return obj("authorid", a.id, "token", a.token, "name", a.name, "photos", "", "message", "");
        });
        b.route("author/accountConfirm/signingStatus", r -> {
            Author a = author(r);
            return obj("user_type", "author", "verified", a.confirmed, "account_confirm_status", a.confirmed ? "confirmed" : "none",
                    "confirmed_at", a.confirmed ? a.confirmedAt : null, "ready_to_upload", a.confirmed,
                    "user_info", obj("latinname", a.name, "phone_masked", mask(a.phone)));
        });
        b.route("author/accountConfirm/sendSms", r -> {
            Author a = author(r);
            String code = st.code(6);
            authorCodes.put(a.phone, code);
            st.smsCodes.put(a.phone, code);
            return obj("sent_at", System.currentTimeMillis() / 1000, "phone_masked", mask(a.phone));
        });
        b.route("author/accountConfirm/verify", r -> {
            Author a = author(r);
            String code = authorCodes.get(a.phone);
            if (code == null || !code.equals(r.get("sms_code", r.get("code")))) {
                throw new Backend.ApiError(5, "the code is not right");
            }
            authorCodes.remove(a.phone);
            a.confirmed = true;
            a.confirmedAt = System.currentTimeMillis() / 1000;
            return obj();
        });
        b.route("author/profile/info", r -> {
            Author a = author(r);
            return obj("stage_name", a.name, "bio", a.bio, "bio_cn", a.bioCn, "avatar_url", "", "avatar_display_url", "");
        });
        b.route("author/profile/update", r -> {
            Author a = author(r);
            a.name = r.get("stage_name", a.name);
            a.bio = r.get("bio", a.bio);
            a.bioCn = r.get("bio_cn", a.bioCn);
            return obj();
        });
        b.route("author/upload/mySongs", r -> {
            Author a = author(r);
            String tab = r.get("tab", "all");
            List<JsonObject> rows = new ArrayList<>();
            for (Map<String, String> s : a.songs) {
                if ("all".equals(tab) || tab.equals(s.get("status"))) {
                    rows.add(obj("id", s.get("id"), "song_id", s.get("id"), "name", s.get("name"), "name_cn", s.get("name_cn"),
                            "artist", s.get("artist"), "song_type", s.get("song_type"), "photos", "", "status", s.get("status"),
                            "remark", "", "published_at", "", "created_at", s.get("created_at"), "canSign", false,
                            "lyricsEditable", true, "deletable", true));
                }
            }
            int page = r.getInt("page", 1);
            int size = r.getInt("pageSize", 20);
            JsonArray tabs = arr();
            return obj("list", Store.page(rows, page, size), "tabs", tabs, "tab", tab, "page", page, "pageSize", size,
                    "total", rows.size(), "hasMore", rows.size() > page * size);
        });
        b.route("author/upload/submit", r -> {
            Author a = author(r);
            if (!a.confirmed) {
                throw new Backend.ApiError(-40, "confirm the account first");
            }
            Map<String, String> s = new LinkedHashMap<>();
            s.put("id", st.newId("as"));
            s.put("name", r.need("name"));
            s.put("name_cn", r.get("name_cn", ""));
            s.put("artist", r.get("artist", a.name));
            s.put("song_type", r.get("song_type", ""));
            s.put("status", "review");
            s.put("lyrics", r.get("lyrics", ""));
            s.put("created_at", UserRoutes.now());
            a.songs.add(0, s);
            return obj("song_id", s.get("id"));
        });
        b.route("author/upload/deleteSong", r -> {
            Author a = author(r);
            a.songs.remove(authorSong(a, r.get("song_id", r.get("id"))));
            return obj();
        });
        b.route("author/upload/updateLyrics", r -> {
            Author a = author(r);
            authorSong(a, r.get("song_id", r.get("id"))).put("lyrics", r.get("lyrics", ""));
            return obj();
        });
        b.route("author/upload/getSongAudioUrl", r -> {
            Author a = author(r);
            Map<String, String> s = authorSong(a, r.get("song_id", r.get("id")));
            return obj("audioUrl", v.url("media/upload/" + s.get("id") + ".wav"), "expiresAt",
                    System.currentTimeMillis() / 1000 + 3600, "duration", 5, "lyrics", s.get("lyrics"));
        });
        b.route("author/income/authorInfo", r -> {
            Author a = author(r);
            return obj("name", a.name, "totalIncome", 0, "totalPaid", 0, "totalUnpaid", 0, "totalIncomeYuan", "0.00",
                    "totalPaidYuan", "0.00", "totalUnpaidYuan", "0.00", "isMongolia", false, "isWriter", false);
        });
        b.route("author/income/monthList", r -> {
            author(r);
            return obj("list", arr(), "yearList", arr());
        });
        b.route("author/income/top10", r -> {
            author(r);
            return obj("list", arr());
        });
        b.route("author/income/detail", r -> {
            author(r);
            throw new Backend.ApiError(4, "no income for this month");
        });
        b.route("author/income/preview", r -> {
            author(r);
            throw new Backend.ApiError(4, "no income for this month");
        });
        b.route("author/signing/start", r -> {
            author(r);
            throw new Backend.ApiError(9, "contract signing is not available");
        });
        b.route("author/signing/collectIdentity", r -> {
            author(r);
            throw new Backend.ApiError(9, "identity check is not available");
        });
        b.route("author/signing/complete", r -> {
            author(r);
            throw new Backend.ApiError(9, "contract signing is not available");
        });
        b.route("author/share/addFile", r -> {
            author(r);
            throw new Backend.ApiError(9, "uploads are not available");
        });
        b.route("author/share/getFileList", r -> {
            author(r);
            return obj("data", arr());
        });
        b.route("author/share/deleteFile", r -> {
            author(r);
            throw new Backend.ApiError(4, "file not found");
        });
        b.route("media/upload", r -> {
            String id = CatalogRoutes.lastSegment(r.path).replace(".wav", "");
            for (Author a : authors.values()) {
                for (Map<String, String> s : a.songs) {
                    if (s.get("id").equals(id)) {
                        return new Backend.Raw(200, "audio/wav", Media.wav(id, 5));
                    }
                }
            }
            return new Backend.Raw(404, "text/plain", new byte[0]);
        });
        b.route("author/onboarding/agreement", r -> new Backend.Raw(200, "text/html; charset=utf-8",
                "<html><body>Agreement</body></html>".getBytes(StandardCharsets.UTF_8)));

        // ---------------------------------------------------------------- old hosts
        b.route("home/gethomelist", r -> {
            JsonArray home = arr();
            for (Store.HomeSection h : st.seed.home) {
                JsonArray items = arr();
                for (String ref : h.items) {
                    items.add(v.homeItem(ref, false));
                }
                home.add(obj("text", h.text, "type", h.type, "list", items));
            }
            return obj("scroll", arr(), "home", home);
        });
        b.route("Config/getconfig", r -> obj());
        b.route("findBySearchStr.hongor", r -> {
            String q = r.get("wd", "");
            JsonArray songs = arr();
            for (Store.Song s : st.searchSongs(q)) {
                songs.add(obj("musicId", s.id, "musicName", s.name, "singerId", s.singerid,
                        "singerName", v.singerName(s, false), "link", v.songPath(s)));
            }
            JsonArray singers = arr();
            for (Store.Singer s : q.isEmpty() ? new ArrayList<Store.Singer>() : st.searchSingers(q)) {
                singers.add(obj("", s.id, "singerName", s.name, "photos", s.id, "resume", s.resume));
            }
            return obj("singerList", singers, "songList", songs);
        });
        b.route("Admin/checking", r -> {
            Store.Song s = st.songs.get(r.get("musicId", ""));
            if (s != null) {
                s.plays++;
            }
            return obj("result", s == null ? "0" : "1");
        });
        b.route("lrc", r -> {
            String name = CatalogRoutes.lastSegment(r.path).replace(".txt", "");
            for (Store.Song s : st.songs.values()) {
                if (s.id.equals(name) || s.name.equals(name)) {
                    return new Backend.Raw(200, "text/plain; charset=utf-8", s.lrc.getBytes(StandardCharsets.UTF_8));
                }
            }
            return new Backend.Raw(404, "text/plain", new byte[0]);
        });
    }

    // -------------------------------------------------------------------- helpers

    /** The calendar entry for a date (yyyy-MM-dd, default today): the seed's texts cycle over the days. */
    private Store.Day dayFor(String date) {
        LocalDate d;
        try {
            d = date.isEmpty() ? LocalDate.now() : LocalDate.parse(date);
        } catch (java.time.format.DateTimeParseException e) {
            throw new Backend.ApiError(3, "date is not valid: " + date);
        }
        Store.Day t = st.seed.calendar.get(d.getDayOfYear() % st.seed.calendar.size());
        Store.Day out = new Store.Day();
        out.date = d.toString();
        out.year = String.valueOf(d.getYear());
        out.month = String.format("%02d", d.getMonthValue());
        out.day = String.format("%02d", d.getDayOfMonth());
        out.week = d.getDayOfWeek().getDisplayName(java.time.format.TextStyle.SHORT, java.util.Locale.ENGLISH);
        out.bileg = t.bileg;
        out.odor = t.odor;
        out.screen = t.screen;
        out.text = t.text;
        out.songid = t.songid;
        return out;
    }

    private JsonObject recommend(Store.Day d) {
        Store.Song s = st.songs.get(d.songid);
        return obj("text", s == null ? d.text : s.name, "photos", s == null ? "" : v.songPhotos(s),
                "url", s == null ? "" : v.songPath(s));
    }

    private JsonObject day(Store.Day d) {
        return obj("date", d.date, "year", d.year, "month", d.month, "day", d.day, "bileg", d.bileg, "odor", d.odor,
                "week", d.week, "img", v.url("img/day_" + d.date + ".png"), "screen", d.screen,
                "recommend", recommend(d), "url", "");
    }

    private Store.City city(Req r) {
        String id = r.get("cityid", r.get("city_id", r.get("code", "")));
        for (Store.City c : st.seed.cities) {
            if (String.valueOf(c.city_id).equals(id)) {
                return c;
            }
        }
        if (id.isEmpty()) {
            return st.seed.cities.get(0);
        }
        throw new Backend.ApiError(4, "city not found");
    }

    /** Weather computed from the city and date: deterministic, no outside source. */
    private JsonObject weather(Store.City c, LocalDate date, int hour) {
        int seed = Math.floorMod((c.city_id * 31 + date.getDayOfYear()) * 17 + Math.max(hour, 0), 1000);
        int code = seed % 3;
        int temp = -10 + seed % 35 + (hour >= 0 ? -Math.abs(hour - 14) / 2 : 0);
        String[] names = {"Sunny", "Mostly sunny", "Cloudy"};
        return obj("weather", names[code], "temperature", String.valueOf(temp), "day_temperature", String.valueOf(temp + 5),
                "date", hour >= 0 ? String.format("%02d:00", hour) : date.toString(), "wind", "NW " + (seed % 5 + 1),
                "code", String.valueOf(code), "isDay", hour < 0 || hour >= 6 && hour < 20 ? 1 : 0);
    }

    private String phone(Req r) {
        String phone = r.need("phone");
        if (!phone.matches("\\+?[0-9]{6,15}")) {
            throw new Backend.ApiError(3, "phone number is not valid");
        }
        return phone;
    }

    private Author author(Req r) {
        String id = r.get("authorid", "");
        String token = r.get("token", "");
        for (Author a : authors.values()) {
            if (a.id.equals(id) && a.token != null && a.token.equals(token)) {
                return a;
            }
        }
        throw new Backend.ApiError(401, "the author session has expired");
    }

    private static Map<String, String> authorSong(Author a, String id) {
        for (Map<String, String> s : a.songs) {
            if (s.get("id").equals(id)) {
                return s;
            }
        }
        throw new Backend.ApiError(4, "song not found");
    }

    private static String mask(String phone) {
        return phone.length() <= 4 ? phone : "*".repeat(phone.length() - 4) + phone.substring(phone.length() - 4);
    }
}
