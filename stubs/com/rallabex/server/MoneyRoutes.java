// Part of the backend stand-in: game recharge and its orders, balance top-up and log, coupons, points and the
// points draw, month/week cards, daily sign-in, invitations and the special VIP level.
package com.rallabex.server;

import static com.rallabex.server.StubServer.*;
import static com.rallabex.server.UserRoutes.RND;
import static com.rallabex.server.UserRoutes.TIME;
import static com.rallabex.server.UserRoutes.hex;
import static com.rallabex.server.UserRoutes.now;
import static com.rallabex.server.UserRoutes.obj;
import static com.rallabex.server.UserRoutes.url;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

/**
 * Serves the money-related app routes from shared in-memory lists, records and config, which
 * register() binds by path; most handlers fetch the logged-in user and reply notLoggedIn when
 * there is none. A game recharge is priced by quote() from the game's first or continued discount
 * rate and an optional coupon. The order is stored unpaid, and paying from balance marks it paid
 * at once through paid(), which adds points, a three-score draw chance and the account's consumed
 * total. Later status and list calls let deliver() mark paid recharges done once deliverSeconds
 * have passed. Balance changes go through book(), which logs each change and refuses any that
 * would go negative. Coupon state, card expiry and the seven-day sign-in cycle are all worked out
 * from stored dates at each call.
 */
public class MoneyRoutes {

    static final String WAIT = "等待支付", ING = "正在充值", DONE = "充值成功", CANCELLED = "已取消";

