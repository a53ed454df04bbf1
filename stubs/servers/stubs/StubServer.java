/*
 * Stand-in for the two servers that the app reaches over HTTP and that can't be had here:
 * - the media server (http://s3-eu-west-1.amazonaws.com/...), answered with the files under the
 *   folder it is given (404 for a file it lacks);
 * - the video site's public feed (http://gdata.youtube.com/feeds/api/videos?author=...), answered
 *   from a catalogue file of "author<TAB>title<TAB>page URL" lines, in the JSON that
 *   GetYouTubeUserVideosTask reads, with that author's videos only.
 * It listens on 127.0.0.1 as an HTTP proxy: start() sets the JVM's http.proxyHost and
 * http.proxyPort to it, so the app's own URLs stay as they are.
 */
package stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public class StubServer {
    public static final String MEDIA_HOST = "s3-eu-west-1.amazonaws.com";
    public static final String FEED_HOST = "gdata.youtube.com";
    /** The catalogue of the video site's users, beside this file. */
    public static final File CATALOGUE = new File("stubs/servers/videos.tsv");

    private final HttpServer server;
    private final File mediaFolder;
    private final File catalogue;

    public StubServer(File mediaFolder, File catalogue) throws IOException {
        this.mediaFolder = mediaFolder;
        this.catalogue = catalogue;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::handle);
    }

    public StubServer start() {
        server.start();
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
        return this;
    }

    public void stop() {
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        URI uri = exchange.getRequestURI();
        byte[] body = null;
        if (MEDIA_HOST.equals(uri.getHost())) {
            File file = new File(mediaFolder, uri.getPath());
            if (file.isFile()) {
                body = Files.readAllBytes(file.toPath());
            }
        } else if (FEED_HOST.equals(uri.getHost()) && "/feeds/api/videos".equals(uri.getPath())) {
            body = feed(parameter(uri.getRawQuery(), "author")).getBytes(StandardCharsets.UTF_8);
        }
        if (body == null) {
            // Other hosts and paths, and media files the folder lacks, get an empty 404. Nothing
            // is forwarded, unlike a real HTTP proxy, which would fetch the request from the named
            // host.
            exchange.sendResponseHeaders(404, -1);
        } else {
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        }
        exchange.close();
    }

    private String feed(String author) throws IOException {
        JSONArray items = new JSONArray();
        try {
            for (String line : Files.readAllLines(catalogue.toPath(), StandardCharsets.UTF_8)) {
                String[] fields = line.split("\t");
                if (fields.length == 3 && fields[0].equals(author)) {
                    items.put(new JSONObject().put("title", fields[1])
                            .put("player", new JSONObject().put("default", fields[2])));
                }
            }
            return new JSONObject().put("data", new JSONObject().put("items", items)).toString();
        } catch (org.json.JSONException e) {
            throw new IOException(e);
        }
    }

    private static String parameter(String query, String name) {
        if (query != null) {
            for (String pair : query.split("&")) {
                String[] kv = pair.split("=", 2);
                if (kv.length == 2 && kv[0].equals(name)) {
                    return URLDecoder.decode(kv[1], StandardCharsets.UTF_8);
                }
            }
        }
        return "";
    }
}
