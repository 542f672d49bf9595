// Stand-in for the app's backend (stubs/server): accounts, sessions, user state, bank cards,
// withdrawals, the ledger, recharge and order payments (pay logs stay unpaid until a test marks them).
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import stubserver.State.Coupon;
import stubserver.State.Order;
import stubserver.State.PayLog;
import stubserver.State.User;

final class Account {
    private final StubServer srv;
    private final State st;
    private final Catalog cat;
    private final List<String> anonymousComplaints = new ArrayList<>();

    Account(StubServer srv) {
        this.srv = srv;
        this.st = srv.state;
        this.cat = srv.cat;
    }

    void register(Map<String, StubServer.Handler> m) {
        m.put("member/sms/sendSmsCode", this::sendSms);
        m.put("member/user/register", this::registerUser);
        m.put("member/login/loginByPass", this::loginByPass);
        m.put("member/login/loginBySms", this::loginBySms);
        m.put("member/user/validateMobile", r -> {
            registered(r.need("mobileNumber"));
            return "";
        });
        m.put("member/user/updateLoginPass", this::resetPass);
        m.put("member/user/setLoginPass", this::setPass);
        m.put("member/user/setNickName", r -> {
            String nick = r.s("nickName");
            if (nick.isEmpty()) throw J.err(301018, "请输入昵称");
            r.user().nick = nick;
            return null;
        });
        m.put("member/user/real/realNameAuth", this::realName);
        m.put("member/login/logout", r -> {
            if (!r.token.isEmpty()) st.sessions.remove(r.token);
            r.msg = "已退出登录";
            return null;
        });
        m.put("member/user/userInfoExceptPass", r -> userInfo(r, r.user(), null));
        m.put("member/user/queryUserNotice", this::notice);
        m.put("member/user/updateUnReadNotice", this::markRead);
        m.put("member/user/bonus/queryBonusListByStatus", this::coupons);
        m.put("member/user/bonus/rechargeSucReiceiveBonus", this::rechargeBonus);
        m.put("member/dl/complain/add", this::complain);
        m.put("member/user/message/list", this::messages);
        m.put("member/user/bank/addBankCard", this::addCard);
        m.put("member/user/bank/queryUserBankList", r -> {
            User u = r.user();
            List<Object> l = new ArrayList<>();
            for (State.Card c : u.cards) l.add(card(r, u, c));
            return l;
        });
        m.put("member/user/bank/updateUserBankDefault", this::setDefaultCard);
        m.put("member/user/bank/deleteUserBank", this::deleteCard);
        m.put("member/user/bank/queryWithDrawShow", r -> {
            User u = r.user();
            State.Card c = defaultCard(u);
            return J.m("userMoney", J.yuan(u.winCents), "defaultBankLabel", c == null ? "" : label(c),
                    "userBankId", c == null ? "" : c.id);
        });
        m.put("payment/cash/withdraw", this::withdraw);
        m.put("payment/payment/withdraw/list", this::withdrawDetail);
        m.put("member/user/account/getUserAccountListAndCountTotal", this::ledger);
        m.put("payment/payment/allPayment", r -> payWays(r));
        m.put("payment/payment/allPaymentWithRecharge", this::rechargeWays);
        m.put("payment/payment/recharge", this::recharge);
        m.put("payment/payment/query", this::queryPay);
        m.put("payment/payment/unifiedPayBefore", this::payBefore);
        m.put("payment/payment/nUnifiedOrder", this::payOrder);
    }

    // ---- accounts ----

    private static String mobile(StubServer.Req r, String key) {
        String m = r.s(key).replace(" ", "");
        if (!m.matches("1\\d{10}")) throw J.err(301011, "请输入正确的手机号");
        return m;
    }

    private User registered(String mobile) {
        User u = st.byMobile.get(mobile.replace(" ", ""));
        if (u == null) throw J.err(301014, "该手机号尚未注册");
        return u;
    }

