// Stand-in for the app's backend (stubs/server): config and update check, the hall and articles
// (with per-user collections), discovery, leagues and teams, services, shops, goods and goods
// orders, and the small H5 pages the app's WebView opens under /h5/.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import stubserver.Catalog.Match;
import stubserver.State.User;

final class Content {
    private final StubServer srv;
    private final State st;
    private final Catalog cat;
    private final Map<String, Integer> clicks = new HashMap<>();

    Content(StubServer srv) {
        this.srv = srv;
        this.st = srv.state;
        this.cat = srv.cat;
    }

    void register(Map<String, StubServer.Handler> m) {
        m.put("member/switch/config/query", r -> J.m("id", "1", "businessType", "1", "version", "1", "platform", "android", "turnOn", System.getProperty("stub.turnOn", srv.turnOn)));
        m.put("member/user/app/updateApp", this::update);
        m.put("lottery/lottery/hall/getAllLotteryInHallMixData", this::home);
        m.put("lottery/lottery/nav/banner/openNavs", this::popup);
        m.put("lottery/lottery/hall/moreDiscoveryClass", r -> hallDiscovery(r, "more"));
        m.put("lottery/dl/article/detail", this::article);
        m.put("lottery/dl/article/relatedArticles", this::related);
        m.put("member/user/collect/list", this::collected);
        m.put("member/user/collect/add", r -> collect(r, true));
        m.put("member/user/collect/delete", r -> collect(r, false));
        m.put("lottery/discoveryPage/homePage", this::discoveryHome);
        m.put("lottery/discoveryPage/activeCenter", this::activities);
        m.put("lottery/discoveryPage/noviceClassroom", r -> J.m("noviceClassroomList", banners(r, cat.arr("lessons"), -1)));
        m.put("lottery/discoveryPage/leagueHomePageByGroupId", this::leagueGroup);
        m.put("lottery/discoveryPage/leagueDetailForDiscovery", this::leagueDetail);
        m.put("lottery/discoveryPage/teamDetailForDiscovery", this::teamDetail);
        m.put("order/serv/servlist", this::services);
        m.put("order/store/storelist", this::stores);
        m.put("order/store/storedetail", this::store);
        m.put("order/goods/goodsList", this::goodsList);
        m.put("order/goods/bannerList", r -> {
            List<Object> l = new ArrayList<>();
            for (JsonElement e : cat.arr("goodsBanners")) l.add(J.m("bannerImage", r.abs(J.str(e))));
            return J.m("bannerList", l);
        });
        m.put("order/goods/goodsDetail", this::goodsDetail);
        m.put("order/goods/orderAdd", this::goodsOrderAdd);
        m.put("order/goods/orderDetail", this::goodsOrderDetail);
        m.put("order/goods/orderUpdate", this::goodsOrderUpdate);
    }

    // ---- config, update ----

    /** The APK offered as an update: -Dstub.update.apk=<file>; none -> no update. */
    static Path apk() {
        String p = System.getProperty("stub.update.apk", "");
        if (p.isEmpty()) return null;
        Path f = Paths.get(p);
        return Files.isRegularFile(f) ? f : null;
    }

