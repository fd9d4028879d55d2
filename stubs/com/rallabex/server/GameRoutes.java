// Part of the backend stand-in: the home tab, game lists and filters, types and themes, detail, search, collect,
// operation records, strategies, guess-you-like, discount and recharge-percent lookups, and the game files.
package com.rallabex.server;

import static com.rallabex.server.StubServer.*;
import static com.rallabex.server.UserRoutes.*;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.function.Predicate;

public class GameRoutes {

    static final DateTimeFormatter MINUTE = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm");

    static void register() {
        route("/modules/web/game/appIndexInfo4Banner.htm", r -> rooted(ok(home(r, true, false))));
        route("/modules/web/game/appIndexInfo4GameList.htm", r -> loggedOut(r) ? notLoggedIn() : rooted(ok(home(r, false, true))));
        route("/modules/web/game/appIndexInfo2V05.htm", r -> loggedOut(r) ? notLoggedIn() : rooted(ok(home(r, true, true))));

        route("/modules/web/game/getGameList.htm", r -> {
            JSONObject p = r.json("searchParams");
            List<JSONObject> found = filter(p, r.user());
            if ("INDEX_SEARCH".equals(p.getString("location")) && !p.getString("gameName").isEmpty()) {
                for (JSONObject g : found) state("searchCounts").put(g.getString("id"), state("searchCounts").getIntValue(g.getString("id")) + 1);
            }
            if (!"historyPublish".equals(p.getString("gameType"))) return rooted(page(items(found, r.user()), r));
            found.sort(Comparator.comparing(g -> g.getIntValue("publishDay")));
            java.util.Collections.reverse(found);
            JSONObject part = page(items(found, r.user()), r);
            JSONArray groups = new JSONArray();
            for (Object o : part.getJSONArray("data")) {
                String date = LocalDate.now().plusDays(find("games", "id", ((JSONObject) o).get("game_id")).getIntValue("publishDay")).toString();
                JSONObject last = groups.isEmpty() ? null : groups.getJSONObject(groups.size() - 1);
                if (last == null || !date.equals(last.getString("date"))) {
                    last = obj("date", date);
                    last.put("hisGameList", new JSONArray());
                    groups.add(last);
                }
                last.getJSONArray("hisGameList").add(o);
            }
            part.put("data", groups);
            return rooted(part);
        });
        route("/modules/web/game/getGameCollectList.htm", r -> {
            JSONObject u = r.user();
            if (u == null) return notLoggedIn();
            List<JSONObject> found = new ArrayList<>();
            for (Object id : u.getJSONArray("collects")) found.add(find("games", "id", id));
            return rooted(page(items(found, u), r));
        });
        route("/modules/web/game/getGameRechargeList.htm", r -> {
            String key = "continue".equals(r.json("searchParams").getString("discountType")) ? "continueDiscount" : "firstDiscount";
            List<JSONObject> found = filter(new JSONObject(), null);
            found.removeIf(g -> "NO_DISCOUNT".equals(g.getString("discountType")));
            found.sort(Comparator.comparingDouble(g -> g.getDoubleValue(key)));
            return rooted(page(items(found, null), r));
        });
        route("/modules/web/game/getGuessYourLikeList.htm", r -> {
            JSONObject p = r.json("searchParams");
            JSONObject u = users().getJSONObject(p.getString("uuid"));
            List<String> names = new ArrayList<>();
            if (!"ALL".equals(p.getString("gameType")) && !p.getString("gameType").isEmpty()) names.add(typeName(p.getString("gameType")));
            else if (u != null) for (Object c : u.getJSONArray("likeTypes")) names.add(typeName((String) c));
            List<JSONObject> found = filter(new JSONObject(), u);
            if (!names.isEmpty()) found.removeIf(g -> g.getJSONArray("types").stream().noneMatch(names::contains));
            return rooted(page(items(found, u), r));
        });
        route("/modules/operate/userOperateRecord/saveOrUpdate.htm", r -> {
            JSONObject rec = obj("operateType", r.s("operateType"));
            rec.put("userId", r.user() == null ? 0 : r.user().getIntValue("userId"));
            rec.put("gameId", r.i("gameId", 0));
            rec.put("typeName", r.s("typeName"));
            rec.put("createTime", now());
            list("operateRecords").add(rec);
            return ok(null);
        });
        route("/modules/operate/userOperateRecord/fetTop10GameList.htm", r -> {
            List<JSONObject> found = ranked(r.s("operateType"), filter(new JSONObject(), r.user()));
            return rooted(ok(items(found.subList(0, Math.min(10, found.size())), r.user())));
        });
        route("/modules/operate/userOperateRecord/fetGameList.htm", r ->
                rooted(ok(items(ranked(r.s("operateType"), filter(r.json("searchParams"), r.user())), r.user()))));
        route("/modules/dlexception/gameDownloadException/sendException.htm", r -> {
            JSONObject rec = obj("gameId", r.i("gameId", 0));
            rec.put("userId", r.user() == null ? 0 : r.user().getIntValue("userId"));
            rec.put("createTime", now());
            list("downloadErrors").add(rec);
            return ok(null);
        });

        route("/modules/web/game/getGameByName.htm", r -> {
            JSONObject byId = find("games", "id", r.s("gameId"));
            String name = r.s("gameName").isEmpty() && byId != null ? byId.getString("name") : r.s("gameName");
            JSONArray same = new JSONArray();
            for (Object o : list("games")) {
                JSONObject g = (JSONObject) o;
                if (g.getString("name").equals(name)) same.add(same(g, r.user()));
            }
            return rooted(ok(obj("chargeGameInfoList", same)));
        });
        route("/modules/web/game/gameDetail.htm", r -> detail(r));
        route("/modules/web/game/gameDetailAdd.htm", r -> detail(r));
        route("/modules/collect/gameCollect/saveOrUpdate.htm", r -> {
            JSONObject u = r.user();
            if (u == null) return notLoggedIn();
            if (find("games", "id", r.s("gameId")) == null) return fail(500, "游戏不存在");
            if (!u.getJSONArray("collects").contains(r.i("gameId", 0))) u.getJSONArray("collects").add(r.i("gameId", 0));
            return ok(null);
        });
        route("/modules/collect/gameCollect/delete.htm", r -> {
            JSONObject u = r.user();
            if (u == null) return notLoggedIn();
            u.getJSONArray("collects").remove((Object) r.i("gameId", 0));
            return ok(null);
        });
        route("/modules/strategy/gameStrategy/getGameStrategyList.htm", r -> {
            String gameId = r.json("searchParams").getString("gameId");
            JSONArray found = new JSONArray();
            for (Object o : list("strategies")) if (((JSONObject) o).getString("gameId").equals(gameId)) found.add(o);
            return rooted(page(found, r));
        });

        route("/modules/web/game/queryGameTypeAndTheme.htm", r -> ok(list("GAME_THEME".equals(r.s("typeCode")) ? "gameThemes" : "gameTypes")));
        route("/modules/web/game/queryGameByTypeOrTheme.htm", r -> {
            JSONObject p = new JSONObject();
            p.put("recentOpen", r.json("searchParams").getString("recentOpen"));
            if ("KouBeiBang".equals(r.s("value"))) p.put("gameType", "口碑榜");
            else if (!r.s("value").isEmpty()) p.put("GAME_THEME".equals(r.s("code")) ? "attributeThemes" : "attributeTypes",
                    "GAME_THEME".equals(r.s("code")) ? themeName(r.s("value")) : typeName(r.s("value")));
            JSONArray out = new JSONArray();
            for (JSONObject g : filter(p, r.user())) out.add(classItem(g));
            return rooted(page(out, r));
        });
        route("/modules/search/hotSearch/getHotSearchList.htm", r -> {
            List<JSONObject> found = filter(new JSONObject(), null);
            found.sort(Comparator.comparingInt(g -> -(g.getIntValue("searches") + state("searchCounts").getIntValue(g.getString("id")))));
            JSONArray out = new JSONArray();
            for (JSONObject g : found.subList(0, Math.min(8, found.size()))) {
                JSONObject h = obj("game_name", g.getString("name"));
                h.put("logo_url", g.getString("logo"));
                h.put("discount", discount(g));
                out.add(h);
            }
            return rooted(ok(out));
        });

        route("/modules/web/game/getUserLikeList.htm", r -> {
            JSONObject u = r.user();
            if (u == null) return notLoggedIn();
            JSONArray options = new JSONArray();
            for (Object t : list("gameTypes")) if (!"KouBeiBang".equals(((JSONObject) t).getString("itemCode"))) options.add(t);
            JSONArray likes = new JSONArray();
            for (Object c : u.getJSONArray("likeTypes")) {
                JSONObject h = obj("id", likes.size() + 1);
                h.put("userId", u.getIntValue("userId"));
                h.put("gameType", c);
                h.put("typeName", typeName((String) c));
                h.put("status", 1);
                likes.add(h);
            }
            JSONObject d = obj("setUserLike", options);
            d.put("userLike", likes);
            return ok(d);
        });
        route("/modules/web/game/setUserLike.htm", r -> {
            JSONObject u = r.user();
            if (u == null) return notLoggedIn();
            JSONArray codes = new JSONArray();
            for (String c : r.s("gameTypes").split(",")) {
                if (c.isEmpty()) continue;
                if (find("gameTypes", "itemCode", c) == null) return fail(500, "游戏类型不存在");
                codes.add(c);
            }
            u.put("likeTypes", codes);
            return ok(null);
        });

        route("/modules/web/game/getDiscountByGameId.htm", r -> {
            JSONObject g = find("games", "id", r.s("gameId"));
            if (g == null) return fail(500, "游戏不存在");
            JSONObject s = same(g, r.user());
            JSONObject d = new JSONObject();
            for (String k : new String[]{"discountType", "rechargeFristName", "rechargeFristDiscount", "rechargeContinueName", "rechargeContinueDiscount",
                    "isH5", "control", "applyDiscount", "havaGift", "openServerDate", "gameAccList"}) d.put(k, s.get(k));
            d.put("waterMark", g.getIntValue("waterMark"));
            return ok(obj("game", d));
        });
        route("/modules/web/game/getRechargePercent.htm", r -> r.user() == null ? notLoggedIn() : ok(obj("rechargePercent", rechargePercent(r.user()))));
        route("/modules/web/game/checkCanApplyDiscount.htm", r -> {
            JSONObject u = r.user();
            if (u == null) return notLoggedIn();
            String why = applyRefusal(u, find("games", "id", r.s("gameId")));
            JSONObject d = obj("isCanApply", why == null);
            d.put("msg", why == null ? "" : why);
            return ok(d);
        });
        route("/modules/web/game/applyVipDiscount.htm", r -> {
            JSONObject u = r.user();
            if (u == null) return notLoggedIn();
            String why = applyRefusal(u, find("games", "id", r.s("gameId")));
            if (why != null) return fail(500, why);
            u.getJSONArray("appliedGames").add(r.i("gameId", 0));
            return ok(null);
        });
        route("/modules/web/game/fetchBestGameId.htm", r -> {
            JSONObject best = null;
            for (String id : all(r, "gameIds")) {
                JSONObject g = find("games", "id", id);
                if (g != null && (best == null || g.getDoubleValue("firstDiscount") < best.getDoubleValue("firstDiscount"))) best = g;
            }
            return best == null ? fail(500, "游戏不存在") : ok(obj("bestGameId", best.getIntValue("id")));
        });

        route("/data/game/", r -> {
            JSONObject g = find("games", "id", r.path.replaceAll("\\D", ""));
            if (g == null) return fail(404, "no such file: " + r.path);
            byte[] apk = new byte[g.getIntValue("apkBytes")];
            Arrays.fill(apk, (byte) g.getIntValue("id"));
            return apk;
        });
    }

