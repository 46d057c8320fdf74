// Stand-in for the backend's account endpoints: SMS codes (sms/tencent_sms, sms/tencent_valid_sms,
// user/sendMessageCode), sign-up, sign-in, password reset and account deletion (userInfo/*) and reports
// (report/report). Users, the last code texted to each phone and the reports are kept in memory; a test or the
// launcher reads a code from `codes` where a person would read the SMS.
package com.eldarix.stub;

import com.eldarix.ai.utils.AiImageHttpCodes;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicLong;

public final class AccountsArea {

    public static final class User {
        public final long id;
        public final String phone;
        public String password;
        public String token = "";
        public int type = 0;        // VIP type as LoginRes reports it: 0 = free, 3 = month, 5 = year, 6 = lifetime
        public long endDate = 0;    // VIP end (ms); APPConfig.isVip: type != 0 && now < endDate

        User(long id, String phone, String password) {
            this.id = id;
            this.phone = phone;
            this.password = password;
        }

        /** APPConfig.isVip's rule: a VIP type, not past the end date. */
        public boolean vip() {
            return type != 0 && System.currentTimeMillis() < endDate;
        }
    }

    public final Map<String, User> users = new ConcurrentHashMap<>();      // by phone
    public final Map<String, String> codes = new ConcurrentHashMap<>();    // phone → last SMS code texted
    public final Set<String> verified = ConcurrentHashMap.newKeySet();     // phones whose code was checked
    public final List<JsonObject> reports = new CopyOnWriteArrayList<>();
    private final AtomicLong ids = new AtomicLong(10000);
    private final SecureRandom random = new SecureRandom();

    static void register(Backend b) {
        AccountsArea a = b.accounts;
        b.on("sms/tencent_sms", c -> {
            String phone = str(c.body, "phone");
            return a.text(phone) ? Backend.aes(phoneOf(phone)) : Backend.fail(400, "手机号格式错误");
        });
        b.on("sms/tencent_valid_sms", c -> {
            String phone = str(c.body, "phone");
            String code = str(c.body, "code");
            if (code.isEmpty() || !code.equals(a.codes.get(phone))) {
                return Backend.fail(400, "验证码错误");
            }
            a.codes.remove(phone);
            a.verified.add(phone);
            return Backend.aes(phoneOf(phone));
        });
        b.on("user/sendMessageCode", c -> {
            String phone = str(c.body, "phone");
            if ("REGISTER".equals(str(c.body, "bizType")) && a.users.containsKey(phone)) {
                return Backend.fail(400, "该手机号已注册，请直接登录");
            }
            return a.text(phone) ? Backend.ok(phoneOf(phone)) : Backend.fail(400, "手机号格式错误");
        });
        b.on("userInfo/register", c -> {
            String phone = str(c.body, "phone");
            String password = str(c.body, "password");
            if (c.body.has("smsCode")) {
                String code = str(c.body, "smsCode");
                if (code.isEmpty() || !code.equals(a.codes.get(phone))) {
                    return Backend.fail(400, "验证码错误");
                }
                a.codes.remove(phone);
            } else if (!a.verified.remove(phone)) {
                return Backend.fail(400, "请先完成短信验证");
            }
            if (a.users.containsKey(phone)) {
                return Backend.fail(400, "该手机号已注册，请直接登录");
            }
            if (password.isEmpty()) {
                return Backend.fail(400, "密码不能为空");
            }
            return Backend.aes(a.loginRes(a.add(phone, password)));
        });
        b.on("userInfo/login", c -> {
            User u = a.users.get(str(c.body, "account"));
            if (u == null) {
                return Backend.fail(400, "用户不存在");
            }
            if (!u.password.equals(str(c.body, "password"))) {
                return Backend.fail(400, "密码错误");
            }
            u.token = UUID.randomUUID().toString().replace("-", "");
            return Backend.aes(a.loginRes(u));
        });
        b.on("userInfo/autoLogin", c -> {
            User u = a.byToken(c.token);
            return u == null ? expired() : Backend.aes(a.loginRes(u));
        });
        b.on("userInfo/forget", c -> {
            String phone = str(c.body, "phone");
            String password = str(c.body, "firstPassword");
            User u = a.users.get(phone);
            if (u == null) {
                return Backend.fail(400, "用户不存在");
            }
            if (password.isEmpty() || !password.equals(str(c.body, "secondPassword"))) {
                return Backend.fail(400, "两次输入的密码不一致");
            }
            if (!a.verified.remove(phone)) {
                return Backend.fail(400, "请先完成短信验证");
            }
            u.password = password;
            u.token = "";
            return Backend.aes(phoneOf(phone));
        });
        b.on("userInfo/cancel", c -> {
            User u = a.byToken(c.token);
            if (u == null) {
                return expired();
            }
            if (!a.verified.remove(u.phone)) {
                return Backend.fail(400, "请先完成短信验证");
            }
            a.users.remove(u.phone);
            return Backend.aes(phoneOf(u.phone));
        });
        b.on("report/report", c -> {
            if (str(c.body, "content").isEmpty()) {
                return Backend.fail(400, "举报内容不能为空");
            }
            a.reports.add(c.body);
            return Backend.aes(c.body);
        });
    }

    /** Creates a user, as userInfo/register does (tests may call it to start from an existing account). */
    public User add(String phone, String password) {
        User u = new User(ids.incrementAndGet(), phone, password);
        users.put(phone, u);
        return u;
    }

    /** The reply of userInfo/login: LoginRes (the served app config, the user's VIP type/endDate, the token),
     *  with the phone and userId APPConfig reads through NewLoginRes. */
    public JsonObject loginRes(User u) {
        JsonObject o = Backend.get().config.appConfig();
        o.addProperty("type", u.type);
        o.addProperty("endDate", u.endDate);
        o.addProperty("nickname", u.phone);
        o.addProperty("phone", u.phone);
        o.addProperty("userId", u.id);
        JsonObject token = new JsonObject();
        token.addProperty("id", u.id);
        token.addProperty("token", u.token);
        o.add("accessTokenVO", token);
        return o;
    }

    /** "Texts" a new six-digit code to the phone; false for a number that is no mainland mobile number. */
    private boolean text(String phone) {
        if (!phone.matches("1\\d{10}")) {
            return false;
        }
        String code = String.format("%06d", random.nextInt(1_000_000));
        codes.put(phone, code);
        System.out.println("[sms] " + phone + ": " + code);
        return true;
    }

    /** The user a request's "token" header belongs to, or null. */
    public User byToken(String token) {
        if (token.isEmpty()) {
            return null;
        }
        for (User u : users.values()) {
            if (token.equals(u.token)) {
                return u;
            }
        }
        return null;
    }

    /** The answer to a token no user holds (HttpInterceptor turns its text into BadTokenEvent). */
    static Backend.Reply expired() {
        return Backend.fail(401, "token失效或过期");
    }

    /** The answer to a user who is not VIP on a Doubao feature (the app shows its VIP dialog for this code). */
    static Backend.Reply vipRequired() {
        return Backend.fail(AiImageHttpCodes.VIP_REQUIRED, "该功能需要开通会员后使用");
    }

    /** The endpoint, refusing as expired() a request that carries a token no user holds. */
    static Backend.Endpoint knownToken(Backend.Endpoint e) {
        return c -> c.token.isEmpty() || Backend.get().accounts.byToken(c.token) != null ? e.handle(c) : expired();
    }

    private static JsonObject phoneOf(String phone) {
        JsonObject o = new JsonObject();
        o.addProperty("phone", phone);
        return o;
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }
}
