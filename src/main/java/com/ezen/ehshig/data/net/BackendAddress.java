package com.ezen.ehshig.data.net;

/**
 * The one setting that points the app's server addresses at a server on this machine.
 * When the Java system property {@value #PROPERTY} is set (e.g. "http://127.0.0.1:8080"), every
 * base address passed through {@link #of} keeps its path but gets that scheme, host and port.
 * Unset, the addresses stay as written. Only loopback hosts are accepted.
 */
public final class BackendAddress {

    public static final String PROPERTY = "backend.base.url";

    private BackendAddress() {
    }

    public static String of(String url) {
        String base = System.getProperty(PROPERTY);
        if (base == null || base.trim().isEmpty()) {
            return url;
        }
        java.net.URI override = java.net.URI.create(base.trim());
        String host = override.getHost();
        if (!"127.0.0.1".equals(host) && !"localhost".equals(host) && !"[::1]".equals(host)) {
            throw new IllegalArgumentException(PROPERTY + " must name a loopback host: " + base);
        }
        String origin = override.getScheme() + "://" + override.getRawAuthority();
        int start = url.indexOf("://");
        int pathStart = start < 0 ? -1 : url.indexOf('/', start + 3);
        return pathStart < 0 ? origin + "/" : origin + url.substring(pathStart);
    }
}
