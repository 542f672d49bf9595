// Stand-in for the app's backend (stubs/server): football matches (lists, filters, live, lineups,
// analysis), collections, bet pricing, simulated orders with tickets, settlement and results.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

import stubserver.Catalog.Match;
import stubserver.State.Order;
import stubserver.State.Pick;
import stubserver.State.User;

final class Football {
    private final StubServer srv;
    private final State st;
    private final Catalog cat;
    /** Matches whose sale is suspended: listed with isShutDown "1" and refused in bets (StubServer.suspendSale). */
    final Set<String> suspended = new LinkedHashSet<>();

    Football(StubServer srv) {
        this.srv = srv;
        this.st = srv.state;
        this.cat = srv.cat;
    }

    void register(Map<String, StubServer.Handler> m) {
        m.put("lottery/lottery/match/giveMatchChooseDate", this::dates);
        m.put("lottery/lottery/match/getFilterConditionsSomeDay", r -> leagues(matchesOn(day(r.s("dateStr")))));
        m.put("lottery/lottery/match/filterConditions", r -> leagues(onSale(new LinkedHashSet<>())));
        m.put("lottery/lottery/match/queryMatchResultNew", this::resultNew);
        m.put("lottery/lottery/match/queryMatchResult", this::resultList);
        m.put("member/user/matchCollect/collectMatchId", r -> collect(r, true));
        m.put("member/user/matchCollect/cancle", r -> collect(r, false));
        m.put("lottery/match/live/info", this::live);
        m.put("lottery/match/lineup/info", this::lineup);
        m.put("lottery/lottery/match/matchTeamInfosSum", this::intro);
        m.put("lottery/lottery/match/matchTeamInfos", this::intro);
        m.put("lottery/lottery/match/getMatchList", this::matchList);
        m.put("lottery/lottery/match/getBetInfo", this::betInfo);
        m.put("lottery/lottery/match/createOrderBySimulate", this::createOrder);
        m.put("order/order/ngetOrderInfoListV2", this::orderList);
        m.put("order/order/getOrderDetail", this::orderDetail);
        m.put("order/order/getTicketScheme", this::tickets);
        m.put("lottery/discoveryPage/queryJcOpenPrizesByDate", this::openPrizes);
    }

    private Match match(String id) {
        Match m = cat.matches.get(id);
        if (m == null) throw J.err(302001, "比赛不存在");
        return m;
    }

    private String day(String dateStr) {
        if (dateStr.isEmpty()) return LocalDate.now(J.ZONE).format(J.DAY);
        try {
            return LocalDate.parse(dateStr.substring(0, Math.min(10, dateStr.length()))).format(J.DAY);
        } catch (RuntimeException e) {
            throw J.err(300001, "日期格式错误");
        }
    }

    private List<Match> matchesOn(String day) {
        List<Match> l = new ArrayList<>();
        for (Match m : cat.matches.values()) if (m.matchDay.equals(day)) l.add(m);
        return l;
    }

    private List<Match> onSale(Set<String> leagueIds) {
        List<Match> l = new ArrayList<>();
        long now = J.now();
        for (Match m : cat.matches.values())
            if (m.onSale(now) && (leagueIds.isEmpty() || leagueIds.contains(m.league))) l.add(m);
        return l;
    }

    private static Set<String> ids(String csv) {
        Set<String> s = new LinkedHashSet<>();
        for (String x : csv.split(",")) if (!x.trim().isEmpty()) s.add(x.trim());
        return s;
    }

    private Object dates(StubServer.Req r) {
        TreeSet<String> days = new TreeSet<>();
        for (Match m : cat.matches.values()) days.add(m.matchDay);
        String today = LocalDate.now(J.ZONE).format(J.DAY);
        String sel = days.contains(today) ? today : days.ceiling(today) != null ? days.ceiling(today) : days.last();
        List<Object> l = new ArrayList<>();
        for (String d : days) l.add(J.m("strDate", d, "isSelected", d.equals(sel) ? "1" : "0"));
        return l;
    }

    private List<Object> leagues(List<Match> ms) {
        Map<String, Object> l = new LinkedHashMap<>();
        for (Match m : ms) {
            JsonObject lg = cat.leagues.get(m.league);
            l.putIfAbsent(m.league, J.m("leagueId", m.league, "leagueAddr", J.s(lg, "addr"), "leagueName", J.s(lg, "name"), "isSelect", false));
        }
        return new ArrayList<>(l.values());
    }

    // ---- scores, events ----

    /** Goal and card events up to the current minute: {minute, side, code, person}. */
    private List<String[]> events(Match m, long now) {
        List<String[]> ev = new ArrayList<>();
        String status = m.status(now);
        if (status.equals("0")) return ev;
        int[] f = Match.sc(m.result), h = Match.sc(m.half);
        int upto = status.equals("1") ? 200 : m.minute(now);
        for (int side = 0; side < 2; side++) {
            JsonArray pl = cat.team(side == 0 ? m.home : m.away).getAsJsonArray("players");
            int first = h[side], second = f[side] - h[side];
            for (int k = 0; k < first + second; k++) {
                boolean fh = k < first;
                int n = fh ? first : second, idx = fh ? k : k - first;
                int min = (fh ? 0 : 45) + (idx + 1) * 45 / (n + 1) + Math.floorMod((m.id + side + k).hashCode(), 5);
                ev.add(new String[]{"" + min, side == 0 ? "h" : "a", "G", J.str(pl.get(pl.size() - 1 - k % 3).getAsJsonArray().get(1))});
            }
            ev.add(new String[]{"" + (30 + Math.floorMod((m.id + side).hashCode(), 40)), side == 0 ? "h" : "a", "YC",
                    J.str(pl.get(1 + side).getAsJsonArray().get(1))});
        }
        ev.removeIf(e -> Integer.parseInt(e[0]) > upto);
        ev.sort((a, b) -> Integer.parseInt(a[0]) - Integer.parseInt(b[0]));
        return ev;
    }

    /** {home, away} goals so far (full time when finished); null before kick-off. */
    private int[] score(Match m, long now, boolean halfOnly) {
        String s = m.status(now);
        if (s.equals("0")) return null;
        if (s.equals("1") && !halfOnly) return Match.sc(m.result);
        int[] g = new int[2];
        for (String[] e : events(m, now))
            if (e[2].equals("G") && (!halfOnly || Integer.parseInt(e[0]) <= 45)) g[e[1].equals("h") ? 0 : 1]++;
        return g;
    }

