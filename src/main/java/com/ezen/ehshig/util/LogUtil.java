/*
 * Ten log producer clients are built, one per logstore, and a set of static send methods feeds
 * entries to them. The static initializers run in textual order on first use of the class: the
 * native library loads first, and then each block builds a LogProducerConfig with its own
 * logstore, topic and persistent file, and stores the client in a shared static field. Each send
 * method builds a String map, usually a copy of the caller's map passed through
 * BaseActivity.addLogToken. It turns every entry into a field of a Log and adds the Log to the
 * matching client only if that client is not null. SlsTimberTree plugs into Timber, redacts
 * auth_key values, and sends INFO-and-above messages through sendAppRuntimeLog.
 */
package com.ezen.ehshig.util;

import android.content.Context;
import android.text.TextUtils;

import com.aliyun.sls.android.producer.Log;
import com.aliyun.sls.android.producer.LogProducerClient;
import com.aliyun.sls.android.producer.LogProducerConfig;
import com.aliyun.sls.android.producer.LogProducerException;
import com.ezen.base.manager.event.log.EventLogManager;
import com.ezen.base.model.EventLogModel;
import com.ezen.ehshig.HomeApplication;
import com.ezen.ehshig.activity.BaseActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.HashMap;
import java.util.Map;

import timber.log.Timber;

import umeng.MobclickAgentDelegate;

public class LogUtil {

    /**
     * Each field is assigned by exactly one static block below and stays null if that block throws
     * LogProducerException, which is why every send method checks for null before calling addLog.
     */
    private static LogProducerClient slsClient, slsClientExpose, slsClientAlbum, slsClientPlayAction, slsClientAdAction, slsClientHomeDataAction, slsEventLogAction, slsLiveLogAction, slsSearchClickLogAction, slsAndroidLogAction;

    static {
        // This must load before the following static blocks run, because they call the two native
        // getters; Java runs static initializers in the order they appear.
        System.loadLibrary("logutil-lib");
    }

    /**
     * Implemented in the native library loaded above; its result is passed as the access key id
     * argument of every config, and getAccessKeySecret's result as the next argument.
     */
    private static native String getAccessKeyId(Context context);

    private static native String getAccessKeySecret(Context context);

    static {
        // HomeApplication.getInstance() must already return the application when this class is
        // first touched, since every block reads its Context and files directory.
        try {
            LogProducerConfig config = new LogProducerConfig(
                    HomeApplication.getInstance(),
                    "https://cn-beijing.log.aliyuncs.com",
                    "egshig",
                    "android_egshig",
                    getAccessKeyId(HomeApplication.getInstance()),
                    getAccessKeySecret(HomeApplication.getInstance())
            );
            config.setTopic("UserEvent");
            // Sizes are in bytes: 1024 * 1024 is 1,048,576, so a packet is capped at 1 MiB or 1024
            // logs, with a 3000 ms timeout.
            config.setPacketLogBytes(1024 * 1024);
            config.setPacketLogCount(1024);
            config.setPacketTimeout(3000);
            // 64 * 1024 * 1024 is 67,108,864 bytes, the in-memory buffer limit for pending logs.
            config.setMaxBufferLimit(64 * 1024 * 1024);
            config.setSendThreadCount(1);
            // Persistence is enabled, and each client writes to its own file name under
            // getFilesDir(), so no two clients share a persistent file.
            config.setPersistent(1);
            config.setPersistentFilePath(
                    HomeApplication.getInstance().getFilesDir().getAbsolutePath().concat("/log.dat"));
            config.setPersistentForceFlush(0);
            // Persistent storage is capped at 10 files of 1,048,576 bytes each and 64 * 1024 =
            // 65,536 logs; force flush is off on the line above.
            config.setPersistentMaxFileCount(10);
            config.setPersistentMaxFileSize(1024 * 1024);
            config.setPersistentMaxLogCount(64 * 1024);
            // Reached only if the config and client were built without throwing.
            slsClient = new LogProducerClient(config);
        } catch (LogProducerException e) {
            // A failure is only printed; slsClient remains null and sendLog then drops its entries
            // without any error.
            e.printStackTrace();
        }
    }

