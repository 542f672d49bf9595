// Stand-in for the app's backend (stubs/server): small JSON, money, time and paging helpers.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class J {
    private J() {}

    static final ZoneId ZONE = ZoneId.systemDefault();
    static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyy-MM-dd");
    static final DateTimeFormatter DT = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    static final DateTimeFormatter HM = DateTimeFormatter.ofPattern("HH:mm");
    static final String[] WEEK = {"周一", "周二", "周三", "周四", "周五", "周六", "周日"};

    /** A business error: code and the Chinese message the client shows. */
    static final class ApiErr extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int code;

        ApiErr(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    static ApiErr err(int code, String msg) {
        return new ApiErr(code, msg);
    }

    /** Ordered map from key/value pairs; null values are left out of the JSON by Gson. */
    static Map<String, Object> m(Object... kv) {
        Map<String, Object> r = new LinkedHashMap<>();
        for (int i = 0; i + 1 < kv.length; i += 2) r.put((String) kv[i], kv[i + 1]);
        return r;
    }

    static long now() {
        return System.currentTimeMillis() / 1000;
    }

    static String dt(long sec) {
        return LocalDateTime.ofInstant(Instant.ofEpochSecond(sec), ZONE).format(DT);
    }

    static String day(long sec) {
        return LocalDateTime.ofInstant(Instant.ofEpochSecond(sec), ZONE).format(DAY);
    }

    static String hm(long sec) {
        return LocalDateTime.ofInstant(Instant.ofEpochSecond(sec), ZONE).format(HM);
    }

    static String week(LocalDate d) {
        return WEEK[d.getDayOfWeek().getValue() - 1];
    }

    static long dayStart(LocalDate d) {
        return d.atStartOfDay(ZONE).toEpochSecond();
    }

    /** Cents as "12.50". */
    static String yuan(long cents) {
        return BigDecimal.valueOf(cents, 2).toPlainString();
    }

    /** Cents as "50" or "2.5" (no trailing zeros). */
    static String plain(long cents) {
        return BigDecimal.valueOf(cents, 2).stripTrailingZeros().toPlainString();
    }

    static String money(double v) {
        return BigDecimal.valueOf(v).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    /** "12.5" / "12" / "12.50" as cents; -1 when not a money amount with at most two decimals. */
    static long cents(String s) {
        try {
            BigDecimal b = new BigDecimal(s.trim());
            if (b.scale() > 2 || b.signum() < 0) return -1;
            return b.movePointRight(2).longValueExact();
        } catch (RuntimeException e) {
            return -1;
        }
    }

    static String str(JsonElement e) {
        if (e == null || e.isJsonNull()) return "";
        if (e.isJsonPrimitive()) return e.getAsString();
        return e.toString();
    }

    static String s(JsonObject o, String k) {
        return o == null ? "" : str(o.get(k));
    }

    static int i(JsonObject o, String k) {
        return o.get(k).getAsInt();
    }

    static List<String> strs(JsonArray a) {
        List<String> r = new ArrayList<>();
        if (a != null) for (JsonElement e : a) r.add(str(e));
        return r;
    }

    /** The list's page (1-based) and the PageHelper-style fields the client's page models hold. */
    static Map<String, Object> page(List<?> all, int pageNum, int pageSize) {
        int total = all.size();
        if (pageNum < 1) pageNum = 1;
        if (pageSize < 1) pageSize = 20;
        int pages = (total + pageSize - 1) / pageSize;
        int from = Math.min(total, (pageNum - 1) * pageSize);
        int to = Math.min(total, from + pageSize);
        List<Object> list = new ArrayList<>(all.subList(from, to));
        boolean next = pageNum < pages;
        List<Integer> nums = new ArrayList<>();
        for (int p = 1; p <= pages; p++) nums.add(p);
        return m("pageNum", "" + pageNum, "pageSize", "" + pageSize, "size", "" + list.size(),
                "startRow", "" + (list.isEmpty() ? 0 : from + 1), "endRow", "" + to, "total", "" + total,
                "pages", "" + pages, "prePage", "" + (pageNum > 1 ? pageNum - 1 : 0),
                "nextPage", "" + (next ? pageNum + 1 : 0), "isFirstPage", "" + (pageNum == 1),
                "isLastPage", "" + !next, "hasPreviousPage", "" + (pageNum > 1), "hasNextPage", "" + next,
                "navigatePages", "8", "navigatepageNums", nums, "navigateFirstPage", "" + (pages > 0 ? 1 : 0),
                "navigateLastPage", "" + pages, "firstPage", "" + (pages > 0 ? 1 : 0), "lastPage", "" + pages,
                "list", list);
    }

    static long comb(int n, int k) {
        if (k < 0 || n < k) return 0;
        long r = 1;
        for (int i = 1; i <= k; i++) r = r * (n - k + i) / i;
        return r;
    }
}
