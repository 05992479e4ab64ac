/*
 * Stand-in for the game's servers, for tests and local runs only: the JF SDK API, the pay-result
 * service, the putao channel server and the float window server, all in one plain HTTPS server on
 * 127.0.0.1:443 (dispatch by path, the host is ignored). Answers are computed from each request and
 * in-memory state; nothing is kept after the process ends. JDK only.
 *
 * Run: java stubs/server/StubServer.java <PKCS12 keystore path> <store password>
 */

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.Period;
import java.time.YearMonth;
import java.time.format.DateTimeFormatter;
import java.time.format.ResolverStyle;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class StubServer {

    // Apps: app id -> app key; channel parameters per "appId/channel".
    private static final Map<String, String> APP_KEYS = m("5001", "a3f9c2e1b7d84f60");
    private static final Map<String, Map<String, String>> CHANNEL_PARAMS =
            m("5001/putao", m("Wsdk_GameId", "1208", "Wsdk_Channel", "putao"));
    private static final List<String> JF_CALLS = Arrays.asList(
            "init", "channelParams", "saveToken", "saveRole", "exitGame", "fcm/check", "order/create");
    private static final String JSON = "application/json; charset=UTF-8";

    static class User {
        String uid, token;
        int age;
    }

    static class Order {
        String userId;
        BigDecimal money;
        YearMonth month;
        boolean paid;
    }

    // All state below is guarded by LOCK.
    private static final Object LOCK = new Object();
    private static final Map<String, User> users = new HashMap<>();
    private static final Map<String, String> userIds = new HashMap<>(); // "game|type|thirdUserId" -> uid
    private static final Map<String, Map<String, String>> roles = new HashMap<>();
    private static final Map<String, Order> orders = new HashMap<>();
    private static final Map<String, Map<String, String>> putaoOrders = new HashMap<>();
    private static final Map<String, Map<String, String>> putaoRoles = new HashMap<>();
    private static final Map<String, String> nicknames = new HashMap<>();
    private static final Map<String, String> passwords = new HashMap<>();
    private static final Map<String, String> realNames = new HashMap<>();
    private static final Map<String, Object[]> initSwitches = new HashMap<>(); // appId -> {flag, type}
    private static final SecureRandom random = new SecureRandom();
    private static long nextUid = 100001;
    private static long nextOrder = 1;

    public static void main(String[] args) throws Exception {
        char[] pass = args[1].toCharArray();
        KeyStore ks = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(args[0])) {
            ks.load(in, pass);
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(ks, pass);
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(kmf.getKeyManagers(), null, null);

        HttpsServer server = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(ssl));
        server.createContext("/", StubServer::handle);
        server.setExecutor(Executors.newFixedThreadPool(8));
        server.start();
        System.out.println("stub server ready on 127.0.0.1:443");
    }

    private static void handle(HttpExchange ex) {
        try {
            String path = ex.getRequestURI().getPath();
            if (path.startsWith("/game/")) {
                String p = path.replace("\\", "\\\\").replace("'", "\\'");
                send(ex, 200, "text/javascript; charset=UTF-8", "console.log('" + p + "');");
                return;
            }
            Object answer;
            synchronized (LOCK) {
                answer = answer(path, parseForm(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)));
            }
            if (answer == null) {
                send(ex, 404, JSON, "{\"code\":404,\"msg\":\"not found\"}");
            } else if (answer instanceof String) {
                send(ex, 200, "text/plain; charset=UTF-8", (String) answer);
            } else {
                send(ex, 200, JSON, toJson(answer));
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            ex.close();
        }
    }

    /** The answer to one request: a Map (sent as JSON), a String (sent as text) or null (404). */
    private static Object answer(String path, Map<String, String> f) throws Exception {
        if (path.startsWith("/api/sdk/")) {
            return jfApi(path.substring("/api/sdk/".length()), f);
        }
        switch (path) {
            case "/api/finance/wx/orderPayResult/ntoken":
                Order paid = orders.get(f.get("orderId"));
                return paid != null && paid.paid ? "1" : "0";

            // putao channel server
            case "/wputao/login/check":
                String username = jsonField(f.get("extrasparams"), "username");
                String token = jsonField(f.get("extrasparams"), "token");
                String time = jsonField(f.get("extrasparams"), "logintime");
                if (empty(username) || empty(token) || empty(time) || !time.matches("[0-9]+")) {
                    return m("a", 0, "b", "登录校验失败");
                }
                return m("a", 1, "b", "登录成功", "c", m("username", username, "token", token, "login_time", time));
            case "/wputao/order/create":
                BigDecimal amount = toMoney(f.get("amount"));
                if (amount == null || amount.signum() <= 0) {
                    return m("a", 0, "b", "金额错误");
                }
                String wpOrderId = newOrderId("WP");
                putaoOrders.put(wpOrderId, f);
                return m("a", 1, "b", "下单成功", "c", m("orderid", wpOrderId));
            case "/wputao/role/submit":
                if (empty(f.get("roleId"))) {
                    return m("a", 0, "b", "角色信息不完整");
                }
                putaoRoles.put(f.get("gameid") + "|" + f.get("username") + "|" + f.get("serverId") + "|" + f.get("roleId"), f);
                return m("a", 1, "b", "提交成功", "c", m());

            // float window server
            case "/valnonor/user/nickname":
                String nick = f.get("nickname");
                if (nick == null || len(nick) < 2 || len(nick) > 12 || !nick.matches("\\S+")) {
                    return m("code", "0", "message", "昵称需为2到12个字符且不含空格");
                }
                nicknames.put(f.get("username"), nick);
                return m("code", "1", "message", "昵称修改成功");
            case "/valnonor/user/password":
                String oldPw = f.get("oldPassword");
                String newPw = f.get("newPassword");
                if (passwords.containsKey(f.get("username")) && !passwords.get(f.get("username")).equals(oldPw)) {
                    return m("code", "0", "message", "原密码错误");
                }
                if (newPw == null || len(newPw) < 6 || len(newPw) > 20 || newPw.equals(oldPw)) {
                    return m("code", "0", "message", "新密码需为6到20位且不同于原密码");
                }
                passwords.put(f.get("username"), newPw);
                return m("code", "1", "message", "密码修改成功");
            case "/valnonor/user/auth":
                String realName = f.get("realName");
                if (realName == null || len(realName) < 2 || len(realName) > 20 || !validIdCard(f.get("idCard"))) {
                    return m("code", "0", "message", "身份信息有误");
                }
                realNames.put(f.get("username"), realName);
                return m("code", "1", "message", "实名认证成功");

            // test controls
            case "/stub/order/paid":
                Order order = orders.get(f.get("orderId"));
                if (order == null) {
                    return m("code", 0, "msg", "no such order");
                }
                order.paid = true;
                return m("code", 1);
            case "/stub/init/switch":
                initSwitches.put(f.get("appId"), new Object[] {"true".equals(f.get("switchFlag")), f.getOrDefault("switchType", "")});
                return m("code", 1);
            case "/stub/user/age":
                User user = users.get(f.get("userId"));
                if (user == null) {
                    return m("code", 0, "msg", "no such user");
                }
                user.age = toInt(f.get("age"), -1);
                return m("code", 1);
            default:
                return null;
        }
    }

    // ---- JF SDK API ----

    private static Object jfApi(String name, Map<String, String> f) throws Exception {
        if (!JF_CALLS.contains(name)) {
            return null;
        }
        String appId = "init".equals(name) ? decodeB64(f.get("appId")) : f.get("jfGameId");
        String key = appId == null ? null : APP_KEYS.get(appId);
        if (key == null) {
            return m("code", 2, "msg", "应用不存在");
        }
        if (!sign(f, key).equals(f.get("sign"))) {
            return m("code", 401, "msg", "签名错误");
        }
        if ("init".equals(name)) {
            Object[] sw = initSwitches.containsKey(appId) ? initSwitches.get(appId) : new Object[] {false, ""};
            return ok(m("switchFlag", sw[0], "switchType", sw[1], "mobileConfig", "", "gameGlobalFlag", false,
                    "publicNoticeUrl", "", "showEveryTime", ""));
        }
        if ("channelParams".equals(name)) {
            Map<String, String> params = CHANNEL_PARAMS.get(appId + "/" + f.get("thirdType"));
            return params == null ? m("code", 3, "msg", "渠道未配置") : ok(params);
        }
        if ("saveToken".equals(name)) {
            if (empty(f.get("thirdUserId")) || empty(f.get("thirdToken"))) {
                return m("code", 4, "msg", "登录信息无效");
            }
            String k = appId + "|" + f.get("thirdType") + "|" + f.get("thirdUserId");
            User u = users.get(userIds.get(k));
            if (u == null) {
                u = new User();
                u.uid = String.valueOf(nextUid++);
                userIds.put(k, u.uid);
                users.put(u.uid, u);
            }
            byte[] t = new byte[16];
            random.nextBytes(t);
            u.token = hex(t);
            LocalDate birth = birthDate(f.get("idCard"));
            u.age = birth != null ? Period.between(birth, LocalDate.now()).getYears() : toInt(f.get("age"), -1);
            return ok(m("userId", u.uid, "token", u.token, "age", u.age));
        }

        User u = users.get(f.get("userId"));
        if (u == null || !u.token.equals(f.get("token"))) {
            return m("code", 5, "msg", "登录已失效");
        }
        if ("saveRole".equals(name)) {
            Map<String, String> role = new HashMap<>(f);
            role.remove("token");
            roles.put(appId + "|" + u.uid + "|" + f.get("serverId") + "|" + f.get("roleId"), role);
            return ok(m("roleId", f.get("roleId")));
        }
        if ("exitGame".equals(name)) {
            return ok(m());
        }
        BigDecimal money = toMoney(f.get("money"));
        if (money == null || money.signum() <= 0) {
            return m("code", 6, "msg", "金额错误");
        }
        if ("fcm/check".equals(name)) {
            return fcm(u, money);
        }
        Order o = new Order(); // order/create
        o.userId = u.uid;
        o.money = money;
        o.month = YearMonth.now();
        String orderId = newOrderId("JF");
        orders.put(orderId, o);
        return ok(m("orderId", orderId));
    }

    /** Anti-addiction check of one payment from the user's stored age and this month's orders. */
    private static Map<String, Object> fcm(User u, BigDecimal money) {
        int age = u.age;
        if (age < 0 || age >= 18) {
            return ok(m());
        }
        if (age < 8) {
            return m("code", 904, "msg", "未满8周岁的用户无法充值", "data", m());
        }
        if (age < 16 && money.compareTo(new BigDecimal(50)) > 0) {
            return m("code", 905, "msg", "未满16周岁的用户单次充值不能超过50元", "data", m());
        }
        if (age >= 16 && money.compareTo(new BigDecimal(100)) > 0) {
            return m("code", 906, "msg", "未满18周岁的用户单次充值不能超过100元", "data", m());
        }
        BigDecimal total = money;
        for (Order o : orders.values()) {
            if (o.userId.equals(u.uid) && o.month.equals(YearMonth.now())) {
                total = total.add(o.money);
            }
        }
        if (total.compareTo(new BigDecimal(age < 16 ? 200 : 400)) > 0) {
            return m("code", 907, "msg", "本月充值已达未成年人上限", "data", m());
        }
        return ok(m());
    }

    /** The JF sign of a form (every field but sign; values as Base64; empty ones dropped; sorted; MD5). */
    static String sign(Map<String, String> f, String key) throws Exception {
        TreeMap<String, String> sorted = new TreeMap<>();
        for (Map.Entry<String, String> e : f.entrySet()) {
            String v = e.getValue();
            if (decodeB64(v) == null) {
                v = Base64.getEncoder().encodeToString(v.getBytes(StandardCharsets.UTF_8));
            }
            if (!"sign".equals(e.getKey()) && !v.isEmpty()) {
                sorted.put(e.getKey(), v);
            }
        }
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> e : sorted.entrySet()) {
            sb.append(e.getKey()).append('=').append(e.getValue()).append('&');
        }
        sb.append("key=").append(key);
        return hex(MessageDigest.getInstance("MD5").digest(sb.toString().getBytes(StandardCharsets.UTF_8)));
    }

    /** A Chinese resident id number: 17 digits, a valid birth date, ISO 7064 MOD 11-2 check char. */
    static boolean validIdCard(String id) {
        if (id == null || !id.matches("[0-9]{17}[0-9Xx]") || birthDate(id) == null) {
            return false;
        }
        int[] weights = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (id.charAt(i) - '0') * weights[i];
        }
        return "10X98765432".charAt(sum % 11) == Character.toUpperCase(id.charAt(17));
    }

    /** Birth date of an 18-char id number (yyyyMMdd at chars 6..13), or null. */
    private static LocalDate birthDate(String id) {
        try {
            LocalDate d = LocalDate.parse(id.substring(6, 14),
                    DateTimeFormatter.ofPattern("uuuuMMdd").withResolverStyle(ResolverStyle.STRICT));
            return id.length() != 18 || d.isAfter(LocalDate.now()) ? null : d;
        } catch (Exception e) {
            return null;
        }
    }

    // ---- helpers ----

    /** An ordered map from key/value pairs. */
    @SuppressWarnings("unchecked")
    private static <V> Map<String, V> m(Object... kv) {
        Map<String, V> map = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            map.put((String) kv[i], (V) kv[i + 1]);
        }
        return map;
    }

    private static Map<String, Object> ok(Map<String, ?> data) {
        return m("code", 1, "msg", "ok", "data", data);
    }

    private static String newOrderId(String prefix) {
        return String.format("%s%d%04d", prefix, System.currentTimeMillis(), nextOrder++ % 10000);
    }

    private static void send(HttpExchange ex, int status, String type, String body) throws Exception {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static String toJson(Object v) {
        if (v instanceof Map) {
            StringBuilder sb = new StringBuilder("{");
            for (Map.Entry<?, ?> e : ((Map<?, ?>) v).entrySet()) {
                sb.append(sb.length() > 1 ? "," : "").append(toJson(e.getKey())).append(':').append(toJson(e.getValue()));
            }
            return sb.append('}').toString();
        }
        if (v instanceof Number || v instanceof Boolean) {
            return String.valueOf(v);
        }
        StringBuilder sb = new StringBuilder("\"");
        for (char ch : String.valueOf(v).toCharArray()) {
            if (ch == '"' || ch == '\\') {
                sb.append('\\').append(ch);
            } else if (ch < 0x20) {
                sb.append(String.format("\\u%04x", (int) ch));
            } else {
                sb.append(ch);
            }
        }
        return sb.append('"').toString();
    }

    /** Value of a field in a flat JSON object (string, number or literal) as text, or null. */
    static String jsonField(String json, String name) {
        Matcher m = Pattern.compile("\"" + Pattern.quote(name) + "\"\\s*:\\s*(?:\"((?:[^\"\\\\]|\\\\.)*)\"|([^,}\\s]+))")
                .matcher(json == null ? "" : json);
        if (!m.find()) {
            return null;
        }
        if (m.group(1) == null) {
            return "null".equals(m.group(2)) ? null : m.group(2);
        }
        StringBuffer sb = new StringBuffer();
        Matcher e = Pattern.compile("\\\\(u[0-9a-fA-F]{4}|.)").matcher(m.group(1));
        while (e.find()) {
            String esc = e.group(1);
            int simple = "bfnrt".indexOf(esc.charAt(0));
            char c = esc.length() > 1 ? (char) Integer.parseInt(esc.substring(1), 16)
                    : simple >= 0 ? "\b\f\n\r\t".charAt(simple) : esc.charAt(0);
            e.appendReplacement(sb, Matcher.quoteReplacement(String.valueOf(c)));
        }
        return e.appendTail(sb).toString();
    }

    private static Map<String, String> parseForm(String body) throws Exception {
        Map<String, String> f = new HashMap<>();
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (!pair.isEmpty()) {
                f.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8"),
                        URLDecoder.decode(eq < 0 ? "" : pair.substring(eq + 1), "UTF-8"));
            }
        }
        return f;
    }

    /** Base64-decodes v to UTF-8 text, or null when v is not valid Base64. */
    private static String decodeB64(String v) {
        try {
            return v == null ? null : new String(Base64.getDecoder().decode(v), StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    private static BigDecimal toMoney(String v) {
        try {
            return new BigDecimal(v.trim());
        } catch (Exception e) {
            return null;
        }
    }

    private static int toInt(String v, int def) {
        try {
            return Integer.parseInt(v.trim());
        } catch (Exception e) {
            return def;
        }
    }

    private static boolean empty(String v) {
        return v == null || v.isEmpty();
    }

    private static int len(String v) {
        return v.codePointCount(0, v.length());
    }

    private static String hex(byte[] sixteenBytes) {
        return String.format("%032x", new BigInteger(1, sixteenBytes));
    }
}
