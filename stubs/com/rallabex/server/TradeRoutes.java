// Part of the backend stand-in: game-account trading (market, search, detail, selling an account, buying one,
// the user's accounts, sale and purchase records, price change).
package com.rallabex.server;

import static com.rallabex.server.MoneyRoutes.book;
import static com.rallabex.server.MoneyRoutes.mine;
import static com.rallabex.server.MoneyRoutes.orderNo;
import static com.rallabex.server.MoneyRoutes.payReply;
import static com.rallabex.server.MoneyRoutes.plain;
import static com.rallabex.server.MoneyRoutes.who;
import static com.rallabex.server.MoneyRoutes.yuan;
import static com.rallabex.server.StubServer.*;
import static com.rallabex.server.UserRoutes.byId;
import static com.rallabex.server.UserRoutes.now;
import static com.rallabex.server.UserRoutes.url;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.util.List;
import java.util.function.Predicate;

public class TradeRoutes {

    static final String[] STATES = {"待审核", "出售中", "正在交易", "交易成功", "已下架"};

    static void register() {
        route("/modules/accounttx/accountTx/getAllTransAccList.htm", r -> {
            String name = r.json("searchParams").getString("gameName");
            return page(deals(d -> d.getIntValue("state") == 1 && (name == null || game(d).getString("name").contains(name)), false), r);
        });
        route("/modules/accounttx/accountTx/tradeAccList.htm", r -> {
            String gameId = r.json("searchParams").getString("gameId");
            return page(deals(d -> d.getIntValue("state") == 1 && d.getString("gameId").equals(gameId), false), r);
        });
        route("/modules/accounttx/accountTx/getTxAccDetail.htm", r -> {
            review();
            JSONObject d = find("dealAccounts", "id", r.s("accountTxId"));
            return d == null ? fail(400, "商品不存在") : ok(deal(d, true));
        });
        route("/modules/accounttx/accountTx/getApplyTxAccList.htm", r -> {
            JSONObject u = who(r);
            return u == null ? notLoggedIn() : page(deals(d -> d.getIntValue("userId") == u.getIntValue("userId"), false), r);
        });
        route("/modules/accounttx/accountTx/transGameAccountList.htm", r -> {
            JSONObject u = who(r);
            if (u == null) return notLoggedIn();
            JSONArray out = new JSONArray();
            for (Object x : u.getJSONArray("gameAccounts")) {
                JSONObject a = (JSONObject) x, g = game(a);
                JSONObject o = new JSONObject(true);
                o.put("id", a.getIntValue("id"));
                o.put("userId", u.getIntValue("userId"));
                o.put("gameAccountNo", a.getString("gameAcc"));
                o.put("gameName", g.getString("name"));
                o.put("title", g.getString("title"));
                o.put("showLogoUrl", url(g.getString("logo")));
                o.put("platName", g.getString("platName"));
                o.put("platUrl", url(g.getString("logo")));
                o.put("totalConsume", plain(a.getBigDecimal("totalConsume")));
                out.add(o);
            }
            return page(out, r);
        });
        route("/modules/accounttx/accountTx/applyTransGameAccount.htm", r -> {
            JSONObject u = r.user();
            if (u == null) return notLoggedIn();
            JSONObject acc = null;
            for (Object x : u.getJSONArray("gameAccounts")) if (((JSONObject) x).getString("id").equals(r.s("rechargeId"))) acc = (JSONObject) x;
            if (acc == null) return fail(400, "游戏账号信息异常！");
            for (String k : new String[]{"password", "title", "gameAreaServer", "roleName"}) if (r.s(k).trim().isEmpty()) return fail(400, "请完善商品信息");
            BigDecimal price = yuan(r.s("sallPrice"));
            if (price == null || price.signum() <= 0) return fail(400, "请输入正确的商品价格");
            String accId = acc.getString("id");
            for (Object x : list("dealAccounts")) {
                if (accId.equals(((JSONObject) x).getString("gameAccountId")) && ((JSONObject) x).getIntValue("state") < 3) return fail(400, "该账号已在交易中");
            }
            JSONObject d = new JSONObject(true);
            d.put("id", nextId());
            d.put("userId", u.getIntValue("userId"));
            d.put("gameAccountId", acc.getIntValue("id"));
            d.put("gameId", acc.getIntValue("gameId"));
            d.put("accountNo", acc.getString("gameAcc"));
            d.put("totalMoney", plain(acc.getBigDecimal("totalConsume")));
            d.put("sallPrice", plain(price));
            d.put("password", r.s("password"));
            d.put("gameAreaServer", r.s("gameAreaServer"));
            d.put("roleName", r.s("roleName"));
            d.put("imgUrl", r.s("imgUrl"));
            d.put("title", r.s("title"));
            d.put("remark", "");
            d.put("state", 0);
            d.put("createTime", now());
            d.put("applyTime", System.currentTimeMillis());
            list("dealAccounts").add(0, d);
            return ok(null);
        });
        route("/modules/accounttx/accountTx/updateGameAccountPrice.htm", r -> {
            JSONObject u = r.user();
            if (u == null) return notLoggedIn();
            JSONObject d = find("dealAccounts", "id", r.s("accountTxId"));
            if (d == null || d.getIntValue("userId") != u.getIntValue("userId")) return fail(400, "商品不存在");
            if (d.getIntValue("state") > 1) return fail(400, "当前状态不可修改价格");
            BigDecimal price = yuan(r.s("sallPrice"));
            if (price == null || price.signum() <= 0) return fail(400, "请输入正确的商品价格");
            d.put("sallPrice", plain(price));
            JSONObject reply = ok(null);
            reply.put("msg", "修改成功");
            return reply;
        });
        route("/modules/accounttx/accountBuy/applyBuyGameAccount.htm", r -> {
            JSONObject u = r.user();
            if (u == null) return notLoggedIn();
            review();
            JSONObject d = find("dealAccounts", "id", r.s("accountTxId"));
            String payWay = r.s("payWay");
            if (d == null || d.getIntValue("state") != 1) return fail(400, "该商品已下架或已售出");
            if (d.getIntValue("userId") == u.getIntValue("userId")) return fail(400, "不能购买自己出售的账号");
            if (!List.of("wx", "alipay", "balance").contains(payWay)) return fail(400, "不支持的支付方式");
            BigDecimal price = d.getBigDecimal("sallPrice");
            if (payWay.equals("balance") && !book(u, price.negate(), "购买账号")) return fail(400, "余额不足，请先充值");
            JSONObject o = new JSONObject(true);
            o.put("id", nextId());
            o.put("orderNo", orderNo("AT"));
            o.put("accountTxId", d.getIntValue("id"));
            o.put("userId", u.getIntValue("userId"));
            o.put("payMoney", plain(price));
            o.put("sallPrice", plain(price));
            o.put("payWay", payWay);
            o.put("payState", 0);
            o.put("txState", 0);
            o.put("createTime", now());
            o.put("modifyTime", now());
            list("dealOrders").add(0, o);
            if (!payWay.equals("balance")) return payReply(payWay, o.getString("orderNo"), price, game(d).getString("name") + "账号");
            o.put("payState", 1);
            o.put("txState", 1);
            d.put("state", 3);
            JSONObject seller = byId(d.getIntValue("userId"));
            if (seller != null) {
                book(seller, price, "出售账号");
                seller.getJSONArray("gameAccounts").removeIf(a -> ((JSONObject) a).getIntValue("id") == d.getIntValue("gameAccountId"));
            }
            JSONObject acc = new JSONObject(true);
            acc.put("id", nextId());
            acc.put("gameId", d.getIntValue("gameId"));
            acc.put("gameAcc", d.getString("accountNo"));
            acc.put("totalConsume", d.getBigDecimal("totalMoney"));
            u.getJSONArray("gameAccounts").add(acc);
            JSONObject reply = ok(null);
            reply.put("orderNo", o.getString("orderNo"));
            return reply;
        });
        route("/modules/accounttx/accountBuy/getBuyGameAccountList.htm", r -> {
            JSONObject u = who(r);
            if (u == null) return notLoggedIn();
            JSONArray out = new JSONArray();
            for (JSONObject o : mine("dealOrders", u, o -> true)) {
                JSONObject d = find("dealAccounts", "id", o.getIntValue("accountTxId")), x = (JSONObject) o.clone(), g = game(d);
                x.put("gameName", g.getString("name"));
                x.put("logoUrl", url(g.getString("logo")));
                x.put("title", d.getString("title"));
                x.put("totalMoney", d.getString("totalMoney"));
                x.put("accountNo", d.getString("accountNo"));
                x.put("stateName", o.getIntValue("payState") == 0 ? "未支付" : "交易成功");
                out.add(x);
            }
            return page(out, r);
        });
    }

