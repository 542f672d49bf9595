// Stand-in for the app's backend (stubs/server): Super Lotto (大乐透) issues, miss and trend
// statistics from the draw history, bet-string parsing and counting, simulated orders, tickets,
// settlement after a draw, and the open-prize lists.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;

import stubserver.Catalog.Draw;
import stubserver.State.Line;
import stubserver.State.Order;
import stubserver.State.User;

final class Lotto {
    static final String[] LEVEL = {"", "一等奖", "二等奖", "三等奖", "四等奖", "五等奖", "六等奖", "七等奖", "八等奖", "九等奖"};
    static final long[] FIXED = {0, 0, 0, 10000, 3000, 300, 200, 100, 15, 5};

    private final StubServer srv;
    private final State st;
    private final Catalog cat;

    Lotto(StubServer srv) {
        this.srv = srv;
        this.st = srv.state;
        this.cat = srv.cat;
    }

    void register(Map<String, StubServer.Handler> m) {
        m.put("lotto/lotto/getTicketInfo", this::ticketInfo);
        m.put("lotto/lotto/getChartData", this::chart);
        m.put("lotto/lotto/createOrderBySimulate", this::createOrder);
        m.put("order/order/getLottoOrderDetailSimulat", this::orderDetail);
        m.put("order/order/getLottoTicketScheme", this::tickets);
        m.put("lottery/discoveryPage/openPrize", this::openPrize);
        m.put("lottery/discoveryPage/szcDetailList", this::history);
        m.put("lottery/discoveryPage/querySzcOpenPrizesByDate", this::drawDetail);
    }

    /** Prize level for red and blue hits (2019 rules), 0 = no prize. */
    static int level(int r, int b) {
        if (r == 5) return b == 2 ? 1 : b == 1 ? 2 : 3;
        if (r == 4) return b == 2 ? 4 : b == 1 ? 5 : 7;
        if (r == 3) return b == 2 ? 6 : b == 1 ? 8 : 9;
        if (r == 2) return b == 2 ? 8 : b == 1 ? 9 : 0;
        return b == 2 ? 9 : 0;
    }

    private static String cutoffText(LocalDate d) {
        return d.format(J.DAY) + " 20:00";
    }

    private static List<String> nums(Draw d) {
        List<String> l = new ArrayList<>(d.red);
        l.addAll(d.blue);
        return l;
    }

    /** Running misses per draw (oldest first): miss[draw][ball-1], 0 where the ball was drawn. */
    private int[][] misses(boolean front, List<Draw> ds) {
        int n = front ? 35 : 12;
        int[][] out = new int[ds.size()][n];
        int[] run = new int[n];
        for (int i = 0; i < ds.size(); i++) {
            List<String> hit = front ? ds.get(i).red : ds.get(i).blue;
            for (int b = 1; b <= n; b++) {
                run[b - 1] = hit.contains(String.format("%02d", b)) ? 0 : run[b - 1] + 1;
                out[i][b - 1] = run[b - 1];
            }
        }
        return out;
    }

    private static List<String> row(int[] v) {
        List<String> l = new ArrayList<>();
        for (int x : v) l.add("" + x);
        return l;
    }

    private Object ticketInfo(StubServer.Req r) {
        int[][] pre = misses(true, cat.draws), post = misses(false, cat.draws);
        List<Object> recent = new ArrayList<>();
        for (int i = cat.draws.size() - 1; i >= Math.max(0, cat.draws.size() - 10); i--)
            recent.add(J.m("termNum", cat.draws.get(i).term, "numList", nums(cat.draws.get(i))));
        Draw last = cat.draws.get(cat.draws.size() - 1);
        return J.m("isShowDragOn", 1, "term_num", cat.issueTerm(), "endDate", cutoffText(cat.issueDay),
                "prizes", "奖池滚存：" + String.format("%,d", last.pool) + "元", "prizeList", recent,
                "preList", row(pre[pre.length - 1]), "postList", row(post[post.length - 1]));
    }

