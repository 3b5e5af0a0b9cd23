/*
 * Stand-in for the farm cloud (the hosts behind appUtils.URLKINGHOO*): not rebuilt. A dispatcher for
 * okhttp's MockWebServer that answers each request path with the reply the run or test gives it,
 * answers any other path with HTTP 404, and keeps every request so a test can read what the app sent.
 *
 * Paths: the part after the host, without the query and without a leading "/", matched exactly:
 * reply("api/Account/Login", json) answers "/api/Account/Login?x=1", not "/v2/api/Account/Login".
 * A proxied request's "http://host" prefix is dropped too (the host is not part of the match).
 * Giving a path a new reply replaces the old one.
 *
 * Replies file (fromFile): UTF-8, one reply a line, fields split by TAB:
 *     path<TAB>json                 (HTTP 200)
 *     path<TAB>status<TAB>body      (the given HTTP status)
 * Blank lines and lines starting with '#' are skipped.
 *
 * Use:
 *     MockWebServer server = new MockWebServer();
 *     CloudDispatcher cloud = CloudDispatcher.fromFile(file);   // or new CloudDispatcher()
 *     server.setDispatcher(cloud);
 *     server.start();   // then put server.url("/").toString() under the URLKINGHOO* keys
 */
package com.cytanex.cloud;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;

public class CloudDispatcher extends Dispatcher {

    private static final class Reply {
        final int status;
        final String body;

        Reply(int status, String body) {
            this.status = status;
            this.body = body;
        }
    }

    private final Map<String, Reply> replies = new LinkedHashMap<>();
    private final List<RecordedRequest> requests = new ArrayList<>();

    /** Answers path with HTTP 200 and the JSON given. Returns this, for chaining. */
    public CloudDispatcher reply(String path, String json) {
        return reply(path, 200, json);
    }

    /** Answers path with the HTTP status and body given. */
    public synchronized CloudDispatcher reply(String path, int status, String body) {
        replies.put(normalize(path), new Reply(status, body == null ? "" : body));
        return this;
    }

    /** Forgets the reply for path, which then answers 404. */
    public synchronized void remove(String path) {
        replies.remove(normalize(path));
    }

    @Override
    public MockResponse dispatch(RecordedRequest request) {
        Reply reply;
        synchronized (this) {
            requests.add(request);
            reply = replies.get(pathOf(request));
        }
        if (reply == null) {
            return new MockResponse().setResponseCode(404).setBody("");
        }
        return new MockResponse()
                .setResponseCode(reply.status)
                .setHeader("Content-Type", "application/json; charset=utf-8")
                .setBody(reply.body);
    }

    /** Every request received so far, oldest first. */
    public synchronized List<RecordedRequest> requests() {
        return new ArrayList<>(requests);
    }

    /** The requests received for path, oldest first. */
    public synchronized List<RecordedRequest> requests(String path) {
        String p = normalize(path);
        List<RecordedRequest> list = new ArrayList<>();
        for (RecordedRequest r : requests) {
            if (pathOf(r).equals(p)) {
                list.add(r);
            }
        }
        return list;
    }

    /** The body (UTF-8) of the last request for path, or null when none came. */
    public synchronized String last(String path) {
        List<RecordedRequest> list = requests(path);
        if (list.isEmpty()) {
            return null;
        }
        return bodyOf(list.get(list.size() - 1));
    }

    /** How many requests came for path. */
    public synchronized int count(String path) {
        return requests(path).size();
    }

    /** Forgets the requests received so far (the replies stay). */
    public synchronized void clearRequests() {
        requests.clear();
    }

    /**
     * The request's path as matched (see normalize), taken from the request line: for a proxied
     * request ("GET http://host/api/A HTTP/1.1") MockWebServer 3.12's getPath() gives "/".
     */
    public static String pathOf(RecordedRequest request) {
        String line = request.getRequestLine();
        if (line != null) {
            String[] parts = line.split(" ");
            if (parts.length >= 2) {
                return normalize(parts[1]);
            }
        }
        return normalize(request.getPath());
    }

    /** A request's body as UTF-8 text, leaving the recorded body unread. */
    public static String bodyOf(RecordedRequest request) {
        return request.getBody().clone().readUtf8();
    }

    /**
     * "/api/A/B?x=1" and "api/A/B" both become "api/A/B". A request sent through an HTTP proxy
     * (http.proxyHost) names the whole URL: "http://app.example/api/A/B" becomes "api/A/B" too.
     */
    static String normalize(String path) {
        if (path == null) {
            return "";
        }
        String p = path.trim();
        int scheme = p.indexOf("://");
        if (scheme > 0 && p.substring(0, scheme).matches("[A-Za-z][A-Za-z0-9+.-]*")) {
            int slash = p.indexOf('/', scheme + 3);
            p = slash < 0 ? "" : p.substring(slash);
        }
        int q = p.indexOf('?');
        if (q >= 0) {
            p = p.substring(0, q);
        }
        while (p.startsWith("/")) {
            p = p.substring(1);
        }
        return p;
    }

    /** A dispatcher with the replies of a replies file (format at the top of this file). */
    public static CloudDispatcher fromFile(File file) throws IOException {
        CloudDispatcher d = new CloudDispatcher();
        List<String> lines = Files.readAllLines(file.toPath(), StandardCharsets.UTF_8);
        int n = 0;
        for (String raw : lines) {
            n++;
            String line = raw;
            if (n == 1 && line.startsWith("\uFEFF")) {
                line = line.substring(1);
            }
            if (line.trim().isEmpty() || line.trim().startsWith("#")) {
                continue;
            }
            String[] parts = line.split("\t", 2);
            if (parts.length < 2 || parts[0].trim().isEmpty()) {
                throw new IOException(file + ":" + n + ": expected path<TAB>json");
            }
            String path = parts[0].trim();
            String rest = parts[1];
            String[] more = rest.split("\t", 2);
            if (more.length == 2 && more[0].trim().matches("\\d{3}")) {
                d.reply(path, Integer.parseInt(more[0].trim()), more[1]);
            } else {
                d.reply(path, rest);
            }
        }
        return d;
    }
}