    private Object sendSms(StubServer.Req r) {
        String mobile = mobile(r, "mobile"), type = r.s("smsType");
        if (!type.matches("[012]")) throw J.err(300001, "参数错误：smsType");
        boolean known = st.byMobile.containsKey(mobile);
        if (type.equals("1") && known) throw J.err(301010, "该手机号已注册，请直接登录");
        if (!type.equals("1") && !known) throw J.err(301014, "该手机号尚未注册");
        String code = String.format("%06d", st.rnd.nextInt(1000000));
        st.sms.put(mobile + "|" + type, new String[]{code, "" + (J.now() + 600)});
        // The code is only written to this server's log and no text message is sent, unlike the
        // real backend's sendSmsCode.
        StubServer.log("SMS to " + mobile + " type " + type + ": code " + code);
        r.msg = "验证码已发送";
        return null;
    }

    private void checkSms(String mobile, String type, String code) {
        String[] c = st.sms.get(mobile + "|" + type);
        if (c == null || code.isEmpty() || !c[0].equals(code)) throw J.err(301012, "验证码错误");
        if (J.now() > Long.parseLong(c[1])) throw J.err(301013, "验证码已过期，请重新获取");
        st.sms.remove(mobile + "|" + type);
    }

    private static void checkPass(String p) {
        if (p.length() < 6 || p.length() > 20) throw J.err(301015, "密码长度为6-20位");
    }

    private Object registerUser(StubServer.Req r) {
        String mobile = mobile(r, "mobile"), pass = r.s("passWord");
        if (st.byMobile.containsKey(mobile)) throw J.err(301010, "该手机号已注册，请直接登录");
        checkPass(pass);
        checkSms(mobile, "1", r.s("smsCode"));
        User u = new User();
        u.id = st.seq();
        u.mobile = mobile;
        u.pass = pass;
        u.nick = ""; // no nickname until the user sets one (the app offers its dialog only then)
        u.created = J.now();
        st.byMobile.put(mobile, u);
        for (JsonElement e : cat.arr("coupons")) {
            JsonObject c = e.getAsJsonObject();
            st.coupon(u, J.s(c, "name"), c.get("price").getAsLong() * 100, c.get("min").getAsLong() * 100,
                    c.get("days").getAsInt(), J.s(c, "range"));
        }
        st.message(u, "注册成功", "欢迎加入！新人红包已发放到您的账户，请在“我的红包”中查看。", "cxm://coupons");
        r.msg = "注册成功";
        return userInfo(r, u, st.newSession(u));
    }

    private Object loginByPass(StubServer.Req r) {
        User u = registered(mobile(r, "mobile"));
        if (!r.s("password").equals(u.pass)) throw J.err(301016, "手机号或密码错误");
        r.msg = "登录成功";
        return userInfo(r, u, st.newSession(u));
    }

    private Object loginBySms(StubServer.Req r) {
        User u = registered(mobile(r, "mobile"));
        checkSms(u.mobile, "0", r.s("smsCode"));
        r.msg = "登录成功";
        return userInfo(r, u, st.newSession(u));
    }

    private Object resetPass(StubServer.Req r) {
        User u = registered(mobile(r, "mobileNumber"));
        String pass = r.s("userLoginPass");
        checkPass(pass);
        checkSms(u.mobile, "2", r.s("smsCode"));
        u.pass = pass;
        st.revokeAll(u);
        r.msg = "密码重置成功，请重新登录";
        return "";
    }

    private Object setPass(StubServer.Req r) {
        User u = r.user();
        String pass = r.s("userLoginPass");
        boolean change = r.s("type").equals("1");
        if (change && !r.s("oldLoginPass").equals(u.pass)) throw J.err(301017, "原密码错误");
        checkPass(pass);
        u.pass = pass;
        r.msg = change ? "密码修改成功" : "密码设置成功";
        return null;
    }

    static boolean idValid(String id) {
        if (id.matches("\\d{15}")) return true;
        if (!id.matches("\\d{17}[0-9Xx]")) return false;
        int[] w = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        int s = 0;
        for (int i = 0; i < 17; i++) s += (id.charAt(i) - '0') * w[i];
        return Character.toUpperCase(id.charAt(17)) == "10X98765432".charAt(s % 11);
    }

    private Object realName(StubServer.Req r) {
        User u = r.user();
        if (!u.realName.isEmpty()) throw J.err(301020, "您已完成实名认证");
        String name = r.s("realName"), id = r.s("idcode").toUpperCase();
        if (name.length() < 2 || name.length() > 20) throw J.err(301021, "请输入真实姓名");
        if (!idValid(id)) throw J.err(301022, "身份证号码有误");
        for (User o : st.byMobile.values())
            if (id.equals(o.idcode)) throw J.err(301023, "该身份证已被其他账号认证");
        u.realName = name;
        u.idcode = id;
        r.msg = "实名认证成功";
        return "";
    }

