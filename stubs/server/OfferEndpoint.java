package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the app's offer domain (its address is hidden in the app), listening on 127.0.0.1
 * on a free port. It hands out offer wall ads, serves the wall page with its offers, records the
 * impression, click and install postbacks, and rewards an offer once when it is completed.
 *
 * GET /offerwall            a new ad: {"data":{showUrl, clickUrl, installUrl, link, rt, preload}}
 * GET /wall?ad=N            the wall page: one link per offer
 * GET /offer?ad=N&pkg=P     completes offer P; the page reports the reward through the app's bridge
 * GET /event?ad=N&type=T    a postback (show, click, install with pkg)
 */
public class OfferEndpoint {

    public final HttpServer server;
    // offer package -> coins it pays
    public final Map<String, Integer> offers = new LinkedHashMap<>();
    public final List<String> events = Collections.synchronizedList(new ArrayList<>());
    public final Map<String, Integer> rewarded = Collections.synchronizedMap(new LinkedHashMap<>());
    public long refreshMillis = 30 * 60 * 1000;
    public int ads;

    public OfferEndpoint() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/offerwall", this::offerWall);
        server.createContext("/wall", this::wall);
        server.createContext("/offer", this::offer);
        server.createContext("/event", this::event);
    }

    public static OfferEndpoint start() throws IOException {
        OfferEndpoint endpoint = new OfferEndpoint();
        endpoint.server.start();
        return endpoint;
    }

    public void stop() {
        server.stop(0);
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public synchronized void offerWall(HttpExchange exchange) throws IOException {
        int ad = ++ads;
        String base = url();
        String json = "{\"data\":{"
                + "\"showUrl\":\"" + base + "/event?ad=" + ad + "&type=show\","
                + "\"clickUrl\":\"" + base + "/event?ad=" + ad + "&type=click\","
                + "\"installUrl\":\"" + base + "/event?ad=" + ad + "&type=install&pkg=__BUNDLE__\","
                + "\"link\":\"" + base + "/wall?ad=" + ad + "\","
                + "\"rt\":" + refreshMillis + ",\"preload\":true}}";
        answer(exchange, 200, "application/json", json);
    }

    public void wall(HttpExchange exchange) throws IOException {
        String ad = query(exchange).get("ad");
        StringBuilder page = new StringBuilder("<html><body><h1>Offers</h1>");
        synchronized (offers) {
            for (Map.Entry<String, Integer> offer : offers.entrySet()) {
                page.append("<p><a href=\"/offer?ad=").append(ad).append("&pkg=").append(offer.getKey())
                        .append("\" onclick=\"BWOfferWall.click()\">Install ").append(offer.getKey())
                        .append(" for ").append(offer.getValue()).append(" coins</a></p>");
            }
        }
        answer(exchange, 200, "text/html", page.append("</body></html>").toString());
    }

    public void offer(HttpExchange exchange) throws IOException {
        String pkg = query(exchange).get("pkg");
        Integer coins = offers.get(pkg);
        if (coins == null) {
            answer(exchange, 404, "text/plain", "no such offer");
            return;
        }
        // an offer pays once
        boolean first = rewarded.putIfAbsent(pkg, coins) == null;
        String reward = "{\"offer\":\"" + pkg + "\",\"coins\":" + (first ? coins : 0) + "}";
        answer(exchange, 200, "text/html", "<html><body><script>BWOfferWall.reward('" + reward
                + "')</script>Offer " + pkg + " done</body></html>");
    }

    public void event(HttpExchange exchange) throws IOException {
        Map<String, String> query = query(exchange);
        String pkg = query.get("pkg");
        events.add(query.get("type") + (pkg != null ? ":" + pkg : ""));
        answer(exchange, 200, "text/plain", "ok");
    }

    public static Map<String, String> query(HttpExchange exchange) {
        Map<String, String> values = new HashMap<>();
        String raw = exchange.getRequestURI().getRawQuery();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    values.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
                }
            }
        }
        return values;
    }

    public static void answer(HttpExchange exchange, int code, String type, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", type + "; charset=utf-8");
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