    static void register() {
        route("/modules/RechargeAction/isLeyouRegister.htm", r -> {
            JSONObject g = game(r.s("gameId"));
            if (g == null) return fail(400, "游戏不存在");
            boolean known = registered(r.s("gameId"), r.s("gameAcc"));
            JSONObject o = ok(obj("leyouRegister", known));
            if (!known) o.put("msg", "该账号未在" + g.getString("platName") + "注册，请核对后重新输入");
            return o;
        });
        route("/modules/RechargeAction/rechargeAmountList.htm", r -> {
            JSONObject u = r.user();
            if (u == null) return notLoggedIn();
            JSONArray accs = new JSONArray();
            for (JSONObject o : mine("recharges", u, o -> o.getString("gameId").equals(r.s("gameId")))) {
                if (!accs.contains(o.getString("gameAccount"))) accs.add(o.getString("gameAccount"));
            }
            return ok(accs);
        });
        route("/modules/RechargeAction/getQuickRechargeList.htm", r -> {
            JSONObject u = r.user();
            if (u == null) return notLoggedIn();
            List<String> seen = new ArrayList<>();
            JSONArray out = new JSONArray();
            for (JSONObject o : mine("recharges", u, o -> true)) {
                if (!seen.contains(o.getString("gameId") + "/" + o.getString("gameAccount"))) out.add(o);
                seen.add(o.getString("gameId") + "/" + o.getString("gameAccount"));
            }
            return ok(out);
        });
        route("/modules/RechargeAction/getDiscountMoney.htm", r -> {
            JSONObject u = r.user();
            if (u == null) return notLoggedIn();
            JSONObject q = quote(r, u);
            return q.containsKey("code") ? q : ok(q);
        });
        route("/modules/RechargeAction/doGameRecharge.htm", r -> {
            JSONObject u = r.user();
            if (u == null) return notLoggedIn();
            String payWay = r.s("payWay");
            if (!List.of("wx", "alipay", "balance").contains(payWay)) return fail(400, "不支持的支付方式");
            if (!registered(r.s("gameId"), r.s("gameAcc"))) return fail(400, "游戏账号未注册，请核对后重新输入");
            JSONObject q = quote(r, u);
            if (q.containsKey("code")) return q;
            BigDecimal amount = q.getBigDecimal("amount"), real = q.getBigDecimal("realPyaMoney");
            int min = q.getIntValue("minLimit"), max = q.getIntValue("maxLimit");
            if (min > 0 && amount.compareTo(BigDecimal.valueOf(min)) < 0) return fail(400, "该游戏首充" + min + "元起，续充无限制!");
            if (max > 0 && amount.compareTo(BigDecimal.valueOf(max)) > 0) return fail(400, "该游戏首充限额" + max + "元，续充无限制!");
            if (payWay.equals("balance") && !book(u, real.negate(), "游戏充值")) return fail(400, "余额不足，请先充值");
            JSONObject g = game(r.s("gameId"));
            JSONObject o = new JSONObject(true);
            o.put("id", nextId());
            o.put("orderNo", orderNo("GR"));
            o.put("userId", u.getIntValue("userId"));
            o.put("gameId", g.getIntValue("id"));
            o.put("totalGameId", r.i("rechargeGameId", g.getIntValue("id")));
            o.put("gameName", g.getString("name"));
            o.put("logoUrl", url(g.getString("logo")));
            o.put("channelName", g.getString("platName"));
            o.put("channelLogoUrl", url(g.getString("logo")));
            o.put("gameAccount", r.s("gameAcc"));
            o.put("amount", amount);
            o.put("realMoney", real);
            o.put("discountMoney", q.getBigDecimal("discountMoney"));
            o.put("couponAmount", q.getString("couponAmount"));
            o.put("discount", q.getString("discount"));
            o.put("type", q.getIntValue("type"));
            o.put("applyDiscount", u.getJSONArray("appliedGames").contains(g.getIntValue("id")) ? 1 : 0);
            o.put("operateVipLevel", u.getIntValue("vipLevel"));
            o.put("payWay", payWay);
            o.put("createTime", now());
            o.put("status", 0);
            o.put("rechargeStatus", WAIT);
            o.put("score", "0");
            JSONObject c = coupon(u, r.s("userCouponId"));
            if (c != null) {
                c.put("status", 1);
                o.put("userCouponId", c.getIntValue("id"));
            }
            list("recharges").add(0, o);
            if (payWay.equals("balance")) {
                paid(u, o);
                JSONObject reply = ok(null);
                reply.put("orderNo", o.getString("orderNo"));
                return reply;
            }
            return payReply(payWay, o.getString("orderNo"), real, g.getString("name") + "充值");
        });
        route("/modules/RechargeAction/getRechargeStatus.htm", r -> {
            Map<String, String> lists = Map.of("GAME_RECHARGE", "recharges", "MONTH_CARD", "cardOrders", "BUY_GOODS", "dealOrders");
            String name = lists.get(r.s("rechargeType"));
            JSONObject o = name == null ? null : find(name, "orderNo", r.s("orderNo"));
            if (o == null) return status("404", "订单不存在");
            if (o.getIntValue(name.equals("dealOrders") ? "payState" : "status") != 1) return status("300", "订单未支付");
            JSONObject reply = status("200", "支付成功");
            reply.put("charge", o.getString(name.equals("dealOrders") ? "payMoney" : "realMoney"));
            return reply;
        });
        route("/modules/RechargeAction/fetchaRechargeStatus.htm", r -> {
            deliver();
            JSONObject o = find("recharges", "id", r.s("rechargeId"));
            if (o == null) return status("404", "订单不存在");
            return DONE.equals(o.getString("rechargeStatus")) ? status("200", DONE) : status("300", o.getString("rechargeStatus"));
        });
        route("/modules/RechargeAction/cancelRecharge.htm", r -> {
            JSONObject u = r.user();
            if (u == null) return notLoggedIn();
            JSONObject o = find("recharges", "id", r.s("rechargeId"));
            if (o == null || o.getIntValue("userId") != u.getIntValue("userId")) return fail(400, "订单不存在");
            if (o.getIntValue("status") != 0) return fail(400, "当前订单状态不可取消");
            o.put("status", -1);
            o.put("rechargeStatus", CANCELLED);
            JSONObject c = coupon(u, o.getString("userCouponId"), 1);
            if (c != null) c.put("status", 0);
            JSONObject reply = ok(null);
            reply.put("msg", "订单已取消");
            return reply;
        });
        route("/modules/RechargeAction/getRechargeList.htm", r -> {
            JSONObject u = r.user();
            if (u == null) return notLoggedIn();
            deliver();
            return page(new JSONArray(new ArrayList<>(mine("recharges", u, o -> true))), r);
        });
        route("/modules/RechargeAction/doBalanceRecharge.htm", r -> {
            JSONObject u = r.user();
            if (u == null) return notLoggedIn();
            BigDecimal amount = yuan(r.s("amount"));
            if (amount == null || amount.signum() <= 0) return fail(400, "请输入正确的充值金额");
            if (!List.of("wx", "alipay").contains(r.s("payWay"))) return fail(400, "不支持的支付方式");
            JSONObject o = new JSONObject(true);
            o.put("id", nextId());
            o.put("orderNo", orderNo("BR"));
            o.put("userId", u.getIntValue("userId"));
            o.put("realMoney", amount);
            o.put("payWay", r.s("payWay"));
            o.put("status", 0);
            o.put("createTime", now());
            list("balanceOrders").add(0, o);
            return payReply(r.s("payWay"), o.getString("orderNo"), amount, "余额充值");
        });
        route("/modules/balrecharge/balRecharge/applyBalanceRecharge.htm", r -> {
            JSONObject u = r.user();
            if (u == null) return notLoggedIn();
            BigDecimal amount = yuan(r.s("amount"));
            if (amount == null || amount.signum() <= 0) return fail(400, "请输入正确的充值金额");
            JSONObject a = new JSONObject(true);
            a.put("id", nextId());
            a.put("userId", u.getIntValue("userId"));
            a.put("payWay", r.s("payWay"));
            a.put("payMoney", plain(amount));
            a.put("applyTime", now());
            a.put("payCodePicUrl", root() + "/image/scan_pay.png");
            a.put("status", 0);
            list("balanceApplies").add(0, a);
            return ok(a);
        });
        route("/modules/user/user/getAccountLogList.htm", r -> {
            JSONObject u = r.user();
            if (u == null) return notLoggedIn();
            return page(new JSONArray(new ArrayList<>(mine("accountLogs", u, o -> true))), r);
        });
        route("/modules/RechargeAction/fetchRechargeProfit.htm", r -> {
            JSONObject u = r.user();
            return u == null ? notLoggedIn() : ok(obj("rechargeProfit", profit(u)));
        });
        route("/modules/user/user/getSpecialVipLevel.htm", r -> {
            JSONObject u = r.user();
            if (u == null) return notLoggedIn();
            int level = 0;
            for (Object t : cfg().getJSONArray("specialVipTotals")) if (paidTotal(u).compareTo(new BigDecimal(t.toString())) >= 0) level++;
            return ok(level);
        });

        route("/modules/coupon/userCoupon/getUserCouponList.htm", r -> {
            JSONObject u = r.user();
            if (u == null) return notLoggedIn();
            JSONArray out = new JSONArray();
            String since = r.json("searchParams").getString("startDate");
            for (JSONObject c : coupons(u)) {
                if (String.valueOf(state(c)).equals(r.s("status")) && (since == null || c.getString("createTime").compareTo(since) >= 0)) out.add(couponOut(c));
            }
            return page(out, r);
        });
        route("/modules/coupon/userCoupon/useCouponList.htm", r -> {
            JSONObject u = r.user();
            if (u == null) return notLoggedIn();
            BigDecimal amount = yuan(r.s("amount"));
            if (amount == null || amount.signum() <= 0) return fail(400, "请输入正确的充值金额");
            boolean first = first(r.s("gameId"), r.s("gameAccountNo"));
            JSONArray out = new JSONArray();
            for (JSONObject c : coupons(u)) if (fits(c, amount, first)) out.add(couponOut(c));
            return ok(out);
        });
        route("/modules/coupon/userCoupon/getAllUserCouponList.htm", r -> {
            List<JSONObject> all = new ArrayList<>();
            for (Object x : users().values()) {
                for (JSONObject c : coupons((JSONObject) x)) {
                    JSONObject o = new JSONObject(true);
                    o.put("phone", mask(((JSONObject) x).getString("phone")));
                    o.put("amount", c.getString("amount"));
                    o.put("enableAmount", c.getString("enableAmount"));
                    o.put("createTime", c.getString("createTime"));
                    all.add(o);
                }
            }
            all.sort((a, b) -> b.getString("createTime").compareTo(a.getString("createTime")));
            return page(new JSONArray(new ArrayList<>(all)), r);
        });
        route("/modules/coupon/userCoupon/transformCoupon.htm", r -> {
            JSONObject u = r.user();
            if (u == null) return notLoggedIn();
            JSONObject c = coupon(u, r.s("userCouponId"));
            if (c == null || !"common".equals(c.getString("classify"))) return fail(400, "该优惠券不可转换");
            c.put("classify", "universal");
            c.put("amount", new BigDecimal(c.getString("amount")).multiply(new BigDecimal("0.8")).setScale(0, RoundingMode.FLOOR).toPlainString());
            return ok(null);
        });
        route("/modules/coupon/userCoupon/fetchCouponByExchangeCode.htm", r -> {
            JSONObject u = r.user();
            if (u == null) return notLoggedIn();
            JSONObject code = find("exchangeCodes", "code", r.s("exchangeCode").trim());
            if (code == null) return fail(400, "兑换码无效");
            if (!mine("codeUses", u, x -> x.getString("code").equals(code.getString("code"))).isEmpty()) return fail(400, "该兑换码已使用");
            JSONObject use = obj("code", code.getString("code"));
            use.put("userId", u.getIntValue("userId"));
            list("codeUses").add(use);
            return ok(couponOut(give(u, code)));
        });

        route("/modules/score/score/getScoreInfo.htm", r -> {
            JSONObject u = r.user();
            return u == null ? notLoggedIn() : ok(obj("score", u.getIntValue("score")));
        });
        route("/modules/score/score/fetchScoreLogList.htm", r -> {
            JSONObject u = r.user();
            return u == null ? notLoggedIn() : page(new JSONArray(new ArrayList<>(mine("scoreLogs", u, o -> true))), r);
        });
        route("/modules/score/score/fetchExchangeList.htm", r -> {
            JSONObject u = r.user();
            return u == null ? notLoggedIn() : page(new JSONArray(new ArrayList<>(mine("scoreLogs", u, o -> "EXCHANGE".equals(o.getString("type"))))), r);
        });
        route("/modules/score/score/getExchangeInfo.htm", r -> {
            JSONObject u = r.user();
            if (u == null) return notLoggedIn();
            int money = r.i("money", 0);
            return money > 0 ? ok(exchange(money)) : fail(400, "请输入正确的兑换金额");
        });
        route("/modules/score/score/scoreExchange.htm", r -> {
            JSONObject u = r.user();
            if (u == null) return notLoggedIn();
            int money = r.i("money", 0);
            if (money <= 0) return fail(400, "请输入正确的兑换金额");
            JSONObject x = exchange(money);
            if (u.getIntValue("score") < x.getIntValue("score")) return fail(400, "积分不足");
            score(u, -x.getIntValue("score"), "EXCHANGE", x);
            JSONObject kind = (JSONObject) cfg().getJSONObject("scoreCoupon").clone();
            kind.put("amount", String.valueOf(money));
            kind.put("enableAmount", x.getString("enableAmount"));
            give(u, kind);
            JSONObject reply = ok(null);
            reply.put("msg", "兑换成功，优惠券已放入卡包");
            return reply;
        });
        route("/modules/drawscore/drawScoreRecord/getDrawScoreRecordList.htm", r -> {
            JSONObject u = who(r);
            return u == null ? notLoggedIn() : page(new JSONArray(new ArrayList<>(mine("draws", u, d -> d.getIntValue("status") == 0))), r);
        });
        route("/modules/drawscore/drawScoreRecord/drawScore.htm", r -> {
            JSONObject u = r.user();
            if (u == null) return notLoggedIn();
            JSONObject d = find("draws", "id", r.s("drawScoreId"));
            if (d == null || d.getIntValue("userId") != u.getIntValue("userId") || d.getIntValue("status") != 0) return fail(400, "抽奖机会不存在");
            int win = d.getIntValue(new String[]{"leftScore", "centerSocre", "rightScore"}[RND.nextInt(3)]);
            d.put("status", 1);
            d.put("modifyTime", now());
            score(u, win, "DRAW_SCORE", null);
            return ok(obj("winScore", win));
        });

        route("/modules/goods/userMonthCard/monthCardInfo.htm", r -> {
            JSONObject u = r.user();
            if (u == null) return notLoggedIn();
            JSONObject card = card(u, r.s("goodsType"));
            int need = cfg().getIntValue("weekCardInvites"), have = invites(u).size();
            JSONObject d = new JSONObject(true);
            d.put("buyMonthCard", card != null);
            d.put("expiresDays", card == null ? 0 : ChronoUnit.DAYS.between(LocalDate.now(), LocalDate.parse(card.getString("expires"))) + 1);
            d.put("getMonthCoupon4Today", card != null && LocalDate.now().toString().equals(card.getString("lastClaim")));
            d.put("showInfo", "");
            d.put("canBuyWkCard", card == null && have >= need);
            d.put("inviteData", Math.min(have, need) + "/" + need);
            d.put("canContinueBuy", card != null);
            return ok(d);
        });
        route("/modules/goods/userMonthCard/buyMonthCard.htm", r -> {
            JSONObject u = r.user();
            if (u == null) return notLoggedIn();
            String type = r.s("goodsType"), payWay = r.s("payWay");
            JSONObject goods = cfg().getJSONObject("cards").getJSONObject(type);
            if (goods == null) return fail(400, "商品不存在");
            if (!List.of("wx", "alipay", "balance").contains(payWay)) return fail(400, "不支持的支付方式");
            if (card(u, type) != null && !"1".equals(r.s("renew"))) return fail(400, "您已开通" + goods.getString("name") + "，请勿重复购买");
            if (type.equals("WEEK_CARD") && invites(u).size() < cfg().getIntValue("weekCardInvites")) return fail(400, "邀请好友人数不足");
            BigDecimal price = goods.getBigDecimal(profit(u) && goods.containsKey("profitPrice") ? "profitPrice" : "price");
            if (payWay.equals("balance") && !book(u, price.negate(), "购买" + goods.getString("name"))) return fail(400, "余额不足，请先充值");
            JSONObject o = new JSONObject(true);
            o.put("id", nextId());
            o.put("orderNo", orderNo("MC"));
            o.put("userId", u.getIntValue("userId"));
            o.put("goodsType", type);
            o.put("renew", r.s("renew"));
            o.put("realMoney", price);
            o.put("payWay", payWay);
            o.put("status", 0);
            o.put("createTime", now());
            list("cardOrders").add(0, o);
            if (!payWay.equals("balance")) return payReply(payWay, o.getString("orderNo"), price, goods.getString("name"));
            o.put("status", 1);
            JSONObject card = card(u, type);
            if (card == null) {
                card = obj("goodsType", type);
                card.put("userId", u.getIntValue("userId"));
                card.put("expires", LocalDate.now().minusDays(1).toString());
                list("userCards").add(card);
            }
            card.put("expires", LocalDate.parse(card.getString("expires")).plusDays(goods.getIntValue("days")).toString());
            JSONObject reply = ok(null);
            reply.put("orderNo", o.getString("orderNo"));
            return reply;
        });
        route("/modules/coupon/userCoupon/fetchMonthCardCoupon.htm", r -> {
            JSONObject u = r.user();
            if (u == null) return notLoggedIn();
            JSONObject card = card(u, r.s("goodsType"));
            if (card == null) return fail(400, "您尚未开通该卡");
            if (LocalDate.now().toString().equals(card.getString("lastClaim"))) return fail(400, "今日已领取");
            card.put("lastClaim", LocalDate.now().toString());
            JSONObject c = give(u, cfg().getJSONObject("cards").getJSONObject(r.s("goodsType")).getJSONObject("coupon"));
            JSONObject d = new JSONObject(true);
            for (String k : new String[]{"amount", "enableAmount", "classify"}) d.put(k, c.getString(k));
            return ok(d);
        });

        route("/modules/sign/userSign/innerSignIn.htm", r -> {
            JSONObject u = r.user();
            return u == null ? notLoggedIn() : ok(signInfo(u));
        });
        route("/modules/sign/userSign/userSignIn.htm", r -> {
            JSONObject u = r.user();
            if (u == null) return notLoggedIn();
            if (!mine("signIns", u, s -> s.getString("date").equals(LocalDate.now().toString())).isEmpty()) return fail(400, "今日已签到");
            JSONObject s = obj("date", LocalDate.now().toString());
            s.put("userId", u.getIntValue("userId"));
            list("signIns").add(0, s);
            JSONObject reward = cfg().getJSONObject("signRewards").getJSONObject(String.valueOf((streak(u) - 1) % 7 + 1));
            if (reward != null) give(u, reward);
            JSONObject reply = ok(new JSONObject());
            reply.put("msg", reward == null ? "签到成功" : "签到成功，获得" + reward.getString("tag"));
            return reply;
        });

        route("/modules/user/user/fetchInviteInfo.htm", r -> {
            JSONObject u = r.user();
            if (u == null) return notLoggedIn();
            BigDecimal total = BigDecimal.ZERO;
            JSONArray phones = new JSONArray();
            for (JSONObject i : invites(u)) {
                total = total.add(i.getBigDecimal("amount"));
                phones.add(mask(i.getString("invitePhone")));
            }
            JSONObject d = new JSONObject(true);
            d.put("totalMoney", plain(total));
            d.put("inviteUserList", phones);
            return ok(d);
        });
        route("/modules/user/user/fetchInviteUserList.htm", r -> {
            JSONObject u = r.user();
            if (u == null) return notLoggedIn();
            JSONArray out = new JSONArray();
            for (JSONObject i : invites(u)) {
                JSONObject o = obj("invitePhone", mask(i.getString("invitePhone")));
                o.put("inviteDate", i.getString("inviteDate"));
                out.add(o);
            }
            return page(out, r);
        });
        route("/modules/user/user/fetchInviteCouponList.htm", r -> {
            JSONObject u = r.user();
            if (u == null) return notLoggedIn();
            JSONArray out = new JSONArray();
            for (JSONObject i : invites(u)) {
                JSONObject o = obj("phone", mask(i.getString("invitePhone")));
                for (String k : new String[]{"amount", "enableAmount", "type"}) o.put(k, i.getString(k));
                o.put("getTime", i.getString("inviteDate"));
                out.add(o);
            }
            return page(out, r);
        });
    }