    private String scoreText(Match m, long now, boolean half) {
        int[] s = score(m, now, half);
        if (s == null || (half && m.status(now).equals("6") && m.minute(now) < 45)) return "";
        return s[0] + ":" + s[1];
    }

    // ---- match lists ----

    private Map<String, Object> matching(StubServer.Req r, Match m, User u) {
        long now = J.now();
        JsonObject lg = cat.leagues.get(m.league);
        String status = m.status(now);
        return J.m("matchId", m.id, "changci", m.changci, "matchSn", m.id, "leagueAddr", J.s(lg, "addr"), "leagueName", J.s(lg, "name"),
                "matchTime", J.hm(m.kickoff), "matchTimeStart", "" + m.kickoff, "matchDateStr", m.matchDay, "showTime", J.hm(m.kickoff),
                "homeTeamAbbr", cat.abbr(m.home), "homeTeamName", cat.teamName(m.home), "homeTeamLogo", r.abs(J.s(cat.team(m.home), "pic")),
                "visitingTeamAbbr", cat.abbr(m.away), "visitingTeamName", cat.teamName(m.away),
                "visitingTeamLogo", r.abs(J.s(cat.team(m.away), "pic")), "matchFinish", status,
                "minute", status.equals("6") ? "" + m.minute(now) : "", "whole", scoreText(m, now, false),
                "firstHalf", scoreText(m, now, true), "isCollect", u != null && u.matches.containsKey(m.id) ? "1" : "0");
    }

    private Object resultNew(StubServer.Req r) {
        String day = day(r.s("dateStr")), type = r.s("type");
        Set<String> lg = ids(r.s("leagueIds"));
        User u = type.equals("2") ? r.user() : r.userOrNull();
        long now = J.now();
        List<Object> l = new ArrayList<>();
        for (Match m : matchesOn(day)) {
            if (!lg.isEmpty() && !lg.contains(m.league)) continue;
            boolean done = m.status(now).equals("1");
            if (type.equals("0") && done || type.equals("1") && !done || type.equals("2") && !u.matches.containsKey(m.id)) continue;
            l.add(matching(r, m, u));
        }
        LocalDate d = LocalDate.parse(day);
        return J.m("matchDateStr", "<font color='#333333'>" + day + " " + J.week(d) + "</font> 共<font color='#e4393c'>" + l.size() + "</font>场比赛",
                "lotteryMatchDTOList", l);
    }

    private Set<String> boughtMatches(User u) {
        Set<String> s = new LinkedHashSet<>();
        for (Order o : st.orders.values()) if (o.user == u) for (Pick p : o.picks) s.add(p.matchId);
        return s;
    }

    private Object resultList(StubServer.Req r) {
        String day = day(r.s("dateStr"));
        Set<String> lg = ids(r.s("leagueIds"));
        Set<String> bought = r.s("isAlreadyBuyMatch").equals("1") ? boughtMatches(r.user()) : null;
        boolean finishedOnly = r.s("matchFinish").equals("1");
        long now = J.now();
        List<Object> l = new ArrayList<>();
        for (Match m : matchesOn(day)) {
            if (!lg.isEmpty() && !lg.contains(m.league) || bought != null && !bought.contains(m.id)
                    || finishedOnly && !m.status(now).equals("1")) continue;
            Map<String, Object> x = matching(r, m, null);
            x.remove("isCollect");
            x.remove("minute");
            x.remove("matchTimeStart");
            x.remove("matchDateStr");
            x.put("changciId", m.id);
            x.put("homeTeamId", m.home);
            x.put("visitingTeamId", m.away);
            x.put("homeTeamPic", x.get("homeTeamLogo"));
            x.put("visitingTeamPic", x.get("visitingTeamLogo"));
            l.add(x);
        }
        return l;
    }

    private Object collect(StubServer.Req r, boolean add) {
        User u = r.user();
        Match m = match(r.need("matchId"));
        if (add) {
            u.matches.put(m.id, m.matchDay);
            r.msg = "收藏成功";
        } else {
            u.matches.remove(m.id);
            r.msg = "已取消收藏";
        }
        return J.m("matchId", Integer.parseInt(m.id), "dateStr", m.matchDay);
    }

    // ---- live, lineup, analysis ----

    private Object live(StubServer.Req r) {
        Match m = match(r.need("matchId"));
        long now = J.now();
        String status = m.status(now);
        int[] f = score(m, now, false), h = score(m, now, true);
        List<Object> ev = new ArrayList<>();
        for (String[] e : events(m, now)) ev.add(J.m("minute", e[0], "isHa", e[1], "eventCode", e[2], "person", e[3]));
        List<Object> stats = new ArrayList<>();
        if (f != null) {
            double[] had = m.odds(2);
            int pos = (int) Math.round(100 * (1 / had[0]) / (1 / had[0] + 1 / had[2]));
            pos = Math.max(35, Math.min(65, pos));
            int played = status.equals("1") ? 90 : m.minute(now);
            int yh = 0, ya = 0;
            for (String[] e : events(m, now)) if (e[2].equals("YC")) { if (e[1].equals("h")) yh++; else ya++; }
            stats.add(J.m("dataCode", "posession", "dataName", "控球率", "dataType", "1", "teamHData", "" + pos, "teamAData", "" + (100 - pos)));
            stats.add(J.m("dataCode", "shots", "dataName", "射门", "dataType", "0", "teamHData", "" + (f[0] * 3 + played * pos / 600),
                    "teamAData", "" + (f[1] * 3 + played * (100 - pos) / 600)));
            stats.add(J.m("dataCode", "shotsOnTarget", "dataName", "射正", "dataType", "0", "teamHData", "" + (f[0] + played * pos / 1800),
                    "teamAData", "" + (f[1] + played * (100 - pos) / 1800)));
            stats.add(J.m("dataCode", "yellowCards", "dataName", "黄牌", "dataType", "0", "teamHData", "" + yh, "teamAData", "" + ya));
        }
        return J.m("changci", m.changci, "leagueAddr", J.s(cat.leagues.get(m.league), "addr"), "homeTeamAbbr", cat.abbr(m.home),
                "visitingTeamAbbr", cat.abbr(m.away), "matchStatus", status, "matchTime", "" + m.kickoff,
                "minute", status.equals("6") ? "" + m.minute(now) : "", "fsH", f == null ? "" : "" + f[0], "fsA", f == null ? "" : "" + f[1],
                "htsH", h == null ? "" : "" + h[0], "htsA", h == null ? "" : "" + h[1], "eventList", ev, "matchLiveStatisticsDTO", stats);
    }

