/*
 * Stand-in for the cloud-phone platform server (the cloud service that commands the remote phones:
 * accounts, tokens, SMS codes, groups, phones and their control calls, regions, the version check
 * and object storage for uploads). It keeps real state in memory, seeded from seed.json, and
 * answers the app's JSON API (RetCode / Message plus the keys the app's models read).
 * It also stands in for the WeChat/QQ authorization servers as far as the platform needs them:
 * thirdPartyCode() issues the one-time code the platform exchanges for a WeChat/QQ union id.
 */
package stub.platform;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class PlatformServer {

    // answer codes (0 = success)
    public static final int BAD_REQUEST = 1, NOT_LOGGED_IN = 2, WRONG_CODE = 11, PHONE_TAKEN = 12,
            UNKNOWN_ACCOUNT = 13, WRONG_PASSWORD = 14, BAD_AUTH_CODE = 15, THIRD_PARTY_UNBOUND = 16,
            ALREADY_BOUND = 17, NOT_BOUND = 18, NOT_ALLOWED = 19, PHONE_EXPIRED = 20,
            INSUFFICIENT_BALANCE = 21, UNKNOWN_PHONE = 22, UNKNOWN_GROUP = 23, GROUP_NOT_EMPTY = 24;

    static final long DAY = 86400, TOKEN_TTL = 7 * DAY, CODE_TTL = 300, BUSY_SECONDS = 20;

    /** An account; sub-accounts have a parent and see their parent's phones and groups. */
    public static final class User {
        public String id, phone, username, nickname, gender, password, parent, wechatId, qqId;
        public boolean certified, admin;
        public long balance;
        transient String passwordMd5;
    }

    public static final class Group {
        public String id, name, owner;
    }

    /** A cloud phone; root, gps and files are kept by the platform and not part of the phone list. */
    public static final class Phone {
        public String id, outId, name, region, productId, provider = "", state = "Running", group, owner, ip;
        public long createdDaysAgo, expiresInDays, createTime, expireTime, busyUntil;
        public boolean root;
        public long[] gps; // longitude, latitude, altitude
        public final List<String[]> files = new ArrayList<>(); // {file name, url}
    }

    static final class Seed {
        List<User> users; List<Group> groups; List<Phone> phones; List<Map<String, Object>> regions;
        Map<String, Long> renew; Map<String, Object> version;
    }

    static final class Fail extends Exception {
        final int code; final Map<String, Object> extra = new LinkedHashMap<>();
        Fail(int code, String msg) { super(msg); this.code = code; }
        Fail with(String key, Object value) { extra.put(key, value); return this; }
    }

    static final class Call {
        JsonObject body; User user; String token;
        String str(String key) {
            JsonElement e = body.get(key);
            return e == null || e.isJsonNull() ? null : e.getAsString();
        }
        String need(String key) throws Fail {
            String v = str(key);
            if (v == null || v.isEmpty()) throw new Fail(BAD_REQUEST, "missing parameter " + key);
            return v;
        }
        List<String> list(String key) {
            List<String> out = new ArrayList<>();
            JsonElement e = body.get(key);
            if (e instanceof JsonArray) for (JsonElement x : (JsonArray) e) out.add(x.getAsString());
            else if (e != null && !e.isJsonNull()) out.add(e.getAsString());
            return out;
        }
        long num(String key, long def) {
            JsonElement e = body.get(key);
            return e == null || e.isJsonNull() ? def : e.getAsLong();
        }
    }

    interface Action { Map<String, Object> run(Call c) throws Fail; }

    private final Gson gson = new Gson();
    private final SecureRandom random = new SecureRandom();
    private final Map<String, Action> open = new HashMap<>(), authed = new HashMap<>();
    private final Map<String, Fail> failNext = new HashMap<>();
    private final List<User> users = new ArrayList<>();
    private final List<Group> groups = new ArrayList<>();
    private final List<Phone> phones = new ArrayList<>();
    private final Map<String, String[]> smsCodes = new HashMap<>();      // phone -> {code, expiry}
    private final Map<String, String[]> authCodes = new HashMap<>();     // code -> {kind, union id}
    private final Map<String, Object[]> tokens = new HashMap<>();        // token -> {user id, expiry}
    private final Map<String, byte[]> files = new HashMap<>();           // bucket/key -> bytes
    private Seed seed;
    private HttpServer http;
    private ExecutorService pool;
    private int nextId = 1;

    public static PlatformServer start(int port) throws IOException {
        PlatformServer s = new PlatformServer();
        s.load();
        s.routes();
        // Binds to the loopback address only, so only clients on this machine can reach it.
        s.http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        s.http.createContext("/", s::handle);
        // The RTC signalling endpoints that HttpRTCClient calls are served by the same server.
        Signaling.mount(s.http);
        s.pool = Executors.newCachedThreadPool();
        s.http.setExecutor(s.pool);
        s.http.start();
        return s;
    }

    public String url() { return "http://127.0.0.1:" + http.getAddress().getPort() + "/"; }

    public void stop() { http.stop(0); pool.shutdownNow(); }

    public static void main(String[] args) throws IOException {
        PlatformServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("[platform] listening on " + s.url());
    }

    // ---- what tests read and change ----

    public synchronized String smsCode(String phoneNumber) {
        String[] c = smsCodes.get(phoneNumber);
        return c == null ? null : c[0];
    }

    /** Issues a one-time authorization code for a WeChat ("wechat") or QQ ("qq") union id. */
    public synchronized String thirdPartyCode(String kind, String unionId) {
        String code = kind + "-" + UUID.randomUUID().toString().replace("-", "");
        authCodes.put(code, new String[]{kind, unionId});
        return code;
    }

    public synchronized Phone phone(String id) { return findPhone(id); }

    /** A new phone of owner in group, as an order adds one (hk, universal, 30 days). */
    public synchronized Phone addPhone(String owner, String group, String id, String name) {
        Phone p = new Phone();
        p.id = id; p.outId = "xp-" + id; p.name = name; p.region = "hk"; p.productId = "universal";
        p.owner = owner; p.group = group; p.ip = "10.9.0.1";
        p.createTime = now(); p.expireTime = now() + 30 * DAY;
        phones.add(p);
        return p;
    }

    public synchronized User user(String id) { return findUser(u -> id.equals(u.id)); }

    public synchronized List<Group> groups(String owner) {
        List<Group> out = new ArrayList<>();
        for (Group g : groups) if (g.owner.equals(owner)) out.add(g);
        return out;
    }

    public synchronized byte[] file(String bucket, String key) { return files.get(bucket + "/" + key); }

    /** The next call of path (e.g. "phone/reboot") answers this code and message instead. */
    public synchronized void failNext(String path, int code, String message) { failNext.put(path, new Fail(code, message)); }

    // ---- HTTP ----

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath().substring(1);
            byte[] in = readAll(ex.getRequestBody());
            if (path.startsWith("us3/")) { storage(ex, path, in); return; }
            Map<String, Object> out;
            int status = 200;
            synchronized (this) {
                out = answer(path, in, ex.getRequestHeaders().getFirst("Authorization"));
                if (out == null) { status = 404; out = result(404, "no such action: " + path); }
            }
            send(ex, status, "application/json", gson.toJson(out).getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            send(ex, 500, "application/json", gson.toJson(result(500, String.valueOf(e))).getBytes(StandardCharsets.UTF_8));
        }
    }

    private void storage(HttpExchange ex, String path, byte[] in) throws IOException {
        String key = path.substring(4);
        if (ex.getRequestMethod().equals("PUT")) {
            synchronized (this) { files.put(key, in); }
            Map<String, Object> out = result(0, "");
            out.put("Url", url() + path);
            send(ex, 200, "application/json", gson.toJson(out).getBytes(StandardCharsets.UTF_8));
        } else {
            byte[] data;
            synchronized (this) { data = files.get(key); }
            if (data == null) send(ex, 404, "text/plain", "no such object".getBytes(StandardCharsets.UTF_8));
            else send(ex, 200, "application/octet-stream", data);
        }
    }

    private Map<String, Object> answer(String path, byte[] in, String token) {
        Action a = open.get(path);
        boolean needsUser = a == null;
        if (a == null) a = authed.get(path);
        if (a == null) return null;
        try {
            Fail f = failNext.remove(path);
            if (f != null) throw f;
            Call c = new Call();
            String text = new String(in, StandardCharsets.UTF_8).trim();
            c.body = text.isEmpty() ? new JsonObject() : JsonParser.parseString(text).getAsJsonObject();
            c.token = token;
            Object[] t = token == null ? null : tokens.get(token);
            if (t != null && (long) t[1] < now()) { tokens.remove(token); t = null; }
            c.user = t == null ? null : user((String) t[0]);
            if (needsUser && c.user == null) throw new Fail(NOT_LOGGED_IN, "login expired, please log in again");
            Map<String, Object> out = result(0, "");
            Map<String, Object> fields = a.run(c);
            if (fields != null) out.putAll(fields);
            return out;
        } catch (Fail f) {
            Map<String, Object> out = result(f.code, f.getMessage());
            out.putAll(f.extra);
            return out;
        } catch (RuntimeException e) {
            return result(BAD_REQUEST, "bad request: " + e.getMessage());
        }
    }

    private static Map<String, Object> result(int code, String msg) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("RetCode", code);
        m.put("Message", msg);
        return m;
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream os = ex.getResponseBody()) { os.write(body); }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        try (InputStream is = in) { return is.readAllBytes(); }
    }

    // ---- state ----

    private void load() throws IOException {
        try (InputStream in = PlatformServer.class.getResourceAsStream("seed.json")) {
            if (in == null) throw new IOException("stub/platform/seed.json is not on the class path");
            seed = gson.fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), Seed.class);
        }
        long now = now();
        for (User u : seed.users) { u.passwordMd5 = md5(u.password); users.add(u); }
        groups.addAll(seed.groups);
        for (Phone p : seed.phones) {
            p.createTime = now - p.createdDaysAgo * DAY;
            p.expireTime = now + p.expiresInDays * DAY;
            phones.add(p);
        }
    }

    static long now() { return System.currentTimeMillis() / 1000; }

    static String md5(String s) {
        if (s == null) return null;
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, d));
        } catch (Exception e) { throw new IllegalStateException(e); }
    }

    interface Match { boolean test(User u); }

    private User findUser(Match m) {
        for (User u : users) if (m.test(u)) return u;
        return null;
    }

    private Phone findPhone(String id) {
        for (Phone p : phones) if (p.id.equals(id)) { settle(p); return p; }
        return null;
    }

    private Group findGroup(String owner, String id) {
        for (Group g : groups) if (g.owner.equals(owner) && g.id.equals(id)) return g;
        return null;
    }

    /** A reboot or reset ends after BUSY_SECONDS; a phone past its expiry time is Expired. */
    private static void settle(Phone p) {
        long now = now();
        if (p.busyUntil > 0 && now >= p.busyUntil) { p.busyUntil = 0; p.state = "Running"; }
        if (p.expireTime <= now) p.state = "Expired";
        else if (p.state.equals("Expired")) p.state = "Running";
    }

    /** Phones and groups belong to main accounts; a sub-account works on its parent's. */
    private static String owner(User u) { return u.parent != null ? u.parent : u.id; }

    private void checkSmsCode(String phone, String code) throws Fail {
        String[] c = smsCodes.get(phone);
        if (c == null || code == null || !c[0].equals(code) || Long.parseLong(c[1]) < now())
            throw new Fail(WRONG_CODE, "wrong or expired verification code");
        smsCodes.remove(phone);
    }

    private String unionId(String kind, String code) throws Fail {
        String[] a = code == null ? null : authCodes.remove(code);
        if (a == null || !a[0].equals(kind)) throw new Fail(BAD_AUTH_CODE, "invalid " + kind + " authorization code");
        return a[1];
    }

    private Map<String, Object> loginAnswer(User u) {
        String token = UUID.randomUUID().toString().replace("-", "");
        long now = now();
        tokens.put(token, new Object[]{u.id, now + TOKEN_TTL});
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("AccessToken", token);
        m.put("AccessExpire", now + TOKEN_TTL);
        m.put("RefreshAfter", now + TOKEN_TTL / 2);
        m.put("WechatUnionID", u.wechatId);
        m.put("QQUnionID", u.qqId);
        return m;
    }

    private User newUser(String phone) {
        User u = new User();
        u.id = "u" + (5000 + nextId++);
        u.phone = phone;
        u.username = phone;
        users.add(u);
        return u;
    }

    private void bind(User u, String kind, String unionId) throws Fail {
        if (unionId == null || unionId.isEmpty()) return;
        User other = findUser(x -> unionId.equals(kind.equals("wechat") ? x.wechatId : x.qqId));
        if (other != null && other != u) throw new Fail(ALREADY_BOUND, "this " + kind + " account is bound to another user");
        if (kind.equals("wechat")) u.wechatId = unionId; else u.qqId = unionId;
    }

    /** The phones named by PhoneIds / PhoneId and GroupIds, all of the caller's. */
    private List<Phone> targets(Call c, boolean allowExpired) throws Fail {
        String owner = owner(c.user);
        Set<Phone> out = new LinkedHashSet<>();
        List<String> ids = c.list("PhoneIds");
        ids.addAll(c.list("PhoneId"));
        for (String id : ids) {
            Phone p = findPhone(id);
            if (p == null || !p.owner.equals(owner)) throw new Fail(UNKNOWN_PHONE, "unknown phone " + id);
            out.add(p);
        }
        for (String gid : c.list("GroupIds")) {
            if (gid.isEmpty()) continue; // the app sends [""] when it names phones only
            if (findGroup(owner, gid) == null) throw new Fail(UNKNOWN_GROUP, "unknown group " + gid);
            for (Phone p : phones) if (p.owner.equals(owner) && p.group.equals(gid)) { settle(p); out.add(p); }
        }
        if (out.isEmpty()) throw new Fail(BAD_REQUEST, "no phone given");
        if (!allowExpired) for (Phone p : out)
            if (p.state.equals("Expired")) throw new Fail(PHONE_EXPIRED, "phone " + p.id + " has expired");
        return new ArrayList<>(out);
    }

    private Map<String, Object> phoneInfo(Phone p) {
        Group g = findGroup(p.owner, p.group);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("Id", p.id); m.put("Name", p.name); m.put("IpRegion", p.region);
        m.put("CreateTime", p.createTime); m.put("ExpireTime", p.expireTime);
        m.put("ProductId", p.productId); m.put("Provider", p.provider); m.put("OutId", p.outId);
        m.put("State", p.state); m.put("GroupId", p.group); m.put("GroupName", g == null ? "" : g.name);
        m.put("IP", p.ip);
        return m;
    }

    private Map<String, Object> userInfo(User u) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("Username", u.username); m.put("UserId", u.id); m.put("Authenticated", u.certified);
        m.put("Admin", u.admin); m.put("SubAccount", u.parent != null); m.put("PhoneNumber", u.phone);
        m.put("Gender", u.gender); m.put("NickName", u.nickname);
        m.put("Wechat", u.wechatId != null); m.put("WechatUnionID", u.wechatId);
        m.put("QQ", u.qqId != null); m.put("QQUnionID", u.qqId);
        return m;
    }

    private static Map<String, Object> one(String key, Object value) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put(key, value);
        return m;
    }

    // ---- endpoints ----

    private void routes() {
        open.put("user/send_verification_code", c -> {
            String phone = c.need("PhoneNumber");
            String code = String.format("%06d", random.nextInt(1_000_000));
            smsCodes.put(phone, new String[]{code, String.valueOf(now() + CODE_TTL)});
            // No SMS is sent: the code is only printed and kept for smsCode(), valid for CODE_TTL
            // seconds or until checkSmsCode() accepts it once.
            System.out.println("[platform] SMS code for " + phone + ": " + code);
            return null;
        });
        open.put("user/register", c -> {
            String phone = c.need("PhoneNumber");
            User u = findUser(x -> phone.equals(x.phone));
            if (c.num("Type", 1) == 0) { // bind a WeChat/QQ id to a phone number, registering it if new
                checkSmsCode(phone, c.str("VerificationCode"));
                if (u == null) u = newUser(phone);
                bind(u, "wechat", c.str("WechatUnionID"));
                bind(u, "qq", c.str("QQUnionID"));
                return loginAnswer(u);
            }
            String password = c.need("Password");
            if (u != null) throw new Fail(PHONE_TAKEN, "this phone number is already registered");
            checkSmsCode(phone, c.str("VerificationCode"));
            u = newUser(phone);
            u.passwordMd5 = password;
            return loginAnswer(u);
        });
        open.put("user/reset_password", c -> {
            String phone = c.need("PhoneNumber");
            String password = c.need("Password");
            User u = findUser(x -> phone.equals(x.phone));
            if (u == null) throw new Fail(UNKNOWN_ACCOUNT, "this phone number is not registered");
            checkSmsCode(phone, c.str("VerificationCode"));
            u.passwordMd5 = password;
            return null;
        });
        open.put("user/login", c -> {
            long type = c.num("Type", 0);
            if (type == 3) {
                String qq = unionId("qq", c.str("QQCode"));
                User u = findUser(x -> qq.equals(x.qqId));
                if (u == null) throw new Fail(THIRD_PARTY_UNBOUND, "this QQ account is not bound to a phone number").with("QQUnionID", qq);
                return loginAnswer(u);
            }
            String account = c.need("PhoneNumber");
            User u = findUser(x -> account.equals(x.phone) || account.equals(x.username));
            if (type == 1) {
                if (u == null) throw new Fail(UNKNOWN_ACCOUNT, "this phone number is not registered");
                checkSmsCode(account, c.str("VerificationCode"));
                return loginAnswer(u);
            }
            if (type != 2) throw new Fail(BAD_REQUEST, "unknown login type " + type);
            String password = c.str("Password");
            if (u == null || u.passwordMd5 == null || !u.passwordMd5.equalsIgnoreCase(password))
                throw new Fail(WRONG_PASSWORD, "wrong account or password");
            return loginAnswer(u);
        });
        open.put("user/wechat_login", c -> {
            String wx = unionId("wechat", c.str("WechatCode"));
            User u = findUser(x -> wx.equals(x.wechatId));
            if (u == null) throw new Fail(THIRD_PARTY_UNBOUND, "this WeChat account is not bound to a phone number").with("WechatUnionID", wx);
            return loginAnswer(u);
        });
        open.put("user/sub_login", c -> {
            String name = c.need("Username");
            User u = findUser(x -> name.equals(x.username) && x.parent != null);
            if (u == null || !u.passwordMd5.equalsIgnoreCase(c.str("Password")))
                throw new Fail(WRONG_PASSWORD, "wrong account or password");
            return loginAnswer(u);
        });
        authed.put("user/refresh_token", c -> {
            tokens.remove(c.token);
            return loginAnswer(c.user);
        });
        authed.put("user/info", c -> userInfo(c.user));
        authed.put("user/set", c -> {
            if (c.str("NickName") != null) c.user.nickname = c.str("NickName");
            if (c.str("Gender") != null) c.user.gender = c.str("Gender");
            return null;
        });
        authed.put("user/bind_third_party", c -> {
            String kind = c.need("ThirdParty");
            if (!kind.equals("wechat") && !kind.equals("qq")) throw new Fail(BAD_REQUEST, "unknown third party " + kind);
            bind(c.user, kind, unionId(kind, c.str("Code")));
            return null;
        });
        authed.put("user/unbind_third_party", c -> {
            String kind = c.need("ThirdParty");
            boolean wx = kind.equals("wechat");
            if ((wx ? c.user.wechatId : kind.equals("qq") ? c.user.qqId : null) == null)
                throw new Fail(NOT_BOUND, "no " + kind + " account is bound");
            if (wx) c.user.wechatId = null; else c.user.qqId = null;
            return null;
        });
        open.put("region/list", c -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> r : seed.regions) {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("Id", ((Number) r.get("id")).longValue());
                m.put("Name", r.get("name"));
                out.add(m);
            }
            return one("Regions", out);
        });
        open.put("app/version", c -> {
            Map<String, Object> v = seed.version, m = new LinkedHashMap<>();
            m.put("VersionCode", ((Number) v.get("code")).intValue());
            m.put("VersionName", v.get("name"));
            m.put("Description", v.get("description"));
            m.put("ApkUrl", url() + v.get("apk"));
            m.put("ForceUpdate", v.get("force"));
            return m;
        });

        authed.put("phone/list_controllable", c -> {
            String owner = owner(c.user), group = c.str("GroupId");
            long offset = Math.max(0, c.num("Offset", 0)), limit = Math.max(0, c.num("Limit", 20));
            List<Map<String, Object>> all = new ArrayList<>();
            for (Phone p : phones)
                if (p.owner.equals(owner) && (group == null || group.isEmpty() || p.group.equals(group))) {
                    settle(p);
                    all.add(phoneInfo(p));
                }
            Map<String, Object> m = one("Total", all.size());
            m.put("PhoneInfos", all.subList((int) Math.min(offset, all.size()), (int) Math.min(offset + limit, all.size())));
            return m;
        });
        authed.put("phone/set_name", c -> {
            String name = c.need("Name");
            for (Phone p : targets(c, true)) p.name = name;
            return null;
        });
        authed.put("phone/reboot", c -> {
            // No device is touched: a reboot or reset is only a state that settle() turns back to
            // Running once BUSY_SECONDS have passed.
            for (Phone p : targets(c, false)) { p.state = "Rebooting"; p.busyUntil = now() + BUSY_SECONDS; }
            return null;
        });
        authed.put("phone/reset", c -> {
            for (Phone p : targets(c, false)) {
                p.state = "Resetting"; p.busyUntil = now() + BUSY_SECONDS;
                p.root = false; p.gps = null; p.files.clear();
            }
            return null;
        });
        authed.put("phone/renew", c -> { // paid from the main account's balance
            List<Phone> ps = targets(c, true);
            User payer = user(owner(c.user));
            long days = seed.renew.get("days"), cost = seed.renew.get("price") * ps.size();
            if (payer.balance < cost) throw new Fail(INSUFFICIENT_BALANCE, "insufficient balance");
            payer.balance -= cost;
            for (Phone p : ps) { p.expireTime = Math.max(p.expireTime, now()) + days * DAY; settle(p); }
            return null;
        });
        authed.put("phone/set_root", c -> {
            boolean on = c.body.has("On") && c.body.get("On").getAsBoolean();
            for (Phone p : targets(c, false)) p.root = on;
            return null;
        });
        authed.put("phone/set_gps", c -> {
            long[] gps = {c.num("Longitude", 0), c.num("Latitude", 0), c.num("Altitude", 0)};
            for (Phone p : targets(c, false)) p.gps = gps.clone();
            return null;
        });
        authed.put("phone/import_file", c -> {
            String name = c.need("FileName"), url = c.need("URL");
            for (Phone p : targets(c, false)) p.files.add(new String[]{name, url});
            return null;
        });
        authed.put("group/list", c -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (Group g : groups(owner(c.user))) {
                Map<String, Object> m = one("Id", g.id);
                m.put("Name", g.name);
                out.add(m);
            }
            return one("Groups", out);
        });
        authed.put("group/create", c -> {
            String name = c.need("Name"), owner = owner(c.user);
            for (Group g : groups(owner)) if (g.name.equals(name)) throw new Fail(BAD_REQUEST, "group " + name + " exists");
            Group g = new Group();
            g.id = "g" + (5000 + nextId++);
            g.name = name;
            g.owner = owner;
            groups.add(g);
            return null;
        });
        authed.put("group/modify", c -> {
            Group g = findGroup(owner(c.user), c.need("Id"));
            if (g == null) throw new Fail(UNKNOWN_GROUP, "unknown group " + c.str("Id"));
            g.name = c.need("Name");
            return null;
        });
        authed.put("group/delete", c -> {
            Group g = findGroup(owner(c.user), c.need("Id"));
            if (g == null) throw new Fail(UNKNOWN_GROUP, "unknown group " + c.str("Id"));
            for (Phone p : phones) if (p.owner.equals(g.owner) && p.group.equals(g.id))
                throw new Fail(GROUP_NOT_EMPTY, "the group still holds phones");
            groups.remove(g);
            return null;
        });
    }
}