    static {
        try {
            // Same settings as the block above; only the logstore "song_expose" and the file
            // log_expose.dat differ.
            LogProducerConfig config = new LogProducerConfig(
                    HomeApplication.getInstance(),
                    "https://cn-beijing.log.aliyuncs.com",
                    "egshig",
                    "song_expose",
                    getAccessKeyId(HomeApplication.getInstance()),
                    getAccessKeySecret(HomeApplication.getInstance())
            );
            config.setTopic("UserEvent");
            config.setPacketLogBytes(1024 * 1024);
            config.setPacketLogCount(1024);
            config.setPacketTimeout(3000);
            config.setMaxBufferLimit(64 * 1024 * 1024);
            config.setSendThreadCount(1);
            config.setPersistent(1);
            config.setPersistentFilePath(
                    HomeApplication.getInstance().getFilesDir().getAbsolutePath().concat("/log_expose.dat"));
            config.setPersistentForceFlush(0);
            config.setPersistentMaxFileCount(10);
            config.setPersistentMaxFileSize(1024 * 1024);
            config.setPersistentMaxLogCount(64 * 1024);
            slsClientExpose = new LogProducerClient(config);
        } catch (LogProducerException e) {
            e.printStackTrace();
        }
    }

    static {
        try {
            // Same settings again, with logstore "album_review" and file log_album.dat.
            LogProducerConfig config = new LogProducerConfig(
                    HomeApplication.getInstance(),
                    "https://cn-beijing.log.aliyuncs.com",
                    "egshig",
                    "album_review",
                    getAccessKeyId(HomeApplication.getInstance()),
                    getAccessKeySecret(HomeApplication.getInstance())
            );
            config.setTopic("UserEvent");
            config.setPacketLogBytes(1024 * 1024);
            config.setPacketLogCount(1024);
            config.setPacketTimeout(3000);
            config.setMaxBufferLimit(64 * 1024 * 1024);
            config.setSendThreadCount(1);
            config.setPersistent(1);
            config.setPersistentFilePath(
                    HomeApplication.getInstance().getFilesDir().getAbsolutePath().concat("/log_album.dat"));
            config.setPersistentForceFlush(0);
            config.setPersistentMaxFileCount(10);
            config.setPersistentMaxFileSize(1024 * 1024);
            config.setPersistentMaxLogCount(64 * 1024);
            slsClientAlbum = new LogProducerClient(config);
        } catch (LogProducerException e) {
            e.printStackTrace();
        }
    }

    static {
        try {
            // Same settings, with logstore "play_action" and file log_play_action.dat.
            LogProducerConfig config = new LogProducerConfig(
                    HomeApplication.getInstance(),
                    "https://cn-beijing.log.aliyuncs.com",
                    "egshig",
                    "play_action",
                    getAccessKeyId(HomeApplication.getInstance()),
                    getAccessKeySecret(HomeApplication.getInstance())
            );
            config.setTopic("UserEvent");
            config.setPacketLogBytes(1024 * 1024);
            config.setPacketLogCount(1024);
            config.setPacketTimeout(3000);
            config.setMaxBufferLimit(64 * 1024 * 1024);
            config.setSendThreadCount(1);
            config.setPersistent(1);
            config.setPersistentFilePath(
                    HomeApplication.getInstance().getFilesDir().getAbsolutePath().concat("/log_play_action.dat"));
            config.setPersistentForceFlush(0);
            config.setPersistentMaxFileCount(10);
            config.setPersistentMaxFileSize(1024 * 1024);
            config.setPersistentMaxLogCount(64 * 1024);
            slsClientPlayAction = new LogProducerClient(config);
        } catch (LogProducerException e) {
            e.printStackTrace();
        }
    }