    // ---- recharge ----

    static JSONObject cfg() {
        return db.getJSONObject("moneyConfig");
    }

    static JSONObject game(Object gameId) {
        return find("games", "id", gameId);
    }

    static boolean registered(String gameId, String acc) {
        for (Object o : list("platformAccounts")) {
            if (((JSONObject) o).getString("gameId").equals(gameId) && ((JSONObject) o).getString("account").equals(acc)) return true;
        }
        return false;
    }

    /** Whether a recharge of this game account would be its first paid one. */
    static boolean first(String gameId, String acc) {
        for (Object x : list("recharges")) {
            JSONObject o = (JSONObject) x;
            if (o.getIntValue("status") == 1 && o.getString("gameId").equals(gameId) && o.getString("gameAccount").equals(acc)) return false;
        }
        return true;
    }

    /** The price of recharging amount of gameId for gameAcc with userCouponId, or a failure reply (it has a code). */
    static JSONObject quote(Req r, JSONObject u) {
        BigDecimal amount = yuan(r.s("amount"));
        if (amount == null || amount.signum() <= 0) return fail(400, "请输入正确的充值金额");
        JSONObject g = game(r.s("gameId"));
        if (g == null) return fail(400, "游戏不存在");
        boolean first = first(r.s("gameId"), r.s("gameAcc"));
        BigDecimal rate = "NO_DISCOUNT".equals(g.getString("discountType")) ? BigDecimal.TEN : g.getBigDecimal(first ? "firstDiscount" : "continueDiscount");
        JSONObject limits = find("rechargeLimits", "gameId", g.getIntValue("id"));
        BigDecimal pay = amount.multiply(rate).divide(BigDecimal.TEN, 2, RoundingMode.HALF_UP), cut = BigDecimal.ZERO;
        if (!r.s("userCouponId").isEmpty()) {
            JSONObject c = coupon(u, r.s("userCouponId"));
            if (c == null || !fits(c, amount, first)) return fail(400, "该优惠券不可用");
            cut = new BigDecimal(c.getString("amount")).min(pay);
        }
        JSONObject q = new JSONObject(true);
        q.put("amount", plain(amount));
        q.put("realPyaMoney", plain(pay.subtract(cut)));
        q.put("discountMoney", plain(amount.subtract(pay).add(cut)));
        q.put("minLimit", first && limits != null ? limits.getIntValue("minLimit") : 0);
        q.put("maxLimit", first && limits != null ? limits.getIntValue("maxLimit") : 0);
        q.put("couponAmount", plain(cut));
        q.put("discount", rate.stripTrailingZeros().toPlainString() + "折");
        q.put("type", first ? 1 : 2);
        return q;
    }