    /** A logged-in call (uuid given) whose uuid the stand-in no longer knows, e.g. after a login elsewhere. */
    static boolean loggedOut(Req r) {
        return !r.s("uuid").isEmpty() && r.user() == null;
    }

    static JSONObject home(Req r, boolean banners, boolean floors) {
        JSONObject d = new JSONObject();
        if (banners) {
            JSONArray out = new JSONArray();
            for (Object o : list("banners")) {
                JSONObject b = (JSONObject) ((JSONObject) o).clone();
                JSONObject g = "GAME_ID".equals(b.getString("jumpType")) ? find("games", "id", b.getString("gotoUrl")) : null;
                if (g != null) {
                    b.put("gameName", g.getString("name"));
                    b.put("discount", discount(g));
                    b.put("type", g.getJSONArray("types"));
                }
                out.add(b);
            }
            d.put("bannerList", out);
        }
        if (floors) {
            JSONArray out = new JSONArray();
            for (Object o : list("homeFloors")) {
                JSONObject f = (JSONObject) o;
                JSONObject floor = obj("title", f.getString("title"));
                floor.put("subtitle", f.getString("subtitle"));
                JSONArray games = new JSONArray();
                for (Object id : f.getJSONArray("gameIds")) games.add(item(find("games", "id", id), r.user()));
                for (Object p : f.getJSONArray("pics")) {
                    JSONObject pic = (JSONObject) p;
                    JSONObject it = item(find("games", "id", pic.get("gameId")), r.user());
                    it.put("indexDemoValueType", "PIC_URL");
                    it.put("indexDemoValueContent", pic.getString("pic"));
                    it.put("picType", pic.getBooleanValue("big") ? "BIG" : "SMALL");
                    games.add(it);
                }
                floor.put("gameList", games);
                out.add(floor);
            }
            d.put("indexDemoList", out);
        }
        return d;
    }