    private List<Object> lineupOf(String teamId) {
        List<Object> l = new ArrayList<>();
        String[] dY = {"R", "C", "L"}, mY = {"CR", "CL"};
        int d = 0, mi = 0, f = 0;
        for (JsonElement e : cat.team(teamId).getAsJsonArray("players")) {
            JsonArray p = e.getAsJsonArray();
            String pos = J.str(p.get(2)), x, y;
            if (pos.equals("G")) { x = "GK"; y = "C"; }
            else if (pos.equals("D")) { x = "D1"; y = dY[d++ % 3]; }
            else if (pos.equals("M")) { x = "M"; y = mY[mi++ % 2]; }
            else { x = "A"; y = mY[f++ % 2]; }
            l.add(J.m("personName", J.str(p.get(1)), "shirtNumber", J.str(p.get(0)), "positionX", x, "positionY", y));
        }
        return l;
    }

    /** A team's optional "bench" or "injured" list ([number, name, position]) as lineup persons. */
    private List<Object> squadList(String teamId, String key) {
        List<Object> l = new ArrayList<>();
        JsonObject t = cat.team(teamId);
        if (!t.has(key)) return l;
        for (JsonElement e : t.getAsJsonArray(key)) {
            JsonArray p = e.getAsJsonArray();
            l.add(J.m("personName", J.str(p.get(1)), "shirtNumber", J.str(p.get(0)), "positionX", "", "positionY", ""));
        }
        return l;
    }

    private Object lineup(StubServer.Req r) {
        Match m = match(r.need("matchId"));
        long now = J.now();
        JsonObject h = cat.team(m.home), a = cat.team(m.away);
        return J.m("changci", m.changci, "leagueAddr", J.s(cat.leagues.get(m.league), "addr"), "homeTeamAbbr", cat.abbr(m.home),
                "visitingTeamAbbr", cat.abbr(m.away), "matchTime", (int) m.kickoff, "matchStatus", m.status(now),
                "minute", m.status(now).equals("6") ? "" + m.minute(now) : "", "refereeName", m.referee,
                "formationTeamH", J.s(h, "formation"), "coachTeamH", J.s(h, "coach"), "formationTeamA", J.s(a, "formation"),
                "coachTeamA", J.s(a, "coach"), "hlineupPersons", lineupOf(m.home), "alineupPersons", lineupOf(m.away),
                "hbenchPersons", squadList(m.home, "bench"), "abenchPersons", squadList(m.away, "bench"),
                "hinjureiesPersons", squadList(m.home, "injured"), "ainjureiesPersons", squadList(m.away, "injured"),
                "hsuspensionPersons", List.of(), "asuspensionPersons", List.of());
    }

    private Map<String, Object> infoForTeam(StubServer.Req r, Match m, String viewTeam) {
        long now = J.now();
        double[] had = m.odds(2);
        String rs = "";
        if (viewTeam != null && m.status(now).equals("1")) {
            int[] s = Match.sc(m.result);
            int mine = viewTeam.equals(m.home) ? s[0] : s[1], other = viewTeam.equals(m.home) ? s[1] : s[0];
            rs = Catalog.wdl((char) ('0' + Catalog.r(mine, other)));
        }
        return J.m("matchId", m.id, "changci", m.changci, "changciId", m.id, "leagueAddr", J.s(cat.leagues.get(m.league), "addr"),
                "matchDay", m.matchDay, "matchTime", "" + m.kickoff, "homeTeamAbbr", cat.abbr(m.home), "homeTeamId", m.home,
                "homeTeamPic", r.abs(J.s(cat.team(m.home), "pic")), "homeTeamRank", cat.rank(m.league, m.home),
                "visitingTeamAbbr", cat.abbr(m.away), "visitingTeamId", m.away, "visitingTeamPic", r.abs(J.s(cat.team(m.away), "pic")),
                "visitingTeamRank", cat.rank(m.league, m.away), "whole", scoreText(m, now, false), "matchRs", rs,
                "hOdds", String.format("%.2f", had[0]), "dOdds", String.format("%.2f", had[1]), "aOdds", String.format("%.2f", had[2]));
    }

    /** Finished matches of a team: filter 0 all, 1 at home, 2 away, or only against `rival`. */
    private Map<String, Object> teamRecord(StubServer.Req r, String team, int where, String rival) {
        long now = J.now();
        int w = 0, d = 0, l = 0;
        List<Object> list = new ArrayList<>();
        for (Match m : cat.matches.values()) {
            if (!m.status(now).equals("1") || !(m.home.equals(team) || m.away.equals(team))) continue;
            if (where == 1 && !m.home.equals(team) || where == 2 && !m.away.equals(team)) continue;
            if (rival != null && !(m.home.equals(rival) || m.away.equals(rival))) continue;
            Map<String, Object> x = infoForTeam(r, m, team);
            String rs = (String) x.get("matchRs");
            if (rs.equals("胜")) w++; else if (rs.equals("平")) d++; else l++;
            list.add(0, x);
        }
        return J.m("teamAbbr", cat.abbr(team), "win", "" + w, "draw", "" + d, "lose", "" + l, "total", "" + (w + d + l), "matchInfos", list);
    }

    private Map<String, Object> support(Match m, int play) {
        long[] n = new long[3];
        for (Order o : st.orders.values())
            for (Pick p : o.picks) if (p.matchId.equals(m.id) && p.play == play) n[Arrays.asList(Catalog.WDL).indexOf(p.code)]++;
        double[] share = new double[3];
        long tot = n[0] + n[1] + n[2];
        double[] od = m.odds(play);
        double inv = 1 / od[0] + 1 / od[1] + 1 / od[2];
        for (int i = 0; i < 3; i++) share[i] = tot > 0 ? (double) n[i] / tot : (1 / od[i]) / inv;
        int h = (int) Math.round(share[0] * 100), dd = (int) Math.round(share[1] * 100);
        return J.m("hSupport", h + "%", "dSupport", dd + "%", "aSupport", (100 - h - dd) + "%",
                "fixedOdds", play == 1 ? (m.rq > 0 ? "+" + m.rq : "" + m.rq) : "0");
    }