    /** A paid recharge: its points, a draw chance and the game account it fills. */
    static void paid(JSONObject u, JSONObject o) {
        o.put("status", 1);
        o.put("rechargeStatus", ING);
        o.put("payTime", System.currentTimeMillis());
        int points = o.getBigDecimal("realMoney").intValue();
        o.put("score", String.valueOf(points));
        if (points > 0) score(u, points, "RECHARGE", null);
        JSONArray scores = cfg().getJSONArray("drawScores");
        List<Object> pick = new ArrayList<>(scores);
        java.util.Collections.shuffle(pick, RND);
        JSONObject d = new JSONObject(true);
        d.put("id", nextId());
        d.put("userId", u.getIntValue("userId"));
        d.put("status", 0);
        d.put("rechargeId", o.getIntValue("id"));
        d.put("rechargeType", "GAME_RECHARGE");
        d.put("amount", o.getString("amount"));
        d.put("createTime", now());
        d.put("leftScore", pick.get(0));
        d.put("centerSocre", pick.get(1));
        d.put("rightScore", pick.get(2));
        list("draws").add(0, d);
        JSONObject acc = null;
        for (Object x : u.getJSONArray("gameAccounts")) {
            JSONObject a = (JSONObject) x;
            if (a.getIntValue("gameId") == o.getIntValue("gameId") && a.getString("gameAcc").equals(o.getString("gameAccount"))) acc = a;
        }
        if (acc == null) {
            acc = obj("id", nextId());
            acc.put("gameId", o.getIntValue("gameId"));
            acc.put("gameAcc", o.getString("gameAccount"));
            acc.put("totalConsume", BigDecimal.ZERO);
            u.getJSONArray("gameAccounts").add(acc);
        }
        acc.put("totalConsume", acc.getBigDecimal("totalConsume").add(o.getBigDecimal("amount")));
    }

