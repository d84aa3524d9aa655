/*
 * Stands in for the app's backend: the REST hosts under streaming.example that util.RestAdapterUtils
 * names (api.MobisodeApi, api.UserApi, Probe's reports, the update check) and the poster and video
 * hosts its data names. A local com.sun.net.httpserver server on a free port; the JVM's plain-http
 * traffic reaches it as a proxy (http.proxyHost/http.proxyPort, see useAsProxy), so it answers by the
 * request's Host and path. Data comes from catalog.json beside this file; users, sign-ins, comments
 * and praises are kept in memory while it runs.
 * Alone: java -cp target/classes:<gson jar> backend.BackendServer (run in the project root; prints the port).
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.imageio.ImageIO;

/**
 * Each request enters handle, which drops any port from the Host header and picks a branch: the
 * video host gets generated bytes through sendVideo, the image host gets an uploaded avatar or a
 * flat PNG coloured from the path's hash, the agreement page gets the catalog's HTML, and every
 * other route goes to answer. A null from answer becomes a 404, and an exception thrown in any
 * branch becomes a 500; both are sent as JSON in the same errorCode/errorMessage shape that error
 * builds, where "0" means success. The constructor fills programs, users and comments before it
 * starts the server, so no request can reach those collections half-loaded. The cached thread pool
 * can run requests at once, but answer is synchronized on the server and handle takes the same
 * lock to read avatars, so changes to users, comments, SMS codes and avatars happen one request at
 * a time. register numbers uids from 10001 in the order users are added, counting both catalog
 * users and users who register while the server runs.
 */
public class BackendServer implements HttpHandler {
    static final String SERIES = "app.series.streaming.example/api", DATA = "data.streaming.example",
            COMMENT = "comment.streaming.example", MOBILE = "mobile.streaming.example/MobileService/json",
            APP = "app.sta.streaming.example", EX = "ex.sta.streaming.example", IMG = "http://img.streaming.example",
            VIDEO = "http://video.streaming.example";
    static final int PAGE_SIZE = 6, COMMENT_PAGE_SIZE = 10;

    private final HttpServer server;
    private final Gson gson = new Gson();
    private final JsonObject catalog;
    private final Map<String, JsonObject> programs = new LinkedHashMap<>();
    private final List<JsonObject> users = new ArrayList<>();
    private final List<JsonObject> comments = new ArrayList<>();
    private final Map<String, String> smsCodes = new HashMap<>();
    private final Map<String, byte[]> avatars = new HashMap<>();

    private BackendServer() throws IOException {
        InputStream in = BackendServer.class.getResourceAsStream("catalog.json");
        if (in == null) {
            in = new FileInputStream(new File("stubs/backend/catalog.json"));
        }
        try {
            catalog = new JsonParser().parse(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        } finally {
            in.close();
        }
        for (JsonElement e : catalog.getAsJsonArray("programs")) {
            programs.put(e.getAsJsonObject().get("mediaId").getAsString(), e.getAsJsonObject());
        }
        for (JsonElement e : catalog.getAsJsonArray("users")) {
            register(e.getAsJsonObject());
        }
        for (JsonElement e : catalog.getAsJsonArray("comments")) {
            JsonObject c = e.getAsJsonObject();
            c.addProperty("id", String.valueOf(comments.size() + 1));
            comments.add(c);
        }
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this);
        server.setExecutor(Executors.newCachedThreadPool());
        server.start();
    }

    public static BackendServer start() throws IOException {
        return new BackendServer();
    }

    /** Starts a server and points this JVM's plain-http traffic at it. */
    public static BackendServer startAsProxy() throws IOException {
        BackendServer server = start();
        useAsProxy(server.getPort());
        return server;
    }

