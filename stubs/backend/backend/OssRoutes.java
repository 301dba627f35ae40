// Stands in for Aliyun OSS, the storage the app uploads to through the served oss-android-sdk: one
// bucket on the replacement server that keeps what the SDK puts and serves it back.
package backend;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.OutputStream;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Locale;
import java.util.TreeMap;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import static backend.Views.obj;

/**
 * The upload bucket. The token routes hand out temporary credentials for one folder of it
 * ({@link #credentials}, the app's RamModel). For an IP endpoint (the setting's 127.0.0.1) the SDK
 * addresses the bucket path-style, PUT /{bucket}/{key}, signed V1 ("OSS accessKeyId:signature",
 * HMAC-SHA1 with the secret over the method, Content-MD5, Content-Type, Date, the x-oss- headers
 * and /{bucket}/{key}) and carrying the x-oss-security-token. A put with live credentials into
 * their folder is kept and answered with what the SDK reads (ETag, x-oss-request-id,
 * x-oss-hash-crc64ecma); a refusal is OSS's XML error document. GET /{bucket}/{key} serves it, and
 * so does GET /{key}, the bucket's own domain.
 */
final class OssRoutes {
    static final String BUCKET = "uploads";

    private final Backend b;
    private final Store st;

    OssRoutes(Backend b) {
        this.b = b;
        this.st = b.store;
    }

    void register() {
        b.route(BUCKET, r -> object(r.path.substring(BUCKET.length() + 1)));
        // the bucket's own domain (the app's "https://oss-bucket.example/<key>", pointed here) serves
        // the key as the whole path: /user/<id>/... or /author/<id>/...
        b.route("user", r -> object(r.path));
        b.route("author", r -> object(r.path));
    }

    private Backend.Raw object(String key) {
        byte[] body = st.objects.get(key);
        return body == null ? new Backend.Raw(404, "text/plain", new byte[0]) : new Backend.Raw(200, type(key), body);
    }

    /** RamModel: credentials for the folder, good for an hour. */
    JsonObject credentials(String folder) {
        String[] c = {"STS." + st.token(), st.token(), folder, String.valueOf(Instant.now().getEpochSecond() + 3600)};
        String securityToken = st.token();
        st.ossTokens.put(securityToken, c);
        return obj("accessKeyId", c[0], "accessKeySecret", c[1], "securityToken", securityToken,
                "expiration", Instant.ofEpochSecond(Long.parseLong(c[3])).toString(), "bucketname", BUCKET, "folder", folder);
    }

    /** The keys of kept objects named (comma separated) by key or address; an unknown one is refused. */
    List<String> keys(String names) {
        List<String> out = new ArrayList<>();
        for (String n : names.split(",")) {
            String key = n.trim().replace(url(""), "");
            if (key.isEmpty()) {
                continue;
            }
            if (!st.objects.containsKey(key)) {
                throw new Backend.ApiError(4, "no such uploaded file: " + n);
            }
            out.add(key);
        }
        return out;
    }

    String url(String key) {
        return b.baseUrl() + "/" + BUCKET + "/" + key;
    }

    private static String type(String key) {
        String t = URLConnection.guessContentTypeFromName(key);
        return t == null ? "application/octet-stream" : t;
    }

    /** PutObject. */
    void put(HttpExchange ex) throws IOException {
        byte[] body = ex.getRequestBody().readAllBytes();
        String key = ex.getRequestURI().getPath().substring(BUCKET.length() + 2);
        Headers h = ex.getRequestHeaders();
        String error;
        String requestId;
        synchronized (st) {
            requestId = st.token().toUpperCase(Locale.ROOT);
            String[] c = st.ossTokens.get(String.valueOf(h.getFirst("x-oss-security-token")));
            if (c == null) {
                error = "InvalidAccessKeyId";
            } else if (Instant.now().getEpochSecond() > Long.parseLong(c[3])) {
                error = "SecurityTokenExpired";
            } else if (!("OSS " + c[0] + ":" + sign(c[1], ex, "/" + BUCKET + "/" + key)).equals(h.getFirst("Authorization"))) {
                error = "SignatureDoesNotMatch";
            } else if (!key.startsWith(c[2] + "/")) {
                error = "AccessDenied";
            } else {
                error = null;
                st.objects.put(key, body);
            }
        }
        Headers out = ex.getResponseHeaders();
        out.set("x-oss-request-id", requestId);
        if (error != null) {
            byte[] xml = ("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<Error><Code>" + error + "</Code><Message>" + error
                    + "</Message><RequestId>" + requestId + "</RequestId><HostId>127.0.0.1</HostId></Error>")
                    .getBytes(StandardCharsets.UTF_8);
            out.set("Content-Type", "application/xml");
            ex.sendResponseHeaders(403, xml.length);
            try (OutputStream os = ex.getResponseBody()) {
                os.write(xml);
            }
            return;
        }
        out.set("ETag", "\"" + MiscRoutes.md5(body).toUpperCase(Locale.ROOT) + "\"");
        out.set("x-oss-hash-crc64ecma", Long.toUnsignedString(crc64(body)));
        ex.sendResponseHeaders(200, -1);
        ex.close();
    }

    private static String sign(String secret, HttpExchange ex, String resource) {
        Headers h = ex.getRequestHeaders();
        StringBuilder s = new StringBuilder(ex.getRequestMethod()).append('\n');
        for (String name : new String[]{"Content-MD5", "Content-Type", "Date"}) {
            s.append(h.getFirst(name) == null ? "" : h.getFirst(name)).append('\n');
        }
        TreeMap<String, String> oss = new TreeMap<>();
        h.forEach((k, v) -> {
            if (k.toLowerCase(Locale.ROOT).startsWith("x-oss-")) {
                oss.put(k.toLowerCase(Locale.ROOT), v.get(0).trim());
            }
        });
        oss.forEach((k, v) -> s.append(k).append(':').append(v).append('\n'));
        try {
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(new SecretKeySpec(secret.getBytes(StandardCharsets.UTF_8), "HmacSHA1"));
            return Base64.getEncoder().encodeToString(mac.doFinal(s.append(resource).toString().getBytes(StandardCharsets.UTF_8)));
        } catch (java.security.GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    /** CRC-64/ECMA-182 as OSS reports it (reflected, all ones in and out). */
    static long crc64(byte[] data) {
        long crc = -1;
        for (byte x : data) {
            crc ^= x & 0xff;
            for (int k = 0; k < 8; k++) {
                crc = (crc >>> 1) ^ (0xC96C5795D7870F42L & -(crc & 1));
            }
        }
        return ~crc;
    }
}
