package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

import backend.NameBook.Pillars;
import backend.NameBook.Zi;

/**
 * Stand-in for the app's backend: the HTTP API that the app reaches through app.util2.HttpRequests
 * at its base URL (the lc_http_url_r setting, http://127.0.0.1:18080/). The real service can't be
 * had, so this small server on this machine answers the endpoints the app calls, in the envelope
 * HttpRequests reads: HTTP 200 with "statusCode" 0 and "data"; "statusCode" 401 when the
 * Authorization session is unknown or ended; another statusCode with "statusDesc" for refused
 * input. Everything is kept in memory and computed from the requests: sessions from the codes
 * sent and entered, collected and liked names, feedback, events, records and orders; names come
 * from NameBook's character list. Orders are created unpaid and stay unpaid: billing is not
 * rebuilt, and only a test's own call of {@link #markPaid} marks one paid. Sign-in through the
 * carriers' one-key service or WeChat is not rebuilt either and is refused.
 *
 * Start it with {@link #start(int)} (tests) or {@link #main} (port as the first argument, 18080
 * by default). It listens on the loopback address only.
 */
public final class BackendServer {

    public static final int DEFAULT_PORT = 18080;

    static final int REFUSED = 1001;
    static final int FREE_NAMES = 20;
    static final int PREVIEW_NAMES = 10;
    static final int PAID_NAMES = 60;
    static final int MORE_NAMES = 50;
    static final int PREVIEW_NICK_NAMES = 6;
    static final int FREE_POSITIONS = 2;
    static final int MAX_POSITIONS = 5;
    static final int DAILY_UNNAMING = 10;
    static final int DAILY_NAMES = 20;
    static final long CODE_LIFETIME_SECONDS = 600;
    // prices in cents, as the app shows them (value / 100)
    static final int VIP_PRICE = 9900;
    static final int NICE_NAME_PRICE = 990;
    static final int POSITION_PRICE = 590;
    static final int URGENT_PRICE = 5000;
    static final String[][] NAMING_PRICES = {{"sw", "1990", "990"}, {"bz", "2990", "990"}, {"all", "3990", "1490"}};

    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    final HttpServer http;
    final ServerSocket front;
    final ExecutorService executor;
    final SecureRandom random = new SecureRandom();
    final Map<String, User> sessions = new HashMap<>();
    final Map<String, User> accounts = new HashMap<>();
    final List<User> users = new ArrayList<>();
    final Map<String, String[]> codes = new HashMap<>();
    final Map<String, Order> orders = new LinkedHashMap<>();
    final Map<String, byte[]> pictures = new HashMap<>();
    int releasedVersion;
    boolean releaseForced;
    String releaseNotes = "";

    /** One signed-up account with what its requests stored. */
    static final class User {
        int id;
        String uuid;
        String account;
        String password;
        String mobile = "";
        String nickname;
        String token;
        long createdAt;
        int authType;
        boolean temp = true;
        boolean first = true;
        final Map<String, JsonObject> collects = new LinkedHashMap<>();
        final Set<String> likes = new LinkedHashSet<>();
        final Map<Integer, List<JsonObject>> logs = new HashMap<>();
        final List<JsonObject> feedback = new ArrayList<>();
        final List<JsonObject> events = new ArrayList<>();
        LocalDate usageDay;
        int unnamingUsed;
        int namesUsed;
    }

    /** An order: type 1 name unlock, 2 VIP, 3 master, 4 nice names, 5 unnaming positions. */
    static final class Order {
        String orderNo;
        int userId;
        int type;
        int method;
        int amount;
        long createdAt;
        boolean paid;
        final Map<String, String> params = new HashMap<>();
    }

    static final class Refusal extends Exception {
        final int code;