    static JSONObject game(JSONObject withGameId) {
        return find("games", "id", withGameId.getIntValue("gameId"));
    }

    /** Applications pass review reviewSeconds after they were made. */
    static void review() {
        long wait = db.getJSONObject("tradeConfig").getLongValue("reviewSeconds") * 1000;
        for (Object x : list("dealAccounts")) {
            JSONObject d = (JSONObject) x;
            if (d.getIntValue("state") == 0 && System.currentTimeMillis() - d.getLongValue("applyTime") >= wait) d.put("state", 1);
        }
    }

    static JSONArray deals(Predicate<JSONObject> test, boolean detail) {
        review();
        JSONArray out = new JSONArray();
        for (Object x : list("dealAccounts")) if (test.test((JSONObject) x)) out.add(deal((JSONObject) x, detail));
        return out;
    }

    /** An account for sale as the app's DealAccountItemBean, or with detail its DealAccountDetailBean. */
    static JSONObject deal(JSONObject d, boolean detail) {
        JSONObject g = game(d), o = new JSONObject(true);
        for (String k : new String[]{"id", "accountNo", "totalMoney", "sallPrice", "state", "remark", "createTime", "title"}) o.put(k, d.get(k));
        o.put("gameName", g.getString("name"));
        o.put("logoUrl", url(g.getString("logo")));
        o.put("stateName", STATES[d.getIntValue("state")]);
        if (detail) {
            for (String k : new String[]{"userId", "gameId", "gameAreaServer", "roleName"}) o.put(k, d.get(k));
            List<String> imgs = new java.util.ArrayList<>();
            for (String i : d.getString("imgUrl").split(";")) if (!i.isEmpty()) imgs.add(url(i));
            o.put("imgUrl", String.join(";", imgs));
            o.put("platName", g.getString("platName"));
        }
        return o;
    }
}