    /** The games that the filter fields of the app's searchParams select, most popular first. */
    static List<JSONObject> filter(JSONObject p, JSONObject user) {
        String type = p.getString("gameType") == null ? "" : p.getString("gameType");
        String name = p.getString("gameName") == null ? "" : p.getString("gameName").toLowerCase();
        List<String> likes = new ArrayList<>();
        if (user != null) for (Object c : user.getJSONArray("likeTypes")) likes.add(typeName((String) c));
        Predicate<JSONObject> keep = switch (type) {
            case "" -> g -> true;
            case "newGame" -> g -> g.getBooleanValue("newGame");
            case "goodRecommend" -> g -> g.getBooleanValue("recommend");
            case "specialOffer" -> g -> g.getBooleanValue("specialOffer");
            case "mayLike" -> g -> likes.isEmpty() || g.getJSONArray("types").stream().anyMatch(likes::contains);
            case "todayOpen" -> g -> opensOn(g, 0, 0);
            case "tomorrowOpen" -> g -> opensOn(g, 1, 1);
            case "firstPublish" -> g -> g.containsKey("publishDay") && g.getIntValue("publishDay") == 0;
            case "historyPublish" -> g -> g.containsKey("publishDay") && g.getIntValue("publishDay") < 0;
            default -> g -> g.getJSONArray("types").contains(type) || g.getJSONArray("themes").contains(type);
        };
        List<JSONObject> out = new ArrayList<>();
        for (Object o : list("games")) {
            JSONObject g = (JSONObject) o;
            if (!keep.test(g)) continue;
            if (!name.isEmpty() && !g.getString("name").toLowerCase().contains(name) && !g.getString("alias").toLowerCase().contains(name)) continue;
            if (!anyOf(p.getString("attributeTypes"), g.getJSONArray("types")) || !anyOf(p.getString("attributeThemes"), g.getJSONArray("themes"))) continue;
            if ("1".equals(p.getString("recentOpen")) && !opensOn(g, -1, 1)) continue;
            out.add(g);
        }
        out.sort(Comparator.comparingInt(g -> -g.getIntValue("hotLevel")));
        if (type.endsWith("Open")) out.sort(Comparator.comparing(g -> openServerDate(g, type.startsWith("today") ? 0 : 1)));
        return out;
    }