        Refusal(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    private BackendServer(int port) throws IOException {
        // The JDK server answers 400 to a request line holding characters a URI may not carry raw
        // ({ } [ ] " | and others), and the app sends its query values as they are (getWithParams:
        // unnaming/list's JSON "data"), which common web servers take. So the JDK server listens on
        // a free port and a small front on the given port percent-encodes those characters in
        // each request line before passing the connection on.
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        front = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
        http.createContext("/", this::handle);
        executor = Executors.newCachedThreadPool(r -> {
            Thread thread = new Thread(r, "backend-stand-in");
            thread.setDaemon(true);
            return thread;
        });
        http.setExecutor(executor);
    }

    public static BackendServer start(int port) throws IOException {
        BackendServer server = new BackendServer(port);
        server.http.start();
        server.executor.execute(server::acceptFront);
        return server;
    }

    public void stop() {
        try {
            front.close();
        } catch (IOException ignored) {
        }
        http.stop(0);
        executor.shutdownNow();
    }

    public int port() {
        return front.getLocalPort();
    }

    void acceptFront() {
        while (!front.isClosed()) {
            try {
                Socket client = front.accept();
                executor.execute(() -> relay(client));
            } catch (IOException e) {
                return;
            }
        }
    }

    // One request per connection: the request line is encoded, "Connection: close" asks the JDK
    // server to end the connection after its answer, and the bytes are copied both ways.
    void relay(Socket client) {
        try (Socket c = client; Socket server = new Socket(InetAddress.getLoopbackAddress(), http.getAddress().getPort())) {
            InputStream in = c.getInputStream();
            ByteArrayOutputStream line = new ByteArrayOutputStream();
            int b;
            while ((b = in.read()) != -1 && b != '\n') {
                if (b != '\r') line.write(b);
            }
            if (b == -1) return;
            StringBuilder head = new StringBuilder();
            for (byte raw : line.toByteArray()) {
                int ch = raw & 0xff;
                if (ch <= 0x20 && ch != ' ' || ch >= 0x7f || "\"{}|\\^`[]<>".indexOf(ch) >= 0) {
                    head.append('%').append(String.format("%02X", ch));
                } else {
                    head.append((char) ch);
                }
            }
            OutputStream out = server.getOutputStream();
            out.write((head + "\r\nConnection: close\r\n").getBytes(StandardCharsets.ISO_8859_1));
            out.flush();
            executor.execute(() -> {
                try {
                    in.transferTo(out);
                } catch (IOException ignored) {
                }
            });
            server.getInputStream().transferTo(c.getOutputStream());
        } catch (IOException ignored) {
        }
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT;
        start(port);
        System.out.println("Backend stand-in listening on http://127.0.0.1:" + port + "/");
    }

    // ---------------------------------------------------------------- test hooks (never called by the app)

    /** Marks an order paid, as a payment notice would; only tests call this. */
    public synchronized boolean markPaid(String orderNo) {
        Order order = orders.get(orderNo);
        if (order == null) return false;
        order.paid = true;
        return true;
    }

    /** A newer app version is out (forced: older ones must update), as a store release; only tests call this. */
    public synchronized void release(int version, boolean forced, String notes) {
        releasedVersion = version;
        releaseForced = forced;
        releaseNotes = notes;
    }

    /** The feedback (type, desc, pic_path, contact) sent on a session, oldest first; only tests call this. */
    public synchronized JsonArray feedback(String token) {
        User user = sessions.get(token);
        return copies(user == null ? null : user.feedback);
    }

    /** The events (event_id, extra, equipment) logged on a session, oldest first; only tests call this. */
    public synchronized JsonArray events(String token) {
        User user = sessions.get(token);
        return copies(user == null ? null : user.events);
    }

    static JsonArray copies(List<JsonObject> kept) {
        JsonArray list = new JsonArray();
        if (kept != null) {
            for (JsonObject f : kept) list.add(f.deepCopy());
        }
        return list;
    }

    /** The code last sent to a mobile number, standing in for the text message the user reads. */
    public synchronized String smsCode(String mobile) {
        String[] sent = codes.get(mobile);
        return sent == null ? null : sent[0];
    }

    // ---------------------------------------------------------------- HTTP

    void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath().replaceAll("^/+|/+$", "");
            if (path.startsWith("doc/")) {
                send(exchange, 200, "text/html; charset=utf-8", document(path.substring(4)).getBytes(StandardCharsets.UTF_8));
                return;
            }
            if (path.startsWith("pic/")) {
                byte[] bytes;
                synchronized (this) {
                    bytes = pictures.get(path);
                }
                if (bytes == null) send(exchange, 404, "text/plain", new byte[0]);
                else send(exchange, 200, "application/octet-stream", bytes);
                return;
            }
            byte[] body = readAll(exchange.getRequestBody());
            Map<String, String> params = new HashMap<>();
            decodeForm(exchange.getRequestURI().getRawQuery(), params);
            String contentType = exchange.getRequestHeaders().getFirst("Content-Type");
            Map<String, byte[]> files = new HashMap<>();
            if (contentType != null && contentType.startsWith("multipart/form-data")) {
                decodeMultipart(body, contentType, params, files);
            } else {
                decodeForm(new String(body, StandardCharsets.UTF_8), params);
            }
            JsonObject answer;
            synchronized (this) {
                answer = answer(path, params, files, exchange);
            }
            send(exchange, 200, "application/json; charset=utf-8", GSON.toJson(answer).getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            send(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    JsonObject answer(String path, Map<String, String> p, Map<String, byte[]> files, HttpExchange exchange) {
        try {
            switch (path) {
                case "account/generate": return ok(generateAccount());
                case "login": return ok(login(p));
                case "send/code": return ok(sendCode(p));
                default: break;
            }
            User user = sessionUser(exchange);
            if (user == null) {
                return envelope(401, "登录已失效，请重新登录", null);
            }
            countDay(user);
            String host = "http://" + exchange.getRequestHeaders().getFirst("Host") + "/";
            switch (path) {
                case "base": return ok(base(user, host, exchange.getRequestHeaders().getFirst("app-version")));
                case "ds": return ok(masters());
                case "logout": return ok(logout(user));
                case "bind": return ok(bind(user, p));
                case "names": return ok(names(user, p));
                case "unnaming/list": return ok(unnamingList(user, p));
                case "nick/name": return ok(nickNames(user, p));
                case "nick/name/show": return ok(nickNameShow(p));
                case "collects": return ok(collects(user, p));
                case "collect/operation": return ok(toggleCollect(user, p));
                case "like/operation": return ok(toggleLike(user, p));
                case "name/analysis":
                case "unnaming": return ok(analysis(user, p));
                case "name/logs": return ok(logs(user, p));
                case "name/unlocks": return ok(unlocks(user, p));
                case "orders": return ok(orderList(user, p));
                case "order/create": return ok(createOrder(user, p));
                case "order/verify": return ok(verifyOrder(user, p, host));
                case "exchange": return ok(exchange(p));
                case "feedback": return ok(feedback(user, p, true));
                case "feedback/name": return ok(feedback(user, p, false));
                case "upload/pic": return ok(uploadPicture(files, host));
                case "event": return ok(event(user, p));
                default: throw new Refusal(404, "未知接口：" + path);
            }
        } catch (Refusal refusal) {
            return envelope(refusal.code, refusal.getMessage(), null);
        }
    }

    static JsonObject ok(JsonElement data) {
        return envelope(0, "success", data);
    }

    static JsonObject envelope(int code, String desc, JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("statusCode", code);
        o.addProperty("statusDesc", desc);
        if (data != null) o.add("data", data);
        return o;
    }

    User sessionUser(HttpExchange exchange) {
        String auth = exchange.getRequestHeaders().getFirst("Authorization");
        if (auth == null || !auth.startsWith("Bearer ")) return null;
        return sessions.get(auth.substring("Bearer ".length()).trim());
    }

    // the daily counters start again each day
    static void countDay(User user) {
        LocalDate today = LocalDate.now(ZoneOffset.ofHours(8));
        if (!today.equals(user.usageDay)) {
            user.usageDay = today;
            user.unnamingUsed = 0;
            user.namesUsed = 0;
        }
    }

    // ---------------------------------------------------------------- accounts and sessions

    JsonObject generateAccount() {
        User user = new User();
        user.id = users.size() + 1;
        user.uuid = UUID.randomUUID().toString();
        user.account = "lc" + (100000 + user.id);
        user.password = token(12);
        user.nickname = "用户" + user.account.substring(2);
        user.createdAt = now();
        users.add(user);
        accounts.put(user.account, user);
        JsonObject data = new JsonObject();
        data.addProperty("account", user.account);
        data.addProperty("password", user.password);
        return data;
    }

    JsonObject login(Map<String, String> p) throws Refusal {
        int type = number(p.get("account_type"), 0);
        User user;
        if (type == 1) {
            user = accounts.get(text(p.get("account")));
            if (user == null || !user.password.equals(text(p.get("password")))) throw new Refusal(REFUSED, "账号或密码错误");
        } else if (type == 4) {
            String mobile = text(p.get("mobile"));
            checkCode(mobile, text(p.get("code")));
            user = null;
            for (User u : users) if (mobile.equals(u.mobile)) user = u;
            if (user == null) {
                generateAccount();
                user = users.get(users.size() - 1);
                user.mobile = mobile;
                user.temp = false;
            }
        } else {
            throw new Refusal(REFUSED, "暂不支持该登录方式");
        }
        user.authType = type;
        if (user.token != null) sessions.remove(user.token);
        user.token = token(32);
        sessions.put(user.token, user);
        JsonObject data = userJson(user);
        user.first = false;
        return data;
    }

    JsonObject userJson(User user) {
        JsonObject o = new JsonObject();
        o.addProperty("id", user.id);
        o.addProperty("uuid", user.uuid);
        o.addProperty("icon", "");
        o.addProperty("nickname", user.nickname);
        o.addProperty("share_code", Integer.toString(user.id * 7919 % 1000000, 36).toUpperCase());
        o.addProperty("created_at", user.createdAt);
        o.addProperty("api_token", user.token);
        o.addProperty("auth_type", user.authType);
        o.addProperty("password_status", user.password != null);
        o.addProperty("first", user.first);
        o.addProperty("mobile", user.mobile);
        o.addProperty("is_temp", user.temp ? 1 : 0);
        o.addProperty("is_payed", hasPaidOrder(user));
        return o;
    }

    JsonObject logout(User user) {
        sessions.remove(user.token);
        user.token = null;
        return new JsonObject();
    }

    JsonObject sendCode(Map<String, String> p) throws Refusal {
        String mobile = text(p.get("mobile"));
        if (!mobile.matches("\\d{6,19}")) throw new Refusal(REFUSED, "手机号格式不正确");
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(mobile, new String[]{code, String.valueOf(now())});
        // no text message goes out: the code is shown here for whoever runs the stand-in
        System.out.println("[backend stand-in] code for " + mobile + ": " + code);
        return new JsonObject();
    }

    void checkCode(String mobile, String code) throws Refusal {
        String[] sent = codes.get(mobile);
        if (sent == null || now() - Long.parseLong(sent[1]) > CODE_LIFETIME_SECONDS) throw new Refusal(REFUSED, "请先获取验证码");
        if (!sent[0].equals(code)) throw new Refusal(REFUSED, "验证码错误");
        codes.remove(mobile);
    }

    JsonObject bind(User user, Map<String, String> p) throws Refusal {
        if (number(p.get("account_type"), 0) != 4) throw new Refusal(REFUSED, "暂不支持该绑定方式");
        String mobile = text(p.get("mobile"));
        checkCode(mobile, text(p.get("code")));
        for (User u : users) {
            if (u != user && mobile.equals(u.mobile)) throw new Refusal(REFUSED, "该手机号已绑定其他账号");
        }
        user.mobile = mobile;
        user.temp = false;
        JsonObject data = new JsonObject();
        data.addProperty("mobile", mobile);
        return data;
    }

    // ---------------------------------------------------------------- configuration

    JsonObject base(User user, String host, String appVersion) {
        JsonObject d = new JsonObject();
        JsonObject post = new JsonObject();
        // the stand-in composes no names from poems, so it offers no poem filters
        post.add("classify", new JsonArray());
        post.add("author", new JsonArray());
        d.add("name_filter_post", post);
        d.add("name_level", strings("上上", "上", "中上", "中"));
        JsonArray unnamingPrice = new JsonArray();
        for (int num : new int[]{1, 3}) {
            JsonObject price = new JsonObject();
            price.addProperty("id", String.valueOf(num));
            price.addProperty("original_price", POSITION_PRICE * num * 2);
            price.addProperty("price", POSITION_PRICE * num);
            price.addProperty("num", num);
            unnamingPrice.add(price);
        }
        d.add("unnaming_price", unnamingPrice);
        // the VIP queries this user paid for, keyed as the app keeps them (AppConfig2.isVip /
        // isVerified: "surname,birthday with its last five characters as 00:00,gender"); none: no VIP
        JsonArray vips = new JsonArray();
        for (Order order : paidOrders(user, 2)) {
            vips.add(text(order.params.get("surname")) + "," + birthHour(order.params.get("birthday"))
                    + "," + text(order.params.get("gender")));
        }
        d.add("vips", vips);
        JsonObject vipPrice = new JsonObject();
        vipPrice.addProperty("original_price", VIP_PRICE * 2);
        vipPrice.addProperty("price", VIP_PRICE);
        d.add("vip_price", vipPrice);
        d.add("background_list", new JsonArray());
        JsonObject option = new JsonObject();
        JsonObject maxStroke = new JsonObject();
        int simplified = 0, kangxi = 0;
        for (Zi z : NameBook.GIVEN) {
            simplified = Math.max(simplified, z.simplified);
            kangxi = Math.max(kangxi, z.kangxi);
        }
        maxStroke.addProperty("simplified", simplified);
        maxStroke.addProperty("kangxi", kangxi);
        option.add("support_max_stroke", maxStroke);
        option.add("support_structures", strings("左右", "上下", "半包围", "独体"));
        // the character list carries no radicals, so no radical filter is offered
        option.add("support_paragons", new JsonArray());
        d.add("name_filter_option", option);
        d.addProperty("user_terms", host + "doc/user_terms");
        d.addProperty("privacy_policy", host + "doc/privacy_policy");
        d.addProperty("member_policy", host + "doc/member_policy");
        d.addProperty("max_score", "100");
        // the version the app reports is the latest unless a test released a newer one (release)
        int version = number(appVersion, 0);
        d.addProperty("version", Math.max(version, releasedVersion));
        d.addProperty("updated_version", releaseForced ? Math.max(version, releasedVersion) : version);
        d.addProperty("version_desc", releasedVersion > version ? releaseNotes : "");
        d.addProperty("times", DAILY_NAMES);
        d.addProperty("used", user.namesUsed);
        int positions = unnamingPositions(user);
        // free + lock = the positions usable now (AccountManager: autoSelectCount); lock = the ones
        // unlocked by paid orders, each adding unnaming_position_num daily comparisons
        d.addProperty("unnaming_position_free", FREE_POSITIONS);
        d.addProperty("unnaming_position_max", MAX_POSITIONS);
        d.addProperty("unnaming_position_lock", positions - FREE_POSITIONS);
        d.addProperty("unnaming_daily_free", DAILY_UNNAMING);
        d.addProperty("unnaming_daily_used", user.unnamingUsed);
        d.addProperty("unnaming_position_num", 1);
        d.addProperty("unnaming_position_desc", "免费可比较" + FREE_POSITIONS + "个名字，最多" + MAX_POSITIONS + "个");
        d.addProperty("hw_status", false);
        d.addProperty("op_status", false);
        d.addProperty("xm_status", false);
        d.addProperty("vo_status", false);
        d.addProperty("code_status", true);
        d.addProperty("ch_r_status", true);
        d.addProperty("contact", "");
        d.addProperty("share_url", host + "doc/share");
        // the version the update prompt names: a released newer one, else the app's own
        d.addProperty("show_version", releasedVersion > version ? String.valueOf(releasedVersion) : appVersion == null ? "" : appVersion);
        d.addProperty("customer_service_qr", qrPicture(host, "service"));
        JsonObject nice = new JsonObject();
        nice.addProperty("original_price", NICE_NAME_PRICE * 2);
        nice.addProperty("price", NICE_NAME_PRICE);
        nice.addProperty("fee", 1);
        JsonArray buyList = new JsonArray();
        Set<String> bought = new LinkedHashSet<>();
        for (Order o : paidOrders(user, 4)) bought.add(o.params.getOrDefault("surname", ""));
        for (String s : bought) buyList.add(s);
        nice.add("buy_list", buyList);
        d.add("nice_name", nice);
        JsonArray naming = new JsonArray();
        for (String[] row : NAMING_PRICES) {
            JsonObject price = new JsonObject();
            price.addProperty("type", row[0]);
            price.addProperty("price", Integer.parseInt(row[1]));
            price.addProperty("num_price", Integer.parseInt(row[2]));
            naming.add(price);
        }
        d.add("naming_price", naming);
        JsonArray desc = new JsonArray();
        desc.add(nameDesc(1, "三才五格起名", "五格数理皆吉", "名字笔画使人格、地格、总格皆为吉数"));
        desc.add(nameDesc(2, "八字起名", "顺应八字喜用", "名字用字五行取自八字喜用神"));
        desc.add(nameDesc(3, "综合起名", "五格八字兼顾", "兼顾五格数理与喜用神"));
        d.add("name_desc", desc);
        return d;
    }

    static JsonObject nameDesc(int type, String label, String desc1, String desc2) {
        JsonObject o = new JsonObject();
        o.addProperty("desc1", desc1);
        o.addProperty("desc2", desc2);
        o.add("key_point", strings(desc1));
        o.add("keyword", strings(label));
        o.addProperty("label", label);
        o.addProperty("type", type);
        return o;
    }

    static String document(String name) {
        String title;
        switch (name) {
            case "user_terms": title = "用户协议"; break;
            case "privacy_policy": title = "隐私政策"; break;
            case "member_policy": title = "会员服务协议"; break;
            default: title = "分享"; break;
        }
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h3>"
                + title + "</h3><p>本地替身服务，无正式文本。</p></body></html>";
    }

    // ---------------------------------------------------------------- masters (大师)

    static final String[][] MASTERS = {
            // ds_id, name, title, star, years (the app adds 年), characteristic, tags, wx account
            {"1", "林清远", "国学起名师", "5", "15", "擅长诗词典故取名，兼顾五行音律", "诗词,典故,五行"},
            {"2", "周若溪", "命理起名师", "4", "10", "擅长八字喜用神分析，名字寓意深远", "八字,喜用,寓意"}};

    JsonObject masters() {
        JsonObject d = new JsonObject();
        d.addProperty("urgent", URGENT_PRICE);
        d.add("style", strings("诗词", "典故", "五行", "国学"));
        JsonArray list = new JsonArray();
        for (String[] m : MASTERS) {
            JsonObject o = new JsonObject();
            o.addProperty("ds_id", m[0]);
            o.addProperty("title", m[2]);
            o.addProperty("name", m[1]);
            o.addProperty("name_num", 3);
            o.addProperty("star", Integer.parseInt(m[3]));
            o.addProperty("icon", "");
            o.addProperty("img", "");
            JsonArray comments = new JsonArray();
            for (Order order : orders.values()) {
                if (order.paid && order.type == 3 && m[0].equals(order.params.get("ds_id"))) {
                    JsonObject c = new JsonObject();
                    c.addProperty("nickname", "用户" + (100000 + order.userId));
                    c.addProperty("icon", "");
                    c.addProperty("content", "已下单：" + packageTitle(order.params.get("package_id")));
                    c.addProperty("created_at", order.createdAt);
                    comments.add(c);
                }
            }
            o.addProperty("comment_num", comments.size());
            o.addProperty("employment_time", m[4]);
            o.addProperty("characteristic", m[5]);
            o.add("tags", strings(m[6].split(",")));
            o.add("details", new JsonArray());
            o.add("selected_comment", comments);
            JsonArray packages = new JsonArray();
            packages.add(packageJson(m[0] + "1", 3, 19900));
            packages.add(packageJson(m[0] + "2", 6, 39900));
            o.add("package", packages);
            list.add(o);
        }
        d.add("list", list);
        JsonObject desc = new JsonObject();
        JsonArray me = new JsonArray();
        me.add(pair("title", "一对一服务", "content", "大师根据生辰八字亲自取名"));
        me.add(pair("title", "多个方案", "content", "按套餐提供多个名字供挑选"));
        JsonArray other = new JsonArray();
        other.add(pair("title", "批量生成", "content", "按固定规则批量组合用字"));
        desc.add("me", me);
        desc.add("other", other);
        d.add("desc", desc);
        return d;
    }

    static JsonObject packageJson(String id, int names, int price) {
        JsonObject p = new JsonObject();
        p.addProperty("package_id", id);
        p.addProperty("title", packageTitle(id));
        p.addProperty("avoid_taboos_num", names / 3);
        p.addProperty("price", price);
        JsonArray describe = new JsonArray();
        describe.add(pair("title", "精选" + names + "个名字", "icon", ""));
        describe.add(pair("title", "附详细释义", "icon", ""));
        p.add("describe", describe);
        return p;
    }

    static String packageTitle(String id) {
        return id != null && id.endsWith("2") ? "尊享套餐" : "标准套餐";
    }

    static int packagePrice(String id) throws Refusal {
        for (String[] m : MASTERS) {
            if ((m[0] + "1").equals(id)) return 19900;
            if ((m[0] + "2").equals(id)) return 39900;
        }
        throw new Refusal(REFUSED, "套餐不存在");
    }

    // ---------------------------------------------------------------- names

    /** What a name list query unlocks: the six "type:price" flags of the paid name orders. */
    JsonObject payment(User user, String surname, String gender, String len, String zi, String ziPosition, String birthday) {
        JsonObject o = new JsonObject();
        for (String[] row : NAMING_PRICES) {
            o.addProperty(row[0] + ":price", false);
            o.addProperty(row[0] + ":num_price", false);
        }
        for (Order order : paidOrders(user, 1)) {
            Map<String, String> q = order.params;
            if (text(surname).equals(q.get("surname")) && text(gender).equals(q.get("gender")) && text(len).equals(q.get("len"))
                    // a list without a fixed character sends no position; the order always does
                    && text(zi).equals(q.get("zi")) && (text(zi).isEmpty() || text(ziPosition).equals(q.get("zi_position")))
                    && text(birthday).equals(q.get("birthday"))) {
                // the order's sku is the flag it unlocks ("sw:price" ... "all:num_price")
                o.addProperty(q.get("sku"), true);
            }
        }
        return o;
    }

    boolean vip(User user, String surname, String gender, String birthday) {
        for (Order order : paidOrders(user, 2)) {
            // the same hour of birth, as the app matches its VIP records (AppUtils.trimSeconds)
            if (text(surname).equals(order.params.get("surname")) && text(gender).equals(order.params.get("gender"))
                    && birthHour(birthday).equals(birthHour(order.params.get("birthday")))) return true;
        }
        return false;
    }

    /** A birthday with its last five characters (minutes, seconds) as 00:00. */
    static String birthHour(String birthday) {
        String text = text(birthday);
        return text.length() <= 5 ? text : text.substring(0, text.length() - 5) + "00:00";
    }

    JsonObject names(User user, Map<String, String> p) throws Refusal {
        String surname = text(p.get("surname"));
        if (surname.isEmpty()) throw new Refusal(REFUSED, "请输入姓氏");
        int gender = number(p.get("gender"), 0);
        int len = Math.max(1, Math.min(2, number(p.get("len"), 2)));
        String type = text(p.get("type"));
        String zi = text(p.get("zi"));
        int ziPosition = number(p.get("zi_position"), 0);
        String birthday = text(p.get("birthday"));
        int offset = number(p.get("next"), 0);
        int limit = Math.max(1, number(p.get("limit"), 20));
        LocalDateTime time = NameBook.parseBirthday(birthday);
        Pillars pillars = time == null ? null : new Pillars(time);
        boolean vip = vip(user, surname, p.get("gender"), birthday);
        JsonObject payment = payment(user, surname, p.get("gender"), p.get("len"), p.get("zi"), p.get("zi_position"), birthday);
        JsonObject filter = vip ? parseFilter(p.get("filter")) : null;
        if (offset == 0) {
            user.namesUsed++;
            JsonObject log = new JsonObject();
            log.addProperty("surname", surname);
            log.addProperty("name", "");
            log.addProperty("gender", gender);
            log.addProperty("len", len);
            log.addProperty("zi", zi);
            log.addProperty("zi_position", ziPosition);
            log.addProperty("birthday", NameBook.epochSeconds(time));
            log.addProperty("birthday_text", birthday);
            log.addProperty("gender_text", text(p.get("gender")));
            log.addProperty("len_text", text(p.get("len")));
            log.addProperty("zi_position_text", text(p.get("zi_position")));
            addLog(user, 1, log);
        }
        List<String[]> candidates = compose(surname, gender, len, zi, ziPosition, type, pillars, filter);
        int cap;
        if ("fee".equals(type)) {
            cap = FREE_NAMES;
        } else if (vip) {
            cap = candidates.size();
        } else {
            boolean price = has(payment, type + ":price"), more = has(payment, type + ":num_price");
            cap = (price ? PAID_NAMES : PREVIEW_NAMES) + (more ? MORE_NAMES : 0);
        }
        int end = Math.min(Math.min(cap, candidates.size()), offset + limit);
        JsonArray list = new JsonArray();
        for (int i = offset; i < end; i++) {
            list.add(nameJson(user, surname, candidates.get(i)[0], pillars));
        }
        JsonObject d = new JsonObject();
        d.addProperty("next", end < Math.min(cap, candidates.size()) ? String.valueOf(end) : "");
        d.add("list", list);
        d.addProperty("vip_info", vip);
        d.add("payment", payment);
        return d;
    }

    static boolean has(JsonObject o, String key) {
        return o.has(key) && o.get(key).getAsBoolean();
    }

    static JsonObject parseFilter(String text) {
        try {
            JsonElement e = text == null || text.isEmpty() ? null : JsonParser.parseString(text);
            return e != null && e.isJsonObject() ? e.getAsJsonObject() : null;
        } catch (RuntimeException e) {
            return null;
        }
    }

    /**
     * Given names for a query, best score first: "sw" (三才五格) keeps names whose 人, 地 and 总
     * grids are lucky numbers, "bz" names using a favourable element, "all" either; "fee" keeps all.
     */
    static List<String[]> compose(String surname, int gender, int len, String zi, int ziPosition, String type,
                                  Pillars pillars, JsonObject filter) {
        List<Zi> pool = NameBook.givenFor(gender);
        List<List<Zi>> given = new ArrayList<>();
        Zi fixed = zi.isEmpty() ? null : NameBook.lookup(zi.substring(0, zi.offsetByCodePoints(0, 1)));
        if (len == 1) {
            if (fixed != null) given.add(List.of(fixed));
            else for (Zi a : pool) given.add(List.of(a));
        } else if (fixed != null) {
            // the fixed character stands at its position, the other position takes each character
            for (Zi b : pool) {
                if (b.zi.equals(fixed.zi)) continue;
                given.add(ziPosition == 2 ? List.of(b, fixed) : List.of(fixed, b));
            }
        } else {
            for (Zi a : pool) for (Zi b : pool) if (a != b) given.add(List.of(a, b));
        }
        List<Zi> surnameChars = NameBook.chars(surname);
        List<Integer> need = pillars == null ? null : pillars.needed();
        List<Object[]> scored = new ArrayList<>();
        for (List<Zi> g : given) {
            if (!passes(g, filter)) continue;
            int[] grids = NameBook.grids(surnameChars, g);
            boolean luckyGrids = NameBook.lucky(grids[1]) && NameBook.lucky(grids[2]) && NameBook.lucky(grids[3]);
            boolean favourable = need == null || usesAny(g, need);
            if ("sw".equals(type) && !luckyGrids || "bz".equals(type) && !favourable
                    || "all".equals(type) && !luckyGrids && !favourable) continue;
            StringBuilder name = new StringBuilder();
            for (Zi z : g) name.append(z.zi);
            scored.add(new Object[]{name.toString(), NameBook.score(surnameChars, g, pillars)});
        }
        scored.sort((a, b) -> (Integer) a[1] != (Integer) b[1] ? (Integer) b[1] - (Integer) a[1]
                : ((String) a[0]).compareTo((String) b[0]));
        List<String[]> result = new ArrayList<>();
        for (Object[] s : scored) result.add(new String[]{(String) s[0]});
        return result;
    }

    static boolean usesAny(List<Zi> given, List<Integer> elements) {
        for (Zi z : given) if (elements.contains(NameBook.elementIndex(z.element))) return true;
        return false;
    }

    /**
     * A VIP filter ("normal": eliminate, and per position "one"/"two": five_elements, structure,
     * tone 1-4 (阴平, 阳平, 上声, 去声: the option the app sends), stroke {type 1 simplified /
     * 2 Kangxi (the pop's two modes), rule non-zero: at most value}).
     */
    static boolean passes(List<Zi> given, JsonObject filter) {
        if (filter == null || !filter.has("normal") || !filter.get("normal").isJsonObject()) return true;
        JsonObject normal = filter.getAsJsonObject("normal");
        String eliminate = string(normal, "eliminate");
        for (Zi z : given) if (!eliminate.isEmpty() && eliminate.contains(z.zi)) return false;
        String[] keys = {"one", "two"};
        for (int i = 0; i < given.size() && i < 2; i++) {
            if (!normal.has(keys[i]) || !normal.get(keys[i]).isJsonObject()) continue;
            JsonObject rule = normal.getAsJsonObject(keys[i]);
            Zi z = given.get(i);
            String element = string(rule, "five_elements");
            if (!element.isEmpty() && !element.contains(z.element)) return false;
            String structure = string(rule, "structure");
            if (!structure.isEmpty() && !structure.equals(z.structure)) return false;
            int tone = number(string(rule, "tone"), 0);
            if (tone != 0 && z.tone() != tone) return false;
            if (rule.has("stroke") && rule.get("stroke").isJsonObject()) {
                JsonObject stroke = rule.getAsJsonObject("stroke");
                int max = number(string(stroke, "value"), 0);
                int strokes = number(string(stroke, "type"), 0) == 2 ? z.kangxi : z.simplified;
                if (number(string(stroke, "rule"), 0) != 0 && max > 0 && strokes > max) return false;
            }
        }
        return true;
    }

    JsonObject nameJson(User user, String surname, String given, Pillars pillars) {
        int score = NameBook.score(NameBook.chars(surname), NameBook.chars(given), pillars);
        JsonObject o = new JsonObject();
        o.addProperty("surname", surname);
        o.addProperty("name", given);
        o.addProperty("full_name", surname + given);
        o.addProperty("score", String.valueOf(score));
        o.addProperty("level", NameBook.level(score));
        o.addProperty("star", NameBook.star(score));
        o.addProperty("like_status", user.likes.contains(surname + "|" + given));
        o.addProperty("collection_status", user.collects.containsKey(surname + "|" + given));
        o.add("attr", NameBook.charsJson(surname, given));
        return o;
    }

    JsonObject unnamingList(User user, Map<String, String> p) throws Refusal {
        JsonArray entries;
        try {
            entries = JsonParser.parseString(text(p.get("data"))).getAsJsonArray();
        } catch (RuntimeException e) {
            throw new Refusal(REFUSED, "请填写要比较的名字");
        }
        if (entries.size() == 0) throw new Refusal(REFUSED, "请填写要比较的名字");
        if (entries.size() > unnamingPositions(user)) throw new Refusal(REFUSED, "可比较的名字位置不足，请先解锁");
        if (user.unnamingUsed + entries.size() > DAILY_UNNAMING + unnamingPositions(user) - FREE_POSITIONS) throw new Refusal(REFUSED, "今日解名次数已用完");
        JsonArray list = new JsonArray();
        for (JsonElement e : entries) {
            JsonObject entry = e.getAsJsonObject();
            String surname = string(entry, "surname"), name = string(entry, "name"), birthday = string(entry, "birthday");
            if (surname.isEmpty() || name.isEmpty()) throw new Refusal(REFUSED, "请填写完整的姓名");
            LocalDateTime time = NameBook.parseBirthday(birthday);
            JsonObject item = nameJson(user, surname, name, time == null ? null : new Pillars(time));
            item.addProperty("birthday_at", NameBook.epochSeconds(time));
            item.addProperty("birthday", birthday);
            JsonArray row = new JsonArray();
            row.add(item);
            list.add(row);
            JsonObject log = new JsonObject();
            log.addProperty("surname", surname);
            log.addProperty("name", name);
            log.addProperty("gender", number(string(entry, "gender"), 0));
            log.addProperty("len", name.codePointCount(0, name.length()));
            log.addProperty("zi", "");
            log.addProperty("zi_position", 0);
            log.addProperty("birthday", NameBook.epochSeconds(time));
            addLog(user, 2, log);
        }
        user.unnamingUsed += entries.size();
        JsonObject d = new JsonObject();
        d.add("list", list);
        d.addProperty("unnaming_daily_used", user.unnamingUsed);
        return d;
    }

    int unnamingPositions(User user) {
        int positions = FREE_POSITIONS;
        for (Order o : paidOrders(user, 5)) positions += number(o.params.get("num"), 0);
        return Math.min(MAX_POSITIONS, positions);
    }

    boolean niceNamesPaid(User user, String surname) {
        for (Order o : paidOrders(user, 4)) if (surname.equals(o.params.get("surname"))) return true;
        return false;
    }

    JsonObject nickNames(User user, Map<String, String> p) throws Refusal {
        String surname = text(p.get("surname"));
        if (surname.isEmpty()) throw new Refusal(REFUSED, "请输入姓氏");
        int gender = number(p.get("gender"), 0);
        int limit = Math.max(1, number(p.get("limit"), 20));
        int page = Math.max(1, number(p.get("page"), 1));
        List<Zi> pool = NameBook.givenFor(gender);
        int total = niceNamesPaid(user, surname) ? pool.size() : Math.min(PREVIEW_NICK_NAMES, pool.size());
        if (page == 1) {
            JsonObject log = new JsonObject();
            log.addProperty("surname", surname);
            log.addProperty("name", "");
            log.addProperty("gender", gender);
            log.addProperty("len", 2);
            log.addProperty("zi", "");
            log.addProperty("zi_position", 0);
            log.addProperty("birthday", 0);
            addLog(user, 3, log);
        }
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * limit; i < Math.min(total, page * limit); i++) {
            Zi z = pool.get(i);
            list.add(nickNameJson(surname, z.zi + z.zi));
        }
        JsonObject inner = new JsonObject();
        inner.add("list", list);
        return pageOf(total, limit, page, inner);
    }

    // a paged answer: the page's data with the number of the last page and of this one
    static JsonObject pageOf(int total, int limit, int page, JsonElement data) {
        JsonObject d = new JsonObject();
        d.addProperty("lastPage", String.valueOf(Math.max(1, (total + limit - 1) / limit)));
        d.addProperty("currentPage", String.valueOf(page));
        d.add("data", data);
        return d;
    }

    static JsonObject nickNameJson(String surname, String name) {
        JsonObject o = new JsonObject();
        o.addProperty("name", name);
        o.addProperty("moral", NameBook.meaning(name));
        o.addProperty("full_name", surname + name);
        JsonArray info = new JsonArray();
        // every character of the name, repeats too: the app shows one block per entry (欣欣 as 欣 欣)
        for (Zi z : NameBook.chars(name)) info.add(NameBook.charJson(z));
        o.add("zi_info", info);
        return o;
    }

    JsonObject nickNameShow(Map<String, String> p) throws Refusal {
        String name = text(p.get("name"));
        if (name.isEmpty()) throw new Refusal(REFUSED, "请输入名字");
        return nickNameJson(text(p.get("surname")), name);
    }

    // ---------------------------------------------------------------- collects and likes

    JsonObject collects(User user, Map<String, String> p) {
        int limit = Math.max(1, number(p.get("limit"), 20));
        int page = Math.max(1, number(p.get("page"), 1));
        List<JsonObject> all = new ArrayList<>(user.collects.values());
        Collections.reverse(all);
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * limit; i < Math.min(all.size(), page * limit); i++) {
            JsonObject c = all.get(i);
            String surname = string(c, "surname"), name = string(c, "name"), birthday = string(c, "birthday");
            LocalDateTime time = NameBook.parseBirthday(birthday);
            JsonObject item = nameJson(user, surname, name, time == null ? null : new Pillars(time));
            item.addProperty("birthday", NameBook.epochSeconds(time));
            item.addProperty("gender", number(string(c, "gender"), 0));
            list.add(item);
        }
        return pageOf(all.size(), limit, page, list);
    }

    // type 1 adds the name, 0 takes it away
    JsonObject toggleCollect(User user, Map<String, String> p) throws Refusal {
        String key = nameKey(p);
        if (number(p.get("type"), 0) == 1) {
            JsonObject c = new JsonObject();
            for (String field : new String[]{"surname", "name", "birthday", "gender"}) c.addProperty(field, text(p.get(field)));
            user.collects.remove(key);
            user.collects.put(key, c);
        } else {
            user.collects.remove(key);
        }
        return new JsonObject();
    }

    JsonObject toggleLike(User user, Map<String, String> p) throws Refusal {
        String key = nameKey(p);
        if (number(p.get("type"), 0) == 1) user.likes.add(key);
        else user.likes.remove(key);
        return new JsonObject();
    }

    static String nameKey(Map<String, String> p) throws Refusal {
        String surname = text(p.get("surname")), name = text(p.get("name"));
        if (surname.isEmpty() || name.isEmpty()) throw new Refusal(REFUSED, "名字不完整");
        return surname + "|" + name;
    }

    // ---------------------------------------------------------------- a name's analysis (五格, 三才, 八字)

    JsonObject analysis(User user, Map<String, String> p) throws Refusal {
        String surname = text(p.get("surname")), name = text(p.get("name"));
        if (surname.isEmpty() || name.isEmpty()) throw new Refusal(REFUSED, "名字不完整");
        String birthday = text(p.get("birthday"));
        LocalDateTime time = NameBook.parseBirthday(birthday);
        if (time == null) throw new Refusal(REFUSED, "出生时间有误");
        int gender = number(p.get("gender"), 0);
        Pillars pillars = new Pillars(time);
        List<Zi> surnameChars = NameBook.chars(surname), given = NameBook.chars(name);
        List<Zi> all = new ArrayList<>(surnameChars);
        all.addAll(given);
        JsonObject d = nameJson(user, surname, name, pillars);
        d.addProperty("birthday", String.format("%04d-%02d-%02d %02d:%02d", time.getYear(), time.getMonthValue(),
                time.getDayOfMonth(), time.getHour(), time.getMinute()));
        d.addProperty("gender", gender);
        int yearBranch = pillars.branches[0];
        d.addProperty("animal", NameBook.ANIMALS[yearBranch]);
        d.addProperty("animal_info", NameBook.ANIMAL_INFO[yearBranch]);
        d.addProperty("lunar", pillars.ganzhi(0) + "年（属" + NameBook.ANIMALS[yearBranch] + "）");
        d.addProperty("lunar_birthday", pillars.ganzhi(0) + "年" + pillars.ganzhi(1) + "月" + pillars.ganzhi(2) + "日");
        d.addProperty("lunar_date", pillars.ganzhi(3) + "时");
        d.addProperty("prosody_evaluate", NameBook.prosodyText(all));
        d.addProperty("structure_evaluate", NameBook.structureText(all));

        int[] g = NameBook.grids(surnameChars, given);
        JsonObject grids = new JsonObject();
        String[] keys = {"tian", "ren", "di", "zong", "wai"};
        String[] titles = {"天格", "人格", "地格", "总格", "外格"};
        for (int i = 0; i < 5; i++) grids.add(keys[i], NameBook.gridJson(titles[i], g[i]));
        d.add("five_ge", grids);
        JsonObject talents = new JsonObject();
        talents.addProperty("five_elements", NameBook.ELEMENTS[NameBook.numberElement(g[0])]
                + NameBook.ELEMENTS[NameBook.numberElement(g[1])] + NameBook.ELEMENTS[NameBook.numberElement(g[2])]);
        int t = NameBook.talents(g);
        talents.addProperty("type", t == 2 ? "大吉" : t == 1 ? "中吉" : "凶");
        d.add("sabcai", talents);

        int dayStem = pillars.stems[2];
        String[] rowTitles = {"天干", "地支", "五行", "十神", "神煞"};
        String[] pillarKeys = {"year", "month", "day", "hour"};
        JsonArray paipan = new JsonArray();
        for (int row = 0; row < rowTitles.length; row++) {
            JsonObject cells = new JsonObject();
            for (int i = 0; i < 4; i++) {
                String cell;
                switch (row) {
                    case 0: cell = NameBook.STEMS[pillars.stems[i]]; break;
                    case 1: cell = NameBook.BRANCHES[pillars.branches[i]]; break;
                    case 2: cell = NameBook.ELEMENTS[NameBook.STEM_ELEMENT[pillars.stems[i]]]
                            + NameBook.ELEMENTS[NameBook.BRANCH_ELEMENT[pillars.branches[i]]]; break;
                    case 3: cell = i == 2 ? "日主" : NameBook.tenGod(dayStem, pillars.stems[i]); break;
                    default: cell = NameBook.starNames(NameBook.spiritStars(pillars, pillars.branches[i])); break;
                }
                cells.addProperty(pillarKeys[i], cell);
            }
            JsonObject r = new JsonObject();
            r.addProperty("title", rowTitles[row]);
            r.add("list", cells);
            paipan.add(r);
        }
        d.add("paipan", paipan);

        // luck pillars run forward for a boy born in a yang year or a girl in a yin year
        boolean yang = pillars.stems[0] % 2 == 0;
        boolean forward = gender == 1 ? yang : !yang;
        int startAge = NameBook.luckStartAge(time.toLocalDate(), forward);
        int monthIndex = NameBook.sexagenary(pillars.stems[1], pillars.branches[1]);
        JsonArray dayun = new JsonArray();
        for (int i = 1; i <= 8; i++) {
            int idx = Math.floorMod(monthIndex + (forward ? i : -i), 60);
            int stem = idx % 10, branch = idx % 12;
            JsonObject o = new JsonObject();
            o.addProperty("year", String.valueOf(time.getYear() + startAge + 10 * (i - 1)));
            o.addProperty("da_yun", NameBook.STEMS[stem] + NameBook.BRANCHES[branch]);
            o.addProperty("longevity_twelve", NameBook.longevity(dayStem, branch));
            o.addProperty("ten_gods", NameBook.tenGod(dayStem, stem));
            o.addProperty("shen_sha", NameBook.starNames(NameBook.spiritStars(pillars, branch)));
            dayun.add(o);
        }
        d.add("dayun", dayun);

        JsonArray flowing = new JsonArray();
        for (int i = 0; i < 10; i++) {
            int year = time.getYear() + i;
            int stem = Math.floorMod(year - 4, 10), branch = Math.floorMod(year - 4, 12);
            List<String[]> stars = NameBook.spiritStars(pillars, branch);
            JsonObject o = new JsonObject();
            o.addProperty("year", String.valueOf(year));
            o.addProperty("ganzhi", NameBook.STEMS[stem] + NameBook.BRANCHES[branch]);
            o.addProperty("shen_sha", NameBook.starNames(stars));
            JsonObject info = new JsonObject();
            info.add("year", NameBook.starArray(stars));
            info.add("month", NameBook.starArray(NameBook.spiritStars(pillars, pillars.branches[1])));
            info.add("day", NameBook.starArray(NameBook.spiritStars(pillars, pillars.branches[2])));
            info.add("hour", NameBook.starArray(NameBook.spiritStars(pillars, pillars.branches[3])));
            o.add("shen_sha_info", info);
            flowing.add(o);
        }
        d.add("flowingYear", flowing);

        // three gauges: the name's score, how many of its characters the chart favours, and grid luck
        List<Integer> need = pillars.needed();
        int favoured = 0;
        for (Zi z : given) if (need.contains(NameBook.elementIndex(z.element))) favoured++;
        int luckyGrids = 0;
        for (int n : g) if (NameBook.lucky(n)) luckyGrids++;
        d.add("energy_index", strings(String.valueOf(NameBook.score(surnameChars, given, pillars)),
                String.valueOf(given.isEmpty() ? 0 : favoured * 100 / given.size()), String.valueOf(luckyGrids * 20)));
        JsonArray avoid = new JsonArray(), needArray = new JsonArray(), lack = new JsonArray();
        for (int e = 0; e < 5; e++) {
            if (need.contains(e)) needArray.add(NameBook.ELEMENTS[e]);
            else avoid.add(NameBook.ELEMENTS[e]);
        }
        for (int e : pillars.lacking()) lack.add(NameBook.ELEMENTS[e]);
        d.add("wx_avoid", avoid);
        d.add("wx_need", needArray);
        d.add("wx_lack", lack);
        JsonObject riyuan = new JsonObject();
        riyuan.addProperty("wx", NameBook.STEMS[dayStem] + NameBook.ELEMENTS[pillars.dayElement()]);
        riyuan.addProperty("strength", pillars.strong() ? "偏旺" : "偏弱");
        d.add("riyuan", riyuan);
        JsonObject shengchen = new JsonObject();
        for (int i = 0; i < 4; i++) {
            JsonObject o = new JsonObject();
            o.addProperty("five_elements", NameBook.ELEMENTS[NameBook.STEM_ELEMENT[pillars.stems[i]]]
                    + NameBook.ELEMENTS[NameBook.BRANCH_ELEMENT[pillars.branches[i]]]);
            o.addProperty("ganzhi", pillars.ganzhi(i));
            shengchen.add(pillarKeys[i], o);
        }
        d.add("shengchen", shengchen);
        return d;
    }

    // ---------------------------------------------------------------- records (name/logs)

    void addLog(User user, int type, JsonObject log) {
        List<JsonObject> list = user.logs.computeIfAbsent(type, k -> new ArrayList<>());
        // a repeated query moves to the front instead of standing twice
        list.removeIf(old -> old.equals(log));
        list.add(0, log);
    }

    JsonObject logs(User user, Map<String, String> p) {
        int type = number(p.get("type"), 1);
        int limit = Math.max(1, number(p.get("limit"), 20));
        int page = Math.max(1, number(p.get("page"), 1));
        List<JsonObject> all = user.logs.getOrDefault(type, new ArrayList<>());
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * limit; i < Math.min(all.size(), page * limit); i++) {
            JsonObject log = all.get(i);
            JsonObject item = new JsonObject();
            for (String field : new String[]{"surname", "name", "gender", "len", "zi", "zi_position", "birthday"}) {
                item.add(field, log.get(field));
            }
            if (type == 1) {
                item.add("payment", payment(user, string(log, "surname"), string(log, "gender_text"), string(log, "len_text"),
                        string(log, "zi"), string(log, "zi_position_text"), string(log, "birthday_text")));
            } else if (type == 3) {
                JsonObject payment = new JsonObject();
                payment.addProperty("all:num_price", niceNamesPaid(user, string(log, "surname")));
                item.add("payment", payment);
            }
            list.add(item);
        }
        return pageOf(all.size(), limit, page, list);
    }