    public static void useAsProxy(int port) {
        System.setProperty("http.proxyHost", InetAddress.getLoopbackAddress().getHostAddress());
        System.setProperty("http.proxyPort", String.valueOf(port));
        System.setProperty("http.nonProxyHosts", "");
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public static void main(String[] args) throws IOException {
        System.out.println(start().getPort());
    }

    @Override
    public void handle(HttpExchange ex) throws IOException {
        try {
            String host = ex.getRequestHeaders().getFirst("Host").replaceFirst(":\\d+$", "");
            String path = ex.getRequestURI().getPath();
            if (("http://" + host).equals(VIDEO)) {
                sendVideo(ex, path);
            } else if (("http://" + host).equals(IMG)) {
                byte[] avatar;
                synchronized (this) {
                    avatar = avatars.get(path);
                }
                send(ex, 200, "image/png", avatar != null ? avatar : poster(path));
            } else if ((host + path).equals(APP + "/agreement.html")) {
                send(ex, 200, "text/html;charset=UTF-8", catalog.get("agreement").getAsString().getBytes(StandardCharsets.UTF_8));
            } else {
                JsonElement answer = answer(host + path, params(ex), ex);
                send(ex, answer == null ? 404 : 200, "application/json;charset=UTF-8",
                        gson.toJson(answer == null ? error("404", "没有这个接口") : answer).getBytes(StandardCharsets.UTF_8));
            }
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, "application/json;charset=UTF-8", gson.toJson(error("500", e.toString())).getBytes(StandardCharsets.UTF_8));
        }
    }