    Map<String, Object> userInfo(StubServer.Req r, User u, String token) {
        List<Object> acts = new ArrayList<>();
        for (JsonElement e : cat.arr("mine")) {
            JsonObject o = e.getAsJsonObject();
            acts.add(J.m("title", J.s(o, "title"), "icon", r.abs(J.s(o, "icon")), "actUrl", r.abs(J.s(o, "actUrl")),
                    "detail", J.s(o, "detail")));
        }
        boolean real = !u.realName.isEmpty();
        String realInfo = real ? u.realName.charAt(0) + "*".repeat(u.realName.length() - 1) + " "
                + u.idcode.substring(0, 3) + "***********" + u.idcode.substring(u.idcode.length() - 4) : "未认证";
        return J.m("token", token, "mobile", u.mobile, "nickName", u.nick, "hasPass", u.pass == null ? "0" : "1",
                "isReal", real ? "1" : "0", "realName", u.realName, "realInfo", realInfo,
                "totalMoney", J.yuan(u.total()), "userMoney", J.yuan(u.winCents),
                "recharegeTurnOn", srv.turnOn, "withdrawTurnOn", srv.turnOn, "activityDTOList", acts);
    }

    // ---- notices, coupons, messages, feedback ----

    private Object notice(StubServer.Req r) {
        User u = r.user();
        int msgs = 0, bonus = 0;
        for (State.Msg m : u.msgs) if (!m.read) msgs++;
        for (Coupon c : u.coupons) if (!c.seen && c.status(J.now()) == 0) bonus++;
        return J.m("messageNotice", msgs, "bonusNotice", bonus);
    }

    private Object markRead(StubServer.Req r) {
        User u = r.user();
        int type = r.i("type", 0);
        if (type == 1) for (Coupon c : u.coupons) c.seen = true;
        else if (type == 2) for (State.Msg m : u.msgs) m.read = true;
        else throw J.err(300001, "参数错误：type");
        return null;
    }

    Map<String, Object> couponItem(Coupon c) {
        long now = J.now();
        int s = c.status(now);
        long left = Math.max(0, (c.end - now + 86399) / 86400);
        return J.m("userBonusId", c.id, "bonusId", c.id, "bonusName", c.name, "bonusPrice", J.plain(c.price),
                "bonusStatus", "" + s, "bonusType", "1", "minGoodsAmount", c.min > 0 ? "满" + J.plain(c.min) + "元可用" : "无门槛",
                "useRange", c.range, "limitTime", J.day(c.start) + "至" + J.day(c.end),
                "leaveTime", s == 0 ? "剩余" + left + "天" : s == 1 ? "已使用" : "已过期", "bonusEndTime", J.dt(c.end),
                "soonExprireBz", s == 0 && left <= 3 ? "1" : "0", "isCanReceive", "0", "userInfo", "");
    }

    private Object coupons(StubServer.Req r) {
        User u = r.user();
        String status = r.s("status");
        List<Object> l = new ArrayList<>();
        for (Coupon c : u.coupons)
            if (status.isEmpty() || status.equals("" + c.status(J.now()))) l.add(couponItem(c));
        return J.page(l, r.i("pageNum", 1), r.i("pageSize", 20));
    }

    private Object rechargeBonus(StubServer.Req r) {
        User u = r.user();
        PayLog p = st.payLogs.get(r.need("payLogId"));
        if (p == null || p.user != u || !p.kind.equals("recharge")) throw J.err(304010, "充值记录不存在");
        if (p.state != 1) throw J.err(304012, "充值尚未到账");
        if (p.bonusClaimed) throw J.err(301061, "该笔充值的红包已领取");
        long gift = 0;
        for (JsonElement e : cat.arr("donations"))
            if (p.cents >= e.getAsJsonArray().get(0).getAsLong() * 100) gift = e.getAsJsonArray().get(1).getAsLong() * 100;
        if (gift == 0) throw J.err(301060, "充值金额未达到赠送标准");
        p.bonusClaimed = true;
        st.coupon(u, "充值赠送红包", gift, 0, 30, "竞彩足球、大乐透");
        st.message(u, "充值赠送", "您充值" + J.yuan(p.cents) + "元，获赠红包" + J.yuan(gift) + "元。", "");
        r.msg = "领取成功";
        return J.m("donationPrice", J.yuan(gift));
    }