    // ---------------------------------------------------------------- unlocks and orders

    JsonObject unlocks(User user, Map<String, String> p) {
        String surname = text(p.get("surname")), gender = text(p.get("gender")), len = text(p.get("len")),
                zi = text(p.get("zi")), ziPosition = text(p.get("zi_position")), birthday = text(p.get("birthday"));
        JsonObject d = new JsonObject();
        // keyed the way the app looks the answer up
        d.add(surname + "_" + gender + "_" + len + "_" + zi + "_" + ziPosition + "_" + birthday,
                payment(user, surname, gender, len, zi, ziPosition, birthday));
        return d;
    }

    List<Order> paidOrders(User user, int type) {
        List<Order> list = new ArrayList<>();
        for (Order o : orders.values()) if (o.paid && o.userId == user.id && o.type == type) list.add(o);
        return list;
    }

    boolean hasPaidOrder(User user) {
        for (Order o : orders.values()) if (o.paid && o.userId == user.id) return true;
        return false;
    }

    /**
     * Creates an unpaid order: the amount comes from the stand-in's
     * own price list, and the answer carries what the pay SDK of the chosen method needs —
     * payment_method 1 WeChat Pay (appid, partnerid, prepayid, package, nonceStr, timeStamp,
     * paySign), 2 Alipay (prepay_id: the signed order string).
     */
    JsonObject createOrder(User user, Map<String, String> p) throws Refusal {
        int type = number(p.get("type"), 0);
        int method = number(p.get("payment_method"), 0);
        if (method != 1 && method != 2) throw new Refusal(REFUSED, "请选择支付方式");
        Order order = new Order();
        int amount;
        String[] fields;
        switch (type) {
            case 1: {
                // sku names what is unlocked: "<sw|bz|all>:price" the list, "<sw|bz|all>:num_price"
                // more names of it; naming_action (11-13, 100) only tells the app's follow-up
                String sku = text(p.get("sku"));
                amount = 0;
                for (String[] row : NAMING_PRICES) {
                    if (sku.equals(row[0] + ":price")) amount = Integer.parseInt(row[1]);
                    if (sku.equals(row[0] + ":num_price")) amount = Integer.parseInt(row[2]);
                }
                if (amount == 0) throw new Refusal(REFUSED, "请选择解锁内容");
                fields = new String[]{"surname", "gender", "len", "zi", "zi_position", "birthday", "naming_action", "sku"};
                break;
            }
            case 2:
                amount = VIP_PRICE;
                fields = new String[]{"surname", "gender", "birthday", "vip_action"};
                break;
            case 3:
                amount = packagePrice(text(p.get("package_id"))) + (number(p.get("urgent"), 0) == 1 ? URGENT_PRICE : 0);
                fields = new String[]{"ds_id", "package_id", "urgent"};
                break;
            case 4:
                amount = NICE_NAME_PRICE;
                fields = new String[]{"surname", "gender"};
                break;
            case 5: {
                int num = number(p.get("num"), 0);
                if (num < 1 || unnamingPositions(user) + num > MAX_POSITIONS) throw new Refusal(REFUSED, "可解锁的位置数量不正确");
                amount = POSITION_PRICE * num;
                fields = new String[]{"num"};
                break;
            }
            default:
                throw new Refusal(REFUSED, "订单类型不正确");
        }
        for (String field : fields) order.params.put(field, text(p.get(field)));
        if ((type == 1 || type == 2 || type == 4) && order.params.get("surname").isEmpty()) throw new Refusal(REFUSED, "请输入姓氏");
        order.orderNo = "LC" + System.currentTimeMillis() + String.format("%04d", orders.size() % 10000);
        order.userId = user.id;
        order.type = type;
        order.method = method;
        order.amount = amount;
        order.createdAt = now();
        orders.put(order.orderNo, order);

        JsonObject pay = new JsonObject();
        String nonce = token(16);
        if (method == 1) {
            String prepay = "wx" + digest(order.orderNo + nonce).substring(0, 28);
            pay.addProperty("appid", "standin-app");
            pay.addProperty("partnerid", "standin-merchant");
            pay.addProperty("prepayid", prepay);
            pay.addProperty("package", "Sign=WXPay");
            pay.addProperty("nonceStr", nonce);
            pay.addProperty("timeStamp", String.valueOf(order.createdAt));
            pay.addProperty("paySign", digest("standin-app" + "standin-merchant" + prepay + nonce + order.createdAt).toUpperCase());
        } else {
            String content = "out_trade_no=" + order.orderNo + "&total_amount=" + String.format("%.2f", amount / 100.0)
                    + "&subject=" + orderTitle(type) + "&timestamp=" + order.createdAt;
            pay.addProperty("prepay_id", content + "&sign=" + digest(content + nonce));
        }
        JsonObject d = new JsonObject();
        d.addProperty("order_no", order.orderNo);
        d.addProperty("payment_method", method);
        d.addProperty("amount", amount);
        d.add("data", pay);
        return d;
    }