    private Map<String, Object> scoreInfo(String leagueId, String team) {
        JsonObject lg = cat.leagues.get(leagueId);
        Map<String, Object> r = J.m("teamId", team, "teamName", cat.teamName(team));
        String[] keys = {"tteamScore", "hteamScore", "lteamScore"};
        for (int split = 0; split < 3; split++) {
            List<long[]> t = cat.table(cat.standingRows(lg, team), split);
            for (int i = 0; i < t.size(); i++) {
                long[] x = t.get(i);
                if (!("" + x[0]).equals(team)) continue;
                long n = Math.max(1, x[1]);
                r.put(keys[split], J.m("teamId", team, "teamName", cat.teamName(team), "matchNum", "" + x[1], "matchH", "" + x[2],
                        "matchD", "" + x[3], "matchL", "" + x[4], "ballIn", "" + x[5], "ballLose", "" + x[6], "ballClean", "" + (x[5] - x[6]),
                        "score", "" + x[7], "teamOrder", "" + (i + 1), "ratioH", (x[2] * 100 / n) + "%", "ratioD", (x[3] * 100 / n) + "%",
                        "ratioL", (x[4] * 100 / n) + "%", "preH", "" + x[2], "preL", "" + x[4], "flag", "" + split));
            }
        }
        return r;
    }

    private List<Object> future(String team, Match except) {
        List<Object> l = new ArrayList<>();
        long now = J.now();
        for (Match m : cat.matches.values()) {
            if (m == except || !m.status(now).equals("0") || !(m.home.equals(team) || m.away.equals(team))) continue;
            JsonObject lg = cat.leagues.get(m.league);
            l.add(J.m("matchId", m.id, "leagueId", m.league, "leagueAbbr", J.s(lg, "addr"), "leagueName", J.s(lg, "name"),
                    "matchDate", m.matchDay, "matchTime", J.hm(m.kickoff), "homeTeamId", m.home, "homeTeamAbbr", cat.abbr(m.home),
                    "homeTeamName", cat.teamName(m.home), "visitorTeamId", m.away, "visitorTeamAbbr", cat.abbr(m.away),
                    "visitorTeamName", cat.teamName(m.away)));
        }
        return l;
    }

    private static String chg(double init, double real) {
        return real > init + 1e-9 ? "1" : real < init - 1e-9 ? "2" : "0";
    }

    private Object intro(StubServer.Req r) {
        Match m = match(r.need("matchId"));
        double[] had = m.odds(2);
        JsonArray cos = cat.arr("companies");
        double[] drift = {0.04, -0.03, 0.0, -0.05, 0.02};
        List<Object> eu = new ArrayList<>(), as = new ArrayList<>(), dx = new ArrayList<>();
        for (int c = 0; c < cos.size(); c++) {
            String name = J.str(cos.get(c));
            double f = 1 + drift[c % drift.length], g = 1 + drift[(c + 1) % drift.length] / 2;
            double[] init = {had[0] * f, had[1] * g, had[2] / f};
            double[] real = {had[0] * g, had[1], had[2] / g};
            double pay = 1 / (1 / real[0] + 1 / real[1] + 1 / real[2]);
            eu.add(J.m("europeId", m.id + c, "changciId", m.id, "comName", name, "orderNum", "" + (c + 1),
                    "initWin", J.money(init[0]), "initDraw", J.money(init[1]), "initLose", J.money(init[2]),
                    "realWin", J.money(real[0]), "realDraw", J.money(real[1]), "realLose", J.money(real[2]),
                    "winChange", chg(init[0], real[0]), "drawChange", chg(init[1], real[1]), "loseChange", chg(init[2], real[2]),
                    "winRatio", Math.round(pay / real[0] * 100) + "%", "drawRatio", Math.round(pay / real[1] * 100) + "%",
                    "loseRatio", Math.round(pay / real[2] * 100) + "%", "per", Math.round(pay * 100) + "%",
                    "winIndex", J.money(real[0] * 0.89), "loseIndex", J.money(real[2] * 0.89), "timeMinus", ""));
            String rule = m.rq == 0 ? "平手" : m.rq < 0 ? "半球" : "受半球";
            double w1i = 0.85 + Math.floorMod((m.id + name).hashCode(), 20) / 100.0, w1 = 0.86 + Math.floorMod((name + m.id).hashCode(), 20) / 100.0;
            as.add(J.m("asiaId", m.id + c, "changciId", m.id, "comName", name, "initRule", rule, "realRule", rule,
                    "initOdds1", J.money(w1i), "initOdds2", J.money(1.9 - w1i), "realOdds1", J.money(w1), "realOdds2", J.money(1.9 - w1),
                    "odds1Change", chg(w1i, w1), "odds2Change", chg(1.9 - w1i, 1.9 - w1), "indexH", J.money(w1), "indexA", J.money(1.9 - w1),
                    "ratioH", Math.round(w1 / 1.9 * 100) + "%", "ratioA", Math.round((1.9 - w1) / 1.9 * 100) + "%", "timeMinus", ""));
            double o1i = 0.9 + c * 0.03, o1 = 0.95 + Math.floorMod(m.id.hashCode() + c, 10) / 100.0;
            dx.add(J.m("daoxiaoId", m.id + c, "changciId", m.id, "comName", name, "initWin", J.money(o1i), "initDraw", "2.5",
                    "initLose", J.money(1.9 - o1i), "realWin", J.money(o1), "realDraw", "2.5", "realLose", J.money(1.9 - o1),
                    "winChange", chg(o1i, o1), "drawChange", "0", "loseChange", chg(1.9 - o1i, 1.9 - o1), "initTime", "", "realTime", ""));
        }
        return J.m("matchInfo", infoForTeam(r, m, null),
                "hMatchTeamInfo", teamRecord(r, m.home, 0, null), "vMatchTeamInfo", teamRecord(r, m.away, 0, null),
                "hvMatchTeamInfo", teamRecord(r, m.home, 0, m.away), "hhMatchTeamInfo", teamRecord(r, m.home, 1, null),
                "vvMatchTeamInfo", teamRecord(r, m.away, 2, null), "hadTeamSupport", support(m, 2), "hhadTeamSupport", support(m, 1),
                "homeTeamScoreInfo", scoreInfo(m.league, m.home), "visitingTeamScoreInfo", scoreInfo(m.league, m.away),
                "hFutureMatchInfos", future(m.home, m), "vFutureMatchInfos", future(m.away, m),
                "leagueMatchEuropes", eu, "leagueMatchAsias", as, "leagueMatchDaoxiaos", dx);
    }