    private Map<String, Object> trend(boolean front, List<Draw> window, int[][] miss, boolean compute, boolean asc) {
        int n = front ? 35 : 12, w = window.size();
        List<Object> drop = new ArrayList<>();
        for (int i = 0; i < w; i++) drop.add(J.m("termNum", window.get(i).term, "numList", row(miss[i])));
        if (!asc) Collections.reverse(drop);
        List<String> count = new ArrayList<>(), max = new ArrayList<>(), avg = new ArrayList<>(), cont = new ArrayList<>();
        if (compute) for (int b = 0; b < n; b++) {
            int c = 0, mx = 0, run = 0, seq = 0, best = 0;
            for (int i = 0; i < w; i++) {
                if (miss[i][b] == 0) {
                    c++;
                    seq++;
                    best = Math.max(best, seq);
                    run = 0;
                } else {
                    seq = 0;
                    run++;
                    mx = Math.max(mx, run);
                }
            }
            count.add("" + c);
            max.add("" + mx);
            avg.add("" + (w - c) / (c + 1));
            cont.add("" + best);
        }
        return J.m("drop", drop, "countNum", count, "maxData", max, "averageData", avg, "maxContinue", cont);
    }

    private List<Object> heat(boolean front, List<Draw> window, int[][] miss) {
        int n = front ? 35 : 12, w = window.size();
        List<Object> l = new ArrayList<>();
        for (int b = 0; b < n; b++) {
            int[] c = new int[3];
            int[] spans = {30, 50, 100};
            for (int k = 0; k < 3; k++)
                for (int i = Math.max(0, w - spans[k]); i < w; i++) if (miss[i][b] == 0) c[k]++;
            l.add(J.m("num", String.format("%02d", b + 1), "countA", "" + c[0], "countB", "" + c[1], "countC", "" + c[2],
                    "drop", "" + (w == 0 ? 0 : miss[w - 1][b])));
        }
        return l;
    }

    private Object chart(StubServer.Req r) {
        int count = r.i("count", 100), sort = r.i("sort", 0);
        boolean compute = r.i("compute", 1) == 1;
        if (count < 1) throw J.err(300001, "参数错误：count");
        int all = cat.draws.size(), from = Math.max(0, all - count);
        List<Draw> window = cat.draws.subList(from, all);
        int[][] pre = misses(true, cat.draws), post = misses(false, cat.draws);
        int[][] preW = java.util.Arrays.copyOfRange(pre, from, all), postW = java.util.Arrays.copyOfRange(post, from, all);
        List<Object> nums = new ArrayList<>();
        for (Draw d : window) nums.add(J.m("termNum", d.term, "numList", nums(d)));
        if (sort == 1) Collections.reverse(nums);
        return J.m("stopTime", cat.issueTerm() + "|" + cutoffText(cat.issueDay), "lottoNums", nums,
                "preLottoDrop", trend(true, window, preW, compute, sort != 1), "postLottoDrop", trend(false, window, postW, compute, sort != 1),
                "preHeatColds", heat(true, window, preW), "postHeatColds", heat(false, window, postW));
    }

    // ---- bet strings ----

    private static List<Integer> balls(String s, int max) {
        List<Integer> l = new ArrayList<>();
        for (String x : s.split(",")) {
            x = x.trim();
            if (x.isEmpty()) continue;
            int v;
            try {
                v = Integer.parseInt(x);
            } catch (NumberFormatException e) {
                throw J.err(306002, "投注号码格式错误：" + s);
            }
            if (v < 1 || v > max) throw J.err(306002, "投注号码超出范围：" + x);
            if (l.contains(v)) throw J.err(306002, "投注号码重复：" + x);
            l.add(v);
        }
        Collections.sort(l);
        return l;
    }