    /** Redeeming a code (the exchange screen): the stand-in issues no codes, so none is valid. */
    static JsonObject exchange(Map<String, String> p) throws Refusal {
        if (text(p.get("code")).trim().isEmpty()) throw new Refusal(REFUSED, "请输入兑换码");
        throw new Refusal(REFUSED, "兑换码无效");
    }

    static String orderTitle(int type) {
        String[] titles = {"", "名字解锁", "VIP", "大师起名", "美名", "解名对比位置"};
        return titles[type];
    }

    JsonObject verifyOrder(User user, Map<String, String> p, String host) throws Refusal {
        Order order = orders.get(text(p.get("order_no")));
        if (order == null || order.userId != user.id) throw new Refusal(REFUSED, "订单不存在");
        JsonObject d = new JsonObject();
        d.addProperty("status", order.paid);
        d.addProperty("type", order.type);
        if (order.paid && order.type == 3) {
            JsonObject extra = new JsonObject();
            extra.addProperty("wx_account", "ds" + order.params.get("ds_id"));
            extra.addProperty("qr_url", qrPicture(host, extra.get("wx_account").getAsString()));
            d.add("extra", extra);
        }
        return d;
    }

    JsonObject orderList(User user, Map<String, String> p) {
        int type = number(p.get("type"), 0);
        int limit = Math.max(1, number(p.get("limit"), 20));
        int page = Math.max(1, number(p.get("page"), 1));
        // the list holds purchases: paid orders, newest first, all types or one (1 to 5)
        List<Order> all = new ArrayList<>();
        for (Order o : orders.values()) {
            if (o.paid && o.userId == user.id && (type == 0 || o.type == type)) all.add(0, o);
        }
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * limit; i < Math.min(all.size(), page * limit); i++) {
            Order o = all.get(i);
            JsonObject item = new JsonObject();
            item.addProperty("order_no", o.orderNo);
            item.addProperty("created_at", o.createdAt);
            item.addProperty("type", o.type);
            item.addProperty("actual_payment", o.amount);
            JsonObject info = new JsonObject();
            Map<String, String> q = o.params;
            long birthday = NameBook.epochSeconds(NameBook.parseBirthday(q.get("birthday")));
            switch (o.type) {
                case 1:
                    info.addProperty("surname", q.get("surname"));
                    info.addProperty("gender", number(q.get("gender"), 0));
                    info.addProperty("len", number(q.get("len"), 0));
                    info.addProperty("zi", q.get("zi"));
                    info.addProperty("zi_position", number(q.get("zi_position"), 0));
                    info.addProperty("birthday", birthday);
                    break;
                case 2:
                    info.addProperty("surname", q.get("surname"));
                    info.addProperty("gender", number(q.get("gender"), 0));
                    info.addProperty("birthday_at", birthday);
                    break;
                case 3:
                    info.addProperty("title", masterName(q.get("ds_id")) + " " + packageTitle(q.get("package_id")));
                    info.addProperty("icon", "");
                    break;
                case 4:
                    info.addProperty("surname", q.get("surname"));
                    info.addProperty("gender", number(q.get("gender"), 0));
                    break;
                default:
                    info.addProperty("before", "");
                    info.addProperty("num", q.get("num"));
                    break;
            }
            item.add("info", info);
            list.add(item);
        }
        return pageOf(all.size(), limit, page, list);
    }

