// Part of the backend stand-in: login (SMS and picture captcha), the user's profile, uploads, messages, app
// params, customer service, the other fixed addresses (IP lookups, OAID cert, upgrade file, agreement pages) and /stub/codes.
package com.rallabex.server;

import static com.rallabex.server.StubServer.*;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.time.Duration;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import javax.imageio.ImageIO;

public class UserRoutes {

    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    static final Random RND = new Random();
    /** Uploaded files by their path on the server ("/data/img/..."). */
    static final Map<String, byte[]> FILES = new HashMap<>();

    static void register() {
        for (Object o : list("userSeed")) {
            JSONObject u = (JSONObject) ((JSONObject) o).clone();
            u.put("uuid", UUID.randomUUID().toString().replace("-", ""));
            newUserFields(u);
            users().put(u.getString("uuid"), u);
        }

        route("/modules/user/user/checkPicCode.htm", r -> ok(obj("picCodeStatus", deviceKnown(r.s("deviceNo")) ? 0 : 1)));
        route("/modules/user/user/next.htm", r -> {
            String phone = r.s("phone");
            if (!phone.matches("\\d{11}")) return fail(500, "请输入正确格式手机号码");
            String token = state("loginTokens").getString(phone);
            if (token == null) token = UUID.randomUUID().toString().replace("-", "");
            state("loginTokens").put(phone, token);
            JSONObject d = obj("picCodeStatus", byPhone(phone) == null ? 1 : 0);
            d.put("token", token);
            return ok(d);
        });
        route("/modules/user/user/pic.htm", r -> {
            String text = randomText("ABCDEFGHJKLMNPQRSTUVWXY3456789", 4);
            state("picCodes").put(r.s("phone"), text);
            System.out.println("[stub] picture code for " + r.s("phone") + ": " + text);
            return png(text, 120, 48);
        });
        route("/modules/user/sms/send.htm", r -> {
            String phone = r.s("phone");
            if (!phone.matches("\\d{11}")) return fail(500, "请输入正确格式手机号码");
            if (!r.s("token").equals(state("loginTokens").getString(phone))) return fail(500, "请求已失效，请重试");
            if (byPhone(phone) == null) {
                String pic = (String) state("picCodes").remove(phone);
                if (pic == null || !pic.equalsIgnoreCase(r.s("picCode"))) return fail(400, "图片验证码错误");
            }
            String sms = randomText("0123456789", 6);
            state("smsCodes").put(phone, sms);
            System.out.println("[stub] sms code for " + phone + ": " + sms);
            return ok(null);
        });
        route("/modules/user/user/login.htm", r -> {
            String phone = r.s("phone");
            if (phone.isEmpty()) return fail(500, "一键登录校验失败，请使用验证码登录");
            String sms = state("smsCodes").getString(phone);
            if (sms == null || !sms.equals(r.s("smsCode"))) return fail(500, "短信验证码错误");
            state("smsCodes").remove(phone);
            JSONObject u = byPhone(phone);
            boolean created = u == null;
            if (created) {
                u = new JSONObject();
                u.put("phone", phone);
                u.put("nickName", "玩家" + phone.substring(7));
                newUserFields(u);
            } else {
                users().remove(u.getString("uuid"));
            }
            u.put("uuid", UUID.randomUUID().toString().replace("-", ""));
            u.put("deviceNo", r.s("deviceNo"));
            u.put("ip", r.s("ip"));
            u.put("channel", r.s("channel"));
            users().put(u.getString("uuid"), u);
            JSONObject d = new JSONObject();
            d.put("uuid", u.getString("uuid"));
            d.put("userId", u.getIntValue("userId"));
            d.put("phone", phone);
            d.put("loginName", phone);
            d.put("amount", money(u.getDoubleValue("balance")));
            d.put("vipLevel", String.valueOf(u.getIntValue("vipLevel")));
            JSONObject gift = db.getJSONObject("registerCoupon");
            if (created && gift != null) {
                JSONObject c = new JSONObject();
                c.put("id", nextId());
                c.put("amount", gift.getString("amount"));
                c.put("enableAmount", gift.getString("enableAmount"));
                c.put("classify", gift.getString("classify"));
                c.put("tag", gift.getString("couponName"));
                c.put("status", 0);
                c.put("createTime", now());
                c.put("expiresTime", LocalDateTime.now().plusDays(gift.getIntValue("validDays")).format(TIME));
                u.getJSONArray("coupons").add(c);
                d.put("isShow", 1);
                d.put("getCoupon", 1);
                d.put("couponName", gift.getString("couponName"));
                d.put("couponAmount", gift.getString("amount"));
                d.put("enableAmount", gift.getString("enableAmount"));
                d.put("classify", gift.getString("classify"));
            }
            if (created && db.getJSONObject("welcomeMessage") != null) {
                JSONObject m = (JSONObject) db.getJSONObject("welcomeMessage").clone();
                m.put("status", "0");
                m.put("createTime", now());
                u.getJSONArray("messages").add(0, m);
            }
            return ok(d);
        });
        route("/modules/web/game/getUserInfo.htm", r -> {
            JSONObject u = r.user();
            if (u == null) return notLoggedIn();
            JSONObject d = new JSONObject();
            for (String k : new String[]{"phone", "nickName", "userImg", "backgroundImg", "pendantImg", "warm"}) d.put(k, u.getString(k));
            d.put("loginName", u.getString("phone"));
            d.put("vipLevel", u.getIntValue("vipLevel"));
            d.put("account", money(u.getDoubleValue("balance")));
            d.put("msgCount", u.getJSONArray("messages").stream().filter(m -> "0".equals(((JSONObject) m).getString("status"))).count());
            d.put("years", Math.round(Duration.between(LocalDateTime.parse(u.getString("createTime"), TIME), LocalDateTime.now()).toDays() / 36.5) / 10.0);
            d.put("rechargePercent", GameRoutes.rechargePercent(u));
            d.put("bottonMenuId", u.getIntValue("bottonMenuId"));
            JSONObject group = find("tabGroups", "id", u.getIntValue("bottonMenuId"));
            if (group != null) d.put("buttonMenuList", group.getJSONArray("bottonMenuList"));
            return rooted(ok(d));
        });
        route("/modules/user/user/editNickName.htm", r -> {
            JSONObject u = r.user();
            if (u == null) return notLoggedIn();
            if (r.s("nickName").trim().isEmpty()) return fail(500, "昵称不能为空");
            if (r.i("bottonMenuId", 0) != 0 && find("tabGroups", "id", r.i("bottonMenuId", 0)) == null) return fail(500, "底部菜单不存在");
            u.put("nickName", r.s("nickName").trim());
            u.put("userImg", r.s("imgUrl"));
            u.put("backgroundImg", r.s("backgroundImg"));
            u.put("pendantImg", r.s("pendantImg"));
            u.put("bottonMenuId", r.i("bottonMenuId", 0));
            return ok(null);
        });
        route("/modules/user/user/sendDeviceNo.htm", r -> {
            JSONObject u = r.user();
            if (u == null) return notLoggedIn();
            u.put("deviceNo", r.s("deviceNo"));
            u.put("imei_0", r.s("imei_0"));
            u.put("ip", r.s("ip"));
            return ok(null);
        });
        route("/modules/user/user/serviceTime.htm", r -> {
            JSONObject cs = db.getJSONObject("customerService");
            LocalTime t = LocalTime.now();
            JSONObject d = new JSONObject();
            d.put("inTime", !t.isBefore(LocalTime.parse(cs.getString("startTime"))) && t.isBefore(LocalTime.parse(cs.getString("endTime"))));
            d.put("url", cs.getString("url"));
            return ok(d);
        });
        route("/data/config/CustomerServiceConfigData.json", r -> db.getJSONObject("customerService").getJSONObject("config"));
        route("/modules/FrameAction/getFrame.htm", r -> {
            JSONObject last = null;
            for (Object o : list("systemFrames")) if (((JSONObject) o).getIntValue("status") == 1) last = (JSONObject) o;
            return ok(last);
        });
        route("/modules/message/getMessageList.htm", r -> {
            JSONObject u = r.user();
            return u == null ? notLoggedIn() : page(u.getJSONArray("messages"), r);
        });
        route("/modules/message/setReadAll.htm", r -> {
            JSONObject u = r.user();
            if (u == null) return notLoggedIn();
            for (Object m : u.getJSONArray("messages")) ((JSONObject) m).put("status", "1");
            return ok(null);
        });
        route("/modules/appparam/appParam/getAppParamList.htm", r -> page(list("appParams"), r));
        route("/modules/persondress/pendantImg/getPendantImgList.htm", r -> rooted(page(list("avatarFrames"), r)));
        route("/modules/persondress/bottonMenuGroup/getBottonMenuGroupList.htm", r -> rooted(page(list("tabGroups"), r)));

        route("/oss/getOssPolicy.html", r -> {
            String key = r.s("type") + UUID.randomUUID().toString().replace("-", "") + "." + (r.s("suffix").isEmpty() ? "png" : r.s("suffix"));
            String policy = Base64.getEncoder().encodeToString(("{\"expiration\":\"" + LocalDateTime.now().plusMinutes(30) + "\",\"key\":\"" + key + "\"}").getBytes(StandardCharsets.UTF_8));
            state("uploadPolicies").put(key, policy);
            JSONObject d = new JSONObject();
            d.put("accessid", "stub");
            d.put("host", root() + "/oss/upload");
            d.put("policy", policy);
            // The signature is the hex SHA-1 digest of the policy with no key, and the access id
            // is a fixed word, unlike Alibaba Cloud OSS, whose POST upload signature is the Base64
            // HMAC-SHA1 of the policy keyed by the account's access key secret; /oss/upload here
            // checks only that the posted policy equals the one issued for that key, and each
            // policy is accepted just once because the check removes it.
            d.put("signature", hex(MessageDigest.getInstance("SHA-1").digest(policy.getBytes(StandardCharsets.UTF_8))));
            d.put("expire", String.valueOf(System.currentTimeMillis() / 1000 + 1800));
            d.put("callback", "");
            d.put("dir", key);
            return ok(d);
        });
        route("/oss/upload", r -> {
            Map<String, byte[]> parts = multipart(r);
            String key = parts.containsKey("key") ? new String(parts.get("key"), StandardCharsets.UTF_8) : "";
            if (!parts.containsKey("file") || !new String(parts.getOrDefault("policy", new byte[0]), StandardCharsets.UTF_8).equals(state("uploadPolicies").remove(key))) {
                return fail(403, "上传凭证无效");
            }
            FILES.put("/" + key, parts.get("file"));
            JSONObject o = new JSONObject();
            o.put("Status", "OK");
            o.put("previewUrl", root() + "/" + key);
            return o;
        });
        route("/upload/httpClientSave.html", r -> {
            byte[] file = multipart(r).get("upload");
            if (file == null) return fail(500, "没有上传文件");
            String path = "/data/img/upload/" + UUID.randomUUID().toString().replace("-", "") + ".png";
            FILES.put(path, file);
            return ok(new JSONArray(java.util.List.of(obj("picUrl", root() + path))));
        });
        route("/data/img/", r -> FILES.containsKey(r.path) ? FILES.get(r.path) : fail(404, "no such file: " + r.path));
        route("/img/", r -> png(r.path.substring(5).replaceAll("\\..*", ""), 96, 96));
        route("/image/", r -> png(r.path.substring(7).replaceAll("\\..*", ""), 240, 240));

        route("/get_remote_addr_v4", r -> r.remote);
        route("/v4/getip", r -> r.remote);
        route("/v6/ipify", r -> r.remote);
        route("/v6/getip", r -> r.remote);
        route("/data/cert/com.rallabex.wanmenggame.cert.pem", r -> new String(Files.readAllBytes(
                Paths.get(System.getProperty("stub.assets", "src/main/assets"), "com.rallabex.wanmenggame.cert.pem")), StandardCharsets.UTF_8));
        route("/apk.txt", UserRoutes::upgrade);
        route("/data/apk/apk.txt", UserRoutes::upgrade);
        route("/data/apk/app.apk", r -> ("stand-in apk " + db.getJSONObject("appUpgrade").getString("new_version")).getBytes(StandardCharsets.UTF_8));

        for (String name : db.getJSONObject("agreements").keySet()) route("/" + name, r -> agreement(r, db.getJSONObject("agreements").getJSONObject(name)));

        route("/stub/codes", r -> {
            JSONObject o = new JSONObject(true);
            o.put("sms", state("smsCodes").getString(r.s("phone")));
            o.put("pic", state("picCodes").getString(r.s("phone")));
            return o;
        });
    }