    /** Paid recharges reach the game deliverSeconds after payment. */
    static void deliver() {
        long wait = cfg().getLongValue("deliverSeconds") * 1000;
        for (Object x : list("recharges")) {
            JSONObject o = (JSONObject) x;
            if (ING.equals(o.getString("rechargeStatus")) && System.currentTimeMillis() - o.getLongValue("payTime") >= wait) {
                o.put("rechargeStatus", DONE);
                o.put("coinStatus", 1);
            }
        }
    }

    static BigDecimal paidTotal(JSONObject u) {
        BigDecimal total = BigDecimal.ZERO;
        for (JSONObject o : mine("recharges", u, o -> o.getIntValue("status") == 1)) total = total.add(o.getBigDecimal("realMoney"));
        return total;
    }

    static boolean profit(JSONObject u) {
        return paidTotal(u).compareTo(cfg().getBigDecimal("profitTotal")) >= 0;
    }

    /** The reply of a new unpaid order for WeChat (app-pay fields) or Alipay (order string). */
    static JSONObject payReply(String payWay, String orderNo, BigDecimal money, String subject) throws Exception {
        JSONObject d = new JSONObject(true);
        d.put("orderNo", orderNo);
        if (payWay.equals("wx")) {
            JSONObject pay = cfg().getJSONObject("pay");
            d.put("appid", pay.getString("wxAppId"));
            d.put("partnerid", pay.getString("wxPartnerId"));
            d.put("prepayid", "wx" + orderNo);
            d.put("noncestr", Long.toHexString(RND.nextLong()));
            d.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            d.put("ex_package", "Sign=WXPay");
            String fields = d.getString("appid") + d.getString("partnerid") + d.getString("prepayid") + d.getString("noncestr") + d.getString("timestamp");
            d.put("sign", hex(MessageDigest.getInstance("MD5").digest(fields.getBytes(StandardCharsets.UTF_8))).toUpperCase());
        } else {
            d.put("orderInfo", "out_trade_no=" + orderNo + "&total_amount=" + plain(money) + "&subject=" + subject);
        }
        JSONObject reply = ok(d);
        reply.put("orderNo", orderNo);
        return reply;
    }

