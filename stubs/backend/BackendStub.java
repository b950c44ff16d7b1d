/*
 * Stand-in for the app's backend (the server named by the app's `domain_name` string).
 * Written from the app's callers (Login, ForgotPassword, DayList screens), not from the real server.
 * Used by the tests and by the README's start command. Serves read-only data from
 * stubs/backend/data.json (relative to the working directory); every answer is computed from that
 * file and the request form, so the server keeps no state between requests. GET /images/<name>
 * answers with the placeholder PNG of that name in stubs/backend/images/ (the ImageURL values of
 * data.json's Gallery and Menu rows).
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.function.BiFunction;
import java.util.function.Predicate;

public final class BackendStub {

    private static final Path DATA = Path.of("stubs", "backend", "data.json");
    private static final Path IMAGES = Path.of("stubs", "backend", "images");
    private static final String IMAGE_PATH = "/images/";
    private static final String[] USER_FIELDS = {"Name", "UserID", "UserName", "MPin", "UserType",
            "Balance", "DMRBalance", "Notification", "FontColor", "BackgroundColor",
            "UserInfoBackgroundColor", "UserInfoFontColor"};
    private static final Gson GSON = new Gson();
    private static final Map<String, BiFunction<JsonObject, Map<String, String>, JsonObject>> ROUTES = Map.of(
            "/Android/Login", BackendStub::login,
            "/Android/ForgotPassword", BackendStub::forgotPassword,
            "/Android/DayList", BackendStub::dayList);
    private static HttpServer server;

    private BackendStub() {
    }

    /** Starts serving on 127.0.0.1:port; quietly does nothing if already started or the port is taken. */
    public static synchronized void start(int port) {
        if (server != null) {
            return;
        }
        try {
            HttpServer s = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
            s.createContext("/", BackendStub::handle);
            s.setExecutor(Executors.newFixedThreadPool(4, r -> {
                Thread t = new Thread(r, "backend-stub");
                t.setDaemon(true);
                return t;
            }));
            s.start();
            server = s;
        } catch (BindException e) {
            // Another copy of this class (other class loader, same JVM) already serves the same data.
        } catch (IOException e) {
            throw new IllegalStateException("Cannot start backend stub on port " + port, e);
        }
    }

    public static void main(String[] args) {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8089;
        start(port);
        System.out.println("Backend stub listening on http://127.0.0.1:" + port + "/Android/");
    }

    // ---- HTTP plumbing ----

    private static void handle(HttpExchange ex) throws IOException {
        try (ex) {
            String path = ex.getRequestURI().getPath();
            if (path.startsWith(IMAGE_PATH) && "GET".equalsIgnoreCase(ex.getRequestMethod())) {
                serveImage(ex, path.substring(IMAGE_PATH.length()));
                return;
            }
            var route = ROUTES.get(path);
            if (route == null || !"POST".equalsIgnoreCase(ex.getRequestMethod())) {
                ex.sendResponseHeaders(404, -1);
                return;
            }
            Map<String, String> form = parseForm(ex.getRequestBody());
            JsonObject data = JsonParser.parseString(Files.readString(DATA)).getAsJsonObject();
            byte[] body = GSON.toJson(route.apply(data, form)).getBytes(StandardCharsets.UTF_8);
            send(ex, "application/json; charset=UTF-8", body);
        }
    }

    /** Answers with the PNG of that name in stubs/backend/images/, or 404 when it holds no such file. */
    private static void serveImage(HttpExchange ex, String name) throws IOException {
        Path file = IMAGES.resolve(name);
        if (name.contains("/") || !Files.isRegularFile(file)) {
            ex.sendResponseHeaders(404, -1);
            return;
        }
        send(ex, "image/png", Files.readAllBytes(file));
    }

    private static void send(HttpExchange ex, String contentType, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", contentType);
        ex.sendResponseHeaders(200, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    private static Map<String, String> parseForm(InputStream in) throws IOException {
        Map<String, String> form = new HashMap<>();
        String body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        for (String pair : body.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            form.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return form;
    }

    // ---- endpoints ----

    private static JsonObject login(JsonObject data, Map<String, String> form) {
        JsonObject user = findUser(data, form.getOrDefault("username", ""));
        String failure = checkPassword(user, form.getOrDefault("password", ""));
        if (failure != null) {
            return status("FAILED", failure, "LOGIN");
        }
        JsonObject res = status("SUCCESS", "SUCCESS", "LOGIN");
        for (String f : USER_FIELDS) {
            res.add(f, user.get(f));
        }
        String userId = str(user, "UserID");
        String parentId = str(user, "ParentID");
        res.add("OperatorsList", data.getAsJsonArray("Operators"));
        res.add("CirclesList", data.getAsJsonArray("Circles"));
        res.add("PaymentUserList", userRows(data, u -> str(u, "ParentID").equals(userId)));
        res.add("PaymentRequestUserList",
                userRows(data, u -> !parentId.isEmpty() && str(u, "UserID").equals(parentId)));
        res.add("ImageGalleryList", data.getAsJsonArray("Gallery"));
        res.add("MenuList", data.getAsJsonArray("Menu"));
        return res;
    }

    private static JsonObject forgotPassword(JsonObject data, Map<String, String> form) {
        JsonObject user = findUser(data, form.getOrDefault("username", ""));
        return user == null
                ? status("FAILED", "Unknown username", "FORGOTPASSWORD")
                : status("SUCCESS", "Password sent to the registered mobile of " + str(user, "Name"), "FORGOTPASSWORD");
    }

    private static JsonObject dayList(JsonObject data, Map<String, String> form) {
        JsonObject user = findUser(data, form.getOrDefault("username", ""));
        String failure = checkPassword(user, form.getOrDefault("password", ""));
        if (failure != null) {
            return status("FAILED", failure, "DAYLIST");
        }
        String wanted = form.getOrDefault("userid", "").trim();
        String userId = wanted.isEmpty() ? str(user, "UserID") : wanted;
        LocalDate from = parseDate(form.get("fromdate"));
        LocalDate to = parseDate(form.get("todate"));
        Long after = parseLong(form.get("lastrecordid"));

        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : data.getAsJsonArray("DayReports")) {
            JsonObject row = e.getAsJsonObject();
            LocalDate day = parseDate(str(row, "TDate"));
            if (!str(row, "UserID").equals(userId)
                    || (from != null && (day == null || day.isBefore(from)))
                    || (to != null && (day == null || day.isAfter(to)))
                    || (after != null && row.get("ID").getAsLong() <= after)) {
                continue;
            }
            rows.add(row);
        }
        if (rows.isEmpty()) {
            return status("SUCCESS", "No day report found for the given dates and user", "MESSAGE");
        }
        rows.sort(Comparator.comparingLong(r -> r.get("ID").getAsLong()));
        JsonArray list = new JsonArray();
        rows.forEach(list::add);
        JsonObject res = status("SUCCESS", "SUCCESS", "DAYLIST");
        res.add("DaysList", list);
        return res;
    }

    // ---- helpers ----

    private static JsonObject findUser(JsonObject data, String username) {
        for (JsonElement e : data.getAsJsonArray("Users")) {
            if (str(e.getAsJsonObject(), "UserName").equals(username)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** Returns the failure description, or null when the user exists and the password matches. */
    private static String checkPassword(JsonObject user, String password) {
        if (user == null) {
            return "Unknown username";
        }
        return str(user, "Password").equals(password) ? null : "Invalid password";
    }

    private static JsonArray userRows(JsonObject data, Predicate<JsonObject> keep) {
        JsonArray rows = new JsonArray();
        for (JsonElement e : data.getAsJsonArray("Users")) {
            JsonObject u = e.getAsJsonObject();
            if (keep.test(u)) {
                JsonObject row = new JsonObject();
                row.add("ID", u.get("ID"));
                for (String f : new String[] {"Name", "UserID", "UserName", "UserType"}) {
                    row.add(f, u.get(f));
                }
                rows.add(row);
            }
        }
        return rows;
    }

    private static JsonObject status(String status, String description, String type) {
        JsonObject o = new JsonObject();
        o.addProperty("Status", status);
        o.addProperty("StatusDescription", description);
        o.addProperty("StatusType", type);
        return o;
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    /** Parses "yyyy/M/d" with or without zero padding; null when empty or malformed. */
    private static LocalDate parseDate(String s) {
        if (s == null || s.isBlank()) {
            return null;
        }
        String[] p = s.trim().split("/");
        try {
            return p.length == 3
                    ? LocalDate.of(Integer.parseInt(p[0].trim()), Integer.parseInt(p[1].trim()), Integer.parseInt(p[2].trim()))
                    : null;
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static Long parseLong(String s) {
        try {
            return s == null || s.isBlank() ? null : Long.parseLong(s.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
