// Stands in for the app's servers: reads the text fields of a multipart/form-data body.
package backend;

import java.nio.charset.StandardCharsets;
import java.util.Map;

/** Text fields of a multipart/form-data body go into the parameter map; file parts are skipped. */
final class Multipart {

    private Multipart() {
    }

    /**
     * The boundary is taken from the content type and the body is split on it as ISO-8859-1 text.
     * Parts that name a filename are dropped, and every kept value is re-decoded as UTF-8.
     */
    static void parse(String contentType, byte[] body, Map<String, String> into) {
        int b = contentType.indexOf("boundary=");
        if (b < 0) {
            return;
        }
        String boundary = contentType.substring(b + 9).split(";")[0].trim();
        if (boundary.startsWith("\"") && boundary.endsWith("\"")) {
            boundary = boundary.substring(1, boundary.length() - 1);
        }
        String text = new String(body, StandardCharsets.ISO_8859_1);
        String delim = "--" + boundary;
        for (String part : text.split(java.util.regex.Pattern.quote(delim))) {
            int headEnd = part.indexOf("\r\n\r\n");
            if (headEnd < 0) {
                continue;
            }
            String head = part.substring(0, headEnd);
            if (head.toLowerCase().contains("filename=")) {
                continue;
            }
            int n = head.indexOf("name=\"");
            if (n < 0) {
                continue;
            }
            String name = head.substring(n + 6, head.indexOf('"', n + 6));
            String value = part.substring(headEnd + 4);
            if (value.endsWith("\r\n")) {
                value = value.substring(0, value.length() - 2);
            }
            into.put(name, new String(value.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
        }
    }
}