    // ---- betting list ----

    /** Handicap (play 1) cells go out named 胜/平/负 like play 2: the app puts 让 before them itself. */
    private static Map<String, Object> cellJson(String[] c, String play) {
        return J.m("cellCode", c[0], "cellName", play.equals("1") ? c[1].substring(1) : c[1], "cellOdds", c[2], "playType", play);
    }

    private Map<String, Object> play(Match m, int p) {
        String pt = "" + p;
        List<String[]> cells = cat.cells(m, p);
        Map<String, Object> x = J.m("playType", pt, "single", "" + m.single.charAt(p - 1), "isShow", "1",
                "fixedOdds", p == 1 ? "" + m.rq : "");
        if (p <= 2) {
            x.put("homeCell", cellJson(cells.get(0), pt));
            x.put("flatCell", cellJson(cells.get(1), pt));
            x.put("visitingCell", cellJson(cells.get(2), pt));
        } else if (p == 3) {
            String[] names = {"胜", "平", "负"};
            int[][] ranges = {{0, 13}, {13, 18}, {18, 31}};
            String[] keys = {"homeCell", "flatCell", "visitingCell"};
            for (int k = 0; k < 3; k++) {
                List<Object> sons = new ArrayList<>();
                for (int i = ranges[k][0]; i < ranges[k][1]; i++) sons.add(cellJson(cells.get(i), pt));
                x.put(keys[k], J.m("cellCode", Catalog.WDL[k], "cellName", names[k], "cellOdds", "", "playType", pt, "cellSons", sons));
            }
        } else {
            List<Object> l = new ArrayList<>();
            for (String[] c : cells) l.add(cellJson(c, pt));
            x.put("matchCells", l);
        }
        return x;
    }

    /** 2-in-1: home strong -> 主胜 (31) / 让球客胜 (33); else 让球主胜 (32) / 客胜 (30). */
    private Map<String, Object> twoInOne(Match m) {
        double[] had = m.odds(2), hhad = m.odds(1);
        boolean homeStrong = m.rq < 0;
        String[] home = homeStrong ? new String[]{"31", "主胜", String.format("%.2f", had[0])} : new String[]{"32", "主胜", String.format("%.2f", hhad[0])};
        if (m.rq > 0) home[1] = "主不败";
        String[] away = homeStrong ? new String[]{"33", "客不败", String.format("%.2f", hhad[2])} : new String[]{"30", "客胜", String.format("%.2f", had[2])};
        return J.m("playType", "7", "single", "0", "isShow", "1", "fixedOdds", "" + m.rq,
                "homeCell", cellJson(home, "7"), "visitingCell", cellJson(away, "7"));
    }

    private Map<String, Object> playItem(Match m, int playType) {
        JsonObject lg = cat.leagues.get(m.league);
        List<Object> plays = new ArrayList<>();
        if (playType == 6) for (int p = 1; p <= 5; p++) plays.add(play(m, p));
        else if (playType == 7) plays.add(twoInOne(m));
        else plays.add(play(m, playType));
        return J.m("matchId", m.id, "changci", m.changci, "changciId", m.id, "leagueId", m.league, "leagueAddr", J.s(lg, "addr"),
                "leagueName", J.s(lg, "name"), "matchDay", m.matchDay, "matchTime", "" + m.kickoff, "betEndTime", "" + m.betEnd(),
                "homeTeamId", m.home, "homeTeamName", cat.teamName(m.home), "homeTeamAbbr", cat.abbr(m.home),
                "homeTeamRank", cat.rank(m.league, m.home), "visitingTeamId", m.away, "visitingTeamName", cat.teamName(m.away),
                "visitingTeamAbbr", cat.abbr(m.away), "visitingTeamRank", cat.rank(m.league, m.away), "isHot", m.hot ? "1" : "0",
                "isShutDown", suspended.contains(m.id) ? "1" : "0", "playType", "" + playType, "playCode", m.changci.substring(2) + m.id, "matchPlays", plays);
    }

    private Object matchList(StubServer.Req r) {
        int pt = r.i("playType", 6);
        if (pt < 1 || pt > 7) throw J.err(303006, "玩法不存在");
        List<Match> ms = onSale(ids(r.s("leagueId")));
        List<Object> hot = new ArrayList<>();
        Map<String, List<Object>> byDay = new LinkedHashMap<>();
        for (Match m : ms) {
            if (m.hot) hot.add(playItem(m, pt));
            byDay.computeIfAbsent(m.matchDay, k -> new ArrayList<>()).add(playItem(m, pt));
        }
        List<Object> days = new ArrayList<>();
        for (Map.Entry<String, List<Object>> e : byDay.entrySet())
            days.add(J.m("matchDay", e.getKey() + " " + J.week(LocalDate.parse(e.getKey())),
                    "playList", e.getValue()));
        return J.m("allMatchCount", "" + ms.size(), "lotteryClassifyId", "1", "lotteryPlayClassifyId", "" + pt,
                "hotPlayList", hot, "playList", days);
    }

    // ---- pricing ----

    static final class Bet {
        final Map<String, List<Pick>> byMatch = new LinkedHashMap<>();
        final TreeSet<Integer> series = new TreeSet<>();
        int times, playType;
        String betType;
        long betNum, moneyCents, minBonus, maxBonus;
        List<String> dans = new ArrayList<>();
    }

