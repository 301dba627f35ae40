// Part of the backend replacement (test-classpath code): the loopback socket the app connects to.
// Some JDK 17 builds' HttpServer answers 400 to a request target that starts with "//", which the
// app sends for every address written as base + "/..."; this front hands each request on to the
// HttpServer behind it with such a target in absolute form ("http://<host>//song/..."), which every
// build accepts, so the path reaches Backend.serve as the app wrote it. Answers pass back unchanged.
package backend;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

final class Front {

    private final ServerSocket socket;
    private final int innerPort;
    private final ExecutorService threads = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "backend-front");
        t.setDaemon(true);
        return t;
    });

    /** Listens on the given loopback port (0 picks a free one) for the server on innerPort. */
    Front(int port, int innerPort) throws IOException {
        this.socket = new ServerSocket();
        socket.bind(new InetSocketAddress(InetAddress.getLoopbackAddress(), port));
        this.innerPort = innerPort;
        threads.execute(this::accept);
    }

    int port() {
        return socket.getLocalPort();
    }

    void stop() {
        close(socket);
        threads.shutdownNow();
    }

    private void accept() {
        while (!socket.isClosed()) {
            try {
                Socket client = socket.accept();
                Socket inner = new Socket(InetAddress.getLoopbackAddress(), innerPort);
                threads.execute(() -> answers(inner, client));
                threads.execute(() -> requests(client, inner));
            } catch (IOException e) {
                // closed by stop(), or one connection failed: the next accept goes on
            }
        }
    }

    /** The server's answers, byte for byte, until it closes the connection. */
    private static void answers(Socket inner, Socket client) {
        try {
            inner.getInputStream().transferTo(client.getOutputStream());
        } catch (IOException ignored) {
            // either side went away
        } finally {
            close(client);
            close(inner);
        }
    }

    /** The app's requests, one after another on the connection, each target made acceptable. */
    private static void requests(Socket client, Socket inner) {
        try {
            InputStream in = new BufferedInputStream(client.getInputStream());
            OutputStream out = inner.getOutputStream();
            String head;
            while ((head = readHead(in)) != null) {
                String[] lines = head.split("\r\n");
                String[] request = lines[0].split(" ", 3);
                long length = 0;
                boolean chunked = false;
                String host = "127.0.0.1";
                for (int i = 1; i < lines.length; i++) {
                    int colon = lines[i].indexOf(':');
                    String name = colon < 0 ? "" : lines[i].substring(0, colon).trim().toLowerCase(Locale.ROOT);
                    String value = colon < 0 ? "" : lines[i].substring(colon + 1).trim();
                    if (name.equals("content-length")) {
                        length = Long.parseLong(value);
                    } else if (name.equals("transfer-encoding")) {
                        chunked = value.toLowerCase(Locale.ROOT).contains("chunked");
                    } else if (name.equals("host")) {
                        host = value;
                    }
                }
                if (request.length == 3 && request[1].startsWith("//")) {
                    head = request[0] + " http://" + host + request[1] + " " + request[2]
                            + head.substring(lines[0].length());
                }
                out.write(head.getBytes(StandardCharsets.ISO_8859_1));
                if (chunked) {
                    copyChunks(in, out);
                } else {
                    copy(in, out, length);
                }
                out.flush();
            }
            inner.shutdownOutput();
        } catch (IOException e) {
            close(inner);
            close(client);
        }
    }

    /** The request line and headers up to and with the empty line; null when the app closed first. */
    private static String readHead(InputStream in) throws IOException {
        ByteArrayOutputStream head = new ByteArrayOutputStream();
        int matched = 0;
        int b;
        while ((b = in.read()) >= 0) {
            head.write(b);
            matched = b == (matched % 2 == 0 ? '\r' : '\n') ? matched + 1 : (b == '\r' ? 1 : 0);
            if (matched == 4) {
                return head.toString(StandardCharsets.ISO_8859_1);
            }
        }
        return null;
    }

    private static String readLine(InputStream in, OutputStream out) throws IOException {
        StringBuilder line = new StringBuilder();
        int b;
        while ((b = in.read()) >= 0) {
            out.write(b);
            if (b == '\n') {
                break;
            }
            line.append((char) b);
        }
        if (b < 0) {
            throw new IOException("request ended inside its body");
        }
        return line.toString().trim();
    }

    /** A chunked body: each chunk's size line and bytes, then the last chunk and its trailers. */
    private static void copyChunks(InputStream in, OutputStream out) throws IOException {
        while (true) {
            String size = readLine(in, out);
            long n = Long.parseLong(size.split(";", 2)[0].trim(), 16);
            if (n == 0) {
                while (!readLine(in, out).isEmpty()) {
                    // trailers
                }
                return;
            }
            copy(in, out, n + 2);
        }
    }

    private static void copy(InputStream in, OutputStream out, long n) throws IOException {
        byte[] buf = new byte[8192];
        while (n > 0) {
            int read = in.read(buf, 0, (int) Math.min(buf.length, n));
            if (read < 0) {
                throw new IOException("request ended inside its body");
            }
            out.write(buf, 0, read);
            n -= read;
        }
    }

    private static void close(Closeable c) {
        try {
            c.close();
        } catch (IOException ignored) {
            // already closed
        }
    }
}