    static {
        try {
            // Same settings, with logstore "ad_analyse" and file log_ad_action.dat, feeding
            // sendAdAction.
            LogProducerConfig config = new LogProducerConfig(
                    HomeApplication.getInstance(),
                    "https://cn-beijing.log.aliyuncs.com",
                    "egshig",
                    "ad_analyse",
                    getAccessKeyId(HomeApplication.getInstance()),
                    getAccessKeySecret(HomeApplication.getInstance())
            );
            config.setTopic("UserEvent");
            config.setPacketLogBytes(1024 * 1024);
            config.setPacketLogCount(1024);
            config.setPacketTimeout(3000);
            config.setMaxBufferLimit(64 * 1024 * 1024);
            config.setSendThreadCount(1);
            config.setPersistent(1);
            config.setPersistentFilePath(
                    HomeApplication.getInstance().getFilesDir().getAbsolutePath().concat("/log_ad_action.dat"));
            config.setPersistentForceFlush(0);
            config.setPersistentMaxFileCount(10);
            config.setPersistentMaxFileSize(1024 * 1024);
            config.setPersistentMaxLogCount(64 * 1024);
            slsClientAdAction = new LogProducerClient(config);
        } catch (LogProducerException e) {
            e.printStackTrace();
        }
    }

    static {
        try {
            // Same settings, with logstore "home_data" and file log_home_data.dat, feeding
            // sendHomeDataAction.
            LogProducerConfig config = new LogProducerConfig(
                    HomeApplication.getInstance(),
                    "https://cn-beijing.log.aliyuncs.com",
                    "egshig",
                    "home_data",
                    getAccessKeyId(HomeApplication.getInstance()),
                    getAccessKeySecret(HomeApplication.getInstance())
            );
            config.setTopic("UserEvent");
            config.setPacketLogBytes(1024 * 1024);
            config.setPacketLogCount(1024);
            config.setPacketTimeout(3000);
            config.setMaxBufferLimit(64 * 1024 * 1024);
            config.setSendThreadCount(1);
            config.setPersistent(1);
            config.setPersistentFilePath(
                    HomeApplication.getInstance().getFilesDir().getAbsolutePath().concat("/log_home_data.dat"));
            config.setPersistentForceFlush(0);
            config.setPersistentMaxFileCount(10);
            config.setPersistentMaxFileSize(1024 * 1024);
            config.setPersistentMaxLogCount(64 * 1024);
            slsClientHomeDataAction = new LogProducerClient(config);
        } catch (LogProducerException e) {
            e.printStackTrace();
        }
    }

    static {
        try {
            LogProducerConfig config = new LogProducerConfig(
                    HomeApplication.getInstance(),
                    "https://cn-beijing.log.aliyuncs.com",
                    "egshig",
                    "event_log",
                    getAccessKeyId(HomeApplication.getInstance()),
                    getAccessKeySecret(HomeApplication.getInstance())
            );
            // Unlike the blocks above, this client uses topic "LogEvent"; it carries the
            // Gson-flattened models from sendEventLog.
            config.setTopic("LogEvent");
            config.setPacketLogBytes(1024 * 1024);
            config.setPacketLogCount(1024);
            config.setPacketTimeout(3000);
            config.setMaxBufferLimit(64 * 1024 * 1024);
            config.setSendThreadCount(1);
            config.setPersistent(1);
            config.setPersistentFilePath(
                    HomeApplication.getInstance().getFilesDir().getAbsolutePath().concat("/log_event.dat"));
            config.setPersistentForceFlush(0);
            config.setPersistentMaxFileCount(10);
            config.setPersistentMaxFileSize(1024 * 1024);
            config.setPersistentMaxLogCount(64 * 1024);
            slsEventLogAction = new LogProducerClient(config);
        } catch (LogProducerException e) {
            e.printStackTrace();
        }
    }