    /** Parses "01,02,03,04,05|06,07" or "01$02,03,04,05|06$07,08," and counts its bets. */
    static Line parse(int playType, String info) {
        Line l = new Line();
        l.playType = playType;
        String[] parts = info.split("\\|", -1);
        if (parts.length != 2) throw J.err(306002, "投注号码格式错误：" + info);
        if (playType == 2) {
            String[] f = parts[0].contains("$") ? parts[0].split("\\$", -1) : new String[]{"", parts[0]};
            String[] b = parts[1].contains("$") ? parts[1].split("\\$", -1) : new String[]{"", parts[1]};
            l.redDan = balls(f[0], 35);
            l.redTuo = balls(f[1], 35);
            l.blueDan = balls(b[0], 12);
            l.blueTuo = balls(b[1], 12);
            for (int x : l.redDan) if (l.redTuo.contains(x)) throw J.err(306003, "胆码与拖码不能重复");
            for (int x : l.blueDan) if (l.blueTuo.contains(x)) throw J.err(306003, "胆码与拖码不能重复");
            if (l.redDan.size() > 4) throw J.err(306004, "前区胆码最多4个");
            if (l.blueDan.size() > 1) throw J.err(306004, "后区胆码最多1个");
            if (l.redDan.isEmpty() && l.blueDan.isEmpty()) throw J.err(306004, "胆拖投注至少需要1个胆码");
            l.bets = (int) (J.comb(l.redTuo.size(), 5 - l.redDan.size()) * J.comb(l.blueTuo.size(), 2 - l.blueDan.size()));
        } else if (playType == 0 || playType == 1) {
            if (parts[0].contains("$") || parts[1].contains("$")) throw J.err(306002, "投注号码格式错误：" + info);
            l.red = balls(parts[0], 35);
            l.blue = balls(parts[1], 12);
            l.bets = (int) (J.comb(l.red.size(), 5) * J.comb(l.blue.size(), 2));
            if (playType == 0 && (l.red.size() != 5 || l.blue.size() != 2)) throw J.err(306005, "单式投注须选择5个前区号码和2个后区号码");
        } else throw J.err(306001, "玩法错误");
        if (l.bets < 1) throw J.err(306005, "所选号码不足一注");
        return l;
    }

    private Object createOrder(StubServer.Req r) {
        User u = r.user();
        if (J.now() >= cat.issueCutoff()) throw J.err(306009, "本期已截止销售");
        int times = r.i("times", 1), append = r.i("isAppend", 0);
        if (times < 1 || times > 9999) throw J.err(306006, "投注倍数须在1-9999倍之间");
        if (append != 0 && append != 1) throw J.err(300001, "参数错误：isAppend");
        JsonArray infos = r.arr("betInfos");
        if (infos.size() == 0) throw J.err(306007, "请至少选择一注");
        Order o = new Order();
        long raw = 0;
        int bets = 0;
        for (JsonElement e : infos) {
            JsonObject b = e.getAsJsonObject();
            int pt;
            try {
                pt = Integer.parseInt(J.s(b, "playType"));
            } catch (NumberFormatException x) {
                throw J.err(306001, "玩法错误");
            }
            Line l = parse(pt, J.s(b, "betInfo"));
            if (!J.s(b, "betNum").equals("" + l.bets)) throw J.err(306008, "注数不符：" + J.s(b, "betInfo") + " 应为" + l.bets + "注");
            l.amountCents = l.bets * 200L * times * (append == 1 ? 3 : 2) / 2;
            if (J.cents(J.s(b, "amount")) != l.amountCents) throw J.err(306008, "金额不符：应为" + J.yuan(l.amountCents) + "元");
            raw += l.bets * 2L;
            bets += l.bets;
            o.lines.add(l);
        }
        long money = raw * 100 * times * (append == 1 ? 3 : 2) / 2;
        if (r.i("betNum", -1) != bets) throw J.err(306008, "总注数不符：应为" + bets + "注");
        if (J.cents(r.s("orderMoney")) != money) throw J.err(306008, "订单金额不符：应为" + J.yuan(money) + "元");
        o.id = st.seq();
        o.sn = "DLT" + J.day(J.now()).replace("-", "") + o.id;
        o.programmeSn = "DA" + o.id;
        o.lottery = "2";
        o.user = u;
        o.created = J.now();
        o.times = times;
        o.append = append == 1;
        o.betNum = bets;
        o.moneyCents = money;
        o.term = cat.issueTerm();
        o.payToken = st.token();
        st.orders.put(o.id, o);
        st.byPayToken.put(o.payToken, o);
        st.message(u, "方案提交成功", "大乐透第" + o.term + "期方案" + o.sn + "已提交，共" + bets + "注" + times + "倍，金额" + J.yuan(money) + "元。", r.base + "/h5/pay?payToken=" + o.payToken);
        return J.m("orderId", o.id);
    }

