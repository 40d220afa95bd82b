/*
 * Stand-in for the app's backend server, which cannot be had here. It is reached as the JVM's
 * HTTP proxy (http.proxyHost/http.proxyPort), so the app keeps its own addresses: whatever host a
 * request names, the path decides. ".../webcall.action" carries one parameter, msg = Base64
 * (URL-safe) of a JSON array of strings {code, clientVersion, version, mac, salt1, salt2, action,
 * params...} (see the app's CommonUtil.createSendInfo), sent as a GET query, a POST form or a POST
 * with msg in the query. Other ".action" paths are page actions (the page's cookies, such as
 * authToken, come in the query map; a multipart upload's fields too, its files in Call.files);
 * anything else is a kept upload (Store.files) or a static file under backendstub/static. Every
 * answer is computed from the Store.
 */
package backendstub;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class BackendServer implements HttpHandler {

    /** One request: the action (webcall action name, or "x.action" for a page), its params, the query and uploaded files. */
    public static class Call {
        public final String action;
        public final List<String> params;
        public final Map<String, String> query;
        /** Multipart file fields: name -> content (the query holds the file's name under the same field). */
        public final Map<String, byte[]> files;

        Call(String action, List<String> params, Map<String, String> query, Map<String, byte[]> files) {
            this.action = action;
            this.params = params;
            this.query = query;
            this.files = files;
        }

        /** Parameter i, "" when absent. */
        public String p(int i) {
            return i < params.size() && params.get(i) != null ? params.get(i) : "";
        }
    }

    /** Returns a JsonElement, or a String or byte[] sent as it is. */
    public interface Action {
        Object run(Call call);
    }

    public final Store store = Store.load();
    final Map<String, Action> actions = new HashMap<String, Action>();
    private HttpServer http;

    /** Starts on the given port (0 = a free one); see getPort(). */
    public static BackendServer start(int port) throws IOException {
        BackendServer s = new BackendServer();
        LoginActions.register(s);
        AccountActions.register(s);
        HomeworkActions.register(s);
        PKActions.register(s);
        BackgroundActions.register(s);
        PayActions.register(s);
        WordCardActions.register(s);
        VocabReviewActions.register(s);
        WordPracticeActions.register(s);
        DictationActions.register(s);
        WebPageActions.register(s);
        DrillActions.register(s);
        MatchActions.register(s);
        s.http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        s.http.createContext("/", s);
        s.http.start();
        System.out.println("backendstub: stand-in for the app's backend on 127.0.0.1:" + s.getPort()
                + " (use it as the HTTP proxy: -Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort=" + s.getPort() + ")");
        return s;
    }

    /** Starts on a free port and points this JVM's HTTP proxy properties at it. */
    public static BackendServer startAsProxy() throws IOException {
        BackendServer s = start(0);
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(s.getPort()));
        return s;
    }

    public int getPort() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    public void register(String action, Action a) {
        actions.put(action, a);
    }

    /** The last SMS code sent to this phone (no phone exists here), or null. */
    public String smsCode(String phone) {
        return store.smsCodes.get(phone);
    }

    @Override
    public void handle(HttpExchange ex) throws IOException {
        int status = 200;
        Object reply;
        try {
            URI uri = ex.getRequestURI();
            String path = uri.getPath();
            Map<String, String> query = parseForm(uri.getRawQuery());
            byte[] body = readAll(ex.getRequestBody());
            String contentType = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
            Map<String, byte[]> files = new HashMap<String, byte[]>();
            if (!contentType.startsWith("multipart/")) {
                query.putAll(parseForm(new String(body, StandardCharsets.UTF_8)));
            } else {
                parseMultipart(body, contentType.substring(contentType.indexOf("boundary=") + 9), query, files);
            }
            String cookies = ex.getRequestHeaders().getFirst("Cookie");
            query.putAll(parseForm(cookies == null ? null : cookies.replace("; ", "&")));
            if (path.endsWith("webcall.action") && query.containsKey("msg")) {
                JsonArray f = new Gson().fromJson(new String(Base64.getUrlDecoder().decode(query.get("msg").trim()),
                        StandardCharsets.UTF_8), JsonArray.class);
                List<String> params = new ArrayList<String>();
                for (int i = 7; i < f.size(); i++) {
                    params.add(f.get(i).isJsonNull() ? null : f.get(i).getAsString());
                }
                reply = run(new Call(f.get(6).getAsString(), params, query, files));
            } else if (path.endsWith(".action")) {
                reply = run(new Call(path.substring(path.lastIndexOf('/') + 1), new ArrayList<String>(), query, files));
            } else {
                InputStream in = BackendServer.class.getClassLoader().getResourceAsStream("backendstub/static" + path);
                File file = new File("stubs/server/data/backendstub/static" + path);
                if (in == null && file.isFile()) {
                    in = new FileInputStream(file);
                }
                synchronized (store) {
                    in = store.files.containsKey(path) ? new ByteArrayInputStream(store.files.get(path)) : in;
                }
                if (in == null) {
                    send(ex, 404, "text/plain", ("no such file: " + path).getBytes(StandardCharsets.UTF_8));
                } else {
                    String type = path.endsWith(".png") ? "image/png" : path.endsWith(".jpg") ? "image/jpeg"
                            : path.endsWith(".mp3") ? "audio/mpeg" : "application/octet-stream";
                    send(ex, 200, type, readAll(in));
                }
                return;
            }
        } catch (UnknownAction e) {
            status = 404;
            reply = e.getMessage();
        } catch (Exception e) {
            e.printStackTrace();
            status = 500;
            reply = String.valueOf(e);
        }
        boolean bin = reply instanceof byte[];
        send(ex, status, bin ? "application/octet-stream" : "application/json;charset=UTF-8",
                bin ? (byte[]) reply : ((String) reply).getBytes(StandardCharsets.UTF_8));
    }

    private Object run(Call call) {
        Action a = actions.get(call.action);
        if (a == null) {
            throw new UnknownAction("no such action: " + call.action);
        }
        Object r;
        synchronized (store) {
            r = a.run(call);
        }
        System.out.println("backendstub: " + call.action + " " + call.params + " -> " + r);
        return r instanceof String || r instanceof byte[] ? r : new Gson().toJson((JsonElement) r);
    }

    static class UnknownAction extends RuntimeException {
        private static final long serialVersionUID = 1L;

        UnknownAction(String msg) {
            super(msg);
        }
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        OutputStream out = ex.getResponseBody();
        out.write(body);
        out.close();
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        byte[] b = new byte[8192];
        int n;
        while ((n = in.read(b)) > 0) {
            buf.write(b, 0, n);
        }
        in.close();
        return buf.toByteArray();
    }

    static Map<String, String> parseForm(String s) throws IOException {
        Map<String, String> m = new HashMap<String, String>();
        if (s != null && !s.isEmpty()) {
            for (String kv : s.split("&")) {
                int i = kv.indexOf('=');
                if (i > 0) {
                    m.put(URLDecoder.decode(kv.substring(0, i), "UTF-8"), URLDecoder.decode(kv.substring(i + 1), "UTF-8"));
                }
            }
        }
        return m;
    }

    /** multipart/form-data: text fields into the query; file fields' names into the query, their content into files. */
    static void parseMultipart(byte[] body, String boundary, Map<String, String> query, Map<String, byte[]> files) {
        String raw = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : raw.split("\r\n--" + Pattern.quote(boundary))) {
            int end = part.indexOf("\r\n\r\n");
            Matcher name = Pattern.compile(" name=\"([^\"]*)\"").matcher(part);
            if (end < 0 || !name.find() || name.start() > end) {
                continue;
            }
            byte[] content = part.substring(end + 4).getBytes(StandardCharsets.ISO_8859_1);
            Matcher file = Pattern.compile("filename=\"([^\"]*)\"").matcher(part.substring(0, end));
            boolean isFile = file.find();
            if (isFile) {
                files.put(name.group(1), content);
            }
            query.put(name.group(1), isFile ? file.group(1) : new String(content, StandardCharsets.UTF_8));
        }
    }

    /** A reply object from key/value pairs (values: String, Number, Boolean or JsonElement). */
    public static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            Object v = kv[i + 1];
            o.add((String) kv[i], v instanceof JsonElement ? (JsonElement) v : new Gson().toJsonTree(v));
        }
        return o;
    }

    /** Lowercase hex MD5, as the app's MD5.getMessageDigestForString. */
    public static String md5(String s) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, d));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    public static void main(String[] args) throws IOException {
        start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
    }
}
