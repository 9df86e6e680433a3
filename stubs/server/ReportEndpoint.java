package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Stand-in for the app's event report and activation servers (app.config; their addresses are hidden
 * in the app), listening on 127.0.0.1 on a free port.
 *
 * POST any path, body a JSON array of events: stores each event, answers {"code":200,"stored":n}.
 * GET any path (activation poll): answers {"code":200,"data":{"status":1}} once events of this app
 * have been stored, else status 0.
 */
public class ReportEndpoint {

    public final HttpServer server;
    public final List<JsonElement> events = Collections.synchronizedList(new ArrayList<>());
    public final List<String> queries = Collections.synchronizedList(new ArrayList<>());

    public ReportEndpoint() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::handle);
    }

    public static ReportEndpoint start() throws IOException {
        ReportEndpoint endpoint = new ReportEndpoint();
        endpoint.server.start();
        return endpoint;
    }

    public void stop() {
        server.stop(0);
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void handle(HttpExchange exchange) throws IOException {
        queries.add(exchange.getRequestURI().getRawQuery());
        String answer;
        int code = 200;
        if ("POST".equals(exchange.getRequestMethod())) {
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            try {
                JsonArray posted = JsonParser.parseString(body).getAsJsonArray();
                for (JsonElement event : posted) events.add(event);
                answer = "{\"code\":200,\"stored\":" + posted.size() + "}";
            } catch (RuntimeException e) {
                code = 400;
                answer = "{\"code\":400}";
            }
        } else {
            answer = "{\"code\":200,\"data\":{\"status\":" + (events.isEmpty() ? 0 : 1) + "}}";
        }
        byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