    private Object complain(StubServer.Req r) {
        String text = r.s("complainContent");
        if (text.isEmpty()) throw J.err(300002, "请输入反馈内容");
        if (text.codePointCount(0, text.length()) > 140) throw J.err(300003, "反馈内容不能超过140字");
        User u = r.userOrNull();
        (u == null ? anonymousComplaints : u.complaints).add(text);
        r.msg = "提交成功，感谢您的反馈";
        return null;
    }

    private Object messages(StubServer.Req r) {
        int type = r.i("msgType", 0);
        List<Object> l = new ArrayList<>();
        if (type == 0) {
            for (JsonElement e : cat.arr("notices")) {
                JsonObject n = e.getAsJsonObject();
                String when = cat.startDay.plusDays(n.get("day").getAsInt()).format(J.DAY);
                l.add(J.m("msgId", "n" + l.size(), "msgType", "0", "title", J.s(n, "title"), "sendTime", when,
                        "content", J.s(n, "content"), "contentDesc", J.s(n, "content"), "msgDesc", J.s(n, "desc"),
                        "msgUrl", r.abs(J.s(n, "url")), "isRead", "1"));
            }
        } else {
            User u = r.user();
            for (State.Msg m : u.msgs)
                l.add(J.m("msgId", m.id, "msgType", "" + type, "title", m.title, "sendTime", J.dt(m.time),
                        "content", m.content, "contentDesc", m.content, "msgDesc", m.desc, "msgUrl", m.url,
                        "isRead", m.read ? "1" : "0", "receiverMobile", u.mobile));
        }
        return J.page(l, r.i("pageNum", 1), r.i("pageSize", 20));
    }

    // ---- bank cards and withdrawals ----

    private String bank(String no) {
        for (JsonElement e : cat.arr("banks"))
            if (no.startsWith(J.str(e.getAsJsonArray().get(0)))) return J.str(e.getAsJsonArray().get(1));
        return "银行卡";
    }

    static String label(State.Card c) {
        return c.bank + "(尾号" + c.no.substring(c.no.length() - 4) + ")";
    }

    static State.Card defaultCard(User u) {
        for (State.Card c : u.cards) if (c.isDefault) return c;
        return null;
    }

    private Map<String, Object> card(StubServer.Req r, User u, State.Card c) {
        String last = c.no.substring(c.no.length() - 4);
        return J.m("userBankId", c.id, "bankName", c.bank, "cardNo", "**** **** **** " + last, "lastCardNo4", last,
                "bankLogo", r.abs("/img/bank/" + c.no.substring(0, 6) + ".png"), "status", c.isDefault ? "1" : "0",
                "realName", u.realName, "userId", u.id);
    }

    private State.Card findCard(User u, String id) {
        for (State.Card c : u.cards) if (c.id.equals(id)) return c;
        throw J.err(301043, "银行卡不存在");
    }

    private Object addCard(StubServer.Req r) {
        User u = r.user();
        String no = r.s("bankCardNo").replace(" ", "");
        if (u.realName.isEmpty()) throw J.err(301041, "请先完成实名认证");
        if (!no.matches("\\d{16,19}")) throw J.err(301040, "请输入正确的银行卡号");
        for (State.Card c : u.cards) if (c.no.equals(no)) throw J.err(301042, "该银行卡已添加");
        State.Card c = new State.Card();
        c.id = st.seq();
        c.no = no;
        c.bank = bank(no);
        c.isDefault = u.cards.isEmpty();
        u.cards.add(c);
        r.msg = "添加成功";
        return null;
    }

    private Object setDefaultCard(StubServer.Req r) {
        User u = r.user();
        State.Card c = findCard(u, r.need("id"));
        for (State.Card x : u.cards) x.isDefault = x == c;
        r.msg = "已设为默认银行卡";
        return null;
    }