    // ---- settlement and draws ----

    /** Bets of a line by number of hits: index = hits, for picks taken from dans plus tuos. */
    private static long[] dist(List<Integer> dan, List<Integer> tuo, List<String> drawn, int pick) {
        int dh = 0, th = 0;
        for (int x : dan) if (drawn.contains(String.format("%02d", x))) dh++;
        for (int x : tuo) if (drawn.contains(String.format("%02d", x))) th++;
        long[] out = new long[pick + 1];
        int need = pick - dan.size();
        for (int k = 0; k <= need; k++) out[dh + k] += J.comb(th, k) * J.comb(tuo.size() - th, need - k);
        return out;
    }

    private static long[] levelCounts(Line l, Draw d) {
        long[] red = l.playType == 2 ? dist(l.redDan, l.redTuo, d.red, 5) : dist(List.of(), l.red, d.red, 5);
        long[] blue = l.playType == 2 ? dist(l.blueDan, l.blueTuo, d.blue, 2) : dist(List.of(), l.blue, d.blue, 2);
        long[] lv = new long[10];
        for (int i = 0; i <= 5; i++) for (int j = 0; j <= 2; j++) lv[level(i, j)] += red[i] * blue[j];
        return lv;
    }

    private static long prize(Draw d, int level) {
        return level == 1 ? d.w[1] : level == 2 ? d.w[3] : FIXED[level];
    }

    void settleAll() {
        for (Order o : st.orders.values()) {
            if (!o.lottery.equals("2") || o.status != 3) continue;
            Draw d = cat.draw(o.term);
            if (d == null) continue;
            long win = 0;
            for (Line l : o.lines) {
                long[] lv = levelCounts(l, d);
                for (int k = 1; k <= 9; k++) {
                    long p = prize(d, k) * 100;
                    win += lv[k] * p * o.times + (o.append && k <= 2 ? lv[k] * p * 8 / 10 * o.times : 0);
                }
            }
            o.winCents = win;
            o.status = win > 0 ? 5 : 4;
            st.credit(o);
        }
    }

    /** Publishes the current issue's draw (numbers given or random) and opens the next issue. */
    String draw(String numbers) {
        Draw d = new Draw();
        d.date = cat.issueDay;
        d.term = cat.issueTerm();
        if (numbers == null || numbers.isBlank()) {
            List<Integer> r = new ArrayList<>(), b = new ArrayList<>();
            while (r.size() < 5) { int x = 1 + st.rnd.nextInt(35); if (!r.contains(x)) r.add(x); }
            while (b.size() < 2) { int x = 1 + st.rnd.nextInt(12); if (!b.contains(x)) b.add(x); }
            numbers = join(r) + "|" + join(b);
        }
        Line l = parse(0, numbers.replace(" ", ","));
        for (int x : l.red) d.red.add(String.format("%02d", x));
        for (int x : l.blue) d.blue.add(String.format("%02d", x));
        long sales = 0;
        long[] counts = new long[10];
        for (Order o : st.orders.values())
            if (o.lottery.equals("2") && o.term.equals(d.term)) {
                sales += o.moneyCents / 100;
                for (Line x : o.lines) {
                    long[] lv = levelCounts(x, d);
                    for (int k = 1; k <= 9; k++) counts[k] += lv[k] * o.times;
                }
            }
        Draw prev = cat.draws.get(cat.draws.size() - 1);
        d.sales = sales;
        d.w = new long[]{counts[1], counts[1] > 0 ? 8000000 : 0, counts[2], counts[2] > 0 ? 150000 : 0,
                counts[3], counts[4], counts[5], counts[6], counts[7], counts[8], counts[9]};
        d.pool = Math.max(0, prev.pool + sales / 2 - d.w[0] * d.w[1] - d.w[2] * d.w[3]);
        cat.draws.add(d);
        cat.issueDay = Catalog.nextDrawDay(cat.issueDay);
        settleAll();
        StubServer.log("Super Lotto " + d.term + " drawn: " + numbers);
        return d.term;
    }