    /** An agreement of stubs/data as a plain HTML page: its title, then each line a paragraph. */
    static String agreement(Req r, JSONObject page) {
        r.replyType = "text/html;charset=UTF-8";
        StringBuilder b = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width, initial-scale=1\"><title>" + page.getString("title") + "</title></head><body>");
        b.append("<h2>").append(page.getString("title")).append("</h2>");
        for (Object line : page.getJSONArray("lines")) b.append("<p>").append(line).append("</p>");
        return b.append("</body></html>").toString();
    }

    static Object upgrade(Req r) {
        JSONObject o = (JSONObject) db.getJSONObject("appUpgrade").clone();
        o.put("apk_file_url", root() + "/data/apk/app.apk");
        return o;
    }

    static void newUserFields(JSONObject u) {
        u.putIfAbsent("userId", nextId());
        u.putIfAbsent("createTime", now());
        for (String k : new String[]{"userImg", "backgroundImg", "pendantImg", "warm"}) u.putIfAbsent(k, "");
        for (String k : new String[]{"vipLevel", "bottonMenuId", "score"}) u.putIfAbsent(k, 0);
        u.putIfAbsent("balance", 0.0);
        for (String k : new String[]{"coupons", "messages", "collects", "likeTypes", "appliedGames", "gameAccounts"}) u.putIfAbsent(k, new JSONArray());
    }

    static JSONObject byPhone(String phone) {
        for (Object u : users().values()) if (phone.equals(((JSONObject) u).getString("phone"))) return (JSONObject) u;
        return null;
    }

    static JSONObject byId(int userId) {
        for (Object u : users().values()) if (((JSONObject) u).getIntValue("userId") == userId) return (JSONObject) u;
        return null;
    }

    static boolean deviceKnown(String deviceNo) {
        for (Object u : users().values()) if (!deviceNo.isEmpty() && deviceNo.equals(((JSONObject) u).getString("deviceNo"))) return true;
        return false;
    }

    /** A map kept in the state under name (created on first use). */
    static JSONObject state(String name) {
        if (db.getJSONObject(name) == null) db.put(name, new JSONObject());
        return db.getJSONObject(name);
    }

    static JSONObject obj(String k, Object v) {
        JSONObject o = new JSONObject();
        o.put(k, v);
        return o;
    }

    /** The reply with every seed path "/img/..." made a URL on the stand-in. */
    static Object rooted(Object reply) {
        return JSON.parse(JSON.toJSONString(reply).replace("\"/img/", "\"" + root() + "/img/"));
    }

    static String url(String path) {
        return path == null || path.isEmpty() || path.startsWith("http") ? path : root() + path;
    }

    static String now() {
        return LocalDateTime.now().format(TIME);
    }

    static String money(double v) {
        return String.format("%.2f", v);
    }

    static String randomText(String chars, int n) {
        StringBuilder b = new StringBuilder();
        for (int k = 0; k < n; k++) b.append(chars.charAt(RND.nextInt(chars.length())));
        return b.toString();
    }

    static String hex(byte[] bytes) {
        StringBuilder b = new StringBuilder();
        for (byte x : bytes) b.append(String.format("%02x", x));
        return b.toString();
    }

    /** A PNG showing text (the picture captcha, and the stand-in's icons and pictures). */
    static byte[] png(String text, int w, int h) throws IOException {
        System.setProperty("java.awt.headless", "true");
        BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(new Color(Math.abs(text.hashCode()) % 0xFFFFFF).brighter());
        g.fillRect(0, 0, w, h);
        g.setColor(Color.BLACK);
        g.setFont(new Font(Font.SANS_SERIF, Font.BOLD, Math.max(10, Math.min(h * 2 / 3, w * 3 / 2 / Math.max(1, text.length())))));
        g.drawString(text, Math.max(2, (w - g.getFontMetrics().stringWidth(text)) / 2), (h + g.getFontMetrics().getAscent()) / 2 - 4);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    /** The parts of a multipart/form-data body by field name. */
    static Map<String, byte[]> multipart(Req r) {
        Map<String, byte[]> parts = new HashMap<>();
        int b = r.contentType.indexOf("boundary=");
        if (b < 0) return parts;
        String boundary = "--" + r.contentType.substring(b + 9).replace("\"", "").split(";")[0].trim();
        String body = new String(r.body, StandardCharsets.ISO_8859_1);
        for (String part : body.split(java.util.regex.Pattern.quote(boundary))) {
            int head = part.indexOf("\r\n\r\n");
            int name = part.indexOf("name=\"");
            if (head < 0 || name < 0 || name > head) continue;
            String field = part.substring(name + 6, part.indexOf('"', name + 6));
            String value = part.substring(head + 4, part.endsWith("\r\n") ? part.length() - 2 : part.length());
            parts.put(field, value.getBytes(StandardCharsets.ISO_8859_1));
        }
        return parts;
    }
}