    static String masterName(String id) {
        for (String[] m : MASTERS) if (m[0].equals(id)) return m[1];
        return "";
    }

    // ---------------------------------------------------------------- feedback, pictures, events

    JsonObject feedback(User user, Map<String, String> p, boolean general) throws Refusal {
        String desc = text(p.get("desc")).trim();
        if (desc.isEmpty()) throw new Refusal(REFUSED, "请填写反馈内容");
        JsonObject f = new JsonObject();
        if (general) {
            f.addProperty("type", number(p.get("type"), 0));
            f.addProperty("pic_path", text(p.get("pic_path")));
            f.addProperty("contact", text(p.get("contact")));
        } else {
            f.addProperty("name", text(p.get("name")));
        }
        f.addProperty("desc", desc);
        f.addProperty("created_at", now());
        user.feedback.add(f);
        return new JsonObject();
    }

    JsonObject uploadPicture(Map<String, byte[]> files, String host) throws Refusal {
        byte[] file = files.get("file");
        if (file == null || file.length == 0) throw new Refusal(REFUSED, "请选择图片");
        String path = "pic/" + (pictures.size() + 1);
        pictures.put(path, file);
        JsonObject d = new JsonObject();
        d.addProperty("path", path);
        return d;
    }

    // The stand-in has no WeChat QR codes: a plain dark square, served under pic/, takes their place.
    String qrPicture(String host, String account) {
        String path = "pic/qr-" + account;
        if (!pictures.containsKey(path)) {
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            try {
                ImageIO.write(new BufferedImage(120, 120, BufferedImage.TYPE_BYTE_GRAY), "png", png);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            pictures.put(path, png.toByteArray());
        }
        return host + path;
    }

    JsonObject event(User user, Map<String, String> p) throws Refusal {
        if (text(p.get("event_id")).isEmpty()) throw new Refusal(REFUSED, "缺少事件编号");
        JsonObject e = new JsonObject();
        e.addProperty("event_id", number(p.get("event_id"), 0));
        e.addProperty("extra", text(p.get("extra")));
        e.addProperty("equipment", text(p.get("equipment")));
        e.addProperty("created_at", now());
        user.events.add(e);
        return new JsonObject();
    }

    // ---------------------------------------------------------------- helpers

    static long now() {
        return System.currentTimeMillis() / 1000;
    }

    String token(int length) {
        String chars = "abcdefghijklmnopqrstuvwxyz0123456789";
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < length; i++) sb.append(chars.charAt(random.nextInt(chars.length())));
        return sb.toString();
    }

