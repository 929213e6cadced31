// Stand-in for the app's backend servers (default root and the medical / coupon / mehealth_user domains) on
// 127.0.0.1, for runs and tests. It keeps its state in memory, seeded from seed.json, and computes answers from
// that state and the request. It does not: check request signs, send SMS (a captcha is read with lastCaptcha),
// or take money: a scanned WeChat/Alipay code is never paid here (pay status 3).
package com.android.yunhu.stub.backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URL;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.TreeMap;
import java.util.UUID;
import java.util.concurrent.Executors;
import java.util.function.Function;

public final class BackendServer {
    public static final String PROP = "yunhu.server.root";
    /** When set (epoch millis), the clock of the home page's countdowns stands at this time. */
    public static final String CLOCK = "yunhu.server.clock";
    private static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    private static final byte[] PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8BQDwAEhQGAhKmMIQAAAABJRU5ErkJggg==");
    private static final String TOKEN_INVALID_MSG = "登录已失效，请重新登录";

    private static HttpServer server;
    private static String root = "";
    private static final Map<String, Function<Req, Object>> ROUTES = new HashMap<>();
    // requests that need no logged-in user
    private static final Set<String> OPEN = Set.of("medical app/login", "medical app/sms/send-captcha",
            "medical app/sms/check-captcha", "medical app/password/forget", "medical app/get/bootstrap-ad",
            "mehealth_user version/v1/latest");

    // state
    private static JsonObject seed;
    private static long resetAt;
    private static int orderSeq, refundSeq;
    private static List<JsonObject> emps, goods, rx, orders, flows, mallGoods, coupons;
    private static final Map<String, JsonObject> tokens = new HashMap<>();
    private static final Map<String, String> captchas = new HashMap<>();
    private static final Map<String, Long> cart = new LinkedHashMap<>();
    private static final Map<String, Integer> collected = new HashMap<>();
    private static final Set<String> done = new HashSet<>();
    private static final Map<String, byte[]> files = new HashMap<>();

    private BackendServer() {
    }

    /** Starts the server once per JVM and returns its root, e.g. "http://127.0.0.1:34567/". */
    public static synchronized String start() {
        String running = System.getProperty(PROP);
        if (running != null) return running;
        try {
            HttpServer s = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
            s.createContext("/", BackendServer::serve);
            s.setExecutor(Executors.newCachedThreadPool(r -> {
                Thread t = new Thread(r, "backend-stub");
                t.setDaemon(true);
                return t;
            }));
            // the dispatcher thread inherits daemon state from the thread that starts it
            Thread starter = new Thread(s::start);
            starter.setDaemon(true);
            starter.start();
            starter.join();
            server = s;
            root = "http://127.0.0.1:" + s.getAddress().getPort() + "/";
            load();
            System.setProperty(PROP, root);
            return root;
        } catch (Exception e) {
            throw new IllegalStateException("backend stand-in did not start", e);
        }
    }

    /** Reloads the seed state (of the running server, also when another class loader started it). */
    public static synchronized void reset() {
        String running = System.getProperty(PROP);
        if (server == null && running != null) call(running + "__stub/reset");
        else load();
    }

    /** The captcha last sent to this mobile (what the SMS would carry), or null. */
    public static synchronized String lastCaptcha(String mobile) {
        String running = System.getProperty(PROP);
        if (server == null && running != null) {
            String c = call(running + "__stub/captcha?mobile=" + URLEncoder.encode(mobile, StandardCharsets.UTF_8));
            return c.isEmpty() ? null : c;
        }
        return captchas.get(mobile);
    }