    private synchronized JsonElement answer(String route, Map<String, String> p, HttpExchange ex) throws Exception {
        if (route.equals(SERIES + "/home")) {
            JsonObject home = ok();
            home.add("banner", items(catalog.getAsJsonArray("banner")));
            JsonArray channel = new JsonArray();
            for (JsonElement id : catalog.getAsJsonArray("home")) {
                JsonObject block = catalog.getAsJsonObject("blocks").getAsJsonObject(id.getAsString());
                JsonObject item = new JsonObject();
                item.addProperty("blockId", id.getAsString());
                item.add("title", block.get("title"));
                item.add("programs", items(block.getAsJsonArray("programs")));
                channel.add(item);
            }
            home.add("channel", channel);
            return home;
        } else if (route.equals(SERIES + "/channel")) {
            JsonObject page = ok();
            page.add("channels", catalog.get("channels"));
            page.add("years", catalog.get("years"));
            return page;
        } else if (route.equals(SERIES + "/channel/programs")) {
            JsonArray found = new JsonArray();
            for (JsonObject program : programs.values()) {
                if (matches(p.get("type"), program.get("channel").getAsString())
                        && matches(p.get("pubdate"), program.get("mamAirTime").getAsString().substring(0, 4))) {
                    found.add(item(program));
                }
            }
            return page(found, Math.max(1, Integer.parseInt(p.get("cursor"))), PAGE_SIZE, "programs");
        } else if (route.startsWith(SERIES + "/block/")) {
            JsonObject block = catalog.getAsJsonObject("blocks").getAsJsonObject(route.substring(SERIES.length() + 7));
            return block == null ? null : items(block.getAsJsonArray("programs"));
        } else if (route.equals(SERIES + "/search")) {
            JsonArray found = new JsonArray();
            for (JsonObject program : programs.values()) {
                if ((program.get("title").getAsString() + program.get("mamActors").getAsString()
                        + program.get("categorys").getAsString()).contains(p.get("keyword").trim())) {
                    found.add(copy(program, new JsonObject(), "title", "mediaId", "docID"));
                }
            }
            return found;
        } else if (route.equals(SERIES + "/search/hot")) {
            JsonArray hot = new JsonArray();
            for (JsonElement id : catalog.getAsJsonArray("hot")) {
                hot.add(copy(programs.get(id.getAsString()), new JsonObject(), "title", "mediaId", "docID"));
            }
            return hot;
        } else if (route.equals(SERIES + "/recommend")) {
            return catalog.get("recommends");
        } else if (route.startsWith(DATA + "/program/")) {
            JsonObject program = programs.get(route.substring(route.lastIndexOf('/') + 1));
            return program == null ? error("1", "节目不存在") : detail(program);
        } else if (route.equals(COMMENT + "/comment/list")) {
            JsonArray found = new JsonArray();
            for (int i = comments.size() - 1; i >= 0; i--) {
                if (comments.get(i).get("pid").getAsString().equals(p.get("postId"))) {
                    found.add(comments.get(i));
                }
            }
            JsonObject page = page(found, Math.max(1, Integer.parseInt(p.get("page"))), COMMENT_PAGE_SIZE, "comments");
            page.addProperty("total_columns", found.size());
            return page;
        } else if (route.equals(COMMENT + "/comment/insert")) {
            Map<String, String> q = decrypt(p.get("params"));
            JsonObject user = user(q.get("uid"));
            if (user == null || q.get("comment") == null || q.get("comment").trim().isEmpty()) {
                return error("1", user == null ? "用户不存在" : "评论内容为空");
            }
            JsonObject c = new JsonObject();
            c.addProperty("id", String.valueOf(comments.size() + 1));
            c.addProperty("pid", q.get("id"));
            c.add("nick", user.get("nickname"));
            c.add("facepath", user.get("avatar"));
            c.addProperty("content", q.get("comment"));
            c.addProperty("created_at", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
            c.addProperty("praise", 0);
            comments.add(c);
            return ok();
        } else if (route.equals(COMMENT + "/comment/praise")) {
            Map<String, String> q = decrypt(p.get("params"));
            for (JsonObject c : comments) {
                if (c.get("id").getAsString().equals(q.get("commentId")) && c.get("pid").getAsString().equals(q.get("id"))) {
                    c.addProperty("praise", c.get("praise").getAsInt() + 1);
                    return ok();
                }
            }
            return error("1", "评论不存在");
        } else if (route.equals(MOBILE + "/register")) {
            if (p.get("account") == null || p.get("account").isEmpty() || p.get("password") == null || p.get("password").isEmpty()) {
                return error("1", "账号和密码不能为空");
            } else if (account(p.get("account")) != null) {
                return error("1", "该账号已注册");
            }
            JsonObject user = new JsonObject();
            user.addProperty("account", p.get("account"));
            user.addProperty("password", p.get("password"));
            user.addProperty("nickname", p.get("nickname"));
            if (p.get("account").matches("1\\d{10}")) {
                user.addProperty("mobile", p.get("account"));
            }
            return profile(register(user));
        } else if (route.equals(MOBILE + "/login")) {
            JsonObject user = account(p.get("account"));
            if (user == null) {
                return error("1", "账号不存在");
            } else if (!user.get("password").getAsString().equals(p.get("password"))) {
                return error("2", "密码错误");
            }
            user.addProperty("logins", user.get("logins").getAsInt() + 1);
            return profile(user);
        } else if (route.startsWith(MOBILE + "/")) {
            JsonObject user = user(p.get("userId") != null ? p.get("userId") : p.get("uid"));
            if (user == null) {
                return error("1", "用户不存在");
            }
            String method = route.substring(MOBILE.length() + 1);
            if (method.equals("getUserInfo")) {
                return profile(user);
            } else if (method.equals("uploadHeadImage")) {
                String url = IMG + "/avatar/" + user.get("uid").getAsString() + "_" + avatars.size() + ".png";
                avatars.put(url.substring(IMG.length()), read(ex.getRequestBody()));
                user.addProperty("avatar", url);
                return error("0", url);
            } else if (method.equals("sendMobileCode")) {
                smsCodes.put(p.get("mobile"), p.get("code"));
                System.out.println("SMS to " + p.get("mobile") + ": " + p.get("code"));
                return error("0", "验证码已发送");
            } else if (method.startsWith("update")) {
                if (p.containsKey("mobile") && !smsCodes.containsKey(p.get("mobile"))) {
                    return error("1", "请先获取验证码");
                }
                if (p.containsKey("contact")) {
                    String[] contact = p.get("contact").split("_", 3);
                    user.addProperty("ctrealname", contact[0]);
                    user.addProperty("ctmobile", contact[1]);
                    user.addProperty("ctaddress", contact[2]);
                }
                for (String key : new String[]{"nick", "gender", "mobile", "email"}) {
                    if (p.containsKey(key)) {
                        user.addProperty(key.equals("nick") ? "nickname" : key, p.get(key));
                    }
                }
                return error("0", method.equals("updateEmail") ? "邮件已发送" : "修改成功");
            }
        } else if (route.equals(EX + "/probe/report")) {
            return ok();
        } else if (route.equals(APP + "/update/check")) {
            return catalog.get("update");
        }
        return null;
    }

    private static boolean matches(String filter, String value) {
        return filter == null || filter.equals("0") || filter.equals(value);
    }

    private static JsonObject page(JsonArray all, int page, int size, String name) {
        JsonObject result = ok();
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(all.size(), page * size); i++) {
            list.add(all.get(i));
        }
        result.add(name, list);
        result.addProperty("next_cursor", page * size < all.size() ? page + 1 : 0);
        return result;
    }