    private Bet parse(StubServer.Req r) {
        Bet b = new Bet();
        b.times = r.i("times", 1);
        if (b.times < 1 || b.times > 9999) throw J.err(303001, "投注倍数须在1-9999倍之间");
        b.playType = r.i("playType", 6);
        long now = J.now();
        JsonArray plays = r.arr("matchBetPlays");
        if (plays.size() == 0) throw J.err(303002, "请至少选择一场比赛");
        for (JsonElement e : plays) {
            JsonObject mp = e.getAsJsonObject();
            Match m = match(J.s(mp, "matchId"));
            if (!m.onSale(now) || suspended.contains(m.id)) throw J.err(303005, m.changci + " " + cat.abbr(m.home) + "VS" + cat.abbr(m.away) + " 已停止销售");
            if (b.byMatch.containsKey(m.id)) throw J.err(303003, "同一场比赛不能重复选择");
            List<Pick> picks = new ArrayList<>();
            JsonElement cellsEl = mp.get("matchBetCells");
            if (cellsEl != null && cellsEl.isJsonArray()) for (JsonElement ce : cellsEl.getAsJsonArray()) {
                JsonObject group = ce.getAsJsonObject();
                int play;
                try {
                    play = Integer.parseInt(J.s(group, "playType"));
                } catch (NumberFormatException x) {
                    throw J.err(303006, "玩法错误");
                }
                JsonElement bc = group.get("betCells");
                if (bc == null || !bc.isJsonArray()) continue;
                for (JsonElement c : bc.getAsJsonArray()) {
                    String code = J.s(c.getAsJsonObject(), "cellCode");
                    String[] cell = cat.cell(m, play, code);
                    if (cell == null) throw J.err(303007, m.changci + " 投注选项错误");
                    boolean dup = false;
                    for (Pick p : picks) dup |= p.play == play && p.code.equals(code);
                    if (dup) continue;
                    Pick p = new Pick();
                    p.matchId = m.id;
                    p.play = play;
                    p.code = code;
                    p.name = cell[1];
                    p.odds = Double.parseDouble(cell[2]);
                    p.dan = J.s(mp, "isDan").equals("1");
                    picks.add(p);
                }
            }
            if (picks.isEmpty()) throw J.err(303007, m.changci + " 请选择投注选项");
            b.byMatch.put(m.id, picks);
            if (picks.get(0).dan) b.dans.add(m.id);
        }
        if (b.byMatch.size() > 15) throw J.err(303004, "最多选择15场比赛");
        int max = 8;
        for (List<Pick> ps : b.byMatch.values())
            for (Pick p : ps) max = Math.min(max, p.play == 3 || p.play == 5 ? 4 : p.play == 4 ? 6 : 8);
        for (String t : ids(r.s("betType"))) {
            if (!t.matches("[1-8]1")) throw J.err(303008, "过关方式错误");
            b.series.add(t.charAt(0) - '0');
        }
        if (b.series.isEmpty()) throw J.err(303008, "请选择过关方式");
        if (b.series.contains(1))
            for (List<Pick> ps : b.byMatch.values())
                for (Pick p : ps)
                    if (cat.matches.get(p.matchId).single.charAt(p.play - 1) != '1') throw J.err(303009, "所选玩法不支持单关投注");
        if (b.series.last() > max) throw J.err(303010, "所选玩法最多支持" + max + "串1");
        if (b.series.last() > b.byMatch.size()) throw J.err(303011, "所选比赛场次不足" + b.series.last() + "场");
        int minN = b.series.first();
        if (minN > 1 && !b.dans.isEmpty() && b.dans.size() >= minN) throw J.err(303012, "胆码数量须少于过关场次");
        StringBuilder bt = new StringBuilder();
        for (int n : b.series) bt.append(bt.length() > 0 ? "," : "").append(n == 1 ? "11" : n + "1");
        b.betType = bt.toString();
        price(b);
        return b;
    }

    /** Elementary symmetric sums e_0..e_k of the values, as doubles. */
    private static double[] esym(List<Double> v, int k) {
        double[] e = new double[k + 1];
        e[0] = 1;
        for (double x : v) for (int j = k; j >= 1; j--) e[j] += e[j - 1] * x;
        return e;
    }

    /** Σ over chosen series N of Σ over N-match sets containing every banker of Π per-match values. */
    private static double combos(Bet b, Map<String, Double> per) {
        double total = 0;
        for (int n : b.series) {
            if (n == 1) {
                for (double v : per.values()) total += v;
                continue;
            }
            double dan = 1;
            List<Double> rest = new ArrayList<>();
            for (Map.Entry<String, Double> e : per.entrySet())
                if (b.dans.contains(e.getKey())) dan *= e.getValue(); else rest.add(e.getValue());
            int need = n - b.dans.size();
            if (need < 0) continue;
            total += dan * esym(rest, need)[need];
        }
        return total;
    }

    private void price(Bet b) {
        Map<String, Double> count = new LinkedHashMap<>(), best = new LinkedHashMap<>();
        List<Double> mins = new ArrayList<>();
        Map<String, Double> minOf = new LinkedHashMap<>();
        for (Map.Entry<String, List<Pick>> e : b.byMatch.entrySet()) {
            count.put(e.getKey(), (double) e.getValue().size());
            best.put(e.getKey(), bestCase(cat.matches.get(e.getKey()), e.getValue()));
            double mn = Double.MAX_VALUE;
            for (Pick p : e.getValue()) mn = Math.min(mn, p.odds);
            minOf.put(e.getKey(), mn);
        }
        b.betNum = Math.round(combos(b, count));
        b.moneyCents = b.betNum * 2 * b.times * 100;
        b.maxBonus = Math.round(combos(b, best) * 2 * b.times * 100);
        double least = Double.MAX_VALUE;
        for (int n : b.series) {
            double prod = 1;
            int used = 0;
            if (n > 1) for (String d : b.dans) { prod *= minOf.get(d); used++; }
            for (Map.Entry<String, Double> e : minOf.entrySet()) if (n == 1 || !b.dans.contains(e.getKey())) mins.add(e.getValue());
            mins.sort(null);
            for (int i = 0; used < n && i < mins.size(); i++, used++) prod *= mins.get(i);
            mins.clear();
            if (used == n) least = Math.min(least, prod);
        }
        b.minBonus = least == Double.MAX_VALUE ? 0 : Math.round(least * 2 * b.times * 100);
    }

    /** Largest sum of winning picks' odds over every possible result of the match. */
    private static double bestCase(Match m, List<Pick> picks) {
        double best = 0;
        for (int h = 0; h <= 7; h++)
            for (int a = 0; a <= 7; a++)
                for (int h1 = 0; h1 <= h; h1++)
                    for (int a1 = 0; a1 <= a; a1++) {
                        double s = 0;
                        for (Pick p : picks) if (Catalog.hit(p.play, p.code, m.rq, h, a, h1, a1)) s += p.odds;
                        best = Math.max(best, s);
                    }
        return best;
    }

    private Object betInfo(StubServer.Req r) {
        Bet b = parse(r);
        return J.m("betNum", "" + b.betNum, "times", "" + b.times, "money", J.yuan(b.moneyCents), "minBonus", J.yuan(b.minBonus),
                "maxBonus", J.yuan(b.maxBonus), "maxLotteryMoney", J.yuan(b.moneyCents), "betType", b.betType,
                "playType", "" + b.playType, "ticketNum", "" + ticketsOf(b.byMatch, b.series, b.dans, b.times).size(),
                "betCells", List.of(), "lotteryPrints", List.of(), "userBetCellInfos", List.of());
    }