    static {
        try {
            LogProducerConfig config = new LogProducerConfig(
                    HomeApplication.getInstance(),
                    "https://cn-beijing.log.aliyuncs.com",
                    "egshig",
                    "live_log",
                    getAccessKeyId(HomeApplication.getInstance()),
                    getAccessKeySecret(HomeApplication.getInstance())
            );
            // Topic "liveEvent" and file live_log.dat, used only by sendLiveLog.
            config.setTopic("liveEvent");
            config.setPacketLogBytes(1024 * 1024);
            config.setPacketLogCount(1024);
            config.setPacketTimeout(3000);
            config.setMaxBufferLimit(64 * 1024 * 1024);
            config.setSendThreadCount(1);
            config.setPersistent(1);
            config.setPersistentFilePath(
                    HomeApplication.getInstance().getFilesDir().getAbsolutePath().concat("/live_log.dat"));
            config.setPersistentForceFlush(0);
            config.setPersistentMaxFileCount(10);
            config.setPersistentMaxFileSize(1024 * 1024);
            config.setPersistentMaxLogCount(64 * 1024);
            slsLiveLogAction = new LogProducerClient(config);
        } catch (LogProducerException e) {
            e.printStackTrace();
        }
    }

    static {
        try {
            LogProducerConfig config = new LogProducerConfig(
                    HomeApplication.getInstance(),
                    "https://cn-beijing.log.aliyuncs.com",
                    "egshig",
                    "search_click",
                    getAccessKeyId(HomeApplication.getInstance()),
                    getAccessKeySecret(HomeApplication.getInstance())
            );
            // Topic "searchClick"; this one client is shared by sendSearchClickLog, sendSuggestLog
            // and sendVoiceLog, so all three land in the same logstore.
            config.setTopic("searchClick");
            config.setPacketLogBytes(1024 * 1024);
            config.setPacketLogCount(1024);
            config.setPacketTimeout(3000);
            config.setMaxBufferLimit(64 * 1024 * 1024);
            config.setSendThreadCount(1);
            config.setPersistent(1);
            config.setPersistentFilePath(
                    HomeApplication.getInstance().getFilesDir().getAbsolutePath().concat("/search_click.dat"));
            config.setPersistentForceFlush(0);
            config.setPersistentMaxFileCount(10);
            config.setPersistentMaxFileSize(1024 * 1024);
            config.setPersistentMaxLogCount(64 * 1024);
            slsSearchClickLogAction = new LogProducerClient(config);
        } catch (LogProducerException e) {
            e.printStackTrace();
        }
    }

    static {
        try {
            LogProducerConfig config = new LogProducerConfig(
                    HomeApplication.getInstance(),
                    "https://cn-beijing.log.aliyuncs.com",
                    "egshig",
                    "egshig_app_runtime_log",
                    getAccessKeyId(HomeApplication.getInstance()),
                    getAccessKeySecret(HomeApplication.getInstance())
            );
            // The topic matches the logstore name; this client receives the Timber output through
            // sendAppRuntimeLog.
            config.setTopic("egshig_app_runtime_log");
            config.setPacketLogBytes(1024 * 1024);
            config.setPacketLogCount(1024);
            config.setPacketTimeout(3000);
            config.setMaxBufferLimit(64 * 1024 * 1024);
            config.setSendThreadCount(1);
            config.setPersistent(1);
            config.setPersistentFilePath(
                    HomeApplication.getInstance().getFilesDir().getAbsolutePath().concat("/egshig_app_runtime_log.dat"));
            config.setPersistentForceFlush(0);
            config.setPersistentMaxFileCount(10);
            config.setPersistentMaxFileSize(1024 * 1024);
            config.setPersistentMaxLogCount(64 * 1024);
            slsAndroidLogAction = new LogProducerClient(config);
        } catch (LogProducerException e) {
            e.printStackTrace();
        }
    }

