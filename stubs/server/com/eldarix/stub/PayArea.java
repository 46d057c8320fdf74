// Stand-in for the backend's billing endpoints: productInfo/products (the VIP products kept below),
// orderInfo/payOrder (a WeChat Pay APP order: the PayReq fields, signed with the merchant key kept here),
// orderInfo/aliPayOrder (an Alipay APP order string, RSA2-signed with a key pair made here) and order/orderStatus.
// Billing is not rebuilt: every order stays unpaid (status 1) unless a test calls markPaid, which also gives
// the buyer the product's VIP type and end date.
package com.eldarix.stub;

import com.google.gson.JsonObject;

import java.math.BigInteger;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.security.Signature;
import java.text.SimpleDateFormat;
import java.util.Base64;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicLong;

public final class PayArea {

    public static final class Product {
        public final int id;
        public final String name;
        public final String price;
        public final String oldPrice;
        public final String productDesc;
        public final int vipType;   // the user's type once paid: 3 month, 5 year, 6 lifetime
        public final int days;      // VIP days added once paid (lifetime: 0)

        public Product(int id, String name, String price, String oldPrice, String productDesc, int vipType, int days) {
            this.id = id;
            this.name = name;
            this.price = price;
            this.oldPrice = oldPrice;
            this.productDesc = productDesc;
            this.vipType = vipType;
            this.days = days;
        }
    }

    public static final class Order {
        public final long id;
        public final String phone;
        public final Product product;
        public final int payType;   // 1 WeChat, 2 Alipay (CreatrOrderReq.type)
        public volatile int status = 1;   // OrderStatus: 1 待支付, 2 已支付, 3 已退款, 4 已关闭
        public String payInfo;      // prepayId (WeChat) or orderStr (Alipay) handed to the app

        Order(long id, String phone, Product product, int payType) {
            this.id = id;
            this.phone = phone;
            this.product = product;
            this.payType = payType;
        }
    }

    public final List<Product> products = new CopyOnWriteArrayList<>(List.of(
            new Product(1, "VIP包月会员", "29.9", "58", "畅享一个月", 3, 31),
            new Product(2, "VIP包年会员", "168", "298", "畅享一年", 5, 366),
            new Product(3, "VIP永久会员", "298", "598", "永久畅享", 6, 0)));
    public final Map<Long, Order> orders = new ConcurrentHashMap<>();
    public String wxPartnerId = "19" + digits(8);
    public String wxMerchantKey = hex(16);
    public String aliAppId = "2021" + digits(12);
    /**
     * The key pair is generated anew on each start, so nothing outside this process holds its
     * public key. Alipay verifies an APP order's sign against the public key the merchant
     * registered with it, so Alipay itself could not verify this orderStr.
     */
    private final KeyPair aliKeys = rsa();
    private final AtomicLong ids = new AtomicLong(System.currentTimeMillis());