    private static String join(List<Integer> l) {
        Collections.sort(l);
        StringBuilder s = new StringBuilder();
        for (int x : l) s.append(s.length() > 0 ? " " : "").append(String.format("%02d", x));
        return s.toString();
    }

    // ---- orders ----

    private List<Object> cells(List<Integer> l, List<String> drawn) {
        List<Object> out = new ArrayList<>();
        for (int x : l) {
            String s = String.format("%02d", x);
            out.add(J.m("cathectic", s, "isGuess", drawn != null && drawn.contains(s) ? "1" : "0"));
        }
        return out;
    }

    private Map<String, Object> lineJson(Line l, Draw d, int times, boolean append, long amount) {
        List<String> r = d == null ? null : d.red, b = d == null ? null : d.blue;
        return J.m("playType", l.playType, "betNum", l.bets, "cathectic", times, "amount", "" + amount / 100, "isAppend", append ? 1 : 0,
                "redCathectics", cells(l.red, r), "blueCathectics", cells(l.blue, b), "redDanCathectics", cells(l.redDan, r),
                "redTuoCathectics", cells(l.redTuo, r), "blueDanCathectics", cells(l.blueDan, b), "blueTuoCathectics", cells(l.blueTuo, b));
    }

    private Order own(StubServer.Req r, String id) {
        User u = r.user();
        Order o = null;
        for (Order x : st.orders.values())
            if (x.user == u && x.lottery.equals("2") && (x.id.equals(id) || x.sn.equals(r.s("orderSn")) || x.programmeSn.equals(r.s("programmeSn")))) o = x;
        if (o == null) throw J.err(305001, "订单不存在");
        return o;
    }

    private Object orderDetail(StubServer.Req r) {
        Order o = own(r, r.need("orderId"));
        settleAll();
        Draw d = cat.draw(o.term);
        List<Object> lines = new ArrayList<>();
        for (Line l : o.lines) lines.add(lineJson(l, d, o.times, o.append, l.amountCents));
        String result = o.status == 5 ? J.yuan(o.winCents) : o.status == 4 ? "未中奖" : "等待开奖";
        LocalDate drawDay = d != null ? d.date : cat.issueDay;
        // The shop row, then the clerk block (WeChat, phone, QR) of each cooperating store.
        List<Object> append = new ArrayList<>();
        for (JsonElement e : cat.arr("stores")) {
            JsonObject s = e.getAsJsonObject();
            if (s.get("auth").getAsInt() == 1)
                append.add(J.m("type", "1", "wechat", J.s(s, "wechat"), "phone", J.s(s, "phone"), "imgurl", r.abs(J.s(s, "qr"))));
        }
        if (!append.isEmpty()) append.add(0, J.m("type", "0"));
        return J.m("lotteryClassifyId", "2", "lotteryClassifyName", "大乐透", "lotteryClassifyImg", r.abs("/img/lottery/2.png"),
                "termNum", o.term, "prePrizeInfo", "预计" + drawDay.format(J.DAY) + " 20:30开奖", "orderSn", o.sn, "programmeSn", o.programmeSn,
                "orderStatus", "" + o.status, "orderStatusDesc", State.STATUS[o.status], "processStatusDesc", result, "processResult", result,
                "winningMoney", J.yuan(o.winCents), "ticketAmount", J.yuan(o.moneyCents), "bonus", J.yuan(o.couponCents),
                "surplus", J.yuan(o.surplusCents), "thirdPartyPaid", J.yuan(o.thirdCents), "moneyPaid", J.yuan(o.surplusCents + o.thirdCents),
                "payName", o.paid ? o.payName : "模拟投注（未支付）", "createTime", J.dt(o.created), "acceptTime", J.dt(o.created),
                "ticketTime", J.dt(o.created + 60), "prizeNum", d == null ? List.of() : nums(d), "cathecticResults", lines,
                "appendInfoList", append, "orderShareUrl", r.base + "/h5/share/order?orderId=" + o.id,
                "addFriendsQRBarUrl", r.abs("/img/qr/service.png"), "showStore", 0, "userSurplus", J.yuan(o.user.total()), "userSurplusLimit", "");
    }