    private Object deleteCard(StubServer.Req r) {
        User u = r.user();
        State.Card c = findCard(u, r.need("id"));
        u.cards.remove(c);
        r.msg = "删除成功";
        if (c.isDefault && !u.cards.isEmpty()) {
            u.cards.get(0).isDefault = true;
            return card(r, u, u.cards.get(0));
        }
        return null;
    }

    private Object withdraw(StubServer.Req r) {
        User u = r.user();
        if (u.realName.isEmpty()) throw J.err(304050, "请先完成实名认证");
        State.Card c = findCard(u, r.need("userBankId"));
        long cents = J.cents(r.s("totalAmount"));
        if (cents <= 0) throw J.err(304052, "请输入正确的提现金额");
        if (cents < 300) throw J.err(304053, "单笔提现金额不能低于3元");
        if (cents > u.winCents) throw J.err(304054, "可提现余额不足");
        int today = 0;
        for (State.Withdrawal w : u.withdrawals.values()) if (J.day(w.time).equals(J.day(J.now()))) today++;
        if (today >= 3) throw J.err(304056, "今日提现次数已用完，请明天再试");
        u.winCents -= cents;
        State.Withdrawal w = new State.Withdrawal();
        w.sn = "W" + J.day(J.now()).replace("-", "") + st.seq();
        w.cents = cents;
        w.card = label(c);
        w.time = J.now();
        u.withdrawals.put(w.sn, w);
        st.ledger(u, State.T_WITHDRAW, cents, "提现至" + w.card, w.sn, "审核中");
        st.message(u, "提现申请已提交", "您申请提现" + J.yuan(cents) + "元至" + w.card + "，正在审核。", "");
        r.msg = "提现申请已提交，请等待审核";
        return null;
    }

    private Object withdrawDetail(StubServer.Req r) {
        User u = r.user();
        State.Withdrawal w = u.withdrawals.get(r.need("withdrawSn"));
        if (w == null) throw J.err(304055, "提现记录不存在");
        List<Object> logs = new ArrayList<>();
        String[] names = {"提交申请", "审核通过", "到账成功"};
        for (int i = 0; i < 3; i++)
            logs.add(J.m("logCode", "" + (i + 1), "logName", names[i], "logTime", i == 0 ? "" + w.time : "", "withdrawSn", w.sn));
        return J.m("amount", J.yuan(w.cents), "status", "审核中", "card", w.card, "userWithdrawLogs", logs);
    }

    private Object ledger(StubServer.Req r) {
        User u = r.user();
        int amountType = r.i("amountType", 0), timeType = r.i("timeType", 0);
        long now = J.now(), since;
        switch (timeType) {
            case 0: since = 0; break;
            case 1: since = J.dayStart(java.time.LocalDate.now(J.ZONE)); break;
            case 2: since = now - 7 * 86400L; break;
            case 3: since = now - 30 * 86400L; break;
            default: since = now - 90 * 86400L;
        }
        long[] sum = new long[7];
        List<Object> l = new ArrayList<>();
        for (State.Ledger x : u.ledger) {
            if (x.time < since) continue;
            sum[x.type] += x.cents;
            if (amountType != 0 && amountType != x.type) continue;
            boolean in = x.type == State.T_REWARD || x.type == State.T_RECHARGE || x.type == State.T_GIFT || x.type == State.T_REFUND;
            l.add(J.m("addTime", J.day(x.time), "processType", "" + x.type, "processTypeName", State.T_NAME[x.type],
                    "processTypeChar", State.T_CHAR[x.type], "changeAmount", (in ? "+" : "-") + J.yuan(x.cents),
                    "status", x.status, "note", x.note, "shotTime", J.hm(x.time), "payId", x.payId));
        }
        Map<String, Object> totals = J.m("buyMoney", J.yuan(sum[State.T_BUY]), "rechargeMoney", J.yuan(sum[State.T_RECHARGE]),
                "rewardMoney", J.yuan(sum[State.T_REWARD]), "withDrawMoney", J.yuan(sum[State.T_WITHDRAW]));
        return J.m("pageInfo", J.page(l, r.i("pageNum", 1), r.i("pageSize", 20)), "userAccountByTimeDTO", totals);
    }

    // ---- recharge and payments ----