    static void register(Backend b) {
        PayArea p = b.pay;
        b.on("productInfo/products", c -> {
            JsonObject o = new JsonObject();
            o.add("list", Backend.gson.toJsonTree(p.products));
            return Backend.aes(o);
        });
        b.on("orderInfo/payOrder", c -> {
            Object order = p.order(b, c, 1);
            if (!(order instanceof Order)) {
                return order;
            }
            Order o = (Order) order;
            // The prepay id is random here. Real WeChat Pay returns prepay_id from its
            // unified-order call. WeChat's servers never issued this one, so the WeChat app cannot
            // pay it, and a test has to call markPaid instead.
            o.payInfo = "wx" + hex(14);
            Map<String, String> f = new TreeMap<>();
            f.put("appid", b.config.wxAppId);
            f.put("noncestr", hex(16));
            f.put("package", "Sign=WXPay");
            f.put("partnerid", p.wxPartnerId);
            f.put("prepayid", o.payInfo);
            f.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            JsonObject r = new JsonObject();
            r.addProperty("appId", f.get("appid"));
            r.addProperty("partnerId", f.get("partnerid"));
            r.addProperty("prepayId", f.get("prepayid"));
            r.addProperty("packageValue", f.get("package"));
            r.addProperty("nonceStr", f.get("noncestr"));
            r.addProperty("timestamp", Long.parseLong(f.get("timestamp")));
            r.addProperty("sign", p.wxSign(f));
            return Backend.aes(r);
        });
        b.on("orderInfo/aliPayOrder", c -> {
            Object order = p.order(b, c, 2);
            if (!(order instanceof Order)) {
                return order;
            }
            Order o = (Order) order;
            JsonObject biz = new JsonObject();
            biz.addProperty("out_trade_no", String.valueOf(o.id));
            biz.addProperty("total_amount", o.product.price);
            biz.addProperty("subject", o.product.name);
            biz.addProperty("product_code", "QUICK_MSECURITY_PAY");
            Map<String, String> f = new TreeMap<>();
            f.put("app_id", p.aliAppId);
            f.put("biz_content", biz.toString());
            f.put("charset", "utf-8");
            f.put("method", "alipay.trade.app.pay");
            f.put("sign_type", "RSA2");
            f.put("timestamp", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
            f.put("version", "1.0");
            o.payInfo = p.aliOrderStr(f);
            JsonObject r = new JsonObject();
            r.addProperty("currentTime", (int) (System.currentTimeMillis() / 1000));
            r.addProperty("orderStr", o.payInfo);
            return Backend.aes(r);
        });
        b.on("order/orderStatus", c -> {
            Order o = p.orders.get(Long.valueOf(c.query.getOrDefault("orderId", "0")));
            if (o == null) {
                return Backend.fail(404, "订单不存在");
            }
            JsonObject status = new JsonObject();
            status.addProperty("status", o.status);
            JsonObject r = new JsonObject();
            r.add("order", status);
            return Backend.ok(r);
        });
    }

    /** Creates an unpaid order for the token's user, or returns the refusal. */
    private Object order(Backend b, Backend.Call c, int payType) {
        AccountsArea.User u = b.accounts.byToken(c.token);
        if (u == null) {
            return AccountsArea.expired();
        }
        int productId = c.body.has("productId") ? c.body.get("productId").getAsInt() : 0;
        Product product = products.stream().filter(x -> x.id == productId).findFirst().orElse(null);
        if (product == null) {
            return Backend.fail(400, "商品不存在");
        }
        Order o = new Order(ids.incrementAndGet(), u.phone, product, payType);
        orders.put(o.id, o);
        return o;
    }

    /** What the payment platform's notification would do: the order is paid and its buyer gets the product's VIP. */
    public void markPaid(Order o) {
        AccountsArea.User u = Backend.get().accounts.users.get(o.phone);
        o.status = 2;
        u.type = o.product.vipType;
        long day = 24L * 3600 * 1000;
        long from = Math.max(System.currentTimeMillis(), u.endDate);
        u.endDate = o.product.days == 0 ? from + 100 * 366 * day : from + o.product.days * day;
    }

    /** The newest order of a phone, or null. */
    public Order latest(String phone) {
        return orders.values().stream().filter(o -> o.phone.equals(phone)).max((a, b) -> Long.compare(a.id, b.id)).orElse(null);
    }

    /** WeChat Pay v2 signature: MD5 of the sorted fields and the merchant key, upper case. */
    private String wxSign(Map<String, String> sorted) throws Exception {
        StringBuilder s = new StringBuilder();
        sorted.forEach((k, v) -> s.append(k).append('=').append(v).append('&'));
        s.append("key=").append(wxMerchantKey);
        byte[] md5 = MessageDigest.getInstance("MD5").digest(s.toString().getBytes(StandardCharsets.UTF_8));
        return String.format("%032X", new BigInteger(1, md5));
    }

    /** Alipay's APP order string: sorted fields signed with SHA256withRSA, every value URL-encoded, then sign. */
    private String aliOrderStr(Map<String, String> sorted) throws Exception {
        StringBuilder plain = new StringBuilder();
        StringBuilder encoded = new StringBuilder();
        sorted.forEach((k, v) -> {
            plain.append(plain.length() == 0 ? "" : "&").append(k).append('=').append(v);
            encoded.append(encoded.length() == 0 ? "" : "&").append(k).append('=').append(URLEncoder.encode(v, StandardCharsets.UTF_8));
        });
        Signature sig = Signature.getInstance("SHA256withRSA");
        sig.initSign(aliKeys.getPrivate());
        sig.update(plain.toString().getBytes(StandardCharsets.UTF_8));
        String sign = Base64.getEncoder().encodeToString(sig.sign());
        return encoded + "&sign=" + URLEncoder.encode(sign, StandardCharsets.UTF_8);
    }

    private static final SecureRandom random = new SecureRandom();

    private static String hex(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        return String.format("%0" + bytes * 2 + "x", new BigInteger(1, b));
    }

    private static String digits(int n) {
        StringBuilder s = new StringBuilder();
        for (int i = 0; i < n; i++) {
            s.append(random.nextInt(10));
        }
        return s.toString();
    }

    private static KeyPair rsa() {
        try {
            KeyPairGenerator g = KeyPairGenerator.getInstance("RSA");
            g.initialize(2048);
            return g.generateKeyPair();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
