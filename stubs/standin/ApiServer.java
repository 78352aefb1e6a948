// stand-in for the app's backend server
package standin;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Small HTTP server answering the app's API from its own rates table by calling code. */
public class ApiServer {
    record Rate(String code, String name, String iso, int rate, int low, int high, int bonus) {}

    static final List<Rate> RATES = List.of(
            new Rate("1", "United States", "US", 2, 1, 3, 300),
            new Rate("44", "United Kingdom", "GB", 3, 2, 6, 250),
            new Rate("49", "Germany", "DE", 3, 2, 7, 250),
            new Rate("33", "France", "FR", 4, 2, 8, 200),
            new Rate("39", "Italy", "IT", 4, 3, 9, 200),
            new Rate("34", "Spain", "ES", 4, 3, 8, 200),
            new Rate("31", "Netherlands", "NL", 4, 3, 9, 150),
            new Rate("46", "Sweden", "SE", 5, 3, 10, 150),
            new Rate("41", "Switzerland", "CH", 6, 4, 12, 150),
            new Rate("7", "Russia", "RU", 8, 5, 15, 100),
            new Rate("91", "India", "IN", 5, 3, 10, 120),
            new Rate("86", "China", "CN", 4, 2, 8, 120),
            new Rate("81", "Japan", "JP", 6, 4, 12, 180),
            new Rate("82", "South Korea", "KR", 6, 4, 11, 180),
            new Rate("61", "Australia", "AU", 5, 3, 10, 220),
            new Rate("55", "Brazil", "BR", 7, 4, 14, 100),
            new Rate("52", "Mexico", "MX", 6, 3, 12, 100),
            new Rate("63", "Philippines", "PH", 9, 6, 18, 80),
            new Rate("62", "Indonesia", "ID", 9, 5, 17, 80),
            new Rate("90", "Turkey", "TR", 8, 5, 16, 90),
            new Rate("234", "Nigeria", "NG", 12, 8, 24, 60),
            new Rate("971", "United Arab Emirates", "AE", 10, 6, 20, 70));

    private final Gson gson = new Gson();
    private final List<Map<String, Object>> ads = Collections.synchronizedList(new ArrayList<>());
    private final Map<String, int[]> invites = new HashMap<>();
    private HttpServer server;
    private int port;

    public ApiServer(int port) {
        this.port = port;
    }

    public synchronized void start() {
        try {
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        server.createContext("/", this::handle);
        server.start();
        port = server.getAddress().getPort();
    }

    public synchronized void stop() {
        server.stop(0);
    }

    public int port() {
        return port;
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port + "/";
    }

    public List<Map<String, Object>> adReports() {
        return List.copyOf(ads);
    }

    public synchronized void acceptInvite(String uid) {
        invites.computeIfAbsent(uid, k -> new int[2])[0]++;
    }

    private synchronized int pending(String uid, boolean claim) {
        int[] n = invites.computeIfAbsent(uid, k -> new int[2]);
        int credit = (n[0] - n[1]) * unnamed.CreditConfig.inviteBonus;
        if (claim) n[1] = n[0];
        return credit;
    }

    private void handle(HttpExchange ex) throws IOException {
        String uid = query(ex, "uid");
        Object reply;
        switch (ex.getRequestMethod() + " " + ex.getRequestURI().getPath()) {
            case "GET /api/call/rates" -> {
                List<Map<String, Object>> list = new ArrayList<>();
                for (Rate r : RATES) list.add(Map.of("name", r.name, "fileName", r.iso, "low", r.low, "high", r.high));
                reply = ok(list);
            }
            case "POST /api/call/fee" -> reply = fee(body(ex).get("callee").getAsString());
            case "POST /api/ad/click" -> reply = ad("click", body(ex));
            case "POST /api/ad/impression" -> reply = ad("impression", body(ex));
            case "GET /api/invite/reward" -> reply = ok(Map.of("credit", pending(uid, false)));
            case "POST /api/invite/claim" -> reply = ok(Map.of("credit", pending(uid, true)));
            case "POST /api/invite/accept" -> {
                acceptInvite(uid);
                reply = ok(null);
            }
            case "GET /api/invite/countries" -> reply = ok(countries());
            default -> reply = null;
        }
        byte[] b = reply == null ? new byte[0] : gson.toJson(reply).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(reply == null ? 404 : 200, reply == null ? -1 : b.length);
        ex.getResponseBody().write(b);
        ex.close();
    }

    private Map<String, Object> fee(String callee) {
        String digits = callee.replaceAll("[+\\s]", "");
        if (!digits.matches("\\d{7,15}")) return Map.of("code", 80010);
        Rate best = null;
        for (Rate r : RATES) {
            if (digits.startsWith(r.code) && (best == null || r.code.length() > best.code.length())) best = r;
        }
        if (best == null) return Map.of("code", 20003);
        return ok(Map.of("credit", best.rate, "total", best.rate));
    }

    private Map<String, Object> ad(String type, JsonObject o) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("type", type);
        m.put("nation", o.has("nation") ? o.get("nation").getAsString() : null);
        m.put("source", o.get("source").getAsInt());
        m.put("adNetworkType", o.get("adNetworkType").getAsInt());
        ads.add(m);
        return ok(null);
    }

    private Map<String, Object> countries() {
        List<Integer> bonuses = new ArrayList<>();
        for (Rate r : RATES) bonuses.add(r.bonus);
        Collections.sort(bonuses);
        int median = bonuses.get(bonuses.size() / 2);
        List<Object> high = new ArrayList<>(), low = new ArrayList<>();
        for (Rate r : RATES) (r.bonus >= median ? high : low).add(Map.of("name", r.name, "fileName", r.iso, "bonus", r.bonus));
        return Map.of("high", high, "low", low);
    }

    private static Map<String, Object> ok(Object data) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("code", 200);
        m.put("data", data);
        return m;
    }

    private JsonObject body(HttpExchange ex) throws IOException {
        return gson.fromJson(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), JsonObject.class);
    }

    private static String query(HttpExchange ex, String key) {
        String q = ex.getRequestURI().getRawQuery();
        if (q != null) {
            for (String p : q.split("&")) {
                String[] kv = p.split("=", 2);
                if (kv[0].equals(key) && kv.length == 2) return URLDecoder.decode(kv[1], StandardCharsets.UTF_8);
            }
        }
        return null;
    }

    public static void main(String[] args) {
        ApiServer s = new ApiServer(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        s.start();
        System.out.println("ApiServer at " + s.baseUrl());
    }
}