    /**
     * A null map throws NullPointerException from the HashMap copy constructor before anything is
     * sent.
     */
    public static void sendLog(Map<String, String> logContent) {

        // addLogToken gets a fresh copy, so any entries it adds go into the copy rather than into
        // the caller's map.
        logContent = BaseActivity.addLogToken(new HashMap<>(logContent));

        Log log = new Log();
        // Every map entry becomes one field of the Log; the field order follows HashMap iteration,
        // not the caller's insertion order.
        for (Map.Entry<String, String> entry : logContent.entrySet()) {
            log.putContent(entry.getKey(), entry.getValue());
        }
        // This is null when the first static block failed, and the entry is then silently dropped.
        if (slsClient != null) {
            slsClient.addLog(log);
        }
    }

    /**
     * Short-video play logs. They go to the general log client, as there is no separate one.
     */
    public static void sendLogShortv(Map<String, String> logContent) {
        // Delegates entirely, so short-video entries get the same token handling and go to
        // slsClient.
        sendLog(logContent);
    }

    /**
     * Same pipeline as sendLog, but the entry goes to the song_expose client.
     */
    public static void sendExposeLog(Map<String, String> logContent) {

        logContent = BaseActivity.addLogToken(new HashMap<>(logContent));


        Log log = new Log();
        for (Map.Entry<String, String> entry : logContent.entrySet()) {
            log.putContent(entry.getKey(), entry.getValue());
        }
        if (slsClientExpose != null) {
            slsClientExpose.addLog(log);
        }
    }


    /**
     * Same pipeline as sendLog, sent to the album_review client.
     */
    public static void sendLogAlbum(Map<String, String> logContent) {

        logContent = BaseActivity.addLogToken(new HashMap<>(logContent));

        Log log = new Log();
        for (Map.Entry<String, String> entry : logContent.entrySet()) {
            log.putContent(entry.getKey(), entry.getValue());
        }
        if (slsClientAlbum != null) {
            slsClientAlbum.addLog(log);
        }
    }


    /**
     * Same pipeline as sendLog, sent to the play_action client.
     */
    public static void sendPlayAction(Map<String, String> logContent) {

        logContent = BaseActivity.addLogToken(new HashMap<>(logContent));


        Log log = new Log();
        for (Map.Entry<String, String> entry : logContent.entrySet()) {
            log.putContent(entry.getKey(), entry.getValue());
        }
        if (slsClientPlayAction != null) {
            slsClientPlayAction.addLog(log);
        }
    }


    public static void sendAdAction(Map<String, String> logContent) {
        HashMap<String, String> map = new HashMap<>(logContent);
        // The session id is written before the token step, so a caller-supplied "sessionid" is
        // overwritten with the application's current one.
        map.put("sessionid", HomeApplication.getInstance().getSessionId());
        logContent = BaseActivity.addLogToken(map);
        Log log = new Log();
        for (Map.Entry<String, String> entry : logContent.entrySet()) {
            log.putContent(entry.getKey(), entry.getValue());
        }
        if (slsClientAdAction != null) {
            slsClientAdAction.addLog(log);
        }
    }


    public static void sendHomeDataAction(Map<String, String> logContent) {
        // 透传推荐归因事件
        HashMap<String, String> map = new HashMap<>(logContent);
        // The copy is passed as both of the first two arguments, with event type "click" and a
        // null last argument; whatever the call puts into the map is included in the uploaded log.
        RecommendationAttributionUtil.appendEvent(map, map, "click", null);

        logContent = BaseActivity.addLogToken(map);

        Log log = new Log();
        for (Map.Entry<String, String> entry : logContent.entrySet()) {
            log.putContent(entry.getKey(), entry.getValue());
        }
        if (slsClientHomeDataAction != null) {
            slsClientHomeDataAction.addLog(log);
        }
    }


