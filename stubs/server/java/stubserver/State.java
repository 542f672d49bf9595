// Stand-in for the app's backend (stubs/server): the in-memory state (users, sessions, SMS codes,
// coupons, messages, cards, ledger, orders, pay logs, goods orders) and its shared rules.
package stubserver;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;

final class State {
    static final int T_REWARD = 1, T_RECHARGE = 2, T_BUY = 3, T_WITHDRAW = 4, T_GIFT = 5, T_REFUND = 6;
    static final String[] T_NAME = {"", "奖金", "充值", "购彩", "提现", "红包", "退款"};
    static final String[] T_CHAR = {"", "奖", "充", "购", "提", "红", "退"};

    static final class User {
        String id, mobile, pass, nick, realName = "", idcode = "";
        long rechargeCents, winCents, created;
        final List<Coupon> coupons = new ArrayList<>();
        final List<Msg> msgs = new ArrayList<>();
        final List<Card> cards = new ArrayList<>();
        final List<Ledger> ledger = new ArrayList<>();
        final Map<String, Withdrawal> withdrawals = new LinkedHashMap<>();
        final LinkedHashSet<String> articles = new LinkedHashSet<>();
        final Map<String, String> matches = new LinkedHashMap<>();
        final List<String> complaints = new ArrayList<>();

        long total() {
            return rechargeCents + winCents;
        }
    }

    static final class Coupon {
        String id, name, range;
        long price, min, start, end, usedAt;
        boolean used, seen;
        String orderId;

        /** 0 usable, 1 used, 2 expired. */
        int status(long now) {
            return used ? 1 : now >= end ? 2 : 0;
        }
    }

    static final class Msg {
        String id, title, content, desc, url;
        long time;
        boolean read;
    }

    static final class Card {
        String id, no, bank;
        boolean isDefault;
    }

    static final class Withdrawal {
        String sn, card;
        long cents, time;
    }

    static final class Ledger {
        int type;
        long cents, time;
        String note, payId, status;
    }

    static final class PayLog {
        String id, kind, payCode, orderId, couponId;
        User user;
        long cents, surplus, coupon, time;
        int state; // 0 unpaid, 1 paid, 2 failed
        boolean bonusClaimed;
        String failMsg = "";
    }

    /** One picked cell of a football order: match, play 1..5, cell code, name and odds at order time. */
    static final class Pick {
        String matchId, code, name;
        int play;
        double odds;
        boolean dan;
    }

    /** One Super Lotto bet line: playType 0/1/2, the balls, bets and amount. */
    static final class Line {
        int playType, bets;
        List<Integer> red = new ArrayList<>(), blue = new ArrayList<>(), redDan = new ArrayList<>(),
                redTuo = new ArrayList<>(), blueDan = new ArrayList<>(), blueTuo = new ArrayList<>();
        long amountCents;
    }

    static final class Order {
        String id, sn, programmeSn, lottery, payToken, playType, betType, term, payName = "", couponId;
        User user;
        long created, moneyCents, surplusCents, couponCents, thirdCents, winCents, minBonus, maxBonus;
        int times, betNum, status = 3;
        boolean paid, append, credited;
        final List<Pick> picks = new ArrayList<>();
        final List<Line> lines = new ArrayList<>();
    }

    static final class GoodsOrder {
        String id, goodsId, address = "", name = "", phone = "";
        User user;
        int num = 1;
        boolean submitted;
    }

    final SecureRandom rnd = new SecureRandom();
    final Map<String, User> byMobile = new LinkedHashMap<>();
    final Map<String, User> sessions = new HashMap<>();
    final Map<String, String[]> sms = new HashMap<>(); // mobile|type -> {code, expiry}
    final Map<String, Order> orders = new LinkedHashMap<>();
    final Map<String, Order> byPayToken = new HashMap<>();
    final Map<String, PayLog> payLogs = new LinkedHashMap<>();
    final Map<String, GoodsOrder> goodsOrders = new LinkedHashMap<>();
    private long seq = 1000;

    synchronized String seq() {
        return "" + (++seq);
    }

    String token() {
        byte[] b = new byte[16];
        rnd.nextBytes(b);
        StringBuilder s = new StringBuilder();
        for (byte x : b) s.append(String.format("%02x", x));
        return s.toString();
    }

    String newSession(User u) {
        String t = token();
        sessions.put(t, u);
        return t;
    }

    void revokeAll(User u) {
        sessions.values().removeIf(x -> x == u);
    }

    void ledger(User u, int type, long cents, String note, String payId, String status) {
        Ledger l = new Ledger();
        l.type = type;
        l.cents = cents;
        l.time = J.now();
        l.note = note;
        l.payId = payId;
        l.status = status;
        u.ledger.add(0, l);
    }

    void message(User u, String title, String content, String url) {
        Msg m = new Msg();
        m.id = seq();
        m.title = title;
        m.content = content;
        m.desc = content;
        m.url = url;
        m.time = J.now();
        u.msgs.add(0, m);
    }

    Coupon coupon(User u, String name, long price, long min, int days, String range) {
        Coupon c = new Coupon();
        c.id = seq();
        c.name = name;
        c.price = price;
        c.min = min;
        c.range = range;
        c.start = J.now();
        c.end = c.start + days * 86400L;
        u.coupons.add(0, c);
        return c;
    }

    static final String[] STATUS = {"待付款", "待出票", "出票失败", "待开奖", "未中奖", "已中奖", "派奖中", "审核中", "支付失败"};

    /** Pays a settled winning order's prize into the winnings balance (paid orders only, once). */
    void credit(Order o) {
        if (!o.paid || o.credited || o.winCents <= 0) return;
        o.credited = true;
        o.user.winCents += o.winCents;
        ledger(o.user, T_REWARD, o.winCents, (o.lottery.equals("2") ? "大乐透" : "竞彩足球") + "中奖 " + o.sn, o.id, "成功");
        message(o.user, "恭喜中奖", "您的订单" + o.sn + "中奖" + J.yuan(o.winCents) + "元，奖金已派发到账户余额。", "");
    }

    /** Takes money from the recharge balance first, then from winnings. */
    void debit(User u, long cents) {
        long r = Math.min(u.rechargeCents, cents);
        u.rechargeCents -= r;
        u.winCents -= cents - r;
    }
}
