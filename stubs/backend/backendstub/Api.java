// Stand-in for the app's backend server, written from the app's calls (ApiService, DownloadApiService,
// FileDownloader). Not the real server: it keeps everything in memory and starts from catalog.json.
package backendstub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * The operations of ApiService. A call is chosen by the lower-cased path plus the c parameter (and
 * idinfo or uid where one path serves two operations).
 *
 * <p>Envelopes, as the app's response classes read them:
 * <ul>
 * <li>HttpResponse (and GoodResponse, ProductResponse, VideoResponse): {"code":bool,"msg":..,"data":..};
 * the user detail reply also carries dfk, dfh, dsh, dpj, thh beside data.</li>
 * <li>HttpResponse4 (address calls): {"success":bool,"msg":..,"data":..}</li>
 * <li>DateResponse (expert figures, order information): {"code":bool,"msg":..,"date":..}</li>
 * <li>CodeHttpResponse (verification code): {"code":1 or 0,"msg":..}</li>
 * <li>LsResponse (live rooms): {"errcode":0,"errmsg":..,"room_info":[..]}</li>
 * </ul>
 *
 * <p>Expired session: every call that takes uid/token/timestamp answers a missing, unknown or
 * foreign token with HTTP 200 and the failure envelope of its kind whose msg is exactly
 * {@link #EXPIRED_MSG} ("登录已过期"): code false, or success false for the address calls. The
 * observers hand that on as requestFailed(false, "登录已过期"), so a base class recognises it with
 * {@code !flag && "登录已过期".equals(message)}. No other answer uses this message.
 */
final class Api {

    static final String EXPIRED_MSG = "登录已过期";

    private enum Kind { HTTP, HTTP4, DATE }

    /** Thrown by a handler to end the call with a failure envelope. */
    private static final class Refusal extends RuntimeException {
        private static final long serialVersionUID = 1L;

        Refusal(String message) {
            super(message, null, false, false);
        }
    }

    private final Store store;
    private final String wxAppId;

    Api(Store store, String wxAppId) {
        this.store = store;
        this.wxAppId = wxAppId;
    }

    /**
     * Answers one call: a JsonElement for JSON, a String for plain text, or null when no operation
     * matches. path is lower-cased without the leading slash; base is the server's url ("http://host/").
     */
    Object call(String path, Map<String, String> q, String base) {
        String c = q.containsKey("c") ? q.get("c") : "";
        String route = path + "#" + c;
        Kind kind = kindOf(route);
        try {
            synchronized (store) {
                return dispatch(route, q, new Urls(base));
            }
        } catch (Refusal r) {
            return failure(kind, r.getMessage());
        }
    }

    private static Kind kindOf(String route) {
        if (route.startsWith("api/address.ashx#")) return Kind.HTTP4;
        if (route.equals("api/carts.ashx#7") || route.equals("api/index.ashx#20")) return Kind.DATE;
        return Kind.HTTP;
    }

    private Object dispatch(String route, Map<String, String> q, Urls urls) {
        switch (route) {
            // accounts
            case "api/users.ashx#40": return login(q);
            case "api/users.ashx#3": return sendVCode(q);
            case "api/users.ashx#2": return register(q);
            case "api/users.ashx#32": return forgetPsw(q);
            case "api/users.ashx#4": return resetPayPsw(q);
            case "api/users.ashx#14": return version(urls);
            case "api/users.ashx#5": return userDetail(q, urls);
            case "api/users.ashx#41": return coupons(q);
            case "api/wxapp/wxapplogin.aspx#": return q.containsKey("uid") ? bindWeiXin(q, urls) : openId(q);
            case "api/login.ashx#6": return userByOpenId(q);
            // shop
            case "api/index.ashx#5": return productList(q, urls);
            case "api/index.ashx#15": return ads(q, urls);
            case "api/index.ashx#20": return date(store.catalog.getAsJsonObject("expert").deepCopy(), "");
            case "api/product.ashx#2": return goodDetail(q, urls);
            case "api/address.ashx#1": return addressList(q);
            case "api/address.ashx#2": return saveAddress(q);
            case "api/address.ashx#3": return deleteAddress(q);
            case "api/address.ashx#5": return defaultAddress(q);
            case "api/carts.ashx#7": return orderInfor(q, urls);
            case "api/carts.ashx#8": return confirmOrder(q);
            case "api/carts.ashx#9": return yePay(q);
            case "api/zfb/zfb_apppay.aspx#": return alipay(q, urls);
            case "api/wxapp/wx_payapp.aspx#": return weixinPay(q);
            // Alipay sends its payment notification as a POST whose sign the receiver must verify,
            // and it can report TRADE_FINISHED as well as TRADE_SUCCESS. This route checks no
            // signature and takes out_trade_no and trade_status as given. Only TRADE_SUCCESS
            // counts as paid.
            case "api/zfb/notify.aspx#": return notifyPaid(q.get("out_trade_no"), null, "TRADE_SUCCESS".equals(q.get("trade_status")), "支付宝");
            // WeChat Pay's result notification is an XML body that must be signature-checked and
            // answered with an XML return_code. It carries out_trade_no and transaction_id but no
            // prepay id. Here the fields come from the request parameters and nothing is verified.
            // A prepayid alone is enough to find the order, and the reply is the plain text
            // "success" or "fail".
            case "api/wxapp/notify.aspx#": return notifyPaid(q.get("out_trade_no"), q.get("prepayid"), "SUCCESS".equals(q.get("result_code")), "微信");
            // video, live, identity
            case "api/vodeo.ashx#1": return ok(copyAll(store.catalog.getAsJsonArray("videoTabs"), urls), "");
            case "api/vodeo.ashx#2": return videoList(q, urls);
            case "api/vodeo.ashx#3": return video(q, urls);
            case "api/zhibo.ashx#1": return liveRooms(urls);
            case "api/identity.ashx#1": return identitySummary(q, urls);
            case "api/identity.ashx#2": return identityList(q, urls);
            case "api/identity.ashx#3": return identityTasks(q, urls);
            default: return null;
        }
    }

    // ------------------------------------------------------------------ accounts

    private JsonObject login(Map<String, String> q) {
        String phone = trim(q.get("username"));
        String password = q.get("passrowd");
        if (phone.isEmpty() || empty(password)) throw new Refusal("请输入账号和密码");
        Store.User u = store.userByPhone(phone);
        if (u == null) throw new Refusal("账号不存在");
        if (!u.password.equals(password)) throw new Refusal("密码错误");
        BackendServer.log("login " + phone + " -> uid " + u.id);
        return ok(session(u), "登录成功");
    }

    private JsonObject session(Store.User u) {
        JsonObject info = new JsonObject();
        info.addProperty("uid", u.id);
        info.addProperty("token", store.newToken(u));
        return info;
    }

    private JsonObject sendVCode(Map<String, String> q) {
        String phone = trim(q.get("phone"));
        JsonObject r = new JsonObject();
        if (!phone.matches("\\d{11}")) {
            r.addProperty("code", 0);
            r.addProperty("msg", "手机号格式不正确");
            return r;
        }
        String code = store.sendCode(phone);
        // SMS gateway stand-in: the code only goes to the log.
        BackendServer.log("[SMS] to " + phone + ": 验证码 " + code + "，10分钟内有效");
        r.addProperty("code", 1);
        r.addProperty("msg", "验证码已发送");
        return r;
    }

    private JsonObject register(Map<String, String> q) {
        String phone = trim(q.get("phone"));
        String password = q.get("password");
        String invite = trim(q.get("code"));
        if (!phone.matches("\\d{11}")) throw new Refusal("手机号格式不正确");
        if (store.userByPhone(phone) != null) throw new Refusal("该手机号已注册");
        if (empty(password)) throw new Refusal("密码不可为空");
        Store.User referrer = invite.isEmpty() ? null : store.userByInviteCode(invite);
        if (referrer == null) throw new Refusal("邀请码不存在");
        if (!store.useCode(phone, q.get("yzm"))) throw new Refusal("验证码错误");
        Store.User u = store.newUser(phone, password, referrer.code);
        // The new member counts towards the referrer's first partner task.
        JsonObject member = new JsonObject();
        member.addProperty("img", "files/avatar.png");
        member.addProperty("code", u.code);
        member.addProperty("codedatetime", u.profile.get("adddate").getAsString());
        member.addProperty("username", u.profile.get("UserName").getAsString());
        member.addProperty("phone", phone.substring(0, 3) + "****" + phone.substring(7));
        member.addProperty("money", "0.00");
        String key = "1:" + store.catalog.getAsJsonArray("partnerLevels").get(0).getAsJsonObject().get("qsid").getAsString();
        if (!referrer.tasks.containsKey(key)) referrer.tasks.put(key, new ArrayList<JsonObject>());
        referrer.tasks.get(key).add(member);
        BackendServer.log("register " + phone + " -> uid " + u.id + ", invite code " + u.code + ", referrer " + referrer.id);
        return ok(u.id, "注册成功");
    }

    private JsonObject forgetPsw(Map<String, String> q) {
        String phone = trim(q.get("phone"));
        String password = q.get("password");
        Store.User u = store.userByPhone(phone);
        if (u == null) throw new Refusal("该手机号未注册");
        if (empty(password)) throw new Refusal("密码不可为空");
        if (!store.useCode(phone, q.get("yzm"))) throw new Refusal("验证码错误");
        u.password = password;
        BackendServer.log("password reset for " + phone);
        return ok("", "密码修改成功");
    }

    private JsonObject resetPayPsw(Map<String, String> q) {
        Store.User u = user(q);
        String phone = trim(q.get("phone"));
        String payPassword = trim(q.get("xpassword"));
        if (!phone.equals(u.phone)) throw new Refusal("手机号与当前账号不符");
        if (!payPassword.matches("\\d{6}")) throw new Refusal("支付密码须为6位数字");
        if (!store.useCode(phone, q.get("yzm"))) throw new Refusal("验证码错误");
        u.paypassword = payPassword;
        BackendServer.log("pay password set for uid " + u.id);
        return ok("", "支付密码设置成功");
    }

    private JsonObject version(Urls urls) {
        JsonObject latest = store.catalog.getAsJsonObject("version");
        JsonObject v = new JsonObject();
        v.addProperty("version", latest.get("version").getAsString());
        v.addProperty("url", urls.abs(latest.get("apk").getAsString()));
        JsonArray list = new JsonArray();
        list.add(v);
        return ok(list, "");
    }

    private JsonObject userDetail(Map<String, String> q, Urls urls) {
        Store.User u = user(q);
        JsonObject r = ok(detail(u, urls), "");
        r.addProperty("dfk", String.valueOf(store.countOrders(u, Store.UNPAID)));
        r.addProperty("dfh", String.valueOf(store.countOrders(u, Store.TO_SHIP)));
        r.addProperty("dsh", String.valueOf(store.countOrders(u, Store.TO_RECEIVE)));
        r.addProperty("dpj", String.valueOf(store.countOrders(u, Store.TO_REVIEW)));
        r.addProperty("thh", String.valueOf(store.countOrders(u, Store.RETURNED)));
        return r;
    }

    /** UserDetailInfoBean fields; passwords are never sent. */
    private JsonObject detail(Store.User u, Urls urls) {
        JsonObject d = u.profile.deepCopy();
        d.addProperty("id", u.id);
        d.addProperty("phone", u.phone);
        d.addProperty("uphone", u.phone);
        d.addProperty("openid", u.openid);
        d.addProperty("money", Store.format(u.money));
        d.addProperty("jifen", String.valueOf(u.jifen));
        d.addProperty("code", u.code);
        d.addProperty("tuijiannumber", String.valueOf(store.networkSize(u, true)));
        d.addProperty("tjperson", String.valueOf(store.networkSize(u, true)));
        d.addProperty("totalnetperson", String.valueOf(store.networkSize(u, false)));
        d.addProperty("img", urls.abs(Store.str(d, "img")));
        d.addProperty("avatar", urls.abs(Store.str(d, "avatar")));
        d.addProperty("codeimg", urls.abs(Store.str(d, "codeimg")));
        return d;
    }

    private JsonObject coupons(Map<String, String> q) {
        user(q);
        String pid = trim(q.get("pid"));
        List<JsonObject> usable = new ArrayList<JsonObject>();
        for (JsonObject c : Store.objects(store.catalog.getAsJsonArray("coupons"))) {
            String only = Store.str(c, "pid");
            if (only.isEmpty() || only.equals(pid)) usable.add(c);
        }
        JsonObject data = new JsonObject();
        data.add("list", page(usable, intParam(q, "page", 1)));
        data.addProperty("count", usable.size());
        return ok(data, "");
    }

    /** WeChat code -> openid: always "oid_" + code (the seeded user is bound to "oid_seed-wechat"). */
    private static String openidOf(String code) {
        // WeChat's login flow exchanges a code, which is single-use and short-lived, for an openid
        // by asking WeChat's server with the app secret. Here no server is asked: the openid is
        // built from the code text alone. The same code can therefore be sent any number of times
        // and always names the same user; for example, code "abc" gives "oid_abc".
        return "oid_" + code.trim();
    }

    private JsonObject openId(Map<String, String> q) {
        String code = trim(q.get("code"));
        if (code.isEmpty()) throw new Refusal("code无效");
        JsonObject data = new JsonObject();
        data.addProperty("openid", openidOf(code));
        return ok(data, "");
    }

    private JsonObject userByOpenId(Map<String, String> q) {
        String openid = trim(q.get("openid"));
        Store.User u = openid.isEmpty() ? null : store.userByOpenid(openid);
        if (u == null) throw new Refusal("none");
        BackendServer.log("wechat login " + openid + " -> uid " + u.id);
        return ok(session(u), "登录成功");
    }

    private JsonObject bindWeiXin(Map<String, String> q, Urls urls) {
        Store.User u = user(q);
        String code = trim(q.get("code"));
        if (code.isEmpty()) throw new Refusal("code无效");
        String openid = openidOf(code);
        Store.User owner = store.userByOpenid(openid);
        if (owner != null && owner != u) throw new Refusal("该微信已绑定其他账号");
        u.openid = openid;
        BackendServer.log("uid " + u.id + " bound to wechat " + openid);
        return ok(detail(u, urls), "绑定成功");
    }

    // ------------------------------------------------------------------ shop

    private JsonObject productList(Map<String, String> q, Urls urls) {
        List<JsonObject> list = new ArrayList<JsonObject>();
        for (JsonObject p : store.products) {
            JsonObject b = new JsonObject();
            for (String k : new String[]{"id", "ProductName", "price", "originalprice", "lblstr"}) {
                b.addProperty(k, Store.str(p, k));
            }
            b.addProperty("ImageUrl", urls.abs(Store.str(p, "ImageUrl")));
            list.add(b);
        }
        return ok(page(list, intParam(q, "page", 1)), "");
    }

    private JsonObject ads(Map<String, String> q, Urls urls) {
        JsonObject all = store.catalog.getAsJsonObject("ads");
        String state = trim(q.get("state"));
        if (!all.has(state)) throw new Refusal("暂无广告");
        return ok(copyAll(all.getAsJsonArray(state), urls), "");
    }

    private JsonObject goodDetail(Map<String, String> q, Urls urls) {
        JsonObject p = store.product(trim(q.get("pid")));
        if (p == null) throw new Refusal("商品不存在");
        JsonObject info = new JsonObject();
        for (String k : new String[]{"typestr", "supplierID", "Suppliername", "labels", "code", "Description", "id",
                "ProductName", "ShortDescription", "unit", "SaleCounts", "ShowCounts", "originalprice", "price"}) {
            info.addProperty(k, Store.str(p, k));
        }
        // Description keeps relative image paths: the app puts its base url in front of them.
        info.addProperty("mp4", urls.abs(Store.str(p, "mp4")));
        info.addProperty("inventory", String.valueOf(Store.inventory(p)));
        JsonObject r = ok(info, "");
        r.add("attributes", p.getAsJsonArray("attributes").deepCopy());
        JsonArray banners = new JsonArray();
        for (JsonElement b : p.getAsJsonArray("banners")) {
            JsonObject img = new JsonObject();
            img.addProperty("imgurl", urls.abs(b.getAsString()));
            banners.add(img);
        }
        r.add("banners", banners);
        JsonArray comments = copyAll(p.getAsJsonArray("comments"), urls);
        r.addProperty("plcount", String.valueOf(comments.size()));
        r.addProperty("plfen", Store.str(p, "plfen"));
        r.add("comments", comments);
        return r;
    }

    private JsonObject addressList(Map<String, String> q) {
        Store.User u = user(q);
        JsonArray list = new JsonArray();
        for (JsonObject a : u.addresses) {
            list.add(a.deepCopy());
        }
        return ok4(list, "");
    }

    /** Adds an address, or edits the one named by id; state 1 makes it the only default. */
    private JsonObject saveAddress(Map<String, String> q) {
        Store.User u = user(q);
        String id = trim(q.get("id"));
        JsonObject a;
        if (id.isEmpty()) {
            a = new JsonObject();
            a.addProperty("id", store.newAddressId());
            a.addProperty("uid", u.id);
            a.addProperty("adddate", Store.now());
        } else {
            a = store.address(u, id);
            if (a == null) throw new Refusal("地址不存在");
        }
        String username = trim(q.get("username"));
        String phone = trim(q.get("phone"));
        String daddress = trim(q.get("daddress"));
        if (username.isEmpty()) throw new Refusal("请输入收货人");
        if (!phone.matches("\\d{11}")) throw new Refusal("手机号格式不正确");
        if (daddress.isEmpty()) throw new Refusal("请输入详细地址");
        boolean isDefault = "1".equals(trim(q.get("state")));
        a.addProperty("username", username);
        a.addProperty("phone", phone);
        a.addProperty("daddress", daddress);
        a.addProperty("Province", trim(q.get("Province")));
        a.addProperty("city", trim(q.get("city")));
        a.addProperty("County", trim(q.get("County")));
        a.addProperty("state", isDefault ? "1" : "0");
        Store.fillAddress(a);
        if (isDefault) {
            for (JsonObject other : u.addresses) {
                if (other != a) other.addProperty("state", "0");
            }
        }
        if (id.isEmpty()) u.addresses.add(a);
        return ok4(a.deepCopy(), id.isEmpty() ? "添加成功" : "修改成功");
    }

    private JsonObject deleteAddress(Map<String, String> q) {
        Store.User u = user(q);
        JsonObject a = store.address(u, trim(q.get("id")));
        if (a == null) throw new Refusal("地址不存在");
        u.addresses.remove(a);
        return ok4(a.get("id").getAsString(), "删除成功");
    }

    private JsonObject defaultAddress(Map<String, String> q) {
        Store.User u = user(q);
        for (JsonObject a : u.addresses) {
            if ("1".equals(Store.str(a, "state"))) return ok4(a.deepCopy(), "");
        }
        throw new Refusal("暂无默认地址");
    }

    /**
     * Pre-purchase information. The app sends the chosen attribute option's id as aid; when aid
     * instead names one of the user's addresses, that address is used and the product's own price.
     */
    private JsonObject orderInfor(Map<String, String> q, Urls urls) {
        Store.User u = user(q);
        JsonObject p = store.product(trim(q.get("pid")));
        if (p == null) throw new Refusal("商品不存在");
        int number = intParam(q, "number", 0);
        if (number < 1) throw new Refusal("购买数量有误");
        String aid = trim(q.get("aid"));
        JsonObject option = Store.option(p, aid);
        JsonObject address = option == null ? store.address(u, aid) : null;
        if (!aid.isEmpty() && option == null && address == null) throw new Refusal("商品规格不存在");
        if (address == null) address = defaultAddressOf(u);
        BigDecimal unit = Store.money(option != null ? option.get("price").getAsString() : Store.str(p, "price"));
        JsonObject info = new JsonObject();
        info.addProperty("activity", Store.str(p, "activity"));
        info.addProperty("pid", Store.str(p, "id"));
        info.addProperty("ProductName", Store.str(p, "ProductName"));
        info.addProperty("ImageUrl", urls.abs(Store.str(p, "ImageUrl")));
        info.addProperty("aid", option != null ? aid : "");
        info.addProperty("title", option != null ? Store.str(option, "title") : "");
        info.addProperty("price", Store.format(unit));
        info.addProperty("number", number);
        info.addProperty("freight", "0.00");
        info.addProperty("total", Store.format(unit.multiply(new BigDecimal(number))));
        if (address != null) info.add("address", address.deepCopy());
        return date(info, "");
    }

    private JsonObject defaultAddressOf(Store.User u) {
        for (JsonObject a : u.addresses) {
            if ("1".equals(Store.str(a, "state"))) return a;
        }
        return null;
    }

    /**
     * Creates an unpaid order and answers its code. On the wire the app sends the attribute option
     * as aid and the address id as address; an aid naming one of the user's addresses is accepted
     * as the address too.
     */
    private JsonObject confirmOrder(Map<String, String> q) {
        Store.User u = user(q);
        JsonObject p = store.product(trim(q.get("pid")));
        if (p == null) throw new Refusal("商品不存在");
        int number = intParam(q, "number", 0);
        if (number < 1) throw new Refusal("购买数量有误");
        String aid = trim(q.get("aid"));
        JsonObject option = Store.option(p, aid);
        JsonObject address = store.address(u, trim(q.get("address")));
        if (address == null && option == null) address = store.address(u, aid);
        if (address == null) throw new Refusal("收货地址不存在");
        if (option == null && !aid.isEmpty() && !aid.equals(address.get("id").getAsString())) {
            throw new Refusal("商品规格不存在");
        }
        String note = trim(q.get("note"));
        String dznote = trim(q.get("dznote"));
        if ("2".equals(Store.str(p, "activity")) && note.isEmpty() && dznote.isEmpty()) {
            throw new Refusal("定制说明不能为空");
        }
        BigDecimal unit = Store.money(option != null ? option.get("price").getAsString() : Store.str(p, "price"));
        BigDecimal amount = unit.multiply(new BigDecimal(number));
        String couponid = trim(q.get("couponid"));
        if (!couponid.isEmpty()) {
            JsonObject coupon = null;
            for (JsonObject c : Store.objects(store.catalog.getAsJsonArray("coupons"))) {
                if (c.get("id").getAsString().equals(couponid)) coupon = c;
            }
            String only = coupon == null ? null : Store.str(coupon, "pid");
            if (coupon == null || !(only.isEmpty() || only.equals(Store.str(p, "id")))
                    || amount.compareTo(Store.money(coupon.get("full").getAsString())) < 0) {
                throw new Refusal("优惠券不可用");
            }
            amount = amount.subtract(Store.money(coupon.get("money").getAsString()));
        }
        if (option != null) {
            int stock = Integer.parseInt(option.get("inventory").getAsString());
            if (number > stock) throw new Refusal("库存不足");
            option.addProperty("inventory", String.valueOf(stock - number));
        }
        Store.Order o = store.newOrder(u);
        o.pid = Store.str(p, "id");
        o.aid = option != null ? aid : "";
        o.number = number;
        o.address = address.get("id").getAsString();
        o.note = note;
        o.dznote = dznote;
        o.couponid = couponid;
        o.amount = amount;
        BackendServer.log("order " + o.code + " created for uid " + u.id + ": pid " + o.pid + " x" + number
                + ", amount " + Store.format(amount));
        return ok(o.code, "下单成功");
    }

    /** The user's own unpaid order named by code, or a refusal saying why not. */
    private Store.Order payable(Store.User u, String code) {
        Store.Order o = code == null ? null : store.orders.get(code.trim());
        if (o == null || !o.uid.equals(u.id)) throw new Refusal("订单不存在");
        if (o.state != Store.UNPAID) throw new Refusal("订单已支付");
        return o;
    }

    private JsonObject yePay(Map<String, String> q) {
        Store.User u = user(q);
        Store.Order o = payable(u, q.get("code"));
        if (u.paypassword.isEmpty()) throw new Refusal("请先设置支付密码");
        if (!u.paypassword.equals(trim(q.get("paypassword")))) throw new Refusal("支付密码错误");
        if (u.money.compareTo(o.amount) < 0) throw new Refusal("余额不足");
        u.money = u.money.subtract(o.amount);
        store.markPaid(o, "余额");
        BackendServer.log("order " + o.code + " paid from balance: " + Store.format(o.amount)
                + ", uid " + u.id + " balance now " + Store.format(u.money));
        JsonObject data = new JsonObject();
        data.addProperty("ordercode", o.code);
        data.addProperty("money", Store.format(u.money));
        return ok(data, "支付成功");
    }

    /** Order string for the Alipay SDK stand-in; notify_url marks the order paid when called. */
    private JsonObject alipay(Map<String, String> q, Urls urls) {
        Store.User u = user(q);
        Store.Order o = payable(u, q.get("ordercode"));
        JsonObject biz = new JsonObject();
        biz.addProperty("out_trade_no", o.code);
        biz.addProperty("total_amount", Store.format(o.amount));
        biz.addProperty("subject", Store.str(store.product(o.pid), "ProductName"));
        biz.addProperty("product_code", "QUICK_MSECURITY_PAY");
        Map<String, String> params = new TreeMap<String, String>();
        params.put("app_id", "2021000000000000");
        params.put("biz_content", biz.toString());
        params.put("charset", "utf-8");
        params.put("format", "JSON");
        params.put("method", "alipay.trade.app.pay");
        params.put("notify_url", urls.abs("api/zfb/notify.aspx"));
        params.put("sign_type", "RSA2");
        params.put("timestamp", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        params.put("version", "1.0");
        StringBuilder plain = new StringBuilder();
        StringBuilder encoded = new StringBuilder();
        for (Map.Entry<String, String> e : params.entrySet()) {
            plain.append(plain.length() == 0 ? "" : "&").append(e.getKey()).append('=').append(e.getValue());
            encoded.append(encoded.length() == 0 ? "" : "&").append(e.getKey()).append('=').append(encode(e.getValue()));
        }
        // Alipay's RSA2 sign type means a SHA256withRSA signature made with the merchant's private
        // key and Base64-encoded. Here sign is only the lowercase hex SHA-256 of the unencoded
        // key=value string, computed with no key at all. Alipay itself would not accept this order
        // string.
        encoded.append("&sign=").append(encode(digest("SHA-256", plain.toString())));
        return ok(encoded.toString(), "");
    }

    /** Payment parameters for the WeChat SDK's PayReq (appid from the manifest's wxpay APP_ID). */
    private JsonObject weixinPay(Map<String, String> q) {
        Store.User u = user(q);
        Store.Order o = payable(u, q.get("sp_billno"));
        // WeChat Pay issues prepay ids from its unified-order call. Here one is built locally from
        // the current time plus random hex and stored on the order. A later request for the same
        // unpaid order therefore reuses it, and notifyPaid can find the order by it.
        if (o.prepayid == null) o.prepayid = "wx" + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + store.hex(8);
        Map<String, String> params = new TreeMap<String, String>();
        params.put("appid", wxAppId);
        params.put("partnerid", "1900000109");
        params.put("prepayid", o.prepayid);
        params.put("package", "Sign=WXPay");
        params.put("noncestr", store.hex(16));
        params.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        StringBuilder plain = new StringBuilder();
        for (Map.Entry<String, String> e : params.entrySet()) {
            plain.append(e.getKey()).append('=').append(e.getValue()).append('&');
        }
        // The string is assembled as WeChat Pay's MD5 signature expects: parameters sorted by
        // name, joined as key=value&, then key= and the merchant's API key, with the hash
        // upper-cased. The API key here, however, is fixed text rather than a merchant secret held
        // by WeChat.
        plain.append("key=stand-in-key");
        JsonObject data = new JsonObject();
        for (Map.Entry<String, String> e : params.entrySet()) {
            data.addProperty(e.getKey(), e.getValue());
        }
        data.addProperty("sign", digest("MD5", plain.toString()).toUpperCase());
        return ok(data, "");
    }

    /** Payment-channel callback: marks the order (by code, or by WeChat prepay id) paid. */
    private String notifyPaid(String code, String prepayid, boolean success, String channel) {
        Store.Order order = code == null ? null : store.orders.get(code);
        for (Store.Order o : store.orders.values()) {
            if (order == null && prepayid != null && prepayid.equals(o.prepayid)) order = o;
        }
        if (order == null || !success) return "fail";
        if (store.markPaid(order, channel)) {
            BackendServer.log("order " + order.code + " paid by " + channel + ": " + Store.format(order.amount));
        }
        return "success";
    }

    // ------------------------------------------------------------------ video, live, identity

    private JsonObject videoList(Map<String, String> q, Urls urls) {
        String tab = trim(q.get("typeid"));
        List<JsonObject> list = new ArrayList<JsonObject>();
        for (JsonObject v : Store.objects(store.catalog.getAsJsonArray("videos"))) {
            if (!v.get("typeid").getAsString().equals(tab)) continue;
            v.remove("videourl");
            v.remove("pid");
            v.remove("productId");
            list.add(expand(v, urls));
        }
        return ok(page(list, intParam(q, "page", 1)), "");
    }

    private JsonObject video(Map<String, String> q, Urls urls) {
        String id = trim(q.get("vodeoid"));
        for (JsonObject v : Store.objects(store.catalog.getAsJsonArray("videos"))) {
            if (!v.get("id").getAsString().equals(id)) continue;
            JsonObject p = store.product(v.remove("productId").getAsString());
            JsonObject r = ok(expand(v, urls), "");
            JsonObject product = new JsonObject();
            product.addProperty("id", Store.str(p, "id"));
            product.addProperty("ProductName", Store.str(p, "ProductName"));
            product.addProperty("price", Store.str(p, "price"));
            product.addProperty("ImageUrl", urls.abs(Store.str(p, "ImageUrl")));
            r.add("Product", product);
            return r;
        }
        throw new Refusal("视频不存在");
    }

    private JsonObject liveRooms(Urls urls) {
        JsonArray rooms = copyAll(store.catalog.getAsJsonArray("liveRooms"), urls);
        JsonObject r = new JsonObject();
        r.addProperty("errcode", 0);
        r.addProperty("errmsg", "ok");
        r.add("room_info", rooms);
        r.addProperty("total", rooms.size());
        return r;
    }

    private JsonArray levels(String idinfo) {
        if ("1".equals(idinfo)) return store.catalog.getAsJsonArray("partnerLevels");
        if ("2".equals(idinfo)) return store.catalog.getAsJsonArray("collectorLevels");
        throw new Refusal("身份类型错误");
    }

    /** PartnerBean (idinfo 1) or CollectionBean (idinfo 2, adds quota). */
    private JsonObject identitySummary(Map<String, String> q, Urls urls) {
        Store.User u = user(q);
        String idinfo = trim(q.get("idinfo"));
        JsonArray levels = levels(idinfo);
        JsonObject own = "1".equals(idinfo) ? u.partner : u.collector;
        JsonObject d = new JsonObject();
        d.addProperty("UserName", Store.str(u.profile, "UserName"));
        d.addProperty("img", urls.abs(Store.str(u.profile, "img")));
        for (String k : new String[]{"consumptionname", "identityname", "ljmoney", "zhljmoney"}) {
            d.addProperty(k, Store.str(u.profile, k));
        }
        d.addProperty("ljjjmoney", Store.str(own, "ljjjmoney"));
        d.addProperty("xjnote", Store.str(own, "xjnote"));
        int done = 0;
        for (JsonElement l : levels) {
            if (taskCount(u, idinfo, l.getAsJsonObject()) >= l.getAsJsonObject().get("need").getAsInt()) done++;
        }
        d.addProperty("taskqk", "已完成" + done + "/" + levels.size());
        if ("2".equals(idinfo)) d.addProperty("quota", Store.str(own, "quota"));
        return ok(d, "");
    }

    private List<JsonObject> tasks(Store.User u, String idinfo, String qsid) {
        List<JsonObject> t = u.tasks.get(idinfo + ":" + qsid);
        return t == null ? new ArrayList<JsonObject>() : t;
    }

    private int taskCount(Store.User u, String idinfo, JsonObject level) {
        return tasks(u, idinfo, level.get("qsid").getAsString()).size();
    }

    /** ParterListBean list: one entry per level, tasklist previews its first two members. */
    private JsonObject identityList(Map<String, String> q, Urls urls) {
        Store.User u = user(q);
        String idinfo = trim(q.get("idinfo"));
        JsonArray list = new JsonArray();
        for (JsonElement e : levels(idinfo)) {
            JsonObject level = e.getAsJsonObject();
            JsonObject b = new JsonObject();
            for (String k : new String[]{"data", "qsid", "qstitle", "bjmoney", "taskmb", "sxmoney"}) {
                b.addProperty(k, Store.str(level, k));
            }
            List<JsonObject> members = tasks(u, idinfo, level.get("qsid").getAsString());
            int need = level.get("need").getAsInt();
            b.addProperty("taskstr", members.size() >= need ? "已完成" : "进行中 " + members.size() + "/" + need);
            JsonArray preview = new JsonArray();
            for (int i = 0; i < members.size() && i < 2; i++) {
                preview.add(expand(members.get(i).deepCopy(), urls));
            }
            b.add("tasklist", preview);
            list.add(b);
        }
        return ok(list, "");
    }

    private JsonObject identityTasks(Map<String, String> q, Urls urls) {
        Store.User u = user(q);
        String idinfo = trim(q.get("idinfo"));
        String qsid = trim(q.get("qsid"));
        boolean known = false;
        for (JsonElement l : levels(idinfo)) {
            known |= l.getAsJsonObject().get("qsid").getAsString().equals(qsid);
        }
        if (!known) throw new Refusal("任务不存在");
        JsonArray list = new JsonArray();
        for (JsonObject m : tasks(u, idinfo, qsid)) {
            list.add(expand(m.deepCopy(), urls));
        }
        return ok(list, "");
    }

    // ------------------------------------------------------------------ helpers

    /** The session's user; a missing or wrong token ends the call with the expired-session answer. */
    private Store.User user(Map<String, String> q) {
        Store.User u = store.session(q.get("uid"), q.get("token"));
        if (u == null) throw new Refusal(EXPIRED_MSG);
        return u;
    }

    static JsonObject ok(Object data, String msg) {
        JsonObject r = new JsonObject();
        r.addProperty("code", true);
        r.addProperty("msg", msg);
        r.add("data", toJson(data));
        return r;
    }

    private static JsonObject ok4(Object data, String msg) {
        JsonObject r = new JsonObject();
        r.addProperty("success", true);
        r.addProperty("msg", msg);
        r.add("data", toJson(data));
        return r;
    }

    private static JsonObject date(JsonObject data, String msg) {
        JsonObject r = new JsonObject();
        r.addProperty("code", true);
        r.addProperty("msg", msg);
        r.add("date", data);
        return r;
    }

    private static JsonObject failure(Kind kind, String msg) {
        JsonObject r = new JsonObject();
        r.addProperty(kind == Kind.HTTP4 ? "success" : "code", false);
        r.addProperty("msg", msg);
        return r;
    }

    private static JsonElement toJson(Object data) {
        return data instanceof JsonElement ? (JsonElement) data : new JsonPrimitive(String.valueOf(data));
    }

    private JsonArray page(List<JsonObject> all, int page) {
        JsonArray out = new JsonArray();
        int from = (Math.max(page, 1) - 1) * store.pageSize;
        for (int i = from; i < all.size() && i < from + store.pageSize; i++) {
            out.add(all.get(i));
        }
        return out;
    }

    private static JsonArray copyAll(JsonArray items, Urls urls) {
        JsonArray out = new JsonArray();
        for (JsonElement e : items) {
            out.add(expand(e.getAsJsonObject().deepCopy(), urls));
        }
        return out;
    }

    /** Turns catalogue file paths ("files/...") into full urls, in nested objects and lists too. */
    private static JsonObject expand(JsonObject o, Urls urls) {
        for (Map.Entry<String, JsonElement> e : o.entrySet()) {
            JsonElement v = e.getValue();
            if (v.isJsonObject()) {
                expand(v.getAsJsonObject(), urls);
            } else if (v.isJsonArray()) {
                JsonArray a = v.getAsJsonArray();
                for (int i = 0; i < a.size(); i++) {
                    if (a.get(i).isJsonObject()) expand(a.get(i).getAsJsonObject(), urls);
                    else if (isFile(a.get(i))) a.set(i, new JsonPrimitive(urls.abs(a.get(i).getAsString())));
                }
            } else if (isFile(v) || (e.getKey().equals("imgurl1") && !v.getAsString().startsWith("http"))) {
                e.setValue(new JsonPrimitive(urls.abs(v.getAsString())));
            }
        }
        return o;
    }

    private static boolean isFile(JsonElement v) {
        return v.isJsonPrimitive() && v.getAsJsonPrimitive().isString() && v.getAsString().startsWith("files/");
    }

    /** Builds full urls on the base the request came in on. */
    static final class Urls {
        final String base;

        Urls(String base) {
            this.base = base;
        }

        String abs(String path) {
            if (path == null || path.isEmpty() || path.startsWith("http://") || path.startsWith("https://")) return path;
            return base + (path.startsWith("/") ? path.substring(1) : path);
        }
    }

    private static int intParam(Map<String, String> q, String key, int fallback) {
        try {
            return Integer.parseInt(trim(q.get(key)));
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    private static String trim(String s) {
        return s == null ? "" : s.trim();
    }

    private static boolean empty(String s) {
        return s == null || s.isEmpty();
    }

    private static String encode(String s) {
        try {
            return URLEncoder.encode(s, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String digest(String algorithm, String text) {
        try {
            byte[] d = MessageDigest.getInstance(algorithm).digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : d) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