    private JsonArray items(JsonArray ids) {
        JsonArray list = new JsonArray();
        for (JsonElement id : ids) {
            list.add(item(programs.get(id.getAsString())));
        }
        return list;
    }

    private static JsonObject item(JsonObject program) {
        JsonObject item = copy(program, new JsonObject(), "title", "mediaId", "categorys", "description");
        item.addProperty("img", IMG + "/poster/" + program.get("mediaId").getAsString() + ".png");
        return item;
    }

    private static JsonObject copy(JsonObject from, JsonObject to, String... keys) {
        for (String key : keys) {
            to.add(key, from.get(key));
        }
        return to;
    }

    private JsonObject detail(JsonObject program) {
        JsonObject detail = copy(program, ok(), "type", "mediaId", "title", "docID", "categorys", "mamActors", "mamDirector", "mamAirTime");
        String id = program.get("mediaId").getAsString();
        detail.addProperty("mamPosterUrl", IMG + "/poster/" + id + ".png");
        detail.addProperty("url", "http://" + DATA + "/page/" + id);
        detail.add("docDescription", program.get("description"));
        for (JsonElement channel : catalog.getAsJsonArray("channels")) {
            if (channel.getAsJsonObject().get("cid").equals(program.get("channel"))) {
                detail.add("cmsColumnName", channel.getAsJsonObject().get("title"));
            }
        }
        JsonArray series = new JsonArray();
        for (int n = 1; n <= program.get("episodes").getAsInt(); n++) {
            JsonObject episode = new JsonObject();
            episode.addProperty("number", String.valueOf(n));
            String url = VIDEO + "/" + id + "/" + n;
            episode.addProperty("mamVideoFlashLUrl", url + "_l.mp4");
            episode.addProperty("mamVideoFlashHUrl", url + "_h.mp4");
            episode.addProperty("mamVideoFlashUrl", url + ".mp4");
            series.add(episode);
        }
        detail.add("series", series);
        return detail;
    }

    private JsonObject register(JsonObject user) {
        user.addProperty("uid", 10001 + users.size());
        for (String key : new String[]{"avatar", "gender", "nickname", "mobile", "email", "ctrealname", "ctmobile", "ctaddress"}) {
            if (!user.has(key) || user.get(key).isJsonNull()) {
                user.addProperty(key, "");
            }
        }
        user.addProperty("logins", 0);
        users.add(user);
        return user;
    }

    private JsonObject account(String account) {
        for (JsonObject user : users) {
            if (user.get("account").getAsString().equals(account) || !user.get("mobile").getAsString().isEmpty() && user.get("mobile").getAsString().equals(account)) {
                return user;
            }
        }
        return null;
    }

    private JsonObject user(String uid) {
        for (JsonObject user : users) {
            if (user.get("uid").getAsString().equals(uid)) {
                return user;
            }
        }
        return null;
    }