    static String digest(String text) {
        try {
            byte[] hash = MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : hash) sb.append(String.format("%02x", b));
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    static String text(String value) {
        return value == null || value.equals("null") ? "" : value;
    }

    static int number(String value, int otherwise) {
        try {
            return value == null ? otherwise : (int) Double.parseDouble(value.trim());
        } catch (NumberFormatException e) {
            return otherwise;
        }
    }

    static String string(JsonObject o, String key) {
        if (o == null || !o.has(key) || o.get(key).isJsonNull()) return "";
        JsonElement e = o.get(key);
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static JsonArray strings(String... values) {
        JsonArray array = new JsonArray();
        for (String v : values) array.add(v);
        return array;
    }

    static JsonObject pair(String k1, String v1, String k2, String v2) {
        JsonObject o = new JsonObject();
        o.addProperty(k1, v1);
        o.addProperty(k2, v2);
        return o;
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
        return out.toByteArray();
    }

    // form and query values; "+" stays "+" (the app's client writes spaces as %20)
    static void decodeForm(String raw, Map<String, String> into) {
        if (raw == null || raw.isEmpty()) return;
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(percentDecode(key), percentDecode(value));
        }
    }

    static String percentDecode(String s) {
        try {
            return URLDecoder.decode(s.replace("+", "%2B"), StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return s;
        }
    }

    // multipart/form-data: text parts become params, file parts are kept by field name
    static void decodeMultipart(byte[] body, String contentType, Map<String, String> params, Map<String, byte[]> files) {
        int b = contentType.indexOf("boundary=");
        if (b < 0) return;
        String boundary = contentType.substring(b + 9).replace("\"", "").split(";")[0].trim();
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delimiter, 0);
        while (pos >= 0) {
            int start = pos + delimiter.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;
            start += 2;
            int next = indexOf(body, delimiter, start);
            if (next < 0) break;
            int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (headerEnd < 0 || headerEnd > next) break;
            String headers = new String(body, start, headerEnd - start, StandardCharsets.UTF_8);
            byte[] content = Arrays.copyOfRange(body, headerEnd + 4, Math.max(headerEnd + 4, next - 2));
            String name = attribute(headers, "name");
            if (name != null) {
                if (attribute(headers, "filename") != null) files.put(name, content);
                else params.put(name, new String(content, StandardCharsets.UTF_8));
            }
            pos = next;
        }
    }

    static String attribute(String headers, String key) {
        Matcher m = Pattern.compile("[; ]" + key + "=\"([^\"]*)\"").matcher(headers);
        return m.find() ? m.group(1) : null;
    }

    static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(0, from); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) if (data[i + j] != pattern[j]) continue outer;
            return i;
        }
        return -1;
    }

    static void send(HttpExchange exchange, int status, String contentType, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", contentType);
        // each connection carries one request (relay), so the client doesn't keep it for another
        exchange.getResponseHeaders().set("Connection", "close");
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