    static boolean anyOf(String names, JSONArray values) {
        if (names == null || names.isEmpty()) return true;
        for (String n : names.split(",")) if (values.contains(n)) return true;
        return false;
    }

    /** The games ranked by the number of records of operateType (downloads add the seeded count). */
    static List<JSONObject> ranked(String operateType, List<JSONObject> games) {
        List<JSONObject> out = new ArrayList<>(games);
        out.sort(Comparator.comparingInt(g -> {
            int n = "DOWNLOAD".equals(operateType) ? g.getIntValue("downloads") : 0;
            for (Object o : list("operateRecords")) {
                JSONObject rec = (JSONObject) o;
                if (operateType.equals(rec.getString("operateType")) && rec.getIntValue("gameId") == g.getIntValue("id")) n++;
            }
            return -n;
        }));
        return out;
    }

    static List<LocalDateTime> openDates(JSONObject g) {
        List<LocalDateTime> out = new ArrayList<>();
        for (Object o : g.getJSONArray("openServers")) {
            JSONObject s = (JSONObject) o;
            out.add(LocalDate.now().plusDays(s.getIntValue("day")).atTime(LocalTime.parse(s.getString("time"))));
        }
        out.sort(null);
        return out;
    }

    static boolean opensOn(JSONObject g, int fromDay, int toDay) {
        for (LocalDateTime t : openDates(g)) {
            long day = t.toLocalDate().toEpochDay() - LocalDate.now().toEpochDay();
            if (day >= fromDay && day <= toDay) return true;
        }
        return false;
    }

    /** The first opening on the given day from today (or the next one from today when day is null), as "MM-dd HH:mm". */
    static String openServerDate(JSONObject g, Integer day) {
        for (LocalDateTime t : openDates(g)) {
            long d = t.toLocalDate().toEpochDay() - LocalDate.now().toEpochDay();
            if (day == null ? d >= 0 : d == day) return t.format(DateTimeFormatter.ofPattern("MM-dd HH:mm"));
        }
        return "";
    }