    /**
     * Unlike the map-based senders, no addLogToken step is applied here; the fields come only from
     * the model's Gson serialization.
     */
    public static void sendEventLog(EventLogModel logContent) {

        Log log = new Log();
        // A null model serializes to JsonNull, and getAsJsonObject then throws
        // IllegalStateException; any model that does not serialize to a JSON object fails the same
        // way.
        JsonObject jsonObject = EventLogManager.INSTANCE.getGson().toJsonTree(logContent).getAsJsonObject();
        for (Map.Entry<String, JsonElement> entry : jsonObject.entrySet()) {
            JsonElement element = entry.getValue();
            // Only primitives and arrays are copied; nested JSON objects and JSON nulls match
            // neither branch and are left out of the log.
            if (element.isJsonPrimitive()) {
                JsonPrimitive primitive = element.getAsJsonPrimitive();
                Object v;
                if (primitive.isBoolean()) {
                    // Booleans are sent as "1" or "0"; for example, true becomes "1".
                    v = primitive.getAsBoolean() ? "1" : "0";
                    log.putContent(entry.getKey(), (String) v);
                } else if (primitive.isNumber()) {
                    v = primitive.getAsNumber();
                    // Numbers use Number.toString, so an int field 3 becomes "3" and a double
                    // field 2.0 becomes "2.0".
                    log.putContent(entry.getKey(), ((Number) v).toString());
                } else {
                    v = primitive.getAsString();
                    log.putContent(entry.getKey(), (String) v);
                }

            } else if (element.isJsonArray()) {
                JsonArray jsonArray = element.getAsJsonArray();
                // An empty array adds no field at all; a non-empty one is sent as its JSON text,
                // for example ["a","b"].
                if (!jsonArray.isEmpty()) {
                    log.putContent(entry.getKey(), jsonArray.toString());
                }
            }
        }
        // Every field is echoed to logcat under the tag slsEventLogModel before upload; the casts
        // rely on the content's keys and values being Strings.
        for (Map.Entry entry : log.getContent().entrySet()) {
            android.util.Log.i("slsEventLogModel", (String) entry.getKey() + ":" + (String) entry.getValue());
        }
        if (slsEventLogAction != null) {
            slsEventLogAction.addLog(log);
        }
    }


    public static void sendLiveLog(String liveid, long onlineTime, long offlineTime) {
        Map<String, String> map = new HashMap<>();


        // The token is added first, so the three puts below override any token entries with the
        // same keys.
        map = BaseActivity.addLogToken(map);

        // Integer division turns milliseconds into whole seconds and truncates; for example,
        // 125,999 ms becomes "125".
        map.put("onlineTime", String.valueOf(onlineTime / 1000));
        map.put("offlineTime", String.valueOf(offlineTime / 1000));
        map.put("liveid", liveid);


        Log log = new Log();
        for (Map.Entry<String, String> entry : map.entrySet()) {
            log.putContent(entry.getKey(), entry.getValue());
        }
        if (slsLiveLogAction != null) {
            slsLiveLogAction.addLog(log);
        }
    }

    /**
     * 搜索点击
     */
    public static void sendSearchClickLog(String keywordValue, String inputwordValue, String searchId, int type, String id, String source) {

        // Empty or null input gives a null shape; otherwise MenkUtil.normalizeMongolText produces
        // the normalized form that is logged alongside the raw text.
        String keywordShape = TextUtils.isEmpty(keywordValue) ? null : MenkUtil.normalizeMongolText(keywordValue);
        String inputwordShape = TextUtils.isEmpty(inputwordValue) ? null : MenkUtil.normalizeMongolText(inputwordValue);


        Map<String, String> map = new HashMap<>();


        map = BaseActivity.addLogToken(map);

        // The fixed keys are put after the token step, so they override token entries with the
        // same names; any of these values may be null.
        map.put("keyword", keywordValue);
        map.put("inputWord", inputwordValue);
        map.put("keywordShape", keywordShape);
        map.put("inputwordShape", inputwordShape);
        map.put("source", source);
        map.put("searchID", searchId);
        // The int type is sent as its decimal string; for example, 2 becomes "2".
        map.put("type", String.valueOf(type));
        map.put("id", id);

        Log log = new Log();
        for (Map.Entry<String, String> entry : map.entrySet()) {
            log.putContent(entry.getKey(), entry.getValue());
        }
        if (slsSearchClickLogAction != null) {
            slsSearchClickLogAction.addLog(log);
        }


    }


