// Stand-in for the app's backend (stubs/server): the catalogue read from data/catalog.json, with
// match times, results and Super Lotto issues placed relative to the day the server starts.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.LocalTime;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class Catalog {
    static final String[] PLAY_NAME = {"", "让球胜平负", "胜平负", "比分", "总进球", "半全场"};
    static final String[] CRS = {"10", "20", "21", "30", "31", "32", "40", "41", "42", "50", "51", "52", "90",
            "00", "11", "22", "33", "99", "01", "02", "12", "03", "13", "23", "04", "14", "24", "05", "15", "25", "09"};
    static final String[] HAFU = {"33", "31", "30", "13", "11", "10", "03", "01", "00"};
    static final String[] WDL = {"3", "1", "0"};

    final JsonObject root;
    final LocalDate startDay = LocalDate.now(J.ZONE);
    final Map<String, JsonObject> leagues = new LinkedHashMap<>();
    final Map<String, JsonObject> teams = new LinkedHashMap<>();
    final Map<String, Match> matches = new LinkedHashMap<>();
    final List<Draw> draws = new ArrayList<>(); // oldest first
    LocalDate issueDay;

    static final class Match {
        String id, league, round, home, away, group, referee, single, changci, matchDay;
        int rq, day;
        boolean hot;
        long kickoff;
        JsonObject o;
        String result, half; // final score and half-time score ("2:1")
        boolean forcedFinish;

        double[] odds(int play) {
            JsonArray a = o.getAsJsonArray(new String[]{"", "hhad", "had", "crs", "ttg", "hafu"}[play]);
            double[] r = new double[a.size()];
            for (int i = 0; i < r.length; i++) r[i] = a.get(i).getAsDouble();
            return r;
        }

        long betEnd() {
            return kickoff - 600;
        }

        boolean onSale(long now) {
            return !forcedFinish && now < betEnd();
        }

        /** "0" not started, "6" live, "1" finished. */
        String status(long now) {
            if (forcedFinish || now >= kickoff + 115 * 60) return "1";
            return now >= kickoff ? "6" : "0";
        }

        /** Playing minute while live (half-time pause of 15 minutes). */
        int minute(long now) {
            int e = (int) ((now - kickoff) / 60) + 1;
            return e <= 45 ? e : e <= 60 ? 45 : Math.min(90, e - 15);
        }

        static int[] sc(String s) {
            String[] p = s.split(":");
            return new int[]{Integer.parseInt(p[0].trim()), Integer.parseInt(p[1].trim())};
        }
    }

    static final class Draw {
        String term;
        LocalDate date;
        List<String> red = new ArrayList<>(), blue = new ArrayList<>();
        long sales, pool;
        long[] w; // winners and prize per level: c1,p1,c2,p2,c3..c9
    }

    Catalog(Path file) throws IOException {
        try (Reader r = Files.newBufferedReader(file, StandardCharsets.UTF_8)) {
            root = new JsonParser().parse(r).getAsJsonObject();
        }
        for (JsonElement e : root.getAsJsonArray("leagues")) leagues.put(J.s(e.getAsJsonObject(), "id"), e.getAsJsonObject());
        for (JsonElement e : root.getAsJsonArray("teams")) teams.put(J.s(e.getAsJsonObject(), "id"), e.getAsJsonObject());
        List<Match> list = new ArrayList<>();
        for (JsonElement e : root.getAsJsonArray("matches")) {
            JsonObject o = e.getAsJsonObject();
            Match m = new Match();
            m.o = o;
            m.id = J.s(o, "id");
            m.league = J.s(o, "league");
            m.round = J.s(o, "round");
            m.home = J.s(o, "home");
            m.away = J.s(o, "away");
            m.group = J.s(o, "group");
            m.referee = J.s(o, "referee");
            m.single = J.s(o, "single");
            m.rq = J.i(o, "rq");
            m.day = J.i(o, "day");
            m.hot = J.i(o, "hot") == 1;
            m.result = J.s(o, "result");
            m.half = J.s(o, "half");
            LocalDate d = startDay.plusDays(m.day);
            m.kickoff = d.atTime(LocalTime.parse(J.s(o, "time"))).atZone(J.ZONE).toEpochSecond();
            m.matchDay = d.format(J.DAY);
            list.add(m);
        }
        list.sort(Comparator.comparingLong((Match x) -> x.kickoff).thenComparing(x -> x.id));
        Map<String, Integer> perDay = new LinkedHashMap<>();
        for (Match m : list) {
            int n = perDay.merge(m.matchDay, 1, Integer::sum);
            m.changci = J.week(LocalDate.parse(m.matchDay)) + String.format("%03d", n);
            matches.put(m.id, m);
        }
        // Super Lotto: draws on Mon, Wed and Sat at 20:30, sales close at 20:00. The issue on sale is
        // the first whose sales stay open for at least two more hours, so a session never sees it close.
        LocalDate d = startDay;
        while (!isDrawDay(d) || !d.atTime(20, 0).atZone(J.ZONE).isAfter(java.time.ZonedDateTime.now(J.ZONE).plusHours(2))) d = d.plusDays(1);
        issueDay = d;
        JsonArray ds = root.getAsJsonArray("draws");
        LocalDate back = issueDay;
        List<Draw> rev = new ArrayList<>();
        for (int i = ds.size() - 1; i >= 0; i--) {
            back = prevDrawDay(back);
            JsonObject o = ds.get(i).getAsJsonObject();
            Draw w = new Draw();
            w.date = back;
            w.term = term(back);
            String[] p = J.s(o, "n").split("\\|");
            for (String x : p[0].trim().split(" ")) w.red.add(x);
            for (String x : p[1].trim().split(" ")) w.blue.add(x);
            w.sales = o.get("sales").getAsLong();
            w.pool = o.get("pool").getAsLong();
            JsonArray wa = o.getAsJsonArray("w");
            w.w = new long[wa.size()];
            for (int k = 0; k < w.w.length; k++) w.w[k] = wa.get(k).getAsLong();
            rev.add(0, w);
        }
        draws.addAll(rev);
    }

    static boolean isDrawDay(LocalDate d) {
        DayOfWeek w = d.getDayOfWeek();
        return w == DayOfWeek.MONDAY || w == DayOfWeek.WEDNESDAY || w == DayOfWeek.SATURDAY;
    }

    static LocalDate prevDrawDay(LocalDate d) {
        do d = d.minusDays(1); while (!isDrawDay(d));
        return d;
    }

    static LocalDate nextDrawDay(LocalDate d) {
        do d = d.plusDays(1); while (!isDrawDay(d));
        return d;
    }

    /** Issue number: two-digit year and the draw's number within its year, e.g. "24061". */
    static String term(LocalDate d) {
        int n = 0;
        for (LocalDate x = d.withDayOfYear(1); !x.isAfter(d); x = x.plusDays(1)) if (isDrawDay(x)) n++;
        return String.format("%02d%03d", d.getYear() % 100, n);
    }

    String issueTerm() {
        return term(issueDay);
    }

    long issueCutoff() {
        return issueDay.atTime(20, 0).atZone(J.ZONE).toEpochSecond();
    }

    Draw draw(String term) {
        for (Draw d : draws) if (d.term.equals(term)) return d;
        return null;
    }

    JsonArray arr(String k) {
        return root.getAsJsonArray(k);
    }

    JsonObject team(String id) {
        JsonObject t = teams.get(id);
        return t != null ? t : new JsonObject();
    }

    String teamName(String id) {
        return J.s(team(id), "name");
    }

    String abbr(String id) {
        return J.s(team(id), "abbr");
    }

    /** Cells of a play: {code, name, odds}. */
    List<String[]> cells(Match m, int play) {
        double[] o = m.odds(play);
        List<String[]> r = new ArrayList<>();
        for (int i = 0; i < o.length; i++) {
            String code, name;
            switch (play) {
                case 1: code = WDL[i]; name = new String[]{"让胜", "让平", "让负"}[i]; break;
                case 2: code = WDL[i]; name = new String[]{"胜", "平", "负"}[i]; break;
                case 3:
                    code = CRS[i];
                    name = code.equals("90") ? "胜其他" : code.equals("99") ? "平其他" : code.equals("09") ? "负其他"
                            : code.charAt(0) + ":" + code.charAt(1);
                    break;
                case 4: code = "" + i; name = i == 7 ? "7+" : "" + i; break;
                default:
                    code = HAFU[i];
                    name = wdl(code.charAt(0)) + wdl(code.charAt(1));
            }
            r.add(new String[]{code, name, String.format("%.2f", o[i])});
        }
        return r;
    }

    static String wdl(char c) {
        return c == '3' ? "胜" : c == '1' ? "平" : "负";
    }

    String[] cell(Match m, int play, String code) {
        if (play < 1 || play > 5) return null;
        for (String[] c : cells(m, play)) if (c[0].equals(code)) return c;
        return null;
    }

    static int r(int h, int a) {
        return h > a ? 3 : h == a ? 1 : 0;
    }

    /** Whether a cell wins for full-time h:a and half-time h1:a1 with handicap rq. */
    static boolean hit(int play, String code, int rq, int h, int a, int h1, int a1) {
        switch (play) {
            case 1: return code.equals("" + r(h + rq, a));
            case 2: return code.equals("" + r(h, a));
            case 3: {
                String own = "" + h + a;
                boolean listed = h <= 9 && a <= 9 && java.util.Arrays.asList(CRS).contains(own)
                        && !own.equals("90") && !own.equals("99") && !own.equals("09");
                if (listed) return code.equals(own);
                return code.equals(h > a ? "90" : h == a ? "99" : "09");
            }
            case 4: return code.equals("" + Math.min(7, h + a));
            case 5: return code.equals("" + r(h1, a1) + r(h, a));
            default: return false;
        }
    }

    /** Result text of a play for a finished score, e.g. "让负" or "2:1". */
    String resultName(Match m, int play) {
        int[] f = Match.sc(m.result), hf = Match.sc(m.half);
        for (String[] c : cells(m, play)) if (hit(play, c[0], m.rq, f[0], f[1], hf[0], hf[1])) return c[1];
        return "";
    }

    /** Standings rows {teamId, played, w, d, l, gf, ga, pts} of one split (0 total, 1 home, 2 away). */
    List<long[]> table(JsonArray rows, int split) {
        List<long[]> r = new ArrayList<>();
        for (JsonElement e : rows) {
            JsonArray a = e.getAsJsonArray();
            long[] x = new long[8];
            x[0] = a.get(0).getAsLong();
            for (int k = 0; k < 5; k++) {
                long hv = a.get(1 + k).getAsLong(), av = a.get(6 + k).getAsLong();
                x[2 + k] = split == 0 ? hv + av : split == 1 ? hv : av;
            }
            x[1] = x[2] + x[3] + x[4];
            x[7] = x[2] * 3 + x[3];
            r.add(x);
        }
        r.sort((p, q) -> p[7] != q[7] ? Long.compare(q[7], p[7]) : Long.compare(q[5] - q[6], p[5] - p[6]));
        return r;
    }

    JsonArray standingRows(JsonObject league, String teamId) {
        if (league.has("standings")) return league.getAsJsonArray("standings");
        for (Map.Entry<String, JsonElement> g : league.getAsJsonObject("groups").entrySet())
            for (JsonElement e : g.getValue().getAsJsonArray())
                if (J.str(e.getAsJsonArray().get(0)).equals(teamId)) return g.getValue().getAsJsonArray();
        return new JsonArray();
    }

    /** The team's rank in its league table (or cup group); "" if absent. */
    String rank(String leagueId, String teamId) {
        JsonObject l = leagues.get(leagueId);
        if (l == null) return "";
        List<long[]> t = table(standingRows(l, teamId), 0);
        for (int i = 0; i < t.size(); i++) if (("" + t.get(i)[0]).equals(teamId)) return "" + (i + 1);
        return "";
    }
}