    private Object createOrder(StubServer.Req r) {
        User u = r.user();
        Bet b = parse(r);
        if (b.betNum > 10000) throw J.err(303013, "单笔投注不能超过10000注");
        if (b.moneyCents > 2000000) throw J.err(303014, "单笔投注金额不能超过20000元");
        Order o = new Order();
        o.id = st.seq();
        o.sn = "JC" + J.day(J.now()).replace("-", "") + o.id;
        o.programmeSn = "FA" + o.id;
        o.lottery = "1";
        o.user = u;
        o.created = J.now();
        o.times = b.times;
        o.betNum = (int) b.betNum;
        o.moneyCents = b.moneyCents;
        o.minBonus = b.minBonus;
        o.maxBonus = b.maxBonus;
        o.betType = b.betType;
        o.playType = "" + (b.playType == 7 ? 6 : b.playType);
        for (List<Pick> ps : b.byMatch.values()) o.picks.addAll(ps);
        o.payToken = st.token();
        st.orders.put(o.id, o);
        st.byPayToken.put(o.payToken, o);
        st.message(u, "方案提交成功", "竞彩足球方案" + o.sn + "已提交，共" + o.betNum + "注" + o.times + "倍，金额" + J.yuan(o.moneyCents) + "元。", r.base + "/h5/pay?payToken=" + o.payToken);
        return J.m("orderId", o.id);
    }

    long deadline(Order o) {
        long d = Long.MAX_VALUE;
        for (Pick p : o.picks) d = Math.min(d, cat.matches.get(p.matchId).betEnd());
        return d;
    }

    // ---- settlement ----

    void settleAll() {
        long now = J.now();
        for (Order o : st.orders.values()) {
            if (!o.lottery.equals("1") || o.status != 3) continue;
            boolean done = true;
            for (Pick p : o.picks) done &= cat.matches.get(p.matchId).status(now).equals("1");
            if (!done) continue;
            Bet b = new Bet();
            for (Pick p : o.picks) {
                b.byMatch.computeIfAbsent(p.matchId, k -> new ArrayList<>()).add(p);
                if (p.dan && !b.dans.contains(p.matchId)) b.dans.add(p.matchId);
            }
            for (String t : ids(o.betType)) b.series.add(t.charAt(0) - '0');
            Map<String, Double> won = new LinkedHashMap<>();
            for (Map.Entry<String, List<Pick>> e : b.byMatch.entrySet()) {
                double s = 0;
                for (Pick p : e.getValue()) if (hit(p)) s += p.odds;
                won.put(e.getKey(), s);
            }
            o.winCents = Math.round(combos(b, won) * 2 * o.times * 100);
            o.status = o.winCents > 0 ? 5 : 4;
            st.credit(o);
        }
    }

    private boolean hit(Pick p) {
        Match m = cat.matches.get(p.matchId);
        if (!m.status(J.now()).equals("1")) return false;
        int[] f = Match.sc(m.result), h = Match.sc(m.half);
        return Catalog.hit(p.play, p.code, m.rq, f[0], f[1], h[0], h[1]);
    }

    // ---- orders ----

    private Order ownOrder(StubServer.Req r, String key) {
        User u = r.user();
        Order o = st.orders.get(r.need(key));
        if (o == null || o.user != u) throw J.err(305001, "订单不存在");
        return o;
    }

    private Object orderList(StubServer.Req r) {
        User u = r.user();
        settleAll();
        srv.lotto.settleAll();
        int status = r.i("orderStatus", -1);
        List<Object> l = new ArrayList<>();
        List<Order> mine = new ArrayList<>();
        for (Order o : st.orders.values()) if (o.user == u && (status < 0 || o.status == status)) mine.add(0, o);
        for (Order o : mine) {
            String info = o.status == 5 ? "中奖" + J.yuan(o.winCents) + "元" : o.status == 4 ? "未中奖" : o.paid ? "等待开奖" : "模拟方案，等待开奖";
            l.add(J.m("orderId", o.id, "lotteryName", o.lottery.equals("2") ? "大乐透" : "竞彩足球", "orderStatus", "" + o.status,
                    "orderStatusDesc", State.STATUS[o.status], "ticketAmount", J.yuan(o.moneyCents), "payTime", J.dt(o.created),
                    "orderStatusInfo", info));
        }
        return J.page(l, r.i("pageNum", 1), r.i("pageSize", 20));
    }

    static String passType(String betType) {
        StringBuilder s = new StringBuilder();
        for (String t : ids(betType)) s.append(s.length() > 0 ? "," : "").append(t.equals("11") ? "单关" : t.charAt(0) + "串1");
        return s.toString();
    }