    /**
     * Uses the same client as sendSearchClickLog; the text shapes are computed inline with the
     * same empty-to-null rule, and pos and jumped are sent as decimal strings.
     */
    public static void sendSuggestLog(String action, String searchId, String keyword, String text, int pos, String stype, String refid, int jumped, String source) {

        Map<String, String> map = new HashMap<>();


        map = BaseActivity.addLogToken(map);

        map.put("action", action);
        map.put("source", source);
        map.put("searchID", searchId);
        map.put("inputWord", keyword);
        map.put("inputwordShape", TextUtils.isEmpty(keyword) ? null : MenkUtil.normalizeMongolText(keyword));
        map.put("text", text);
        map.put("textShape", (TextUtils.isEmpty(text) ? null : MenkUtil.normalizeMongolText(text)));
        map.put("position", String.valueOf(pos));
        map.put("stype", stype);
        map.put("refid", refid);
        map.put("jumped", String.valueOf(jumped));


        Log log = new Log();
        for (Map.Entry<String, String> entry : map.entrySet()) {
            log.putContent(entry.getKey(), entry.getValue());
        }
        if (slsSearchClickLogAction != null) {
            slsSearchClickLogAction.addLog(log);
        }

    }

    public static void sendVoiceLog(String action, String searchId, String reason, int duration, String text, String raw, String errcode) {

        Map<String, String> map = new HashMap<>();


        map = BaseActivity.addLogToken(map);

        map.put("action", action);
        // Source is fixed to "voice", which separates these entries from other senders sharing the
        // searchClick client.
        map.put("source", "voice");
        map.put("searchID", searchId);
        map.put("reason", reason);
        map.put("duration", String.valueOf(duration));
        map.put("errcode", errcode);
        // text, textShape and len are added only for non-empty text; len counts UTF-16 chars, so
        // "abc" gives "3".
        if (!TextUtils.isEmpty(text)) {
            map.put("text", text);
            map.put("textShape", MenkUtil.normalizeMongolText(text));
            map.put("len", String.valueOf(text.length()));
        }
        // raw is omitted entirely when null or empty rather than being sent as an empty field.
        if (!TextUtils.isEmpty(raw)) {
            map.put("raw", raw);
        }


        Log log = new Log();
        for (Map.Entry<String, String> entry : map.entrySet()) {
            log.putContent(entry.getKey(), entry.getValue());
        }
        if (slsSearchClickLogAction != null) {
            slsSearchClickLogAction.addLog(log);
        }

    }

    public static void sendAppRuntimeLog(Map<String, String> logContent) {

        logContent = BaseActivity.addLogToken(new HashMap<>(logContent));
        // Put after addLogToken, so "android" overrides any "source" from the caller or the token
        // step.
        logContent.put("source", "android");


        Log log = new Log();
        for (Map.Entry<String, String> entry : logContent.entrySet()) {
            log.putContent(entry.getKey(), entry.getValue());
        }
        if (slsAndroidLogAction != null) {
            slsAndroidLogAction.addLog(log);
        }
    }

    /**
     * Extends DebugTree, so messages still reach logcat through super.log; in addition, messages
     * at INFO and above are uploaded to the runtime logstore.
     */
    public static class SlsTimberTree extends Timber.DebugTree {
        /**
         * The redaction scan searches for this literal text; everything after it up to a
         * terminator is treated as the value.
         */
        private static final String AUTH_KEY = "auth_key=";