    private List<Object> payWays(StubServer.Req r) {
        List<Object> l = new ArrayList<>();
        int i = 0;
        for (JsonElement e : cat.arr("payWays")) {
            JsonObject p = e.getAsJsonObject();
            i++;
            l.add(J.m("payId", "" + i, "payCode", J.s(p, "code"), "payName", J.s(p, "name"), "payTitle", J.s(p, "title"),
                    "payImg", r.abs(J.s(p, "img")), "payDesc", J.s(p, "desc"), "payType", J.s(p, "type"), "paySort", "" + i));
        }
        return l;
    }

    private void checkPayCode(String code) {
        for (JsonElement e : cat.arr("payWays")) if (J.s(e.getAsJsonObject(), "code").equals(code)) return;
        throw J.err(304020, "请选择支付方式");
    }

    private Object rechargeWays(StubServer.Req r) {
        User u = r.user();
        boolean old = false;
        for (PayLog p : st.payLogs.values()) if (p.user == u && p.kind.equals("recharge") && p.state == 1) old = true;
        List<Object> tiers = new ArrayList<>();
        for (JsonElement e : cat.arr("donations"))
            tiers.add(J.m("minRechargeAmount", J.str(e.getAsJsonArray().get(0)), "donationAmount", J.str(e.getAsJsonArray().get(1))));
        return J.m("paymentDTOList", payWays(r), "isHaveRechargeAct", tiers.isEmpty() ? "0" : "1",
                "rechargeUserDTO", J.m("oldUserBz", old ? "1" : "0", "donationPriceList", tiers));
    }

    private PayLog payLog(StubServer.Req r, User u, String kind, long cents) {
        PayLog p = new PayLog();
        p.id = "P" + st.seq();
        p.kind = kind;
        p.user = u;
        p.cents = cents;
        p.payCode = r.s("payCode");
        p.time = J.now();
        st.payLogs.put(p.id, p);
        return p;
    }

    private Object recharge(StubServer.Req r) {
        User u = r.user();
        checkPayCode(r.s("payCode"));
        String amount = r.s("totalAmount");
        if (!amount.matches("[1-9]\\d{0,5}")) throw J.err(304001, "请输入正确的充值金额");
        PayLog p = payLog(r, u, "recharge", Long.parseLong(amount) * 100);
        return J.m("payLogId", p.id, "payUrl", r.base + "/pay/gateway?payLogId=" + p.id);
    }

    private Object queryPay(StubServer.Req r) {
        User u = r.user();
        PayLog p = st.payLogs.get(r.need("payLogId"));
        if (p == null || p.user != u) throw J.err(304035, "支付记录不存在");
        if (p.state == 2) throw J.err(304035, p.failMsg);
        if (p.state == 0) throw J.err(304036, "支付结果确认中");
        r.msg = p.kind.equals("recharge") ? "充值成功" : "支付成功";
        return null;
    }

    /** The gateway stand-in's "paid" notice (test API only): applies the pay log's effects. */
    boolean gatewayPaid(String payLogId) {
        PayLog p = st.payLogs.get(payLogId);
        if (p == null || p.state != 0) return false;
        User u = p.user;
        if (p.kind.equals("recharge")) {
            p.state = 1;
            u.rechargeCents += p.cents;
            st.ledger(u, State.T_RECHARGE, p.cents, "在线充值", p.id, "成功");
            st.message(u, "充值成功", "您已成功充值" + J.yuan(p.cents) + "元。", "");
            return true;
        }
        Order o = st.orders.get(p.orderId);
        Coupon c = findCoupon(u, p.couponId);
        String why = o.paid ? "订单已支付" : !open(o) ? "订单已截止，支付失败" : u.total() < p.surplus ? "账户余额不足，支付失败"
                : p.couponId != null && (c == null || !usable(c, o)) ? "红包不可用，支付失败" : null;
        if (why != null) {
            p.state = 2;
            p.failMsg = why;
            return true;
        }
        p.state = 1;
        settlePayment(o, p.surplus, c, p.cents, payName(p.payCode));
        return true;
    }

    private String payName(String code) {
        for (JsonElement e : cat.arr("payWays"))
            if (J.s(e.getAsJsonObject(), "code").equals(code)) return J.s(e.getAsJsonObject(), "name");
        return "余额";
    }