    static String rate(double v) {
        return new BigDecimal(String.valueOf(v)).stripTrailingZeros().toPlainString() + "折";
    }

    static String discount(JSONObject g) {
        return "NO_DISCOUNT".equals(g.getString("discountType")) ? "无折扣" : rate(g.getDoubleValue("firstDiscount"));
    }

    static String typeName(String code) {
        JSONObject t = find("gameTypes", "itemCode", code);
        return t == null ? code : t.getString("itemValue");
    }

    static String themeName(String code) {
        JSONObject t = find("gameThemes", "itemCode", code);
        return t == null ? code : t.getString("itemValue");
    }

    static String rechargePercent(JSONObject user) {
        JSONArray p = db.getJSONArray("rechargePercents");
        return p.getString(Math.min(user.getIntValue("vipLevel"), p.size() - 1));
    }

    static String applyRefusal(JSONObject user, JSONObject g) {
        if (g == null) return "游戏不存在";
        if (!"VIP_DISCOUNT".equals(g.getString("discountType"))) return "该游戏不支持申请V特权";
        if (user.getJSONArray("appliedGames").contains(g.getIntValue("id"))) return "已申请过该游戏的V特权";
        if (user.getIntValue("vipLevel") < g.getIntValue("applyVipLevel")) return "VIP" + g.getIntValue("applyVipLevel") + "及以上才可申请";
        return null;
    }

    /** All values of a repeated query field (Retrofit sends one pair per array element). */
    static List<String> all(Req r, String key) {
        List<String> out = new ArrayList<>();
        if (r.query != null) for (String pair : r.query.split("&")) {
            if (pair.startsWith(key + "=")) out.add(URLDecoder.decode(pair.substring(key.length() + 1), StandardCharsets.UTF_8));
        }
        return out;
    }

    static JSONArray items(List<JSONObject> games, JSONObject user) {
        JSONArray out = new JSONArray();
        for (JSONObject g : games) out.add(item(g, user));
        return out;
    }

    /** A game as the app's GameItemBean. */
    static JSONObject item(JSONObject g, JSONObject user) {
        JSONObject o = new JSONObject();
        o.put("game_id", g.getIntValue("id"));
        o.put("game_name", g.getString("name"));
        o.put("gameAlias", g.getString("alias"));
        o.put("logo_url", g.getString("logo"));
        o.put("download_Url", root() + "/data/game/" + g.getIntValue("id") + ".apk");
        o.put("title", g.getString("title"));
        o.put("discount", discount(g));
        o.put("discountType", g.getString("discountType"));
        o.put("wealf", g.getString("wealf"));
        o.put("havaGift", g.getIntValue("havaGift"));
        o.put("openServerDate", openServerDate(g, null));
        o.put("waterMark", g.getString("waterMark"));
        o.put("gamehotlevel", g.getIntValue("hotLevel"));
        o.put("applicationId", g.getString("applicationId"));
        o.put("platName", g.getString("platName"));
        o.put("gameType", g.getJSONArray("types"));
        o.put("videoUrl", g.getString("videoUrl"));
        o.put("videoImgUrl", g.getString("videoImgUrl"));
        o.put("firstSend", g.getBooleanValue("recommend") && g.containsKey("publishDay") && g.getIntValue("publishDay") == 0 ? 1 : 0);
        o.put("isCollected", user != null && user.getJSONArray("collects").contains(g.getIntValue("id")) ? "1" : "0");
        return o;
    }

    /** A game as the app's GameClassItemBean. */
    static JSONObject classItem(JSONObject g) {
        JSONObject o = new JSONObject();
        o.put("id", g.getIntValue("id"));
        o.put("gameName", g.getString("name"));
        o.put("gameAlias", g.getString("alias"));
        o.put("logoUrl", g.getString("logo"));
        o.put("downloadUrl", root() + "/data/game/" + g.getIntValue("id") + ".apk");
        o.put("title", g.getString("title"));
        o.put("discount", discount(g));
        o.put("discountType", g.getString("discountType"));
        o.put("firstDisconutRate", g.getDoubleValue("firstDiscount"));
        o.put("continueDiscountRate", g.getDoubleValue("continueDiscount"));
        o.put("typeNamesList", g.getJSONArray("types"));
        o.put("themeNamesList", g.getJSONArray("themes"));
        o.put("wealf", g.getString("wealf"));
        o.put("havaGift", g.getIntValue("havaGift"));
        o.put("openServerDate", openServerDate(g, null));
        o.put("waterMark", g.getString("waterMark"));
        o.put("gamehotlevel", g.getIntValue("hotLevel"));
        o.put("applicationId", g.getString("applicationId"));
        return o;
    }

