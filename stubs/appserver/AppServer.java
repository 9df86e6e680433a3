/*
 * Serves each POST through one catch-all context: handle strips the leading slash to find a Route,
 * unwraps and parses the body, and runs the route while holding the server's monitor, so users,
 * pools, orders and counters change one request at a time though handler threads run in parallel.
 * The route's result or the Refusal's code goes into the envelope, any RuntimeException becomes
 * code 400, and the HTTP status is 200 either way. wrap and unwrap each build the AES key from the
 * key field on every call, so a change to it applies from the next request on.
 */
package appserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Currency;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Stand-in for the app's own server (its address is hidden in the app): a small HTTP server on
 * 127.0.0.1 (free port) with its own state, answering the requests of com.hjq.http.mainfun.MainFun.
 * Each request is a POST to /method of a JSON body carrying the device key "tk"; each answer is
 * {"code":0,"message":"","data":...}, an error has another code; both ciphered as the app ciphers them. Users, balances, coin-bank pools and
 * withdraw orders live here and move with the requests: an award raises the balance, a withdraw lowers
 * it and records an order that the order list then shows.
 *
 * Other areas add their own endpoints with {@link #route} (JSON answers in the same envelope) or
 * {@link #context} (any other format).
 */
public class AppServer implements Closeable {

    /** One JSON endpoint: answers the request body (tk included) with the data of the envelope. */
    public interface Route {
        Object answer(JsonObject body) throws Refusal;
    }

    /** An error answer: the envelope gets this code and message. */
    public static class Refusal extends Exception {
        final int code;

        public Refusal(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    public static final int NOT_SIGNED_IN = 401;
    public static final int NOT_FOUND = 404;
    public static final int NOT_ENOUGH = 1001;

    /** Coins that make one unit of money. */
    public static final int COINS_PER_UNIT = 10000;
    /** Length of a coin-bank cycle: the freeze pool moves to the storage pool after it. */
    public static final long BANK_CYCLE_MS = 24L * 3600 * 1000;

    protected final HttpServer http;
    /** requests are answered in parallel (the state is guarded by the server's lock) */
    private final ExecutorService handlers = Executors.newCachedThreadPool(r -> {
        Thread thread = new Thread(r, "app-server");
        thread.setDaemon(true);
        return thread;
    });
    protected final Gson gson = new Gson();
    private final Map<String, Route> routes = new HashMap<>();

    /** The server's own data, public so that a test or the start can set it up. */
    public final Map<String, User> users = new LinkedHashMap<>();
    public final List<Channel> channels = new ArrayList<>();
    public final List<String> countries = new ArrayList<>();
    public final JsonArray recommends = new JsonArray();
    public final JsonArray placements = new JsonArray();
    public JsonObject integralConfig = new JsonObject();
    public String weakNotice;
    public String forceNotice;
    /** the key the app ciphers with (EasyConfig's private key; blank unless set) */
    public String key = "";
    /** awards a user may take per day before the PV limit holds */
    public int pvLimit = 500;
    /** fee of a custom amount, in percent */
    public int chargePercent = 5;
    private int nextUid = 1000;
    private long nextOrderId = 1;

    public static class User {
        public int uid;
        public String uuid;
        public String tk;
        public double goldCoin;
        public double totalCash;
        public String countryCode;
        public String currencyCode;
        public String language;
        public boolean ibu;
        public int awardsToday;
        public double freezePoolTotal;
        public double freezePoolGoldCoinTotal;
        public double storagePoolTotal;
        public double storagePoolGoldCoinTotal;
        public long bankTime;
        public String nonce = "";
        public final List<String> fcmIds = new ArrayList<>();
        public final List<JsonObject> clicks = new ArrayList<>();
        public final List<Order> orders = new ArrayList<>();
        public final Map<Integer, Integer> used = new HashMap<>();
    }

    public static class Channel {
        public String name;
        public int code;
        public final List<Item> items = new ArrayList<>();

        public Channel(String name, int code) {
            this.name = name;
            this.code = code;
        }
    }

    public static class Item {
        public int code;
        /** cash paid, in the user's money; 0 for a custom amount */
        public double cash;
        public int maxTimes;
        public boolean custom;
        /** cents, for a custom amount */
        public int customMin;
        public int customMax;

        public Item(int code, double cash, int maxTimes) {
            this.code = code;
            this.cash = cash;
            this.maxTimes = maxTimes;
        }
    }

    public static class Order {
        public String orderId;
        public int state = 1;
        public String currencyCode;
        public double moneyNumber;
        public double localChargeAmount;
        public int chargeSwitch;
        public double diamonds;
        public String time;
        public String channel;
    }

    public AppServer() throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.createContext("/", this::handle);
        http.setExecutor(handlers);
        Channel wallet = new Channel("Wallet", 1);
        wallet.items.add(new Item(11, 0.1, 1));
        wallet.items.add(new Item(12, 1, 5));
        wallet.items.add(new Item(13, 5, 5));
        Item custom = new Item(14, 0, 10);
        custom.custom = true;
        custom.customMin = 100;
        custom.customMax = 10000;
        wallet.items.add(custom);
        channels.add(wallet);
        for (String country : new String[]{"US", "IN", "ID", "BR", "JP", "KR", "TH", "MY", "PH", "RU", "AE"}) {
            countries.add(country);
        }
        integralConfig.addProperty("integralShow", 0);
        integralConfig.addProperty("integralType", "NONE");
        routes();
        http.start();
    }

    /** http://127.0.0.1:port, what EasyConfig's server (CoinManager's request URL) is set to. */
    public String getUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public void route(String path, Route route) {
        routes.put(path.startsWith("/") ? path.substring(1) : path, route);
    }

    /** An endpoint with its own format (not the JSON envelope). */
    public void context(String path, HttpHandler handler) {
        http.createContext(path, handler);
    }

    @Override
    public void close() {
        http.stop(0);
        handlers.shutdown();
    }

    public synchronized User user(String tk) {
        return users.get(tk);
    }

    private void handle(HttpExchange exchange) throws IOException {
        JsonObject answer = new JsonObject();
        try {
            Route route = routes.get(exchange.getRequestURI().getPath().substring(1));
            if (route == null) {
                throw new Refusal(NOT_FOUND, "no such method");
            }
            String text = unwrap(read(exchange.getRequestBody()));
            JsonObject body = text.isEmpty() ? new JsonObject() : JsonParser.parseString(text).getAsJsonObject();
            Object data;
            synchronized (this) {
                data = route.answer(body);
            }
            answer.addProperty("code", 0);
            answer.addProperty("message", "");
            answer.add("data", data instanceof JsonElement ? (JsonElement) data : gson.toJsonTree(data));
        } catch (Refusal refusal) {
            answer.addProperty("code", refusal.code);
            answer.addProperty("message", refusal.getMessage());
        } catch (RuntimeException e) {
            answer.addProperty("code", 400);
            answer.addProperty("message", String.valueOf(e.getMessage()));
        }
        byte[] bytes = wrap(answer.toString()).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /**
     * The app's cipher (app.device.StringCrypto / DeviceUtils): 8 random characters, a uuid, Base64 of the
     * Base64 AES cipher text (key: MD5 of the key text), the uuid reversed, 8 random characters. Answers
     * carry the JSON percent-encoded.
     */
    private String unwrap(String text) throws Refusal {
        int edge = 8 + 36;
        if (text.length() <= 2 * edge) {
            throw new Refusal(400, "not a request");
        }
        String inner = new String(Base64.getDecoder().decode(text.substring(edge, text.length() - edge)), StandardCharsets.UTF_8);
        try {
            return new String(cipher(Cipher.DECRYPT_MODE).doFinal(Base64.getDecoder().decode(inner)), StandardCharsets.UTF_8);
        } catch (GeneralSecurityException e) {
            throw new Refusal(400, "not ciphered with the key");
        }
    }

    private String wrap(String json) {
        try {
            String encoded = URLEncoder.encode(json, "UTF-8").replace("+", "%20");
            String ciphered = Base64.getEncoder().encodeToString(cipher(Cipher.ENCRYPT_MODE).doFinal(encoded.getBytes(StandardCharsets.UTF_8)));
            String uuid = UUID.randomUUID().toString();
            String pad = UUID.randomUUID().toString().substring(0, 8);
            return pad + uuid + Base64.getEncoder().encodeToString(ciphered.getBytes(StandardCharsets.UTF_8))
                    + new StringBuilder(uuid).reverse() + pad;
        } catch (GeneralSecurityException | IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private Cipher cipher(int mode) throws GeneralSecurityException {
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        byte[] digest = MessageDigest.getInstance("MD5").digest(key.getBytes(StandardCharsets.UTF_8));
        cipher.init(mode, new SecretKeySpec(digest, "AES"));
        return cipher;
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toString("UTF-8");
    }

    private static String text(JsonObject body, String key) {
        JsonElement e = body.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static double number(JsonObject body, String key) {
        JsonElement e = body.get(key);
        if (e == null || e.isJsonNull()) {
            return 0;
        }
        try {
            return e.getAsDouble();
        } catch (NumberFormatException ex) {
            return 0;
        }
    }

    protected User signedIn(JsonObject body) throws Refusal {
        User user = users.get(text(body, "tk"));
        if (user == null) {
            throw new Refusal(NOT_SIGNED_IN, "not signed in");
        }
        return user;
    }

    private static String currencyOf(String country) {
        try {
            return Currency.getInstance(new Locale("", country)).getCurrencyCode();
        } catch (IllegalArgumentException e) {
            return "USD";
        }
    }

    private static double round(double value) {
        return Math.round(value * 100) / 100.0;
    }

    /** The reward of one ad: its eCPM's share of a thousand views, at least one cent. */
    private static double reward(JsonObject body) {
        return Math.max(0.01, round(number(body, "ecpm") / 1000));
    }

    private JsonObject userJson(User user) {
        JsonObject o = new JsonObject();
        o.addProperty("uid", user.uid);
        o.addProperty("uuid", user.uuid);
        o.addProperty("goldCoin", user.goldCoin);
        o.addProperty("totalCash", user.totalCash);
        o.addProperty("currencyCode", user.currencyCode);
        o.addProperty("countryCode", user.countryCode);
        o.addProperty("language", user.language);
        o.addProperty("numberOfDigits", 2);
        o.addProperty("ibu", user.ibu);
        o.addProperty("pvLimit", user.awardsToday >= pvLimit);
        o.addProperty("serverTime", System.currentTimeMillis());
        return o;
    }

    private void turnBank(User user) {
        long now = System.currentTimeMillis();
        if (now >= user.bankTime) {
            user.storagePoolTotal = round(user.storagePoolTotal + user.freezePoolTotal);
            user.storagePoolGoldCoinTotal += user.freezePoolGoldCoinTotal;
            user.freezePoolTotal = 0;
            user.freezePoolGoldCoinTotal = 0;
            user.bankTime = now + BANK_CYCLE_MS;
        }
    }

    private Item item(int code) throws Refusal {
        for (Channel channel : channels) {
            for (Item item : channel.items) {
                if (item.code == code) {
                    return item;
                }
            }
        }
        throw new Refusal(NOT_FOUND, "no such item");
    }

    private Channel channelOf(Item wanted) {
        for (Channel channel : channels) {
            if (channel.items.contains(wanted)) {
                return channel;
            }
        }
        return null;
    }

    private void routes() {
        route("user/login", body -> {
            String tk = text(body, "tk");
            User user = users.get(tk);
            if (user == null) {
                user = new User();
                user.uid = nextUid++;
                user.uuid = UUID.randomUUID().toString();
                user.tk = tk;
                user.countryCode = text(body, "country").isEmpty() ? "US" : text(body, "country");
                user.currencyCode = currencyOf(user.countryCode);
                user.language = text(body, "language");
                user.ibu = true;
                user.bankTime = System.currentTimeMillis() + BANK_CYCLE_MS;
                users.put(tk, user);
            }
            return userJson(user);
        });
        route("user/detail", body -> userJson(signedIn(body)));
        route("recommend/list", body -> recommends);
        route("control/aid", body -> placements);
        route("nonce", body -> {
            User user = signedIn(body);
            user.nonce = UUID.randomUUID().toString();
            return user.nonce;
        });
        route("pv/limit", body -> signedIn(body).awardsToday >= pvLimit);
        route("award", body -> {
            User user = signedIn(body);
            if (user.awardsToday >= pvLimit) {
                throw new Refusal(NOT_ENOUGH, "over the limit");
            }
            user.awardsToday++;
            double cash = reward(body);
            double coins = Math.round(cash * COINS_PER_UNIT);
            user.totalCash = round(user.totalCash + cash);
            user.goldCoin += coins;
            JsonObject o = new JsonObject();
            o.addProperty("currencyReward", cash);
            o.addProperty("goldCoinAward", coins);
            return o;
        });
        route("freeze/add", body -> {
            User user = signedIn(body);
            turnBank(user);
            double cash = reward(body);
            double coins = Math.round(cash * COINS_PER_UNIT);
            user.freezePoolTotal = round(user.freezePoolTotal + cash);
            user.freezePoolGoldCoinTotal += coins;
            JsonObject o = new JsonObject();
            o.addProperty("freezePoolReward", cash);
            o.addProperty("freezePoolGoldCoinReward", coins);
            return o;
        });
        route("freeze/info", body -> {
            User user = signedIn(body);
            turnBank(user);
            JsonObject bank = new JsonObject();
            bank.addProperty("freezePoolTotal", user.freezePoolTotal);
            bank.addProperty("freezePoolGoldCoinTotal", user.freezePoolGoldCoinTotal);
            bank.addProperty("storagePoolTotal", user.storagePoolTotal);
            bank.addProperty("storagePoolGoldCoinTotal", user.storagePoolGoldCoinTotal);
            JsonObject o = new JsonObject();
            o.addProperty("bankId", (int) number(body, "type"));
            o.addProperty("bankOpen", user.storagePoolGoldCoinTotal > 0);
            o.addProperty("time", user.bankTime);
            o.add("bank", bank);
            return o;
        });
        route("storage/extract", body -> {
            User user = signedIn(body);
            turnBank(user);
            JsonObject o = new JsonObject();
            o.addProperty("storagePoolReward", user.storagePoolTotal);
            o.addProperty("storagePoolGoldCoinReward", user.storagePoolGoldCoinTotal);
            o.addProperty("storagePoolCheckReward", user.storagePoolTotal);
            o.addProperty("storagePoolGoldCoinCheckReward", user.storagePoolGoldCoinTotal);
            user.totalCash = round(user.totalCash + user.storagePoolTotal);
            user.goldCoin += user.storagePoolGoldCoinTotal;
            user.storagePoolTotal = 0;
            user.storagePoolGoldCoinTotal = 0;
            return o;
        });
        route("integral/config", body -> integralConfig);
        route("message/in", body -> {
            signedIn(body);
            JsonObject o = new JsonObject();
            if (weakNotice != null) {
                JsonObject n = new JsonObject();
                n.addProperty("text", weakNotice);
                o.add("weakNotice", n);
            }
            if (forceNotice != null) {
                JsonObject n = new JsonObject();
                n.addProperty("text", forceNotice);
                o.add("forceNotice", n);
            }
            return o;
        });
        route("fcm/notify", body -> {
            signedIn(body).fcmIds.add(text(body, "fcmId"));
            JsonObject o = new JsonObject();
            o.addProperty("fcmId", text(body, "fcmId"));
            return o;
        });
        route("report/info", body -> {
            signedIn(body).clicks.add(body);
            return null;
        });
        route("withdraw/main", body -> {
            User user = signedIn(body);
            JsonArray list = new JsonArray();
            for (Channel channel : channels) {
                JsonObject c = new JsonObject();
                c.addProperty("name", channel.name);
                c.addProperty("code", channel.code);
                JsonArray items = new JsonArray();
                for (Item item : channel.items) {
                    JsonObject i = new JsonObject();
                    int used = user.used.getOrDefault(item.code, 0);
                    i.addProperty("code", item.code);
                    i.addProperty("cash", item.cash);
                    i.addProperty("minCash", item.custom ? item.customMin / 100.0 : item.cash);
                    i.addProperty("goldCoin", item.cash * COINS_PER_UNIT);
                    i.addProperty("minGoldCoin", (item.custom ? item.customMin / 100.0 : item.cash) * COINS_PER_UNIT);
                    i.addProperty("times", Math.max(0, item.maxTimes - used));
                    i.addProperty("maxTimes", item.maxTimes);
                    i.addProperty("supportCustomAmount", item.custom ? 1 : 0);
                    i.addProperty("customAmountMin", item.customMin);
                    i.addProperty("customAmountMax", item.customMax);
                    i.addProperty("chargeSwitch", item.custom ? 1 : 0);
                    i.addProperty("chargeAmount", item.custom ? round(item.customMin / 100.0 * chargePercent / 100) : 0);
                    i.addProperty("currencyCode", user.currencyCode);
                    items.add(i);
                }
                c.add("commoditys", items);
                list.add(c);
            }
            JsonObject o = new JsonObject();
            o.addProperty("configCountryCode", user.countryCode);
            o.add("channels", list);
            return o;
        });
        route("withdraw/detail", body -> {
            User user = signedIn(body);
            double frozen = 0;
            int pending = 0;
            for (Order order : user.orders) {
                if (order.state == 1) {
                    frozen += order.moneyNumber;
                    pending++;
                }
            }
            JsonObject o = new JsonObject();
            o.addProperty("availableGoldCoin", user.goldCoin);
            o.addProperty("availableCash", user.totalCash);
            o.addProperty("frozenCash", round(frozen));
            o.addProperty("currencyCode", user.currencyCode);
            o.addProperty("pendingOrderAmount", pending);
            return o;
        });
        route("withdraw/charge", body -> {
            signedIn(body);
            Item item = item((int) number(body, "commodityCode"));
            int amount = (int) number(body, "amount");
            if (!item.custom || amount < item.customMin || amount > item.customMax) {
                throw new Refusal(NOT_FOUND, "no charge for this amount");
            }
            int charge = amount * chargePercent / 100;
            JsonObject o = new JsonObject();
            o.addProperty("amount", amount);
            o.addProperty("chargeAmount", charge);
            o.addProperty("actualAmount", amount - charge);
            return o;
        });
        route("withdraw/submit", body -> {
            User user = signedIn(body);
            Item item = item((int) number(body, "commodityCode"));
            int used = user.used.getOrDefault(item.code, 0);
            if (used >= item.maxTimes) {
                throw new Refusal(NOT_ENOUGH, "no withdraws left for this item");
            }
            double cash = item.custom ? number(body, "amount") / 100 : item.cash;
            double coins = Math.round(cash * COINS_PER_UNIT);
            if (item.custom && (cash * 100 < item.customMin || cash * 100 > item.customMax)) {
                throw new Refusal(NOT_ENOUGH, "amount out of range");
            }
            if (user.goldCoin < coins || user.totalCash < cash) {
                throw new Refusal(NOT_ENOUGH, "not enough balance");
            }
            user.goldCoin -= coins;
            user.totalCash = round(user.totalCash - cash);
            user.used.put(item.code, used + 1);
            Order order = new Order();
            order.orderId = String.valueOf(nextOrderId++);
            order.currencyCode = user.currencyCode;
            double charge = item.custom ? round(cash * chargePercent / 100) : 0;
            order.moneyNumber = round(cash - charge);
            order.localChargeAmount = charge;
            order.chargeSwitch = item.custom ? 1 : 0;
            order.diamonds = coins;
            order.time = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US).format(new Date());
            Channel channel = channelOf(item);
            order.channel = channel == null ? "" : channel.name;
            user.orders.add(0, order);
            return order;
        });
        route("order/list", body -> {
            User user = signedIn(body);
            int page = Math.max(1, (int) number(body, "page"));
            int from = Math.min(user.orders.size(), (page - 1) * 20);
            return new ArrayList<>(user.orders.subList(from, Math.min(user.orders.size(), from + 20)));
        });
        route("order/detail", body -> {
            User user = signedIn(body);
            String id = text(body, "orderId");
            for (Order order : user.orders) {
                if (order.orderId.equals(id)) {
                    return order;
                }
            }
            throw new Refusal(NOT_FOUND, "no such order");
        });
        route("country/list", body -> {
            JsonArray list = new JsonArray();
            for (String country : countries) {
                JsonObject c = new JsonObject();
                c.addProperty("countryCode", country);
                c.addProperty("countryName", new Locale("", country).getDisplayCountry(Locale.US));
                c.addProperty("currencyCode", currencyOf(country));
                list.add(c);
            }
            JsonObject o = new JsonObject();
            o.add("countriesMessage", list);
            return o;
        });
        route("country/switch", body -> {
            User user = signedIn(body);
            String country = text(body, "countryCode");
            if (!countries.contains(country)) {
                throw new Refusal(NOT_FOUND, "country not served");
            }
            user.countryCode = country;
            user.currencyCode = currencyOf(country);
            return user.currencyCode;
        });
    }
}