    private static String call(String url) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
            try (InputStream in = c.getInputStream()) {
                return new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    // ---------------------------------------------------------------- state

    private static void load() {
        try (InputStream in = BackendServer.class.getResourceAsStream("seed.json")) {
            String text = new String(in.readAllBytes(), StandardCharsets.UTF_8).replace("{root}", root);
            seed = JsonParser.parseString(text).getAsJsonObject();
        } catch (Exception e) {
            throw new IllegalStateException("seed.json not readable", e);
        }
        // The seed's recent orders (up to 150 minutes old) stay on today's date even just after midnight.
        resetAt = Math.max(System.currentTimeMillis(), dayStart(System.currentTimeMillis()) + 3 * 3600000L);
        orderSeq = 0;
        refundSeq = 0;
        tokens.clear();
        captchas.clear();
        cart.clear();
        collected.clear();
        done.clear();
        files.clear();
        emps = list("employees");
        goods = list("goods");
        for (JsonObject g : goods) {
            defaults(g, "batch_number item_approval_num item_bar_code item_category_name item_code item_containing_ephedrine "
                    + "item_dosage_form item_general_name item_manufacturer item_medical_insurance_type item_name "
                    + "item_place_production item_prescription_classification item_sales_unit item_specification "
                    + "item_storage_condition production_date validity_period warehouse_location_id warehouse_location_name", "");
            defaults(g, "stock frozen_stock item_retail_price stock_lower_limit stock_upper_limit", 0);
            g.addProperty("available_stock", l(g, "stock") - l(g, "frozen_stock"));
        }
        rx = list("prescriptions");
        for (JsonObject p : rx) {
            p.addProperty("create_time", fmt("yyyy-MM-dd HH:mm:ss", ago(p)));
            p.addProperty("audit_time", fmt("yyyy-MM-dd HH:mm:ss", ago(p) + 600000));
            p.addProperty("account", s(seed.getAsJsonObject("merchant"), "account"));
            defaults(p, "check_people dispenser_name operator_name", "");
            p.remove("ago_min");
        }
        mallGoods = list("mall_goods");
        coupons = list("mall_coupons");
        orders = new ArrayList<>();
        flows = new ArrayList<>();
        List<JsonObject> seedOrders = list("orders"), oldestFirst = new ArrayList<>(seedOrders);
        oldestFirst.sort((a, b) -> Long.compare(ago(a), ago(b)));
        for (JsonObject so : oldestFirst) {
            JsonObject o = newOrder(so, byId(emps, "id", s(so, "seller_id")), byId(emps, "id", s(so, "cashier_id")), ago(so));
            if (so.has("pay_way")) {
                long price = l(o, "received_amount");
                long cash = so.has("cash") ? l(so, "cash") : price;
                settle(o, (int) l(so, "pay_way"), price, cash - price, s(so, "remark"), s(so, "account"), ago(so) + 60000);
                for (JsonElement it : o.getAsJsonArray("items")) {
                    JsonObject g = stock(s(it.getAsJsonObject(), "stock_id"));
                    g.addProperty("frozen_stock", l(g, "frozen_stock") - l(it.getAsJsonObject(), "num"));
                }
            } else if (so.has("void")) {
                cancel(o);
            }
            so.add("_order", o);
        }
        for (JsonObject r : list("refunds")) {
            JsonObject o = seedOrders.get((int) l(r, "order")).getAsJsonObject("_order");
            JsonObject f = flow(o, 2, (int) l(o, "pay_way"), l(r, "amount"), ago(r), "");
            f.addProperty("order_refund_id", 90000 + (++refundSeq));
        }
    }

    private static List<JsonObject> list(String key) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : seed.getAsJsonArray(key)) out.add(e.getAsJsonObject().deepCopy());
        return out;
    }

    private static void defaults(JsonObject o, String keys, Object value) {
        for (String k : keys.split(" "))
            if (!o.has(k)) o.add(k, value instanceof String ? new JsonPrimitive((String) value) : new JsonPrimitive((Number) value));
    }

    private static long ago(JsonObject o) {
        return resetAt - l(o, "ago_min") * 60000L;
    }

    // ---------------------------------------------------------------- http

    private static final class Req {
        String domain, path, token;
        JsonObject p = new JsonObject();
        JsonObject user;
        final Map<String, byte[]> parts = new HashMap<>();
    }

    static final class Fail extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final String code;

        Fail(String code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    private static Fail fail(String msg) {
        return new Fail("500", msg);
    }

    private static void serve(HttpExchange ex) {
        try {
            String path = ex.getRequestURI().getPath().replaceFirst("^/+", "");
            String domain = ex.getRequestHeaders().getFirst("Domain-Name");
            domain = domain == null ? "" : domain;
            byte[] body = ex.getRequestBody().readAllBytes();
            if (path.startsWith("files/")) {
                byte[] f;
                synchronized (BackendServer.class) {
                    f = files.get(path);
                }
                reply(ex, 200, path.endsWith(".apk") ? "application/octet-stream" : "image/png", f != null ? f : PNG);
                return;
            }
            if (path.startsWith("__stub/")) {
                String out = "";
                if (path.equals("__stub/reset")) reset();
                else if (path.equals("__stub/captcha")) {
                    String c = lastCaptcha(query(ex.getRequestURI().getRawQuery()).get("mobile"));
                    out = c == null ? "" : c;
                }
                reply(ex, 200, "text/plain; charset=utf-8", out.getBytes(StandardCharsets.UTF_8));
                return;
            }
            String key = domain + " " + path;
            Function<Req, Object> h = ROUTES.get(key);
            if (h == null) {
                reply(ex, 404, "application/json; charset=utf-8", api("404", "接口不存在：" + path, null));
                return;
            }
            Req r = new Req();
            r.domain = domain;
            r.path = path;
            params(r, ex.getRequestURI().getRawQuery(), ex.getRequestHeaders().getFirst("Content-Type"), body);
            byte[] out;
            synchronized (BackendServer.class) {
                try {
                    r.token = s(r.p, "token");
                    r.user = r.token == null ? null : tokens.get(r.token);
                    if (r.user == null && !OPEN.contains(key)) throw new Fail("401", TOKEN_INVALID_MSG);
                    Object data = h.apply(r);
                    out = api(domain.isEmpty() ? "0" : "200", "success", data);
                } catch (Fail f) {
                    out = api(f.code, f.getMessage(), null);
                }
            }
            reply(ex, 200, "application/json; charset=utf-8", out);
        } catch (Exception e) {
            try {
                reply(ex, 500, "application/json; charset=utf-8", api("500", "服务器错误：" + e, null));
            } catch (Exception ignored) {
            }
        } finally {
            ex.close();
        }
    }

    private static byte[] api(String code, String msg, Object data) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("msg", msg);
        o.add("data", data == null ? JsonNull.INSTANCE : data instanceof JsonElement ? (JsonElement) data : GSON.toJsonTree(data));
        return GSON.toJson(o).getBytes(StandardCharsets.UTF_8);
    }

    private static void reply(HttpExchange ex, int status, String type, byte[] bytes) throws Exception {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(bytes);
        }
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> m = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) return m;
        for (String kv : raw.split("&")) {
            int i = kv.indexOf('=');
            String k = URLDecoder.decode(i < 0 ? kv : kv.substring(0, i), StandardCharsets.UTF_8);
            String v = i < 0 ? "" : URLDecoder.decode(kv.substring(i + 1), StandardCharsets.UTF_8);
            m.putIfAbsent(k, v);
        }
        return m;
    }

    // query, form, JSON and multipart fields all land in r.p; the first value of a name wins
    private static void params(Req r, String rawQuery, String type, byte[] body) {
        query(rawQuery).forEach((k, v) -> r.p.addProperty(k, v));
        String t = type == null ? "" : type.toLowerCase();
        if (body.length == 0) return;
        if (t.contains("x-www-form-urlencoded")) {
            query(new String(body, StandardCharsets.UTF_8)).forEach((k, v) -> {
                if (!r.p.has(k)) r.p.addProperty(k, v);
            });
        } else if (t.contains("multipart/")) {
            String boundary = type.replaceAll("(?i).*boundary=\"?([^\";]+)\"?.*", "$1");
            String all = new String(body, StandardCharsets.ISO_8859_1);
            for (String part : all.split("--" + java.util.regex.Pattern.quote(boundary))) {
                int sep = part.indexOf("\r\n\r\n");
                if (sep < 0) continue;
                String head = part.substring(0, sep);
                String content = part.substring(sep + 4);
                if (content.endsWith("\r\n")) content = content.substring(0, content.length() - 2);
                java.util.regex.Matcher nm = java.util.regex.Pattern.compile("(?i)[; ]name=\"([^\"]*)\"").matcher(head);
                if (!nm.find()) continue;
                String name = nm.group(1);
                if (head.contains("filename=")) r.parts.put(name, content.getBytes(StandardCharsets.ISO_8859_1));
                else if (!r.p.has(name))
                    r.p.addProperty(name, new String(content.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            }
        } else {
            JsonElement e = JsonParser.parseString(new String(body, StandardCharsets.UTF_8));
            if (e.isJsonObject()) e.getAsJsonObject().entrySet().forEach(en -> {
                if (!r.p.has(en.getKey())) r.p.add(en.getKey(), en.getValue());
            });
        }
    }

    // ---------------------------------------------------------------- json helpers

    private static String s(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    private static long l(JsonObject o, String k) {
        return l(o, k, 0);
    }

    private static long l(JsonObject o, String k, long d) {
        String v = s(o, k);
        if (v == null || v.isEmpty()) return d;
        try {
            return new java.math.BigDecimal(v).longValue();
        } catch (NumberFormatException e) {
            throw new Fail("400", "参数错误：" + k);
        }
    }

    private static String need(JsonObject o, String k) {
        String v = s(o, k);
        if (v == null || v.isEmpty()) throw new Fail("400", "缺少参数：" + k);
        return v;
    }

    private static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            Object v = kv[i + 1];
            o.add((String) kv[i], v == null ? JsonNull.INSTANCE : v instanceof JsonElement ? (JsonElement) v
                    : v instanceof Number ? new JsonPrimitive((Number) v) : v instanceof Boolean ? new JsonPrimitive((Boolean) v)
                    : new JsonPrimitive(v.toString()));
        }
        return o;
    }

    private static JsonObject copy(JsonObject o, String... keys) {
        JsonObject c = new JsonObject();
        for (String k : keys) c.add(k, o.has(k) ? o.get(k) : JsonNull.INSTANCE);
        return c;
    }

    private static JsonArray arr(List<JsonObject> l) {
        JsonArray a = new JsonArray();
        l.forEach(a::add);
        return a;
    }

    private static JsonObject byId(List<JsonObject> l, String k, String v) {
        if (v == null) return null;
        for (JsonObject o : l) if (v.equals(s(o, k))) return o;
        return null;
    }

    private static String fmt(String pattern, long ms) {
        return new SimpleDateFormat(pattern).format(new Date(ms));
    }

    private static long dayStart(long ms) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(ms);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTimeInMillis();
    }

    // PageBean: total/page_index/page_size as strings, page_index from 1
    private static JsonObject page(List<JsonObject> l, JsonObject p, String indexKey, String sizeKey) {
        int index = (int) Math.max(1, l(p, indexKey, 1));
        int size = (int) Math.max(1, l(p, sizeKey, 20));
        int from = Math.min(l.size(), (index - 1) * size);
        return obj("total", String.valueOf(l.size()), "records", arr(l.subList(from, Math.min(l.size(), from + size))),
                "page_index", String.valueOf(index), "page_size", String.valueOf(size));
    }

    private static boolean has(String v, String key) {
        return v != null && key != null && v.contains(key);
    }

    // ---------------------------------------------------------------- routes

    static {
        // account (medical domain) and employees (default root)
        ROUTES.put("medical app/login", BackendServer::login);
        ROUTES.put("medical app/sms/send-captcha", BackendServer::sendCaptcha);
        ROUTES.put("medical app/sms/check-captcha", r -> checkCaptcha(r, false));
        ROUTES.put("medical app/password/forget", BackendServer::forget);
        ROUTES.put("medical app/password/update", BackendServer::updatePassword);
        ROUTES.put("medical app/logout", BackendServer::logout);
        ROUTES.put(" merchant/employee/get_by_id", BackendServer::employee);
        ROUTES.put(" merchant/employee/list", BackendServer::employees);
        // billing, recept, order
        ROUTES.put(" erp_saas/v2/stock/list", BackendServer::stockList);
        ROUTES.put(" erp_saas/sales_record/calculation", r -> amount(items(r.p)));
        ROUTES.put(" erp_saas/sales_record/check_sales_type", r -> String.valueOf(salesType(items(r.p))));
        ROUTES.put(" erp_saas/sales_record/add_cloud_cashier", BackendServer::addCashier);
        ROUTES.put(" erp_saas/prescription_record/keyword_list", BackendServer::prescriptions);
        ROUTES.put(" erp_saas/sales_record/get_record_settle", BackendServer::recordSettle);
        ROUTES.put(" order/saas/v1/pay", BackendServer::pay);
        ROUTES.put(" erp_saas/sales_record/query_pay_status", BackendServer::payStatus);
        ROUTES.put(" erp_saas/sales_record/query_page", BackendServer::orderPage);
        ROUTES.put(" erp_saas/sales_record/get_detail_order_no", BackendServer::orderDetail);
        ROUTES.put(" erp_saas/sales_item/query_list", r -> goodsOf(order(need(r.p, "order_no"))));
        ROUTES.put(" order/v1/cancel", BackendServer::orderCancel);
        ROUTES.put(" erp_saas/sales_recored/relation_prescription", BackendServer::relatePrescription);
        // takings
        ROUTES.put(" order/query_order_statistic", BackendServer::statistic);
        ROUTES.put(" order/query_turnover_list", BackendServer::turnoverList);
        ROUTES.put(" order/query_order_flow", BackendServer::flowPage);
        ROUTES.put(" order/query_order_flow_detail", BackendServer::flowDetail);
        ROUTES.put(" order/query_order_summary", BackendServer::summary);
        // mall
        ROUTES.put("medical app/get/bootstrap-ad", r -> seed.get("bootstrap_ad"));
        ROUTES.put("mehealth_user version/v1/latest", r -> seed.get("latest_version"));
        ROUTES.put("medical app/get/home-data", BackendServer::shopStatus);
        ROUTES.put("medical app/get/page", BackendServer::homePage);
        ROUTES.put("medical app/get/module-items", BackendServer::moduleItems);
        ROUTES.put("medical app/get/search/keywords", BackendServer::keywords);
        ROUTES.put("medical app/get/expired-certificate-number", BackendServer::certificates);
        ROUTES.put("medical app/push/products/to/cart", r -> cartChange(r, 1));
        ROUTES.put("medical app/decrease/cart/product/num", r -> cartChange(r, -1));
        ROUTES.put("medical app/collect/coupon", BackendServer::collectCoupon);
        ROUTES.put("medical app/get/user/index", BackendServer::userIndex);
        ROUTES.put("medical app/get/user/popup", BackendServer::popup);
        ROUTES.put("medical app/collect/system-send-coupons", BackendServer::systemCoupons);
        ROUTES.put("medical user/receive/package", r -> once("618") ? seed.get("package618") : new JsonArray());
        ROUTES.put("coupon package/receive", r -> once("gift") ? seed.get("gift_package") : null);
        ROUTES.put("coupon red/receive", r -> once("red") ? seed.get("red_packet") : null);
        ROUTES.put(" upload/image", BackendServer::upload);
    }

    // ---------------------------------------------------------------- accounts

    private static JsonObject account(String loginId) {
        for (JsonObject e : emps)
            if (loginId != null && (loginId.equals(s(e, "mobile")) || loginId.equals(s(e, "user_name")))) return e;
        return null;
    }

    private static JsonObject checkPassword(String loginId, String password) {
        JsonObject e = account(loginId);
        if (e == null) throw fail("账号不存在");
        if (l(e, "status", 1) != 1) throw fail("账号已停用");
        if (!String.valueOf(password).equals(s(e, "password"))) throw fail("账号或密码错误");
        return e;
    }

    private static String issue(JsonObject e) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, e);
        return token;
    }

    private static Object login(Req r) {
        JsonObject e = checkPassword(need(r.p, "login_id"), need(r.p, "password"));
        JsonObject m = seed.getAsJsonObject("merchant"), shop = seed.getAsJsonObject("shop");
        String token = issue(e);
        return obj("login_id", s(e, "mobile"), "doctor_uid", s(e, "id"), "doctor_id", s(e, "id"), "price_area", "",
                "version", s(r.p, "version"), "is_month", 0, "role", l(e, "is_admin"), "hospital_id", s(m, "account"),
                "brand", "", "parent_hospital_id", "", "status", l(shop, "status"), "token", token,
                "hospital_name", s(m, "merchant_name"), "doctor_name", s(e, "real_name"), "head_image", s(e, "head_image"),
                "province", s(shop, "province_name"), "city", s(shop, "city_name"),
                "time", String.valueOf(System.currentTimeMillis() / 1000),
                "first_business_status", l(shop, "first_business_status"),
                "ori_first_business_status", l(shop, "ori_first_business_status"));
    }

    private static Object logout(Req r) {
        tokens.remove(r.token);
        return new JsonArray(); // done: data [] (the app's handlers wait for data)
    }

    private static Object sendCaptcha(Req r) {
        String mobile = need(r.p, "mobile");
        if (account(mobile) == null) throw fail("该手机号未注册");
        captchas.put(mobile, String.format("%06d", new Random().nextInt(1000000)));
        // the login screens act only on a success with data
        return true;
    }

    private static Object checkCaptcha(Req r, boolean consume) {
        String mobile = need(r.p, "mobile");
        String code = captchas.get(mobile);
        if (code == null || !code.equals(s(r.p, "captcha"))) throw fail("验证码错误");
        if (consume) captchas.remove(mobile);
        return true;
    }

    private static void checkNewPassword(String pw) {
        if (pw.length() < 6 || pw.length() > 20) throw fail("密码为6-20位字符");
    }

    private static Object forget(Req r) {
        String pw = need(r.p, "password");
        checkNewPassword(pw);
        checkCaptcha(r, true);
        JsonObject e = account(s(r.p, "mobile"));
        e.addProperty("password", pw);
        tokens.values().removeIf(u -> u == e);
        return true;
    }

    private static Object updatePassword(Req r) {
        if (!String.valueOf(s(r.p, "old_pwd")).equals(s(r.user, "password"))) throw fail("旧密码错误");
        String pw = need(r.p, "new_pwd");
        checkNewPassword(pw);
        r.user.addProperty("password", pw);
        return new JsonArray(); // done: data [] (the app's handlers wait for data)
    }

    private static JsonArray roles(JsonObject e) {
        JsonArray a = new JsonArray();
        for (JsonElement c : e.getAsJsonArray("roles"))
            a.add(obj("account", s(seed.getAsJsonObject("merchant"), "account"), "role_code", c.getAsString(),
                    "role_name", s(seed.getAsJsonObject("roles"), c.getAsString()), "status", 1));
        return a;
    }

    private static Object employee(Req r) {
        String id = null;
        for (String k : new String[]{"user_id", "employee_id", "id"}) if (s(r.p, k) != null && !s(r.p, k).isEmpty()) id = s(r.p, k);
        JsonObject e = id == null ? r.user : byId(emps, "id", id);
        if (e == null) throw fail("员工不存在");
        JsonObject emp = copy(e, "id", "real_name", "user_name", "mobile", "is_admin");
        emp.addProperty("account", s(seed.getAsJsonObject("merchant"), "account"));
        emp.addProperty("status", l(e, "status", 1));
        emp.add("role_list", roles(e));
        return obj("employee", emp, "merchant", seed.get("merchant"));
    }

    private static Object employees(Req r) {
        String role = s(r.p, "role_code");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject e : emps) {
            if (l(e, "status", 1) != 1) continue;
            if (role != null && !role.isEmpty() && !e.getAsJsonArray("roles").contains(new JsonPrimitive(role))) continue;
            JsonObject b = copy(e, "id", "real_name", "user_name", "mobile", "is_admin", "gender");
            b.addProperty("account", s(seed.getAsJsonObject("merchant"), "account"));
            b.addProperty("password", "");
            b.addProperty("status", 1);
            defaults(b, "email nation id_card remark", "");
            defaults(b, "birthday create_time hire_date update_time last_ver", 0);
            b.add("role_id_list", new JsonArray());
            b.add("role_list", roles(e));
            out.add(b);
        }
        JsonObject pg = page(out, r.p, "page_index", "page_size");
        return obj("employee_list", pg.get("records"), "account", s(seed.getAsJsonObject("merchant"), "account"));
    }

    // ---------------------------------------------------------------- sales

    private static JsonObject stock(String stockId) {
        return byId(goods, "stock_id", stockId);
    }

    private static Object stockList(Req r) {
        String key = s(r.p, "param");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject g : goods)
            if (key == null || key.isEmpty() || has(s(g, "item_name"), key) || has(s(g, "item_general_name"), key)
                    || has(s(g, "item_code"), key) || has(s(g, "item_bar_code"), key))
                out.add(g);
        return page(out, r.p, "page_index", "page_size");
    }

    // item_add_request_list checked against stock: [goods, num, discount]
    private static List<Object[]> items(JsonObject po) {
        JsonArray list = po.getAsJsonArray("item_add_request_list");
        if (list == null || list.size() == 0) throw fail("请先添加商品");
        List<Object[]> out = new ArrayList<>();
        for (JsonElement e : list) {
            JsonObject it = e.getAsJsonObject();
            JsonObject g = stock(s(it, "stock_total_id"));
            if (g == null) throw fail("商品不存在");
            long num = l(it, "num"), discount = l(it, "discount", 100);
            if (num < 1) throw fail("数量不能小于 1");
            if (discount < 0 || discount > 100) throw fail("折扣需在0～100之间");
            if (num > l(g, "available_stock")) throw fail(s(g, "item_name") + "库存不足");
            out.add(new Object[]{g, num, discount});
        }
        return out;
    }

    private static long linePay(Object[] it) {
        return Math.round(l((JsonObject) it[0], "item_retail_price") * (long) it[1] * (long) it[2] / 100.0);
    }

    private static JsonObject amount(List<Object[]> items) {
        long origin = 0, pay = 0, num = 0;
        for (Object[] it : items) {
            origin += l((JsonObject) it[0], "item_retail_price") * (long) it[1];
            pay += linePay(it);
            num += (long) it[1];
        }
        return obj("origin_price", origin, "discount_deduct_price", origin - pay, "need_pay_price", pay, "total_num", num);
    }

    // 1/2 ephedrine with single/dual-track Rx, 3 ephedrine, 4 dual with single-track Rx, 6 dual-track, 7 single-track, 0 none
    private static int salesType(List<Object[]> items) {
        boolean ma = false, single = false, dual = false;
        for (Object[] it : items) {
            JsonObject g = (JsonObject) it[0];
            ma |= "是".equals(s(g, "item_containing_ephedrine"));
            single |= "单轨处方药".equals(s(g, "item_prescription_classification"));
            dual |= "双轨处方药".equals(s(g, "item_prescription_classification"));
        }
        if (ma) return single ? 1 : dual ? 2 : 3;
        if (dual) return single ? 4 : 6;
        return single ? 7 : 0;
    }

    private static JsonObject newOrder(JsonObject po, JsonObject seller, JsonObject cashier, long time) {
        JsonArray req = new JsonArray();
        if (po.has("items")) for (JsonElement e : po.getAsJsonArray("items")) {
            JsonObject it = e.getAsJsonObject();
            req.add(obj("stock_total_id", s(it, "stock_id"), "num", l(it, "num"), "discount", l(it, "discount", 100)));
        } else req = po.getAsJsonArray("item_add_request_list");
        List<Object[]> items = items(obj("item_add_request_list", req));
        JsonObject amt = amount(items);
        long id = Long.parseLong(fmt("yyyyMMdd", time) + String.format("%04d", ++orderSeq));
        JsonObject o = obj("id", id, "order_no", String.valueOf(id), "create_time", time, "pay_status", 1, "pay_mode", "",
                "cashier", s(cashier, "real_name"), "cashier_id", s(cashier, "id"), "seller", s(seller, "real_name"),
                "seller_id", s(seller, "id"), "sales_item_gsp_type", salesType(items),
                "original_amount", l(amt, "origin_price"), "discount_price", l(amt, "discount_deduct_price"),
                "cope_amount", l(amt, "need_pay_price"), "received_amount", l(amt, "need_pay_price"),
                "wipe_amount", 0, "real_amount", 0, "change_amount", 0, "sales_total", l(amt, "total_num"),
                "prescription_status", l(po, "prescription_status"), "purchaser_prescription", s(po, "purchaser_prescription"),
                "remark", s(po, "remark"));
        for (String k : new String[]{"purchaser_name", "purchaser_card", "purchaser_mobile", "purchaser_address"})
            o.addProperty(k, s(po, k) == null ? "" : s(po, k));
        o.addProperty("purchaser_sex", l(po, "purchaser_sex"));
        o.addProperty("purchaser_age", l(po, "purchaser_age"));
        JsonArray lines = new JsonArray();
        for (Object[] it : items) {
            JsonObject g = (JsonObject) it[0];
            long origin = l(g, "item_retail_price") * (long) it[1];
            lines.add(obj("stock_id", s(g, "stock_id"), "num", it[1], "discount", it[2], "retail_price", l(g, "item_retail_price"),
                    "pay_price", linePay(it), "discount_price", origin - linePay(it)));
            g.addProperty("frozen_stock", l(g, "frozen_stock") + (long) it[1]);
            g.addProperty("available_stock", l(g, "available_stock") - (long) it[1]);
        }
        o.add("items", lines);
        orders.add(0, o);
        return o;
    }

    private static Object addCashier(Req r) {
        JsonObject seller = byId(emps, "id", s(r.p, "seller_id"));
        if (seller == null) throw fail("请选择销售员");
        if ("1".equals(s(r.p, "prescription_status")) && byId(rx, "prescription_number", s(r.p, "purchaser_prescription")) == null)
            throw fail("处方单不存在");
        return s(newOrder(r.p, seller, r.user, System.currentTimeMillis()), "order_no");
    }

    private static Object prescriptions(Req r) {
        String key = s(r.p, "key_words");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject p : rx)
            if (key == null || key.isEmpty() || has(s(p, "prescription_number"), key) || has(s(p, "patient_name"), key)
                    || has(s(p, "patient_phone"), key) || has(s(p, "doctor_name"), key))
                out.add(p);
        return page(out, r.p, "page_index", "page_size");
    }

    private static JsonObject order(String noOrId) {
        JsonObject o = byId(orders, "order_no", noOrId);
        if (o == null) throw fail("订单不存在");
        return o;
    }

    private static String wayName(long way) {
        for (JsonElement e : seed.getAsJsonArray("payment_ways"))
            if (l(e.getAsJsonObject(), "payment_way") == way) return s(e.getAsJsonObject(), "payment_way_desc");
        return null;
    }

    private static Object recordSettle(Req r) {
        JsonObject o = order(need(r.p, "order_no"));
        if (l(o, "pay_status") != 1) throw fail("该订单不是待支付订单");
        JsonObject rec = copy(o, "id", "order_no", "pay_mode", "original_amount", "received_amount", "discount_price",
                "wipe_amount", "real_amount", "change_amount");
        rec.addProperty("pay_price", l(o, "received_amount"));
        rec.addProperty("remark", s(o, "remark") == null ? "" : s(o, "remark"));
        return obj("sales_recored", rec, "payment_ways", seed.get("payment_ways"));
    }

    private static JsonObject flow(JsonObject o, int op, int payType, long price, long time, String account) {
        JsonObject f = obj("order_id", l(o, "id"), "order_refund_id", null, "operate_type", op, "pay_type", payType,
                "price", price, "gmt_create", time, "account", account);
        flows.add(f);
        flows.sort((a, b) -> Long.compare(l(b, "gmt_create"), l(a, "gmt_create")));
        return f;
    }

    private static void settle(JsonObject o, int way, long price, long change, String remark, String account, long time) {
        o.addProperty("pay_status", 2);
        o.addProperty("pay_mode", String.valueOf(way));
        o.addProperty("pay_way", way);
        o.addProperty("real_amount", price);
        o.addProperty("wipe_amount", Math.max(0, l(o, "received_amount") - price));
        o.addProperty("change_amount", Math.max(0, change));
        if (remark != null) o.addProperty("remark", remark);
        for (JsonElement e : o.getAsJsonArray("items")) {
            JsonObject g = stock(s(e.getAsJsonObject(), "stock_id"));
            g.addProperty("stock", l(g, "stock") - l(e.getAsJsonObject(), "num"));
        }
        flow(o, 1, way, price, time, account == null ? "" : account);
    }

    private static Object pay(Req r) {
        JsonObject o = order(need(r.p, "order_id"));
        if (l(o, "pay_status") != 1) throw fail("该订单不是待支付订单");
        int way = (int) l(r.p, "payment_way");
        if (wayName(way) == null) throw fail("不支持的支付方式");
        long price = l(r.p, "pay_price"), due = l(o, "received_amount");
        if (price < due - 100 || price > due + 10) throw fail("实收金额超出范围");
        String tradeNo = "T" + System.currentTimeMillis() + (int) (Math.random() * 1000);
        if (way == 2 || way == 3) {
            need(r.p, "payment_code");
            o.addProperty("scan_status", 3); // no payment service here: the code is never paid
        } else {
            JsonObject cash = r.p.has("cash_pay") && r.p.get("cash_pay").isJsonObject() ? r.p.getAsJsonObject("cash_pay") : null;
            settle(o, way, price, cash == null ? 0 : l(cash, "change"), s(r.p, "remark"), "", System.currentTimeMillis());
            for (JsonElement e : o.getAsJsonArray("items")) {
                JsonObject g = stock(s(e.getAsJsonObject(), "stock_id"));
                g.addProperty("frozen_stock", l(g, "frozen_stock") - l(e.getAsJsonObject(), "num"));
            }
        }
        return obj("order_id", l(o, "id"), "out_trade_no", tradeNo);
    }

    private static Object payStatus(Req r) {
        JsonObject o = order(need(r.p, "order_no"));
        return l(o, "pay_status") == 2 ? 2 : l(o, "scan_status", 1) == 3 ? 3 : 1;
    }

    private static String orderName(JsonObject o) {
        JsonArray items = o.getAsJsonArray("items");
        String first = s(stock(s(items.get(0).getAsJsonObject(), "stock_id")), "item_name");
        return items.size() > 1 ? first + "等" + items.size() + "种商品" : first;
    }

    private static Object orderPage(Req r) {
        long status = l(r.p, "pay_status");
        String no = s(r.p, "order_no"), key = s(r.p, "param"), mode = s(r.p, "pay_mode");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : orders) {
            if (status != 0 && l(o, "pay_status") != status) continue;
            if (no != null && !no.isEmpty() && !has(s(o, "order_no"), no)) continue;
            if (key != null && !key.isEmpty() && !has(s(o, "order_no"), key) && !has(orderName(o), key)) continue;
            if (mode != null && !mode.isEmpty() && !mode.equals(s(o, "pay_mode"))) continue;
            JsonObject b = copy(o, "cashier", "cashier_id", "change_amount", "cope_amount", "id", "order_no", "original_amount",
                    "pay_mode", "prescription_status", "purchaser_address", "purchaser_age", "purchaser_mobile", "purchaser_name",
                    "purchaser_prescription", "purchaser_sex", "real_amount", "received_amount", "sales_item_gsp_type", "seller",
                    "seller_id", "pay_status", "sales_total", "wipe_amount");
            b.addProperty("id", s(o, "id"));
            b.addProperty("create_time", s(o, "create_time"));
            b.addProperty("order_name", orderName(o));
            if (b.get("purchaser_prescription").isJsonNull()) b.addProperty("purchaser_prescription", "");
            out.add(b);
        }
        return page(out, r.p, "page_index", "page_size");
    }

    private static Object orderDetail(Req r) {
        JsonObject o = order(need(r.p, "order_no"));
        JsonObject info = copy(o, "id", "pay_status", "order_no", "cashier", "seller", "create_time", "received_amount",
                "cope_amount", "discount_price", "wipe_amount", "change_amount", "real_amount", "purchaser_name",
                "purchaser_mobile", "purchaser_address", "purchaser_prescription", "prescription_status");
        long sex = l(o, "purchaser_sex"), age = l(o, "purchaser_age");
        info.addProperty("purchaser_sex", sex == 1 ? "男" : sex == 2 ? "女" : "");
        info.addProperty("purchaser_age", age > 0 ? String.valueOf(age) : "");
        JsonArray modes = new JsonArray();
        if (l(o, "pay_status") == 2)
            modes.add(obj("id", 1, "mode", l(o, "pay_way"), "mode_name", wayName(l(o, "pay_way")), "amount", l(o, "real_amount")));
        return obj("sales_recored", info, "retreat_mode_list", modes);
    }

    private static Object goodsOf(JsonObject o) {
        JsonArray out = new JsonArray();
        int i = 0;
        for (JsonElement e : o.getAsJsonArray("items")) {
            JsonObject it = e.getAsJsonObject(), g = stock(s(it, "stock_id"));
            out.add(obj("id", l(o, "id") * 100 + (++i), "account", s(seed.getAsJsonObject("merchant"), "account"),
                    "item_id", l(g, "item_id"), "stock_total_id", l(g, "stock_id"), "sales_record_id", l(o, "id"),
                    "order_no", s(o, "order_no"), "drug_type", 0, "num", l(it, "num"), "discount", l(it, "discount"),
                    "discount_price", l(it, "discount_price"), "pay_price", l(it, "pay_price"), "retail_price", l(it, "retail_price"),
                    "create_time", l(o, "create_time"), "refund_num", 0, "retreat_num", 0, "code", s(g, "item_code"),
                    "general_name", s(g, "item_general_name"), "name", s(g, "item_name"), "manufacturer", s(g, "item_manufacturer"),
                    "approval_num", s(g, "item_approval_num"), "bar_code", s(g, "item_bar_code"),
                    "place_production", s(g, "item_place_production"), "sales_unit", s(g, "item_sales_unit"),
                    "purchase_amount_limit", 0, "specification", s(g, "item_specification"),
                    "containing_ephedrine", s(g, "item_containing_ephedrine"), "batch_number", s(g, "batch_number"),
                    "warehouse_id", l(g, "warehouse_location_id"), "location_name", s(g, "warehouse_location_name"),
                    "location_type", 1));
        }
        return out;
    }

    private static void cancel(JsonObject o) {
        o.addProperty("pay_status", 3);
        for (JsonElement e : o.getAsJsonArray("items")) {
            JsonObject g = stock(s(e.getAsJsonObject(), "stock_id"));
            long num = l(e.getAsJsonObject(), "num");
            g.addProperty("frozen_stock", l(g, "frozen_stock") - num);
            g.addProperty("available_stock", l(g, "available_stock") + num);
        }
    }

    private static Object orderCancel(Req r) {
        JsonObject o = order(need(r.p, "order_id"));
        if (l(o, "pay_status") != 1) throw fail("只有待支付订单可以取消");
        cancel(o);
        return true;
    }

    private static Object relatePrescription(Req r) {
        JsonObject o = order(need(r.p, "sales_record_id"));
        String no = need(r.p, "purchaser_prescription");
        if (byId(rx, "prescription_number", no) == null) throw fail("处方单不存在");
        o.addProperty("prescription_status", 1);
        o.addProperty("purchaser_prescription", no);
        return true;
    }

    // ---------------------------------------------------------------- takings

    private static List<JsonObject> flowsIn(long start, long end, Integer op) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject f : flows) {
            long t = l(f, "gmt_create");
            if (t >= start && t <= end && (op == null || l(f, "operate_type") == op)) out.add(f);
        }
        return out;
    }

    private static long sum(List<JsonObject> l) {
        long s = 0;
        for (JsonObject f : l) s += l(f, "price");
        return s;
    }

    private static Object statistic(Req r) {
        List<JsonObject> in = flowsIn(l(r.p, "start_time"), l(r.p, "end_time"), 1);
        return obj("order_count", in.size(), "order_flow_amount", sum(in));
    }

    private static Object turnoverList(Req r) {
        JsonArray list = new JsonArray();
        long today = dayStart(System.currentTimeMillis());
        for (int d = 29; d >= 0; d--) {
            Calendar c = Calendar.getInstance();
            c.setTimeInMillis(today);
            c.add(Calendar.DAY_OF_MONTH, -d);
            long start = c.getTimeInMillis();
            c.add(Calendar.DAY_OF_MONTH, 1);
            long end = c.getTimeInMillis() - 1;
            list.add(obj("date", start, "turnover", sum(flowsIn(start, end, 1)) - sum(flowsIn(start, end, 2))));
        }
        return obj("turnover_list", list);
    }

    private static Object flowPage(Req r) {
        Integer op = r.p.has("operate_type") && !r.p.get("operate_type").isJsonNull() ? (int) l(r.p, "operate_type") : null;
        List<JsonObject> in = flowsIn(l(r.p, "start_time"), l(r.p, "end_time", Long.MAX_VALUE), op);
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject f : in) out.add(copy(f, "order_id", "order_refund_id", "operate_type", "pay_type", "price", "gmt_create"));
        JsonObject pg = page(out, r.p, "page_index", "page_size");
        return obj("pay_flow_info_response_list", pg.get("records"), "total", pg.get("total"));
    }

    private static Object flowDetail(Req r) {
        long orderId = l(r.p, "order_id"), op = l(r.p, "operate_type", 1);
        String refundId = s(r.p, "order_refund_id");
        for (JsonObject f : flows)
            if (l(f, "order_id") == orderId && l(f, "operate_type") == op && (op != 2 || refundId == null
                    || refundId.equals(s(f, "order_refund_id")))) {
                JsonObject d = copy(f, "order_id", "order_refund_id", "operate_type", "account");
                d.addProperty("item_name", orderName(order(String.valueOf(orderId))));
                return d;
            }
        throw fail("流水不存在");
    }

    private static JsonObject payDetail(List<JsonObject> in, int type) {
        Map<Long, long[]> by = new TreeMap<>();
        for (JsonObject f : in) {
            long[] a = by.computeIfAbsent(l(f, "pay_type"), k -> new long[2]);
            a[0]++;
            a[1] += l(f, "price");
        }
        JsonArray list = new JsonArray();
        by.forEach((k, a) -> list.add(obj("pay_type", k, "pay_count", a[0], "pay_amount", a[1])));
        return obj("amount", sum(in), "account", in.size(), "type", type, "pay_detail_response_list", list);
    }

    private static Object summary(Req r) {
        long start = l(r.p, "start_time"), end = l(r.p, "end_time");
        List<JsonObject> recv = flowsIn(start, end, 1), ref = flowsIn(start, end, 2);
        long turnover = sum(recv) - sum(ref);
        long span = end - start + 1;
        long prev = sum(flowsIn(start - span, start - 1, 1)) - sum(flowsIn(start - span, start - 1, 2));
        float growth = prev == 0 ? 0f : Math.round((turnover - prev) * 1000f / Math.abs(prev)) / 10f;
        return obj("turnover", turnover, "growth", growth, "order_count", recv.size(), "order_amount", sum(recv),
                "refund_order_count", ref.size(), "refund_order_amount", sum(ref),
                "receive_detail", payDetail(recv, 1), "refund_detail", payDetail(ref, 2));
    }

    // ---------------------------------------------------------------- mall

    private static Object shopStatus(Req r) {
        return copy(seed.getAsJsonObject("shop"), "apply_first_business_url", "first_business_status", "ori_first_business_status");
    }

    private static Object homePage(Req r) {
        JsonArray tpl = seed.getAsJsonObject("page").getAsJsonArray(need(r.p, "page_code"));
        if (tpl == null) throw fail("页面不存在");
        JsonArray out = new JsonArray();
        long now = Long.getLong(CLOCK, System.currentTimeMillis()) / 1000;
        for (JsonElement e : tpl) {
            JsonObject t = e.getAsJsonObject().deepCopy();
            if (t.has("start_offset_min")) {
                long start = resetAt / 1000 + l(t, "start_offset_min") * 60, end = resetAt / 1000 + l(t, "end_offset_min") * 60;
                int status = now < start ? 0 : now < end ? 1 : 2;
                t.addProperty("start_time", String.valueOf(start));
                t.addProperty("end_time", String.valueOf(end));
                t.addProperty("status", String.valueOf(status));
                t.addProperty("countdown", String.valueOf(status == 0 ? start - now : status == 1 ? end - now : 0));
                t.remove("start_offset_min");
                t.remove("end_offset_min");
            }
            out.add(t);
        }
        return out;
    }

    private static JsonObject mallGood(String productUni) {
        JsonObject g = byId(mallGoods, "product_uni", productUni);
        if (g == null) return null;
        JsonObject c = g.deepCopy();
        c.addProperty("cart_num", cart.getOrDefault(s(g, "storehouse_uni") + "|" + productUni, 0L));
        return c;
    }

    private static JsonObject coupon(JsonObject c) {
        JsonObject o = c.deepCopy();
        o.addProperty("collected_num", collected.getOrDefault(s(c, "id"), 0));
        return o;
    }

    // string entries are product_uni or coupon id references
    private static JsonArray expand(JsonArray items) {
        JsonArray out = new JsonArray();
        for (JsonElement e : items) {
            if (!e.isJsonPrimitive()) {
                out.add(e);
                continue;
            }
            JsonObject g = mallGood(e.getAsString()), c = byId(coupons, "id", e.getAsString());
            if (g != null) out.add(g);
            else if (c != null) out.add(coupon(c));
        }
        return out;
    }

    private static Object moduleItems(Req r) {
        String id = need(r.p, "id");
        boolean sub = l(r.p, "is_sub") == 1;
        JsonObject pagination = r.p.has("pagination") && r.p.get("pagination").isJsonObject() ? r.p.getAsJsonObject("pagination") : new JsonObject();
        JsonArray items;
        String parent = id;
        if (sub) {
            JsonObject si = seed.getAsJsonObject("sub_items").getAsJsonObject(id);
            if (si == null) throw fail("模块不存在");
            parent = s(si, "parent");
            items = si.getAsJsonArray("items");
        } else {
            items = seed.getAsJsonObject("module_items").getAsJsonArray(id);
            if (items == null) throw fail("模块不存在");
        }
        List<JsonObject> all = new ArrayList<>();
        for (JsonElement e : expand(items)) all.add(e.getAsJsonObject());
        return obj("id", parent, "module_item_id", sub ? id : "0", "items", page(all, pagination, "page_no", "page_size").get("records"));
    }

    private static Object keywords(Req r) {
        JsonArray out = new JsonArray();
        int i = 0;
        for (JsonElement e : seed.getAsJsonArray("keywords")) out.add(obj("id", String.valueOf(++i), "keyword", e.getAsString()));
        return obj("recommend_keywords", out);
    }

    private static Object certificates(Req r) {
        int expired = 0, soon = 0;
        for (JsonElement e : seed.getAsJsonArray("certificates")) {
            long days = l(e.getAsJsonObject(), "expire_in_days") - (System.currentTimeMillis() - resetAt) / 86400000L;
            if (days < 0) expired++;
            else if (days <= 30) soon++;
        }
        return obj("expired_count", expired, "will_expired_count", soon);
    }

    private static Object cartChange(Req r, int sign) {
        String house = need(r.p, "storehouse_uni"), product = need(r.p, "product_uni");
        long num = l(r.p, "num");
        JsonObject g = byId(mallGoods, "product_uni", product);
        if (g == null || !house.equals(s(g, "storehouse_uni"))) throw fail("商品不存在");
        if (num < 1) throw fail("数量错误");
        String key = house + "|" + product;
        long now = cart.getOrDefault(key, 0L) + sign * num;
        if (sign > 0) {
            if (l(g, "is_constraint") == 1 && l(g, "constraint_condition") != 1) throw fail("该商品已被控销，无法购买");
            if (now > l(g, "rest_inventory")) throw fail("库存不足");
        }
        if (now <= 0) cart.remove(key);
        else cart.put(key, now);
        return obj("storehouse_uni", house, "product_uni", product, "num", Math.max(0, now));
    }

    private static Object collectCoupon(Req r) {
        JsonObject c = byId(coupons, "id", need(r.p, "coupon_id"));
        if (c == null) throw fail("优惠券不存在");
        int got = collected.getOrDefault(s(c, "id"), 0);
        if (l(c, "rest_num") <= 0) throw fail("优惠券已领完");
        if (l(c, "limit_collect_num") > 0 && got >= l(c, "limit_collect_num")) throw fail("已达到领取上限");
        c.addProperty("rest_num", l(c, "rest_num") - 1);
        collected.put(s(c, "id"), got + 1);
        return coupon(c);
    }

    private static Object userIndex(Req r) {
        JsonObject shop = seed.getAsJsonObject("shop"), m = seed.getAsJsonObject("merchant");
        JsonObject user = copy(shop, "user_type_id", "user_uni", "main_image", "province_name", "city_name", "area_name", "contacts");
        user.addProperty("name", s(m, "merchant_name"));
        user.addProperty("hospital_account", s(m, "account"));
        int count = collected.values().stream().mapToInt(Integer::intValue).sum();
        if (done.contains("system_coupons")) count += seed.getAsJsonObject("popup").getAsJsonArray("coupons").size();
        return obj("user", user, "order_statistics", shop.get("order_statistics"), "user_usable_coupon_total", String.valueOf(count),
                "user_available_balance", s(shop, "user_available_balance"),
                "user_collected_product_total", s(shop, "user_collected_product_total"), "salesman", seed.get("salesman"));
    }

    private static Object popup(Req r) {
        JsonObject p = seed.getAsJsonObject("popup");
        if (!done.contains("system_coupons")) return obj("type", 1, "type_name", "优惠券", "data", p.get("coupons"));
        if (done.add("ad|" + r.token)) return obj("type", 0, "type_name", "广告", "data", p.get("ad"));
        return obj("type", null, "type_name", null, "data", null);
    }

    private static Object systemCoupons(Req r) {
        if (!done.add("system_coupons")) throw fail("优惠券已领取");
        return null;
    }

    private static boolean once(String what) {
        return done.add(what);
    }

    private static Object upload(Req r) {
        byte[] file = r.parts.get("file");
        if (file == null) throw fail("请选择图片");
        String name = "files/upload/" + UUID.randomUUID().toString().replace("-", "") + ".png";
        files.put(name, file);
        return obj("url", root + name);
    }
}