    private static Coupon findCoupon(User u, String id) {
        if (id == null) return null;
        for (Coupon c : u.coupons) if (c.id.equals(id)) return c;
        return null;
    }

    private boolean open(Order o) {
        return !o.paid && o.status == 3 && J.now() < (o.lottery.equals("2") ? cat.issueCutoff() : srv.football.deadline(o))
                && (!o.lottery.equals("2") || o.term.equals(cat.issueTerm()));
    }

    private void settlePayment(Order o, long surplus, Coupon c, long third, String via) {
        User u = o.user;
        st.debit(u, surplus);
        if (c != null) {
            c.used = true;
            c.usedAt = J.now();
            c.orderId = o.id;
        }
        o.paid = true;
        o.surplusCents = surplus;
        o.couponCents = c == null ? 0 : Math.min(c.price, o.moneyCents);
        o.thirdCents = third;
        o.payName = third > 0 ? via : "余额";
        st.ledger(u, State.T_BUY, surplus + third, (o.lottery.equals("2") ? "大乐透" : "竞彩足球") + " " + o.sn, o.id, "成功");
        st.message(u, "支付成功", "订单" + o.sn + "已支付" + J.yuan(surplus + third) + "元，祝您中奖！", "");
        st.credit(o);
    }

    private Order payOrderOf(StubServer.Req r, User u) {
        Order o = st.byPayToken.get(r.need("payToken"));
        if (o == null || o.user != u) throw J.err(304010, "订单不存在");
        if (o.paid) throw J.err(304011, "订单已支付");
        if (!open(o)) throw J.err(304013, "订单已截止销售");
        return o;
    }

    /** Unused, unexpired, the order reaches its minimum and its range names the order's lottery. */
    private static boolean usable(Coupon c, Order o) {
        return c.status(J.now()) == 0 && c.min <= o.moneyCents && c.range.contains(o.lottery.equals("2") ? "大乐透" : "竞彩足球");
    }

    /** {coupon cents, balance cents, third-party cents} for an order and its chosen coupon. */
    private long[] split(Order o, Coupon c) {
        long coupon = c == null ? 0 : Math.min(c.price, o.moneyCents);
        long rest = o.moneyCents - coupon;
        long bal = Math.min(rest, o.user.total());
        return new long[]{coupon, bal, rest - bal};
    }

    private Object payBefore(StubServer.Req r) {
        User u = r.user();
        Order o = payOrderOf(r, u);
        String bonusId = r.s("bonusId");
        List<Object> list = new ArrayList<>();
        Coupon best = null;
        for (Coupon c : u.coupons)
            if (usable(c, o)) {
                list.add(couponItem(c));
                if (best == null || c.price > best.price) best = c;
            }
        Coupon chosen;
        if (bonusId.equals("-1")) chosen = null;
        else if (bonusId.isEmpty()) chosen = best;
        else {
            chosen = findCoupon(u, bonusId);
            if (chosen == null || !usable(chosen, o)) throw J.err(304015, "该红包不可用于本订单");
        }
        o.couponId = chosen == null ? null : chosen.id;
        long[] s = split(o, chosen);
        return J.m("orderMoney", J.yuan(o.moneyCents), "bonusAmount", J.yuan(s[0]), "bonusId", o.couponId == null ? "" : o.couponId,
                "surplus", J.yuan(s[1]), "thirdPartyPaid", J.yuan(s[2]), "payToken", o.payToken, "lotteryClassifyId", o.lottery,
                "bonusList", list);
    }

    private Object payOrder(StubServer.Req r) {
        User u = r.user();
        Order o = payOrderOf(r, u);
        Coupon c = findCoupon(u, o.couponId);
        if (c != null && !usable(c, o)) c = null;
        long[] s = split(o, c);
        if (s[2] > 0) {
            checkPayCode(r.s("payCode"));
            PayLog p = payLog(r, u, "order", s[2]);
            p.orderId = o.id;
            p.surplus = s[1];
            p.coupon = s[0];
            p.couponId = c == null ? null : c.id;
            return J.m("orderId", o.id, "payLogId", p.id, "payUrl", r.base + "/pay/gateway?payLogId=" + p.id);
        }
        settlePayment(o, s[1], c, 0, "余额");
        r.msg = "支付成功";
        return J.m("orderId", o.id);
    }
}
