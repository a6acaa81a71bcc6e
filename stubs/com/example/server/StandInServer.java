// Stand-in for the app's server (the hosts under ".example" the Models call): a loopback HTTP server
// that answers only with content the caller placed in it and records every request.
// Usage (tests, start example):
//   StandInServer server = StandInServer.start(); server.use();   // OkHttpUtils now sends *.example here
//   server.put("/App_Config/appConfig/getAppConfigNew", "{\"code\":200,...}"); // per path, any host
//   ...start the screen...; Recorded r = server.await("/App_Config/appConfig/getAppConfigNew", 5000);
//   shadowOf(getMainLooper()).idle();   // await also waited until the callback was posted
//   assertEquals("56", r.param("siteId")); server.close();   // unknown path -> 404
package com.example.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.zhy.http.okhttp.OkHttpUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class StandInServer {
    /** Protocol hook for encrypted endpoints; unset by default. */
    public interface Codec {
        /** The plain text of an encrypted request body, or null when the request is not encrypted. */
        String decodeRequest(Recorded r, byte[] body);

        /** The reply body for an encrypted request (one whose decodeRequest gave non-null). */
        byte[] encodeResponse(Recorded r, String json);
    }

    /** One request as it arrived. */
    public static class Recorded {
        public String method;
        /** The original host ("conf.platform.example"), or null for a request made to the base directly. */
        public String host;
        /** The original path ("/App_Config/appConfig/getAppConfigNew"). */
        public String path;
        public final Map<String, String> query = new LinkedHashMap<>();
        /** application/x-www-form-urlencoded body parameters. */
        public final Map<String, String> form = new LinkedHashMap<>();
        /** Header names in lower case, first value. */
        public final Map<String, String> headers = new LinkedHashMap<>();
        public byte[] body;
        /** The body as UTF-8 text, or as the codec decoded it. */
        public String text;
        public boolean decoded;

        /** A query or form parameter. */
        public String param(String name) {
            return query.containsKey(name) ? query.get(name) : form.get(name);
        }

        @Override
        public String toString() {
            return method + " " + host + path + " " + query + " " + form;
        }
    }

    private static class Answer {
        final int status;
        final String body;

        Answer(int status, String body) {
            this.status = status;
            this.body = body;
        }
    }

    private final HttpServer server;
    private final Map<String, Answer> answers = new ConcurrentHashMap<>();
    private final List<Recorded> requests = new ArrayList<>();
    private final List<Recorded> taken = new ArrayList<>();
    private volatile Codec codec;

    private StandInServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange ex) throws IOException {
                answer(ex);
            }
        });
        server.start();
    }

    public static StandInServer start() {
        try {
            return new StandInServer();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public String base() {
        return "http://" + server.getAddress().getAddress().getHostAddress() + ":" + server.getAddress().getPort();
    }

    /** Points the OkHttpUtils stand-in at this server. */
    public void use() {
        System.setProperty(OkHttpUtils.STANDIN_BASE, base());
    }

    /** path: the original path, matched for any host; "/<host><path>" matches that host only. */
    public void put(String path, String body) {
        put(path, 200, body);
    }

    public void put(String path, int status, String body) {
        answers.put(path, new Answer(status, body));
    }

    public void setCodec(Codec codec) {
        this.codec = codec;
    }

    public synchronized List<Recorded> requests() {
        return new ArrayList<>(requests);
    }

    public synchronized Recorded last(String path) {
        for (int i = requests.size() - 1; i >= 0; i--) {
            if (requests.get(i).path.equals(path)) return requests.get(i);
        }
        return null;
    }

    /**
     * Waits for the oldest request to path not yet returned by await, then until OkHttpUtils has
     * posted every running call's result to the main looper (idle it next).
     */
    public Recorded await(String path, long millis) {
        long end = System.currentTimeMillis() + millis;
        Recorded found = null;
        try {
            synchronized (this) {
                while (found == null) {
                    for (Recorded r : requests) {
                        if (r.path.equals(path) && !taken.contains(r)) {
                            found = r;
                            break;
                        }
                    }
                    long left = end - System.currentTimeMillis();
                    if (found == null && left <= 0) {
                        throw new IllegalStateException("no request to " + path + " in " + millis + " ms; got " + requests);
                    }
                    if (found == null) wait(left);
                }
                taken.add(found);
            }
            if (!OkHttpUtils.awaitDelivered(Math.max(1, end - System.currentTimeMillis()))) {
                throw new IllegalStateException("callbacks not delivered in " + millis + " ms");
            }
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
        return found;
    }

    public void close() {
        server.stop(0);
        if (base().equals(System.getProperty(OkHttpUtils.STANDIN_BASE))) {
            System.clearProperty(OkHttpUtils.STANDIN_BASE);
        }
    }

    private void answer(HttpExchange ex) throws IOException {
        Recorded r = new Recorded();
        r.method = ex.getRequestMethod();
        String raw = ex.getRequestURI().getPath();
        int slash = raw.indexOf('/', 1);
        String first = slash < 0 ? raw.substring(1) : raw.substring(1, slash);
        if (first.contains(".")) {
            r.host = first;
            r.path = slash < 0 ? "/" : raw.substring(slash);
        } else {
            r.path = raw;
        }
        decodeParams(ex.getRequestURI().getRawQuery(), r.query);
        for (Map.Entry<String, List<String>> h : ex.getRequestHeaders().entrySet()) {
            r.headers.put(h.getKey().toLowerCase(), h.getValue().get(0));
        }
        r.body = readAll(ex.getRequestBody());
        r.text = new String(r.body, StandardCharsets.UTF_8);
        String type = r.headers.get("content-type");
        if (type != null && type.contains("application/x-www-form-urlencoded")) decodeParams(r.text, r.form);
        Codec c = codec;
        if (c != null) {
            String plain = c.decodeRequest(r, r.body);
            if (plain != null) {
                r.text = plain;
                r.decoded = true;
            }
        }
        synchronized (this) {
            requests.add(r);
            notifyAll();
        }
        Answer a = r.host == null ? null : answers.get("/" + r.host + r.path);
        if (a == null) a = answers.get(r.path);
        byte[] out;
        int status;
        if (a == null) {
            status = 404;
            out = ("no content placed for " + r.path).getBytes(StandardCharsets.UTF_8);
        } else {
            status = a.status;
            out = c != null && r.decoded ? c.encodeResponse(r, a.body) : a.body.getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().set("Content-Type", "application/json;charset=utf-8");
        }
        ex.sendResponseHeaders(status, out.length == 0 ? -1 : out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private static void decodeParams(String s, Map<String, String> into) throws UnsupportedEncodingException {
        if (s == null || s.isEmpty()) return;
        for (String pair : s.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(k, "UTF-8"), URLDecoder.decode(v, "UTF-8"));
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        int n;
        while ((n = in.read(buf)) != -1) bos.write(buf, 0, n);
        return bos.toByteArray();
    }
}