    private Object tickets(StubServer.Req r) {
        Order o = own(r, "");
        Draw d = cat.draw(o.term);
        List<Object> l = new ArrayList<>();
        int n = 0;
        for (Line line : o.lines)
            for (int left = o.times; left > 0; left -= 99) {
                int t = Math.min(99, left);
                Map<String, Object> x = lineJson(line, d, t, o.append, line.amountCents / o.times * t);
                x.put("ticketSn", o.programmeSn + String.format("%03d", ++n));
                x.put("number", "" + n);
                x.put("status", 1);
                l.add(x);
            }
        return J.m("programmeSn", o.programmeSn, "lottoTicketSchemeDetailDTOs", l);
    }

    // ---- open prizes ----

    private Object openPrize(StubServer.Req r) {
        List<Object> l = new ArrayList<>();
        long now = J.now();
        Catalog.Match last = null;
        for (Catalog.Match m : cat.matches.values())
            if (m.status(now).equals("1") && (last == null || m.kickoff >= last.kickoff)) last = m;
        if (last != null)
            l.add(J.m("lotteryId", "1", "lotteryName", "竞彩足球", "lotteryIcon", r.abs("/img/lottery/1.png"), "changci", last.changci,
                    "period", last.changci, "date", last.matchDay, "homeTeam", cat.abbr(last.home), "score", last.result,
                    "visitingTeam", cat.abbr(last.away)));
        Draw d = cat.draws.get(cat.draws.size() - 1);
        l.add(J.m("lotteryId", "2", "lotteryName", "大乐透", "lotteryIcon", r.abs("/img/lottery/2.png"), "period", "第" + d.term + "期",
                "date", d.date.format(J.DAY) + " " + J.week(d.date), "redBall", d.red, "blueBall", d.blue));
        return l;
    }

    private void dltOnly(StubServer.Req r) {
        String c = r.s("lotteryClassify");
        if (!c.isEmpty() && !c.equals("2")) throw J.err(306020, "暂不支持该彩种");
    }

    private Object history(StubServer.Req r) {
        dltOnly(r);
        List<Object> all = new ArrayList<>();
        for (int i = cat.draws.size() - 1; i >= 0; i--) {
            Draw d = cat.draws.get(i);
            all.add(J.m("termNum", d.term, "period", "第" + d.term + "期", "prizeDate", d.date.format(J.DAY) + " " + J.week(d.date),
                    "redPrizeNumList", d.red, "bluePrizeNumList", d.blue));
        }
        Map<String, Object> page = J.page(all, r.i("page", 1), r.i("size", 20));
        page.put("hasNextPage", Boolean.parseBoolean((String) page.get("hasNextPage")));
        page.keySet().retainAll(List.of("list", "hasNextPage", "pageNum", "pageSize", "total", "pages"));
        return J.m("lotteryClassify", "2", "lotteryName", "大乐透", "szcPrizePageInfo", page);
    }

    private Object drawDetail(StubServer.Req r) {
        dltOnly(r);
        Draw d = cat.draw(r.need("termNum"));
        if (d == null) throw J.err(306021, "该期尚未开奖");
        List<Object> levels = new ArrayList<>();
        for (int k = 1; k <= 9; k++) {
            long count = k <= 2 ? d.w[(k - 1) * 2] : d.w[k + 1];
            levels.add(J.m("rewardLevel", "" + k, "rewardLevelName", LEVEL[k], "rewardNum", "" + count,
                    "rewardPrice", String.format("%,d", prize(d, k))));
        }
        return J.m("lotteryName", "大乐透", "period", "第" + d.term + "期", "prizeDate", d.date.format(J.DAY) + " " + J.week(d.date),
                "sellAmount", String.format("%,d", d.sales) + "元", "prizes", String.format("%,d", d.pool) + "元",
                "redPrizeNumList", d.red, "bluePrizeNumList", d.blue, "superLottoRewardDetailsList", levels);
    }
}