    private Object orderDetail(StubServer.Req r) {
        Order o = ownOrder(r, "orderId");
        if (o.lottery.equals("2")) throw J.err(305002, "大乐透订单请在大乐透订单详情中查看");
        settleAll();
        long now = J.now();
        Map<String, List<Pick>> byMatch = new LinkedHashMap<>();
        for (Pick p : o.picks) byMatch.computeIfAbsent(p.matchId, k -> new ArrayList<>()).add(p);
        List<Object> infos = new ArrayList<>();
        for (Map.Entry<String, List<Pick>> e : byMatch.entrySet()) {
            Match m = cat.matches.get(e.getKey());
            boolean done = m.status(now).equals("1");
            Map<Integer, List<Object>> perPlay = new LinkedHashMap<>();
            for (Pick p : e.getValue())
                perPlay.computeIfAbsent(p.play, k -> new ArrayList<>()).add(J.m("cathectic", p.name + "[" + String.format("%.2f", p.odds) + "]",
                        "isGuess", done && hit(p) ? "1" : "0"));
            List<Object> results = new ArrayList<>();
            for (Map.Entry<Integer, List<Object>> pp : perPlay.entrySet())
                results.add(J.m("playType", Catalog.PLAY_NAME[pp.getKey()] + (pp.getKey() == 1 ? "(" + (m.rq > 0 ? "+" : "") + m.rq + ")" : ""),
                        "matchResult", done ? cat.resultName(m, pp.getKey()) : "", "cathectics", pp.getValue()));
            infos.add(J.m("changci", m.changci, "match", cat.teamName(m.home) + "VS" + cat.teamName(m.away),
                    "isDan", e.getValue().get(0).dan ? "1" : "0", "playType", o.playType, "detailType", "0", "cathecticResults", results));
        }
        String result = o.status == 5 ? J.yuan(o.winCents) : o.status == 4 ? "未中奖" : "等待开奖";
        return J.m("orderSn", o.sn, "orderStatus", "" + o.status, "orderStatusDesc", State.STATUS[o.status], "programmeSn", o.programmeSn,
                "programmeStatus", "1", "processStatusDesc", result, "processResult", result, "winningMoney", J.yuan(o.winCents),
                "bonus", J.yuan(o.couponCents), "ticketAmount", J.yuan(o.moneyCents), "createTime", J.dt(o.created),
                "acceptTime", J.dt(o.created), "ticketTime", J.dt(o.created + 60), "betNum", "" + o.betNum, "passType", passType(o.betType),
                "lotteryClassifyName", "竞彩足球", "lotteryClassifyImg", r.abs("/img/lottery/1.png"), "lotteryClassifyId", "1",
                "lotteryPlayClassifyId", o.playType, "playType", o.playType, "detailType", "0", "cathectic", "" + o.times,
                "surplus", J.yuan(o.surplusCents), "thirdPartyPaid", J.yuan(o.thirdCents), "moneyPaid", J.yuan(o.surplusCents + o.thirdCents),
                "payName", o.paid ? o.payName : "模拟投注（未支付）", "forecastMoney", J.yuan(o.minBonus) + "~" + J.yuan(o.maxBonus),
                "showStore", "0", "addFriendsQRBarUrl", r.abs("/img/qr/service.png"),
                "redirectUrl", o.paid ? "" : r.base + "/h5/pay?payToken=" + o.payToken,
                "orderShareUrl", r.base + "/h5/share/order?orderId=" + o.id, "appendInfoList", appendInfo(r), "matchInfos", infos);
    }

    /** As for Super Lotto orders: the shop row, then the clerk block (WeChat, phone, QR) of each cooperating store. */
    private List<Object> appendInfo(StubServer.Req r) {
        List<Object> append = new ArrayList<>();
        for (JsonElement e : cat.arr("stores")) {
            JsonObject s = e.getAsJsonObject();
            if (s.get("auth").getAsInt() == 1)
                append.add(J.m("type", "1", "wechat", J.s(s, "wechat"), "phone", J.s(s, "phone"), "imgurl", r.abs(J.s(s, "qr"))));
        }
        if (!append.isEmpty()) append.add(0, J.m("type", "0"));
        return append;
    }

    /** Tickets: one per series and match set (with all its picks), multiples split at 99. */
    private List<Object> ticketsOf(Map<String, List<Pick>> byMatch, Set<Integer> series, List<String> dans, int times) {
        List<Object> out = new ArrayList<>();
        List<String> ids = new ArrayList<>(byMatch.keySet());
        for (int n : series) {
            List<List<String>> sets = new ArrayList<>();
            subsets(ids, n, 0, new ArrayList<>(), sets, n == 1 ? List.of() : dans);
            for (List<String> set : sets) {
                StringBuilder c = new StringBuilder();
                long num = 1;
                for (String id : set) {
                    Match m = cat.matches.get(id);
                    c.append(c.length() > 0 ? "X" : "").append(m.changci).append(">");
                    List<Pick> ps = byMatch.get(id);
                    num *= ps.size();
                    for (int i = 0; i < ps.size(); i++)
                        c.append(i > 0 ? "," : "").append(ps.get(i).name).append("@").append(String.format("%.2f", ps.get(i).odds));
                }
                for (int left = times; left > 0; left -= 99)
                    out.add(J.m("tickeContent", c.toString(), "passType", n == 1 ? "单关" : n + "串1", "multiple", "" + Math.min(99, left),
                            "number", "" + num, "status", "1"));
            }
        }
        return out;
    }

    private static void subsets(List<String> ids, int n, int from, List<String> cur, List<List<String>> out, List<String> must) {
        if (cur.size() == n) {
            if (cur.containsAll(must)) out.add(new ArrayList<>(cur));
            return;
        }
        for (int i = from; i < ids.size(); i++) {
            cur.add(ids.get(i));
            subsets(ids, n, i + 1, cur, out, must);
            cur.remove(cur.size() - 1);
        }
    }

    private Object tickets(StubServer.Req r) {
        User u = r.user();
        Order o = null;
        for (Order x : st.orders.values())
            if (x.user == u && (x.sn.equals(r.s("orderSn")) || x.programmeSn.equals(r.s("programmeSn")))) o = x;
        if (o == null || !o.lottery.equals("1")) throw J.err(305001, "订单不存在");
        Map<String, List<Pick>> byMatch = new LinkedHashMap<>();
        List<String> dans = new ArrayList<>();
        for (Pick p : o.picks) {
            byMatch.computeIfAbsent(p.matchId, k -> new ArrayList<>()).add(p);
            if (p.dan && !dans.contains(p.matchId)) dans.add(p.matchId);
        }
        Set<Integer> series = new TreeSet<>();
        for (String t : ids(o.betType)) series.add(t.charAt(0) - '0');
        return J.m("programmeSn", o.programmeSn, "ticketSchemeDetailDTOs", ticketsOf(byMatch, series, dans, o.times));
    }

    // ---- football results by date ----

    private Object openPrizes(StubServer.Req r) {
        String day = day(r.s("dateStr"));
        long now = J.now();
        List<Object> l = new ArrayList<>();
        for (Match m : matchesOn(day)) {
            if (!m.status(now).equals("1")) continue;
            l.add(J.m("changciId", m.changci, "cupName", J.s(cat.leagues.get(m.league), "addr"), "matchTime", J.hm(m.kickoff),
                    "homeTeamAbbr", cat.abbr(m.home), "visitTeamAbbr", cat.abbr(m.away), "whole", m.result, "half", m.half,
                    "had", cat.resultName(m, 2), "hhad", cat.resultName(m, 1) + "(" + (m.rq > 0 ? "+" : "") + m.rq + ")",
                    "crs", cat.resultName(m, 3), "ttg", cat.resultName(m, 4), "hafu", cat.resultName(m, 5)));
        }
        return J.m("dateStr", day, "lotteryClassify", "1", "lotteryName", "竞彩足球",
                "prizeMatchStr", day + " " + J.week(LocalDate.parse(day)) + " 共" + l.size() + "场比赛已开奖", "list", l);
    }
}