    static int cmpVersion(String a, String b) {
        String[] x = a.split("[^0-9]+"), y = b.split("[^0-9]+");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            long p = i < x.length && !x[i].isEmpty() ? Long.parseLong(x[i]) : 0, q = i < y.length && !y[i].isEmpty() ? Long.parseLong(y[i]) : 0;
            if (p != q) return Long.compare(p, q);
        }
        return 0;
    }

    private Object update(StubServer.Req r) {
        String latest = System.getProperty("stub.update.version", "99.0.0");
        if (apk() == null || cmpVersion(latest, r.s("version")) <= 0) throw J.err(301050, "当前已是最新版本");
        List<String> log = new ArrayList<>();
        for (String s : System.getProperty("stub.update.log", "修复已知问题|优化使用体验").split("\\|")) log.add(s);
        return J.m("version", latest, "type", System.getProperty("stub.update.type", "0"), "updateLogList", log,
                "url", r.base + "/download/app.apk");
    }

    // ---- hall, articles ----

    private long addTime(JsonObject a) {
        return J.dayStart(cat.startDay) + 12 * 3600 + a.get("hours").getAsLong() * 3600;
    }

    private List<JsonObject> articles() {
        List<JsonObject> l = new ArrayList<>();
        for (JsonElement e : cat.arr("articles")) l.add(e.getAsJsonObject());
        l.sort((a, b) -> Long.compare(addTime(b), addTime(a)));
        return l;
    }

    private JsonObject findArticle(String id) {
        for (JsonObject a : articles()) if (J.s(a, "id").equals(id)) return a;
        throw J.err(307001, "文章不存在或已下线");
    }

    private Map<String, Object> articleItem(StubServer.Req r, JsonObject a) {
        String id = J.s(a, "id");
        List<String> thumbs = new ArrayList<>();
        for (String t : J.strs(a.getAsJsonArray("thumbs"))) thumbs.add(r.abs(t));
        return J.m("articleId", id, "title", J.s(a, "title"), "summary", J.s(a, "summary"), "author", J.s(a, "author"),
                "addTime", "" + addTime(a), "clickNumber", "" + (a.get("clicks").getAsInt() + clicks.getOrDefault(id, 0)),
                "listStyle", J.s(a, "style"), "articleThumb", thumbs, "link", r.base + "/h5/article?id=" + id,
                "keywords", J.s(a, "keywords"), "extendCat", J.s(a, "cat"), "matchId", J.s(a, "matchId"), "relatedTeam", J.s(a, "team"));
    }

    /** The discovery entries shown on the hall ("hall") or on the more page and discovery tab ("more"). */
    private List<Object> hallDiscovery(StubServer.Req r, String where) {
        List<Object> l = new ArrayList<>();
        for (JsonElement e : cat.root.getAsJsonObject("hall").getAsJsonArray("discovery")) {
            JsonObject d = e.getAsJsonObject();
            if (d.get(where).getAsInt() != 1) continue;
            l.add(J.m("classifyId", J.s(d, "id"), "className", J.s(d, "name"), "classImg", r.abs(J.s(d, "img")),
                    "redirectUrl", r.abs(J.s(d, "link")), "status", J.s(d, "status"), "statusReason", J.s(d, "reason"), "type", J.s(d, "type")));
        }
        return l;
    }

    private static String maskMobile(String m) {
        return m.substring(0, 3) + "****" + m.substring(7);
    }

    private Object home(StubServer.Req r) {
        int page = r.i("page", 1);
        List<Object> arts = new ArrayList<>();
        for (JsonObject a : articles()) arts.add(articleItem(r, a));
        Map<String, Object> out = J.m("dlArticlePage", J.page(arts, page, r.i("size", 20)));
        if (page > 1) return out;
        JsonObject h = cat.root.getAsJsonObject("hall");
        List<Object> banners = banners(r, h.getAsJsonArray("banners"), -1), wins = new ArrayList<>(), lots = new ArrayList<>();
        List<State.Order> won = new ArrayList<>();
        for (State.Order o : st.orders.values()) if (o.status == 5) won.add(0, o);
        for (State.Order o : won)
            wins.add(J.m("winningMsg", "恭喜" + maskMobile(o.user.mobile) + "喜中" + (o.lottery.equals("2") ? "大乐透" : "竞彩足球"),
                    "winningMoney", J.yuan(o.winCents) + "元"));
        for (JsonElement e : h.getAsJsonArray("winning")) {
            JsonArray w = e.getAsJsonArray();
            wins.add(J.m("winningMsg", "恭喜" + J.str(w.get(0)) + "喜中" + J.str(w.get(1)), "winningMoney", J.str(w.get(2)) + "元"));
        }
        if (r.s("isTransaction").equals("2") || r.s("isTransaction").isEmpty())
            for (JsonElement e : h.getAsJsonArray("lotteries")) {
                JsonObject l = e.getAsJsonObject();
                lots.add(J.m("lotteryId", J.s(l, "id"), "lotteryName", J.s(l, "name"), "lotteryImg", r.abs(J.s(l, "img")),
                        "subTitle", J.s(l, "sub"), "redirectUrl", r.abs(J.s(l, "link")), "status", J.s(l, "status"), "statusReason", J.s(l, "reason")));
            }
        JsonObject act = h.getAsJsonObject("activity");
        out.put("dlHallDTO", J.m("navBanners", banners, "winningMsgs", wins, "lotteryClassifys", lots,
                "activity", J.m("actTitle", J.s(act, "title"), "actImg", r.abs(J.s(act, "img")), "actUrl", r.abs(J.s(act, "url"))),
                "discoveryHallClassifyDTOList", hallDiscovery(r, "hall")));
        return out;
    }

    /** Banner-like entries {bannerName, bannerImage, bannerLink}; online filter -1 = all. */
    private List<Object> banners(StubServer.Req r, JsonArray a, int online) {
        List<Object> l = new ArrayList<>();
        for (JsonElement e : a) {
            JsonObject b = e.getAsJsonObject();
            if (online >= 0 && b.get("online").getAsInt() != online) continue;
            l.add(J.m("bannerName", J.s(b, "name"), "bannerImage", r.abs(J.s(b, "image")), "bannerLink", r.abs(J.s(b, "link"))));
        }
        return l;
    }

    private Object popup(StubServer.Req r) {
        JsonObject p = cat.root.getAsJsonObject("popup");
        long start = J.dayStart(cat.startDay);
        long end = start + p.get("days").getAsLong() * 86400;
        boolean live = J.now() < end;
        return J.m("bannerName", J.s(p, "name"), "bannerImage", live ? r.abs(J.s(p, "image")) : "", "bannerLink", r.abs(J.s(p, "link")),
                "startTime", J.dt(start), "endTime", J.dt(end));
    }

    private Object article(StubServer.Req r) {
        JsonObject a = findArticle(r.need("articleId"));
        String id = J.s(a, "id");
        clicks.merge(id, 1, Integer::sum);
        Map<String, Object> x = articleItem(r, a);
        List<Object> rel = relatedTo(r, a);
        User u = r.userOrNull();
        List<String> thumbs = J.strs(a.getAsJsonArray("thumbs"));
        x.put("articleThumb", thumbs.isEmpty() ? "" : r.abs(thumbs.get(0)));
        x.put("content", J.s(a, "content").replace("src=\"/", "src=\"" + r.base + "/"));
        x.put("isCollect", u != null && u.articles.contains(id) ? "1" : "0");
        x.put("articles", rel.subList(0, Math.min(3, rel.size())));
        return x;
    }

    private List<Object> relatedTo(StubServer.Req r, JsonObject a) {
        List<Object> l = new ArrayList<>();
        List<String> kw = List.of(J.s(a, "keywords").split(","));
        for (JsonObject b : articles()) {
            if (b == a) continue;
            boolean rel = J.s(b, "cat").equals(J.s(a, "cat"));
            for (String k : J.s(b, "keywords").split(",")) rel |= !k.isEmpty() && kw.contains(k);
            if (rel) l.add(articleItem(r, b));
        }
        return l;
    }

    private Object related(StubServer.Req r) {
        return J.page(relatedTo(r, findArticle(r.need("currentArticleId"))), r.i("pageNum", 1), r.i("pageSize", 20));
    }

    private Object collected(StubServer.Req r) {
        User u = r.user();
        List<Object> l = new ArrayList<>();
        List<String> ids = new ArrayList<>(u.articles);
        for (int i = ids.size() - 1; i >= 0; i--) l.add(articleItem(r, findArticle(ids.get(i))));
        return J.page(l, r.i("pageNum", 1), r.i("pageSize", 20));
    }

    private Object collect(StubServer.Req r, boolean add) {
        User u = r.user();
        if (add) {
            u.articles.add(J.s(findArticle(r.need("articleId")), "id"));
            r.msg = "收藏成功";
        } else {
            int n = 0;
            for (String id : r.need("id").split(",")) if (u.articles.remove(id.trim())) n++;
            if (n == 0) throw J.err(307002, "该文章不在收藏中");
            r.msg = "已取消收藏";
        }
        return null;
    }

    // ---- discovery ----

    private Map<String, Object> leagueInfo(StubServer.Req r, JsonObject l) {
        return J.m("leagueId", J.s(l, "id"), "leagueAddr", J.s(l, "addr"), "leagueName", J.s(l, "name"),
                "leaguePic", r.abs(J.s(l, "pic")), "leagueInitials", J.s(l, "initials"));
    }

    private Object discoveryHome(StubServer.Req r) {
        List<Object> hall = new ArrayList<>(), hot = new ArrayList<>(), scorers = new ArrayList<>();
        for (JsonElement e : cat.root.getAsJsonObject("hall").getAsJsonArray("discovery")) {
            JsonObject d = e.getAsJsonObject();
            if (d.get("more").getAsInt() != 1) continue;
            hall.add(J.m("className", J.s(d, "name"), "classImg", r.abs(J.s(d, "img")), "redirectUrl", r.abs(J.s(d, "link")),
                    "status", J.s(d, "status").equals("0") ? 1 : 0, "statusReason", J.s(d, "reason")));
        }
        for (JsonObject l : cat.leagues.values()) {
            if (l.get("hot").getAsInt() != 1) continue;
            hot.add(leagueInfo(r, l));
            List<Object> top = new ArrayList<>();
            for (Map<String, Object> s : shooters(l)) {
                Map<String, Object> x = new LinkedHashMap<>(s);
                for (String k : List.of("inNum", "sort", "matchSeasonId")) x.put(k, "" + x.get(k));
                top.add(x);
                if (top.size() == 3) break;
            }
            scorers.add(J.m("leagueName", J.s(l, "addr"), "leagueShooterInfoList", top));
        }
        return J.m("discoveryHallClassifyList", hall, "hotLeagueList", hot, "topScorerDTOList", scorers);
    }

    private Object activities(StubServer.Req r) {
        return J.m("onlineList", banners(r, cat.arr("activities"), 1), "offlineList", banners(r, cat.arr("activities"), 0));
    }

    private Object leagueGroup(StubServer.Req r) {
        int g = r.i("groupId", 0);
        if (g < 0 || g > 5) throw J.err(300001, "参数错误：groupId");
        List<Object> leagues = new ArrayList<>();
        Map<String, List<Object>> byCountry = new LinkedHashMap<>();
        for (JsonObject l : cat.leagues.values()) {
            boolean in = g == 0 ? l.get("hot").getAsInt() == 1 : l.get("region").getAsInt() == g;
            if (!in) continue;
            leagues.add(leagueInfo(r, l));
            if (g != 0 && g != 4 && !J.s(l, "country").isEmpty())
                byCountry.computeIfAbsent(J.s(l, "country"), k -> new ArrayList<>()).add(leagueInfo(r, l));
        }
        List<Object> countries = new ArrayList<>();
        JsonObject pics = cat.root.getAsJsonObject("countries");
        for (Map.Entry<String, List<Object>> e : byCountry.entrySet())
            countries.add(J.m("contryName", e.getKey(), "contryPic", r.abs(J.s(pics, e.getKey())), "leagueInfoList", e.getValue()));
        return J.m("groupId", g, "groupLeagues", leagues, "contrys", countries);
    }

    private List<Map<String, Object>> shooters(JsonObject l) {
        List<JsonArray> s = new ArrayList<>();
        for (JsonElement e : l.getAsJsonArray("scorers")) s.add(e.getAsJsonArray());
        s.sort((a, b) -> b.get(2).getAsInt() - a.get(2).getAsInt());
        List<Map<String, Object>> out = new ArrayList<>();
        for (int i = 0; i < s.size(); i++)
            out.add(J.m("playerName", J.str(s.get(i).get(0)), "playerTeam", cat.abbr(J.str(s.get(i).get(1))), "inNum", s.get(i).get(2).getAsInt(),
                    "sort", i + 1, "matchSeasonId", l.get("seasonId").getAsInt()));
        return out;
    }

    private List<Object> tableRows(JsonArray rows, int split) {
        List<Object> out = new ArrayList<>();
        List<long[]> t = cat.table(rows, split);
        for (int i = 0; i < t.size(); i++) {
            long[] x = t.get(i);
            out.add(J.m("teamId", (int) x[0], "teamName", cat.abbr("" + x[0]), "teamOrder", i + 1, "matchNum", (int) x[1], "matchH", (int) x[2],
                    "matchD", (int) x[3], "matchL", (int) x[4], "ballIn", (int) x[5], "ballLose", (int) x[6], "ballClean", (int) (x[5] - x[6]),
                    "score", (int) x[7]));
        }
        return out;
    }

    private Object leagueDetail(StubServer.Req r) {
        JsonObject l = cat.leagues.get(r.need("leagueId"));
        if (l == null) throw J.err(307010, "联赛不存在");
        String season = r.s("seasonId");
        int seasonId = l.get("seasonId").getAsInt();
        if (!season.isEmpty() && !season.equals("0") && !season.equals("" + seasonId)) throw J.err(307011, "暂无该赛季数据");
        boolean league = l.get("type").getAsInt() == 1;
        List<Object> groups = new ArrayList<>();
        if (league) {
            String[] names = {"总积分", "主场", "客场"};
            for (int s = 0; s < 3; s++) groups.add(J.m("groupName", names[s], "leagueCcoreList", tableRows(l.getAsJsonArray("standings"), s)));
        } else for (Map.Entry<String, JsonElement> e : l.getAsJsonObject("groups").entrySet())
            groups.add(J.m("groupName", e.getKey(), "leagueCcoreList", tableRows(e.getValue().getAsJsonArray(), 0)));
        Map<String, Map<String, List<Object>>> turns = new LinkedHashMap<>();
        long now = J.now();
        for (Match m : cat.matches.values()) {
            if (!m.league.equals(J.s(l, "id"))) continue;
            String group = league ? m.round : m.group;
            turns.computeIfAbsent(m.round, k -> new LinkedHashMap<>()).computeIfAbsent(group, k -> new ArrayList<>())
                    .add(J.m("groupName", group, "matchTime", J.day(m.kickoff) + " " + J.hm(m.kickoff), "homeTeamAbbr", cat.abbr(m.home),
                            "visitorTeamAbbr", cat.abbr(m.away), "matchScore", m.status(now).equals("1") ? m.result : "vs",
                            "leagueAbbr", J.s(l, "addr")));
        }
        List<Object> turnList = new ArrayList<>();
        for (Map.Entry<String, Map<String, List<Object>>> t : turns.entrySet()) {
            List<Object> gl = new ArrayList<>();
            for (Map.Entry<String, List<Object>> g : t.getValue().entrySet())
                gl.add(J.m("groupName", g.getKey(), "futureMatchDTOList", g.getValue()));
            turnList.add(J.m("turnGroupName", t.getKey(), "groupType", league ? 0 : 1, "groupDTOList", gl));
        }
        List<Object> teams = new ArrayList<>();
        for (JsonObject t : cat.teams.values()) {
            boolean in = false;
            if (league) for (JsonElement e : l.getAsJsonArray("standings")) in |= J.str(e.getAsJsonArray().get(0)).equals(J.s(t, "id"));
            else for (Map.Entry<String, JsonElement> g : l.getAsJsonObject("groups").entrySet())
                for (JsonElement e : g.getValue().getAsJsonArray()) in |= J.str(e.getAsJsonArray().get(0)).equals(J.s(t, "id"));
            if (in) teams.add(J.m("teamId", Integer.parseInt(J.s(t, "id")), "teamAddr", J.s(t, "abbr"), "teamPic", r.abs(J.s(t, "pic")),
                    "teamInitials", J.s(t, "initials")));
        }
        return J.m("leagueId", Integer.parseInt(J.s(l, "id")), "leagueAddr", J.s(l, "addr"), "leagueName", J.s(l, "name"),
                "leaguePic", r.abs(J.s(l, "pic")), "leagueRule", J.s(l, "rule"), "leagueType", league ? 1 : 2,
                "leagueSeason", J.m("leagueSeasonInfoList", List.of(J.m("leagueId", Integer.parseInt(J.s(l, "id")),
                        "matchSeason", J.s(l, "season"), "seasonId", seasonId))),
                "leagueScore", J.m("matchType", league ? 1 : 2, "matchScoreDTOList", groups),
                "leagueShooter", J.m("leagueShooterInfoList", shooters(l)), "leagueTeam", J.m("leagueTeamInfoDTOList", teams),
                "matchGroupData", J.m("matchTurnGroupList", turnList));
    }

    private Object teamDetail(StubServer.Req r) {
        String id = r.need("teamId");
        JsonObject t = cat.teams.get(id);
        if (t == null) throw J.err(307020, "球队不存在");
        String[][] kinds = {{"G", "门将", "goalKeepers"}, {"D", "后卫", "backPlayers"}, {"M", "中场", "midPlayers"}, {"F", "前锋", "forwards"}};
        Map<String, Object> squad = new LinkedHashMap<>();
        for (int k = 0; k < 4; k++) {
            List<Object> pl = new ArrayList<>();
            for (JsonElement e : t.getAsJsonArray("players"))
                if (J.str(e.getAsJsonArray().get(2)).equals(kinds[k][0]))
                    pl.add(J.m("playerNo", J.str(e.getAsJsonArray().get(0)), "playerName", J.str(e.getAsJsonArray().get(1))));
            squad.put(kinds[k][2], J.m("playerType", kinds[k][1], "playerTypeCode", k + 1, "playerList", pl));
        }
        long now = J.now();
        int w = 0, d = 0, l = 0;
        List<Object> recent = new ArrayList<>(), future = new ArrayList<>();
        for (Match m : cat.matches.values()) {
            if (!m.home.equals(id) && !m.away.equals(id)) continue;
            String lg = J.s(cat.leagues.get(m.league), "addr");
            if (m.status(now).equals("1")) {
                int[] s = Match.sc(m.result);
                int res = Catalog.r(m.home.equals(id) ? s[0] : s[1], m.home.equals(id) ? s[1] : s[0]);
                if (res == 3) w++; else if (res == 1) d++; else l++;
                recent.add(0, J.m("date", m.matchDay, "match", lg, "score", m.result, "status", Catalog.wdl((char) ('0' + res)),
                        "hTeam", cat.abbr(m.home), "vTeam", cat.abbr(m.away)));
            } else if (m.status(now).equals("0"))
                future.add(J.m("matchName", lg, "date", m.matchDay + " " + J.hm(m.kickoff), "hTeam", cat.abbr(m.home), "vTeam", cat.abbr(m.away)));
        }
        return J.m("teamId", Integer.parseInt(id), "teamAddr", J.s(t, "name"), "teamPic", r.abs(J.s(t, "pic")), "teamTime", J.s(t, "founded"),
                "court", J.s(t, "court"), "contry", J.s(t, "country"), "teamCapacity", J.s(t, "capacity"), "city", J.s(t, "city"),
                "teamValue", J.s(t, "value"), "playerlist", squad,
                "recentRecord", J.m("matchCount", "" + (w + d + l), "win", "" + w, "flat", "" + d, "negative", "" + l,
                        "homeTeam", J.s(t, "abbr"), "recentRecordList", recent),
                "futureMatch", J.m("matchInfoFutureList", future));
    }

    // ---- services, stores, goods ----

    private Object services(StubServer.Req r) {
        List<Object> l = new ArrayList<>();
        for (JsonElement e : cat.arr("services")) {
            JsonObject s = e.getAsJsonObject();
            l.add(J.m("servId", s.get("id").getAsInt(), "name", J.s(s, "name"), "logo", r.abs(J.s(s, "logo")), "url", r.abs(J.s(s, "url"))));
        }
        return l;
    }

    private Object stores(StubServer.Req r) {
        List<Object> l = new ArrayList<>();
        for (JsonElement e : cat.arr("stores")) {
            JsonObject s = e.getAsJsonObject();
            l.add(J.m("storeId", s.get("id").getAsInt(), "name", J.s(s, "name"), "logo", r.abs(J.s(s, "logo")),
                    "cooperAuth", s.get("auth").getAsInt(), "collNum", s.get("coll").getAsInt()));
        }
        return J.m("protocalUrl", r.abs(cat.root.get("storeProtocol").getAsString()), "list", l);
    }

    private Object store(StubServer.Req r) {
        String id = r.need("id");
        for (JsonElement e : cat.arr("stores")) {
            JsonObject s = e.getAsJsonObject();
            if (J.s(s, "id").equals(id))
                return J.m("name", J.s(s, "name"), "wechat", J.s(s, "wechat"), "imgWechat", r.abs(J.s(s, "qr")),
                        "jumpUrl", r.abs(J.s(s, "jump")), "bizPermitUrl", r.abs(J.s(s, "permit")));
        }
        throw J.err(307030, "门店不存在");
    }

    private JsonObject goods(String id) {
        for (JsonElement e : cat.arr("goods")) if (J.s(e.getAsJsonObject(), "id").equals(id)) return e.getAsJsonObject();
        throw J.err(307040, "商品不存在或已下架");
    }

    private String paid(JsonObject g) {
        int n = g.get("paid").getAsInt();
        for (State.GoodsOrder o : st.goodsOrders.values()) if (o.submitted && o.goodsId.equals(J.s(g, "id"))) n += o.num;
        return "" + n;
    }

    private Object goodsList(StubServer.Req r) {
        List<Object> l = new ArrayList<>();
        for (JsonElement e : cat.arr("goods")) {
            JsonObject g = e.getAsJsonObject();
            l.add(J.m("goodsId", J.s(g, "id"), "description", J.s(g, "desc"), "mainPic", r.abs(J.s(g, "pic")),
                    "presentPrice", J.money(g.get("price").getAsDouble()), "historyPrice", J.money(g.get("history").getAsDouble()), "paidNum", paid(g)));
        }
        Map<String, Object> p = J.page(l, r.i("page", 1), r.i("size", 20));
        return J.m("list", p.get("list"), "hasNextPage", Boolean.parseBoolean((String) p.get("hasNextPage")));
    }

    private Object goodsDetail(StubServer.Req r) {
        JsonObject g = goods(r.need("goodsId"));
        List<Object> banners = new ArrayList<>(), details = new ArrayList<>();
        for (String b : J.strs(g.getAsJsonArray("banners"))) banners.add(J.m("bannerImage", r.abs(b)));
        for (String b : J.strs(g.getAsJsonArray("details"))) details.add(J.m("bannerImage", r.abs(b)));
        return J.m("description", J.s(g, "desc"), "presentPrice", J.money(g.get("price").getAsDouble()),
                "historyPrice", J.money(g.get("history").getAsDouble()), "paidNum", paid(g), "baseAttributeList", J.strs(g.getAsJsonArray("attrs")),
                "bannerList", banners, "detailPicList", details);
    }

    private Object goodsOrderAdd(StubServer.Req r) {
        User u = r.user();
        JsonObject g = goods(r.need("goodsId"));
        State.GoodsOrder o = new State.GoodsOrder();
        o.id = st.seq();
        o.goodsId = J.s(g, "id");
        o.user = u;
        st.goodsOrders.put(o.id, o);
        return o.id;
    }

    private State.GoodsOrder goodsOrder(StubServer.Req r) {
        User u = r.user();
        State.GoodsOrder o = st.goodsOrders.get(r.need("orderId"));
        if (o == null || o.user != u) throw J.err(307041, "订单不存在");
        return o;
    }

    private Object goodsOrderDetail(StubServer.Req r) {
        State.GoodsOrder o = goodsOrder(r);
        JsonObject g = goods(o.goodsId);
        return J.m("orderId", Integer.parseInt(o.id), "description", J.s(g, "desc"), "orderPic", r.abs(J.s(g, "pic")),
                "price", g.get("price").getAsDouble());
    }

    private Object goodsOrderUpdate(StubServer.Req r) {
        State.GoodsOrder o = goodsOrder(r);
        if (o.submitted) throw J.err(307042, "订单已提交，请勿重复提交");
        int num = r.i("num", 0);
        if (num < 1 || num > 99) throw J.err(307043, "购买数量须在1-99之间");
        String address = r.s("address"), name = r.s("contactsName"), phone = r.s("phone").replace(" ", "");
        if (address.isEmpty()) throw J.err(307044, "请填写收货地址");
        if (name.isEmpty()) throw J.err(307045, "请填写联系人");
        if (!phone.matches("1\\d{10}")) throw J.err(307046, "请填写正确的手机号");
        o.num = num;
        o.address = address;
        o.name = name;
        o.phone = phone;
        o.submitted = true;
        r.msg = "订单已提交，客服将尽快与您联系";
        return null;
    }

    // ---- H5 pages ----

    private static final Map<String, String> TITLES = Map.ofEntries(
            Map.entry("daletou/playHelp", "大乐透玩法说明"), Map.entry("daletou/whatDantuo", "什么是胆拖"),
            Map.entry("faxian/zixun", "资讯"), Map.entry("pay", "订单支付"), Map.entry("article", "文章"),
            Map.entry("share/order", "方案分享"), Map.entry("openprize", "开奖结果"), Map.entry("buy", "购彩"));

    private static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    private static String param(String query, String key) {
        if (query == null) return "";
        for (String kv : query.split("&")) if (kv.startsWith(key + "=")) return kv.substring(key.length() + 1);
        return "";
    }

    /** A small HTML page for any path under /h5/ (the app's WebView target). */
    static byte[] h5(StubServer srv, String path, String query, String base) {
        String key = path.replaceAll("^/+", "");
        String title = TITLES.getOrDefault(key, key.isEmpty() ? "首页" : key);
        StringBuilder b = new StringBuilder();
        synchronized (srv.state) {
            if (key.equals("pay")) {
                State.Order o = srv.state.byPayToken.get(param(query, "payToken"));
                if (o == null) b.append("<p>订单不存在</p>");
                else b.append("<p>订单号：").append(o.sn).append("</p><p>金额：").append(J.yuan(o.moneyCents)).append(" 元</p>")
                        .append(o.paid ? "<p>已支付</p>" : o.lottery.equals("2")
                                ? "<button onclick=\"test.appNative(JSON.stringify({methodName:'pushUrl',url:'cxm://pay?type=16&payToken="
                                + o.payToken + "'}))\">去支付</button>"
                                : "<button onclick=\"test.appNative(JSON.stringify({methodName:'pushPayment',payToken:'"
                                + o.payToken + "'}))\">去支付</button>");
            } else if (key.equals("faxian/zixun") || key.equals("article")) {
                for (JsonElement e : srv.cat.arr("articles")) {
                    JsonObject a = e.getAsJsonObject();
                    if (key.equals("article") && !J.s(a, "id").equals(param(query, "id"))) continue;
                    b.append("<h3>").append(esc(J.s(a, "title"))).append("</h3><p>").append(esc(J.s(a, "summary"))).append("</p>");
                    if (key.equals("article")) b.append(J.s(a, "content").replace("src=\"/", "src=\"" + base + "/"));
                }
            } else {
                b.append("<p>").append(esc(title)).append("（测试环境页面）</p>");
            }
        }
        return StubServer.page(esc(title), b.toString());
    }

}