    static JSONObject status(String code, String msg) {
        JSONObject o = new JSONObject(true);
        o.put("code", code);
        o.put("msg", msg);
        return o;
    }

    static String orderNo(String prefix) {
        return prefix + LocalDateTime.now().format(java.time.format.DateTimeFormatter.ofPattern("yyyyMMddHHmmss")) + nextId();
    }

    // ---- balance, points, coupons ----

    /** Adds delta yuan to the user's balance and logs it as typeName; false (and nothing done) when it can't be covered. */
    static boolean book(JSONObject u, BigDecimal delta, String typeName) {
        BigDecimal after = BigDecimal.valueOf(u.getDoubleValue("balance")).add(delta).setScale(2, RoundingMode.HALF_UP);
        if (after.signum() < 0) return false;
        u.put("balance", after.doubleValue());
        JSONObject l = new JSONObject(true);
        l.put("userId", u.getIntValue("userId"));
        l.put("tradeTypeName", typeName);
        l.put("tradeMoney", (delta.signum() > 0 ? "+" : "") + plain(delta));
        l.put("afterMoney", plain(after));
        l.put("createTimeStr", now());
        list("accountLogs").add(0, l);
        return true;
    }

    static void score(JSONObject u, int delta, String type, JSONObject exchange) {
        u.put("score", u.getIntValue("score") + delta);
        JSONObject l = new JSONObject(true);
        l.put("userId", u.getIntValue("userId"));
        l.put("type", type);
        l.put("score", delta);
        l.put("afterScore", u.getIntValue("score"));
        l.put("enableAmount", exchange == null ? 0 : exchange.getIntValue("enableAmount"));
        l.put("amount", exchange == null ? 0 : exchange.getIntValue("amount"));
        l.put("createTime", now());
        list("scoreLogs").add(0, l);
    }