    /** A game as the app's SameGameListBean (one platform's offer of a game, with the user's accounts in it). */
    static JSONObject same(JSONObject g, JSONObject user) {
        JSONObject o = new JSONObject();
        o.put("gameId", g.getIntValue("id"));
        o.put("totalGameId", g.getIntValue("id"));
        o.put("gameName", g.getString("name"));
        o.put("logoUrl", g.getString("logo"));
        o.put("title", g.getString("title"));
        o.put("downloadUrl", root() + "/data/game/" + g.getIntValue("id") + ".apk");
        o.put("discount", discount(g));
        o.put("discountType", g.getString("discountType"));
        o.put("operateDiscountType", g.getString("discountType"));
        o.put("wealf", g.getString("wealf"));
        o.put("havaGift", g.getIntValue("havaGift"));
        o.put("openServerDate", openServerDate(g, null));
        o.put("waterMark", g.getString("waterMark"));
        o.put("platName", g.getString("platName"));
        o.put("platLogo", g.getString("logo"));
        o.put("applicationId", g.getString("applicationId"));
        o.put("gameType", g.getJSONArray("types"));
        o.put("isH5", g.getIntValue("isH5"));
        o.put("h5Url", g.getString("h5Url"));
        o.put("applyDiscount", user != null && applyRefusal(user, g) == null ? 1 : 0);
        o.put("rechargeFristName", "首充");
        o.put("rechargeFristDiscount", rate(g.getDoubleValue("firstDiscount")));
        o.put("rechargeContinueName", "续充");
        o.put("rechargeContinueDiscount", rate(g.getDoubleValue("continueDiscount")));
        o.put("control", 0);
        JSONArray accounts = new JSONArray();
        if (user != null) for (Object a : user.getJSONArray("gameAccounts")) {
            if (((JSONObject) a).getIntValue("gameId") == g.getIntValue("id")) accounts.add(obj("gameAcc", ((JSONObject) a).getString("gameAcc")));
        }
        o.put("gameAccList", accounts);
        return o;
    }

    static Object detail(Req r) {
        JSONObject g = find("games", "id", r.s("gameId"));
        if (g == null) return fail(500, "游戏不存在");
        JSONObject u = r.user();
        JSONObject o = new JSONObject();
        o.put("gameId", g.getIntValue("id"));
        o.put("gameName", g.getString("name"));
        o.put("gameAlias", g.getString("alias"));
        o.put("logoUrl", g.getString("logo"));
        o.put("title", g.getString("title"));
        o.put("discount", discount(g));
        o.put("discountType", g.getString("discountType"));
        o.put("noLoginDiscount", rate(g.getDoubleValue("continueDiscount")));
        o.put("havaGift", g.getIntValue("havaGift"));
        o.put("downLoadUrl", root() + "/data/game/" + g.getIntValue("id") + ".apk");
        o.put("apkSize", g.getString("apkSize"));
        o.put("gameDetail", g.getString("detail"));
        o.put("gameImg", g.getString("gameImg"));
        o.put("videoUrl", g.getString("videoUrl"));
        o.put("videoImgUrl", g.getString("videoImgUrl"));
        o.put("gameType", g.getJSONArray("types"));
        o.put("useCoupon", g.getString("useCoupon"));
        o.put("gameVipList", g.getJSONArray("vipList"));
        o.put("vipDescribe", g.getString("vipDescribe"));
        o.put("gameWalfareList", g.getJSONArray("welfare"));
        JSONArray dates = new JSONArray();
        for (LocalDateTime t : openDates(g)) dates.add(t.format(MINUTE));
        o.put("openDateList", dates);
        o.put("openServerDescribe", g.getString("openServerDescribe"));
        o.put("isHavaSrateagy", find("strategies", "gameId", g.getString("id")) != null ? 1 : 0);
        o.put("isHavaTrade", g.getIntValue("isHavaTrade"));
        o.put("isH5", g.getIntValue("isH5"));
        o.put("h5Url", g.getString("h5Url"));
        o.put("collected", u != null && u.getJSONArray("collects").contains(g.getIntValue("id")));
        return rooted(ok(o));
    }
}
