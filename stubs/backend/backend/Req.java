// Stands in for the app's servers: one request as the replacement server reads it.
package backend;

import java.util.Map;

/**
 * One request: its path and every parameter it carried, whether as "/key/value" path segments
 * (the app's GET form), a query string, or a form body (the app's POST form).
 */
final class Req {
    final Backend backend;
    final String method;
    final String path;
    final Map<String, String> p;
    final String range;
    /** The request's body as sent, and its Authorization header (null if none). */
    final byte[] body;
    final String authorization;

    Req(Backend backend, String method, String path, Map<String, String> p, String range, byte[] body, String authorization) {
        this.backend = backend;
        this.method = method;
        this.path = path;
        this.p = p;
        this.range = range;
        this.body = body;
        this.authorization = authorization;
    }

    String get(String key) {
        return p.get(key);
    }

    String get(String key, String def) {
        String v = p.get(key);
        return v == null || v.isEmpty() ? def : v;
    }

    /** The value, or an error the app shows when it is missing. */
    String need(String key) {
        String v = p.get(key);
        if (v == null || v.isEmpty()) {
            throw new Backend.ApiError(2, "missing parameter: " + key);
        }
        return v;
    }

    int getInt(String key, int def) {
        try {
            return Integer.parseInt(p.get(key).trim());
        } catch (RuntimeException e) {
            return def;
        }
    }

    boolean isCn() {
        return "cn".equals(p.get("language"));
    }

    /** The signed-in user id the request names, or null. */
    String userId() {
        String v = p.get("userid");
        return v == null || v.isEmpty() || "null".equals(v) ? null : v;
    }
}
