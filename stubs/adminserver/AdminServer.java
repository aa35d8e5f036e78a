// Stand-in for the app's admin server: answers POST {base}api.php (form field "package") with the
// app details that app_details.json holds for that package, as {"details": {...}}; 404 for others.
package adminserver;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

public class AdminServer {
    public static final Path DATA_FILE = Paths.get("stubs", "adminserver", "app_details.json");
    public static final String BASE_PATH = "/admin-app/";

    public final HttpServer server;
    public final JsonObject detailsPerPackage;

    public AdminServer(HttpServer server, JsonObject detailsPerPackage) {
        this.server = server;
        this.detailsPerPackage = detailsPerPackage;
    }

    /** Starts on 127.0.0.1 (port 0 = any free port) with the data file of stubs/adminserver. */
    public static AdminServer start(int port) throws IOException {
        return start(port, DATA_FILE);
    }

    public static AdminServer start(int port, Path dataFile) throws IOException {
        JsonObject data = JsonParser.parseString(new String(Files.readAllBytes(dataFile), StandardCharsets.UTF_8)).getAsJsonObject();
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        AdminServer admin = new AdminServer(http, data);
        http.createContext(BASE_PATH + "api.php", admin::handle);
        http.start();
        return admin;
    }

    /** The base URL the app's Retrofit takes (it ends in /). */
    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + BASE_PATH;
    }

    public void stop() {
        server.stop(0);
    }

    void handle(HttpExchange exchange) throws IOException {
        int code;
        String body;
        if (!"POST".equals(exchange.getRequestMethod())) {
            code = 405;
            body = "{\"error\":\"POST only\"}";
        } else {
            String pkg = formField(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), "package");
            if (pkg != null && detailsPerPackage.has(pkg)) {
                JsonObject answer = new JsonObject();
                answer.add("details", detailsPerPackage.get(pkg));
                code = 200;
                body = answer.toString();
            } else {
                code = 404;
                body = "{\"error\":\"unknown package\"}";
            }
        }
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    static String formField(String form, String name) {
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            if (key.equals(name)) {
                return eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            }
        }
        return null;
    }

    /** java adminserver.AdminServer [port]: serves until killed and prints its base URL. */
    public static void main(String[] args) throws IOException {
        AdminServer admin = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println(admin.baseUrl());
    }
}