    /** What a first-charge coupon of money yuan costs in points, and the charge it needs. */
    static JSONObject exchange(int money) {
        JSONObject x = cfg().getJSONObject("scoreExchange");
        JSONObject o = new JSONObject(true);
        o.put("amount", money);
        o.put("enableAmount", (int) Math.ceil(money * x.getDoubleValue("enableRate")));
        o.put("score", money * x.getIntValue("scorePerYuan"));
        return o;
    }

    static List<JSONObject> coupons(JSONObject u) {
        List<JSONObject> out = new ArrayList<>();
        for (Object c : u.getJSONArray("coupons")) out.add(0, (JSONObject) c);
        return out;
    }

    /** The user's coupon id with status (unused by default), or null. */
    static JSONObject coupon(JSONObject u, String id, int... status) {
        for (JSONObject c : coupons(u)) if (c.getString("id").equals(id) && state(c) == (status.length > 0 ? status[0] : 0)) return c;
        return null;
    }

    /** 0 unused, 1 used, -1 expired. */
    static int state(JSONObject c) {
        return c.getIntValue("status") == 0 && c.getString("expiresTime").compareTo(now()) < 0 ? -1 : c.getIntValue("status");
    }

    static boolean fits(JSONObject c, BigDecimal amount, boolean first) {
        String kind = c.getString("classify");
        return state(c) == 0 && new BigDecimal(c.getString("enableAmount")).compareTo(amount) <= 0
                && !("first_charge".equals(kind) && !first) && !("continue_charge".equals(kind) && first);
    }

