/*
 * Stand-in for the app's wallpaper API server (the real one can't be had): a small HTTP server on an in-memory
 * store seeded from seed.json. It answers the paths of app.collections.WallpaperApi and serves the files that
 * wallpaper and thumbnail paths name (plain placeholder images, a tiny video and GIF). Tests start it in-process;
 * by hand: see README.md.
 */
package apiserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.Predicate;

import javax.imageio.ImageIO;

public final class ApiServer {
    private static final Gson GSON = new Gson();
    private static final int COLLECTIONS_PER_PAGE = 20;

    private final HttpServer server;
    private final JsonObject seed;
    private final Map<Integer, JsonObject> wallpapers = new LinkedHashMap<>();
    private final Map<Integer, String> categoryNames = new LinkedHashMap<>();
    private final List<Map<String, Object>> collections = new ArrayList<>();
    private int nextCollectionId = 1;

    private ApiServer(int port) throws IOException {
        try (InputStream in = ApiServer.class.getResourceAsStream("/seed.json")) {
            seed = GSON.fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), JsonObject.class);
        }
        for (JsonElement c : seed.getAsJsonArray("categories")) {
            categoryNames.put(c.getAsJsonObject().get("id").getAsInt(), c.getAsJsonObject().get("name").getAsString());
        }
        for (JsonElement w : seed.getAsJsonArray("wallpapers")) {
            wallpapers.put(w.getAsJsonObject().get("id").getAsInt(), w.getAsJsonObject());
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** Starts a server on the port, or on a free one for 0. */
    public static ApiServer start(int port) throws IOException {
        return new ApiServer(port);
    }

    /** The base URL the app's setting takes, ending in a slash. */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        ApiServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("API server stand-in at " + server.url());
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath().replaceAll("^/+|/+$", "");
            Map<String, String> query = query(exchange.getRequestURI().getRawQuery());
            String base = "http://" + exchange.getRequestHeaders().getFirst("Host") + "/";
            String[] parts = path.split("/");
            if ("POST".equals(exchange.getRequestMethod())) {
                JsonObject body = GSON.fromJson(new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8), JsonObject.class);
                post(exchange, path, body);
            } else if (parts[0].equals("files") && parts.length == 3) {
                file(exchange, parts[1], parts[2]);
            } else if (path.equals("wallpaper-types")) {
                types(exchange);
            } else if (path.equals("wallpapers/by-type")) {
                byType(exchange, base, query);
            } else if (path.equals("wallpapers")) {
                list(exchange, base, w -> true, true);
            } else if (parts[0].equals("wallpapers") && parts.length == 2) {
                JsonObject w = wallpapers.get(Integer.parseInt(parts[1]));
                if (w == null) {
                    reply(exchange, 404, message("No wallpaper " + parts[1], 0));
                } else {
                    reply(exchange, 200, map("success", 1, "data", wallpaper(w, base)));
                }
            } else if (path.equals("categories")) {
                categories(exchange, base);
            } else if (parts[0].equals("categories") && parts.length == 3 && parts[2].equals("wallpapers")) {
                int category = Integer.parseInt(parts[1]);
                list(exchange, base, w -> w.get("category").getAsInt() == category, true);
            } else if (path.equals("double-wallpapers")) {
                doubles(exchange, base);
            } else if (parts[0].equals("search") && parts.length == 2) {
                String q = query.getOrDefault("q", "").toLowerCase(Locale.ROOT);
                Predicate<JsonObject> match;
                if (parts[1].equals("title")) {
                    match = w -> w.get("title").getAsString().toLowerCase(Locale.ROOT).contains(q);
                } else if (parts[1].equals("tags")) {
                    match = w -> w.get("tags").getAsString().toLowerCase(Locale.ROOT).contains(q);
                } else {
                    match = w -> categoryNames.get(w.get("category").getAsInt()).toLowerCase(Locale.ROOT).contains(q);
                }
                list(exchange, base, w -> !q.isEmpty() && match.test(w), !parts[1].equals("title"));
            } else if (path.equals("collections")) {
                collections(exchange, base, query);
            } else {
                reply(exchange, 404, message("Not found", 0));
            }
        } catch (RuntimeException e) {
            reply(exchange, 400, message("Bad request: " + e, 0));
        }
    }

    private void types(HttpExchange exchange) throws IOException {
        List<Object> data = new ArrayList<>();
        for (JsonElement t : seed.getAsJsonArray("types")) {
            int id = t.getAsJsonObject().get("id").getAsInt();
            long count = wallpapers.values().stream().filter(w -> w.get("type").getAsInt() == id).count();
            data.add(map("id", id, "type", t.getAsJsonObject().get("type").getAsString(), "status", 1, "order", id,
                    "no_of_wallpapers", count, "created_at", "2024-01-01", "updated_at", "2024-01-01"));
        }
        reply(exchange, 200, map("success", 1, "data", data));
    }

    private void byType(HttpExchange exchange, String base, Map<String, String> query) throws IOException {
        int type = Integer.parseInt(query.get("type"));
        int page = Integer.parseInt(query.getOrDefault("page", "1"));
        int limit = Integer.parseInt(query.getOrDefault("limit", "60"));
        List<Object> all = new ArrayList<>();
        for (JsonObject w : wallpapers.values()) {
            if (w.get("type").getAsInt() == type) {
                all.add(wallpaper(w, base));
            }
        }
        int pages = Math.max(1, (all.size() + limit - 1) / limit);
        List<Object> data = page < 1 || page > pages ? List.of() : all.subList((page - 1) * limit, Math.min(all.size(), page * limit));
        reply(exchange, 200, map("success", 1, "Page", String.valueOf(page), "currentPage", String.valueOf(page),
                "nextPage", page < pages ? String.valueOf(page + 1) : null, "prevPage", page > 1 ? String.valueOf(page - 1) : null,
                "totalpages", pages, "data", data));
    }

    private void list(HttpExchange exchange, String base, Predicate<JsonObject> filter, boolean withSuccess) throws IOException {
        List<Object> data = new ArrayList<>();
        for (JsonObject w : wallpapers.values()) {
            if (filter.test(w)) {
                data.add(wallpaper(w, base));
            }
        }
        reply(exchange, 200, withSuccess ? map("success", 1, "data", data) : map("data", data));
    }

    private void categories(HttpExchange exchange, String base) throws IOException {
        List<Object> data = new ArrayList<>();
        int order = 1;
        for (Map.Entry<Integer, String> c : categoryNames.entrySet()) {
            List<JsonObject> in = new ArrayList<>();
            wallpapers.values().stream().filter(w -> w.get("category").getAsInt() == c.getKey()).forEach(in::add);
            String thumbnail = in.isEmpty() ? null : base + "files/thumbnails/" + in.get(0).get("id").getAsInt() + ".jpg";
            data.add(map("id", c.getKey(), "name", c.getValue(), "thumbnail", thumbnail, "wallpaper_count", in.size(), "order", order++));
        }
        reply(exchange, 200, map("success", 1, "data", data));
    }

    private void doubles(HttpExchange exchange, String base) throws IOException {
        List<Object> data = new ArrayList<>();
        for (JsonElement d : seed.getAsJsonArray("doubles")) {
            JsonObject category = d.getAsJsonObject();
            List<Object> pairs = new ArrayList<>();
            for (JsonElement p : category.getAsJsonArray("pairs")) {
                JsonObject pair = p.getAsJsonObject();
                pairs.add(map("id", pair.get("id").getAsInt(), "name", pair.get("name").getAsString(), "wallpapers",
                        map("front_wallpaper", wallpaper(wallpapers.get(pair.get("front").getAsInt()), base),
                                "back_wallpaper", wallpaper(wallpapers.get(pair.get("back").getAsInt()), base))));
            }
            data.add(map("id", category.get("id").getAsInt(), "name", category.get("name").getAsString(), "doublewallpapers", pairs));
        }
        reply(exchange, 200, map("success", 1, "data", data));
    }

    private void collections(HttpExchange exchange, String base, Map<String, String> query) throws IOException {
        int page = Integer.parseInt(query.getOrDefault("page", "1"));
        String user = query.get("user_id");
        List<Object> data = new ArrayList<>();
        int index = 0;
        for (Map<String, Object> c : collections) {
            if (user != null && !user.equals(String.valueOf(c.get("user_id")))) {
                continue;
            }
            if (index++ / COLLECTIONS_PER_PAGE != page - 1) {
                continue;
            }
            List<Object> in = new ArrayList<>();
            List<String> ids = new ArrayList<>();
            for (Object id : (List<?>) c.get("wallpapers")) {
                in.add(wallpaper(wallpapers.get((Integer) id), base));
                ids.add(String.valueOf(id));
            }
            Map<String, Object> row = new LinkedHashMap<>(c);
            row.put("wallpapers", in);
            row.put("wallpaper_id", String.join(",", ids));
            data.add(row);
        }
        reply(exchange, 200, map("success", 1, "data", data));
    }

    private void post(HttpExchange exchange, String path, JsonObject body) throws IOException {
        int user = body.get("user_id").getAsInt();
        if (path.equals("collections")) {
            String name = body.get("name").getAsString().trim();
            if (name.isEmpty()) {
                reply(exchange, 400, message("A collection needs a name", 0));
                return;
            }
            Map<String, Object> c = new LinkedHashMap<>();
            c.put("id", nextCollectionId++);
            c.put("name", name);
            c.put("user_id", user);
            c.put("is_public", 0);
            c.put("date_added", "2024-01-01");
            c.put("date_modified", "2024-01-01");
            c.put("wallpapers", new ArrayList<Integer>());
            collections.add(c);
            reply(exchange, 200, message("Collection created", 1));
            return;
        }
        int id = body.has("collection_id") ? body.get("collection_id").getAsInt() : body.get("id").getAsInt();
        Map<String, Object> collection = null;
        for (Map<String, Object> c : collections) {
            if ((Integer) c.get("id") == id && (Integer) c.get("user_id") == user) {
                collection = c;
            }
        }
        if (collection == null) {
            reply(exchange, 404, message("No collection " + id + " for user " + user, 0));
            return;
        }
        @SuppressWarnings("unchecked")
        List<Integer> in = (List<Integer>) collection.get("wallpapers");
        switch (path) {
            case "collections/rename":
                collection.put("name", body.get("name").getAsString().trim());
                break;
            case "collections/delete":
                collections.remove(collection);
                break;
            case "collections/wallpapers":
                for (JsonElement w : body.getAsJsonArray("wallpaper_id")) {
                    if (!wallpapers.containsKey(w.getAsInt())) {
                        reply(exchange, 404, message("No wallpaper " + w, 0));
                        return;
                    }
                    if (!in.contains(w.getAsInt())) {
                        in.add(w.getAsInt());
                    }
                }
                break;
            case "collections/wallpapers/remove":
                JsonArray removed = body.getAsJsonArray("wallpaper_id_rem");
                for (JsonElement w : removed) {
                    in.remove(Integer.valueOf(w.getAsInt()));
                }
                break;
            default:
                reply(exchange, 404, message("Not found", 0));
                return;
        }
        reply(exchange, 200, message("Done", 1));
    }

    /** The wallpaper as the API sends it, with its paths under this server. */
    private Map<String, Object> wallpaper(JsonObject w, String base) {
        int id = w.get("id").getAsInt();
        int type = w.get("type").getAsInt();
        String extension = type == 2 ? "mp4" : type == 5 ? "gif" : "jpg";
        return map("id", id, "title", w.get("title").getAsString(), "description", w.get("title").getAsString(),
                "category", w.get("category").getAsInt(), "tags", w.get("tags").getAsString(), "wallpaper_type", type,
                "wallpaper_path", base + "files/wallpapers/" + id + "." + extension,
                "thumbnail_path", base + "files/thumbnails/" + id + ".jpg",
                "is_premium", 0, "orientation", "portrait", "views", 0, "likes", 0, "downloads", 0);
    }

    /** A plain placeholder: one colour per wallpaper id, a still image, a one-frame GIF or the tiny video. */
    private void file(HttpExchange exchange, String folder, String name) throws IOException {
        String[] idAndType = name.split("\\.");
        int id = Integer.parseInt(idAndType[0]);
        if (!wallpapers.containsKey(id) || !(folder.equals("wallpapers") || folder.equals("thumbnails"))) {
            reply(exchange, 404, message("No file " + name, 0));
            return;
        }
        byte[] bytes;
        String contentType;
        if (idAndType[1].equals("mp4")) {
            try (InputStream in = ApiServer.class.getResourceAsStream("/placeholder.mp4")) {
                bytes = in.readAllBytes();
            }
            contentType = "video/mp4";
        } else {
            int size = folder.equals("thumbnails") ? 90 : 360;
            BufferedImage image = new BufferedImage(size, size * 16 / 9, BufferedImage.TYPE_INT_RGB);
            Color color = Color.getHSBColor((id * 0.13f) % 1f, 0.6f, 0.8f);
            for (int x = 0; x < image.getWidth(); x++) {
                for (int y = 0; y < image.getHeight(); y++) {
                    image.setRGB(x, y, color.getRGB());
                }
            }
            String format = idAndType[1].equals("gif") ? "gif" : "jpg";
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(image, format, out);
            bytes = out.toByteArray();
            contentType = "image/" + (format.equals("jpg") ? "jpeg" : format);
        }
        exchange.getResponseHeaders().set("Content-Type", contentType);
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static Map<String, Object> message(String message, int success) {
        return map("message", message, "success", success);
    }

    private static Map<String, Object> map(Object... keysAndValues) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            map.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return map;
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> query = new HashMap<>();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                String[] kv = pair.split("=", 2);
                query.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8), kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
            }
        }
        return query;
    }

    private static void reply(HttpExchange exchange, int status, Object body) throws IOException {
        byte[] bytes = GSON.toJson(body).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