        /**
         * Redacts auth_key tokens in a message.
         *
         * <p>Scans the text for every {@code auth_key=} occurrence and replaces that occurrence's
         * value with the literal token {@code <redacted>}, stopping the value at the first
         * {@code & ' ' '\n' '\t'} terminator in that occurrence.
         */
        public static String redactCredentials(String text) {
            // Null input returns null, so a null Timber message passes through unchanged.
            if (text == null) return null;
            int globalKeyIndex = text.indexOf(AUTH_KEY);
            // This fast path returns the very same String instance when no key occurs.
            if (globalKeyIndex < 0) return text; // no auth_key present, return as-is
            StringBuilder out = new StringBuilder(text.length());
            int lastCopyEnd = 0;    // end of the last literal chunk copied
            // Trace: "a=1&auth_key=xyz&b=2" copies "a=1&auth_key=", then appends "<redacted>", and
            // resumes at "&b=2", giving "a=1&auth_key=<redacted>&b=2".
            while (globalKeyIndex >= 0) {
                // copy text[lastCopyEnd, globalKeyIndex + AUTH_KEY.length())
                int keyEnd = globalKeyIndex + AUTH_KEY.length();
                // advance past zero-or-more chars until we hit one of these terminators
                int valueEnd = keyEnd;
                // The value may be empty: "auth_key=&x" still becomes "auth_key=<redacted>&x".
                // With no terminator, the value runs to the end of the text.
                while (valueEnd < text.length()) {
                    char c = text.charAt(valueEnd);
                    if (c == '&' || c == ' ' || c == '\n' || c == '\t') break;
                    valueEnd++;
                }
                // emit: text chunk up through auth_key=, then the <redacted> token
                out.append(text, lastCopyEnd, keyEnd).append("<redacted>");
                // Copying resumes at the terminator itself, so the '&', space, newline or tab
                // after the value is kept.
                lastCopyEnd = valueEnd;
                // search further for another occurrence starting after this one
                globalKeyIndex = text.indexOf(AUTH_KEY, lastCopyEnd);
            }
            // append the remainder
            out.append(text, lastCopyEnd, text.length());
            // Because the next search starts after the redacted value, a key inside a value is not
            // matched again; "auth_key=auth_key=x" becomes a single "auth_key=<redacted>".
            return out.toString();
        }

        @Override
        protected void log(int priority, String tag, String message, Throwable throwable) {
            // Redact auth_key values before logging locally and uploading.
            String safeMessage = redactCredentials(message);
            // Local logcat output gets the redacted message too, before the priority filter below.
            super.log(priority, tag, safeMessage, throwable);
            // VERBOSE and DEBUG stop after local output; only INFO, WARN, ERROR, ASSERT and
            // non-standard priorities are uploaded.
            if (priority == android.util.Log.VERBOSE || priority == android.util.Log.DEBUG) {
                return;
            }
            HashMap<String, String> logContent = new HashMap<String, String>();
            // Wall-clock epoch milliseconds at the moment of logging, sent as a decimal string.
            logContent.put("time", String.valueOf(System.currentTimeMillis()));
            logContent.put("level", priorityToString(priority));
            // The device id comes from the Umeng delegate and lets uploaded runtime logs be
            // grouped per device.
            logContent.put("umid", MobclickAgentDelegate.getUMIDString(HomeApplication.getInstance()));
            if (tag != null) {
                logContent.put("tag", tag);
            }
            logContent.put("message", safeMessage);
            if (throwable != null) {
                // The stack trace text can contain the same query strings as messages, so it goes
                // through the same redaction.
                String stacktrace = redactCredentials(android.util.Log.getStackTraceString(throwable));
                logContent.put("throwable", stacktrace);
            }
            // Routed through sendAppRuntimeLog, which adds the token fields and overrides "source"
            // with "android".
            sendAppRuntimeLog(logContent);
        }

        /**
         * Maps android.util.Log priority constants to their names for the "level" field.
         */
        private String priorityToString(int priority) {
            switch (priority) {
                case android.util.Log.VERBOSE:
                    return "VERBOSE";
                case android.util.Log.DEBUG:
                    return "DEBUG";
                case android.util.Log.INFO:
                    return "INFO";
                case android.util.Log.WARN:
                    return "WARN";
                case android.util.Log.ERROR:
                    return "ERROR";
                case android.util.Log.ASSERT:
                    return "ASSERT";
            }
            // Values outside the six constants, for example 99, are labeled "UNKNOWN".
            return "UNKNOWN";
        }
    }

}