    /** Gives the user a coupon of kind (amount, enableAmount, classify, tag, validDays). */
    static JSONObject give(JSONObject u, JSONObject kind) {
        JSONObject c = new JSONObject(true);
        c.put("id", nextId());
        c.put("amount", kind.getString("amount"));
        c.put("enableAmount", kind.getString("enableAmount"));
        c.put("classify", kind.getString("classify"));
        c.put("tag", kind.getString("tag"));
        c.put("status", 0);
        c.put("createTime", now());
        c.put("expiresTime", LocalDateTime.now().plusDays(kind.getIntValue("validDays")).format(TIME));
        u.getJSONArray("coupons").add(c);
        return c;
    }

    /** A coupon as the app shows it: "¥" before the amount, the expiry day before "前有效" (the app adds the hour). */
    static JSONObject couponOut(JSONObject c) {
        JSONObject o = (JSONObject) c.clone();
        o.put("amount", "¥" + c.getString("amount"));
        o.put("expiresTime", c.getString("expiresTime").substring(0, 10) + " 前有效");
        o.put("status", state(c));
        return o;
    }

    // ---- cards, sign-in, invitations ----

    /** The user's card of goodsType while it is valid, or null. */
    static JSONObject card(JSONObject u, String goodsType) {
        List<JSONObject> cards = mine("userCards", u, c -> c.getString("goodsType").equals(goodsType));
        return cards.isEmpty() || LocalDate.parse(cards.get(0).getString("expires")).isBefore(LocalDate.now()) ? null : cards.get(0);
    }

    /** Days signed in a row up to today (or yesterday when today is not signed yet). */
    static int streak(JSONObject u) {
        LocalDate day = LocalDate.now();
        if (mine("signIns", u, s -> s.getString("date").equals(LocalDate.now().toString())).isEmpty()) day = day.minusDays(1);
        int n = 0;
        while (true) {
            String d = day.minusDays(n).toString();
            if (mine("signIns", u, s -> s.getString("date").equals(d)).isEmpty()) return n;
            n++;
        }
    }

    static JSONObject signInfo(JSONObject u) {
        int streak = streak(u), done = streak == 0 ? 0 : (streak - 1) % 7 + 1;
        JSONObject rewards = cfg().getJSONObject("signRewards");
        JSONArray days = new JSONArray();
        for (int k = 1; k <= 7; k++) {
            JSONObject d = obj("dateName", "第" + k + "天");
            d.put("isSignIn", k <= done ? 1 : 0);
            d.put("isGetCoupon", rewards.containsKey(String.valueOf(k)) ? 1 : 0);
            days.add(d);
        }
        JSONObject o = new JSONObject(true);
        o.put("continueDays", streak);
        o.put("SIGN_IN_3", rewards.getJSONObject("3").getString("tag"));
        o.put("SIGN_IN_7", rewards.getJSONObject("7").getString("tag"));
        o.put("resultList", days);
        return o;
    }

    static List<JSONObject> invites(JSONObject u) {
        List<JSONObject> out = new ArrayList<>();
        for (Object i : list("invites")) if (((JSONObject) i).getString("inviterPhone").equals(u.getString("phone"))) out.add((JSONObject) i);
        return out;
    }

    // ---- helpers ----

    /** The user the uuid field names, or the uuid inside the searchParams filter. */
    static JSONObject who(Req r) {
        JSONObject u = r.user();
        return u != null ? u : users().getJSONObject(r.json("searchParams").getString("uuid"));
    }

    /** The items of list name that belong to user u (by userId) and pass test, newest first as stored. */
    static List<JSONObject> mine(String name, JSONObject u, Predicate<JSONObject> test) {
        List<JSONObject> out = new ArrayList<>();
        for (Object x : list(name)) {
            JSONObject o = (JSONObject) x;
            if (o.getIntValue("userId") == u.getIntValue("userId") && test.test(o)) out.add(o);
        }
        return out;
    }

    static BigDecimal yuan(String s) {
        try {
            return new BigDecimal(s.trim()).setScale(2, RoundingMode.HALF_UP);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    static String plain(BigDecimal v) {
        return v.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    static String mask(String phone) {
        return phone != null && phone.length() == 11 ? phone.substring(0, 3) + "****" + phone.substring(7) : phone;
    }
}