    private static JsonObject profile(JsonObject user) {
        JsonObject profile = ok();
        for (Map.Entry<String, JsonElement> e : user.entrySet()) {
            if (!e.getKey().equals("password")) {
                profile.add(e.getKey(), e.getValue());
            }
        }
        return profile;
    }

    private static JsonObject ok() {
        return error("0", "");
    }

    private static JsonObject error(String code, String message) {
        JsonObject error = new JsonObject();
        error.addProperty("errorCode", code);
        error.addProperty("errorMessage", message);
        return error;
    }

    /** The comment and praise parameters: "k=v&k=v" (values URL-encoded) as util.SimpleDES encrypts it (DES/ECB, key's first 8 bytes, Base64). */
    private static Map<String, String> decrypt(String params) throws Exception {
        Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec("CHANGEME".getBytes(StandardCharsets.UTF_8), 0, 8, "DES"));
        String plain = new String(cipher.doFinal(Base64.getDecoder().decode(params)), StandardCharsets.UTF_8);
        Map<String, String> map = new HashMap<>();
        for (String pair : plain.split("&")) {
            int i = pair.indexOf('=');
            map.put(pair.substring(0, i), URLDecoder.decode(pair.substring(i + 1), "UTF-8"));
        }
        return map;
    }

    private static Map<String, String> params(HttpExchange ex) throws IOException {
        Map<String, String> map = new HashMap<>();
        String query = ex.getRequestURI().getRawQuery();
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
            String body = new String(read(ex.getRequestBody()), StandardCharsets.UTF_8);
            query = query == null ? body : query + "&" + body;
        }
        if (query != null) {
            for (String pair : query.split("&")) {
                int i = pair.indexOf('=');
                if (i > 0) {
                    map.put(URLDecoder.decode(pair.substring(0, i), "UTF-8"), URLDecoder.decode(pair.substring(i + 1), "UTF-8"));
                }
            }
        }
        return map;
    }

    private static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) != -1; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private static byte[] poster(String path) throws IOException {
        BufferedImage image = new BufferedImage(300, 196, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(new Color(path.hashCode() | 0x404040));
        g.fillRect(0, 0, 300, 196);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    /** A video is catalog.videoBytes of generated bytes; a Range request gets the part asked for. */
    private void sendVideo(HttpExchange ex, String path) throws IOException {
        String[] parts = path.split("/");
        if (parts.length != 3 || !programs.containsKey(parts[1])) {
            send(ex, 404, "text/plain", new byte[0]);
            return;
        }
        long length = catalog.get("videoBytes").getAsLong(), from = 0, to = length - 1;
        String range = ex.getRequestHeaders().getFirst("Range");
        boolean partial = range != null && range.startsWith("bytes=");
        ex.getResponseHeaders().set("Accept-Ranges", "bytes");
        ex.getResponseHeaders().set("Content-Type", "video/mp4");
        if (partial) {
            String[] r = range.substring(6).split("-", -1);
            from = Long.parseLong(r[0]);
            to = r[1].isEmpty() ? to : Math.min(to, Long.parseLong(r[1]));
            if (from > to) {
                ex.getResponseHeaders().set("Content-Range", "bytes */" + length);
                ex.sendResponseHeaders(416, -1);
                ex.close();
                return;
            }
            ex.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + to + "/" + length);
        }
        ex.sendResponseHeaders(partial ? 206 : 200, to - from + 1);
        OutputStream out = ex.getResponseBody();
        byte[] buffer = new byte[8192];
        for (long i = from; i <= to; ) {
            int n = (int) Math.min(buffer.length, to - i + 1);
            for (int k = 0; k < n; k++) {
                buffer[k] = (byte) ((i + k) * 31 + parts[2].hashCode());
            }
            out.write(buffer, 0, n);
            i += n;
        }
        out.close();
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length);
        OutputStream out = ex.getResponseBody();
        out.write(body);
        out.close();
    }
}
