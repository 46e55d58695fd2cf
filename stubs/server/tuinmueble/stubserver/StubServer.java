// Stand-in for the classifieds API and the place autocomplete and geocoding service (test code, not part of the app).
package tuinmueble.stubserver;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.MissingNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import javax.imageio.ImageIO;
import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.Normalizer;
import java.time.Instant;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the app's servers, which can't be had here: the classifieds API (the root
 * InmuebleService.getApiBaseUrl() names, served under /inmuebles) and the place autocomplete and
 * geocoding service (under /maps/api). It listens on 127.0.0.1 on a free port and answers from
 * listings.json beside it (sites, category ids, users, sellers, listings); the places are worked
 * out from the listings' locations, photos are small PNGs it draws, and users, tokens, bookmarks,
 * questions and call reports are kept in memory. Test code only, not part of the app.
 */
public class StubServer {

    private static final ObjectMapper JSON = new ObjectMapper();
    private static HttpServer server;
    private static String base;
    private static JsonNode data;
    private static final Map<String, JsonNode> listings = new LinkedHashMap<>();
    private static final Map<String, ObjectNode> users = new LinkedHashMap<>();
    private static final Map<String, ObjectNode> tokens = new HashMap<>();
    private static final Map<String, Map<String, String>> bookmarks = new HashMap<>();
    private static final Map<String, ArrayNode> questions = new HashMap<>();
    private static final Map<String, Integer> conversions = new HashMap<>();
    private static final Map<String, Place> places = new LinkedHashMap<>();

    /** Starts the server and prints its root, e.g. http://127.0.0.1:40123. */
    public static void main(String[] args) throws IOException {
        System.out.println("Stand-in server at " + start());
    }

    /**
     * Starts the server once (later calls return the same root) with the data as stored, and
     * points the app at it through tuinmueble.api.url and tuinmueble.places.url.
     */
    public static synchronized String start() throws IOException {
        if (server != null)
            return base;
        data = JSON.readTree(StubServer.class.getResource("listings.json"));
        listings.clear(); users.clear(); tokens.clear(); bookmarks.clear();
        questions.clear(); conversions.clear(); places.clear();
        for (JsonNode l : data.get("listings")) {
            listings.put(l.get("id").asText(), l);
            addPlaces(l);
        }
        for (JsonNode u : data.get("users")) {
            ObjectNode user = u.deepCopy();
            Map<String, String> marks = new LinkedHashMap<>();
            for (JsonNode id : user.remove("bookmarks"))
                marks.put(id.asText(), now());
            bookmarks.put(user.get("id").asText(), marks);
            users.put(user.get("email").asText().toLowerCase(), user);
        }
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", StubServer::handle);
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
        System.setProperty("tuinmueble.api.url", base + "/inmuebles");
        System.setProperty("tuinmueble.places.url", base + "/maps/api");
        return base;
    }

    public static synchronized void stop() {
        if (server == null)
            return;
        server.stop(0);
        server = null;
        System.clearProperty("tuinmueble.api.url");
        System.clearProperty("tuinmueble.places.url");
    }

    /** For tests: the item ids a user has bookmarked, the questions on an item, its call reports. */
    public static synchronized List<String> bookmarkIds(String userId) {
        return new ArrayList<>(bookmarks.get(userId).keySet());
    }

    public static synchronized JsonNode questions(String itemId) {
        return questions.getOrDefault(itemId, JSON.createArrayNode());
    }

    public static synchronized int conversions(String itemId) {
        return conversions.getOrDefault(itemId, 0);
    }

    private static void handle(HttpExchange ex) throws IOException {
        String route = ex.getRequestMethod() + " " + ex.getRequestURI().getPath();
        Map<String, String> q = query(ex.getRequestURI().getRawQuery());
        String auth = ex.getRequestHeaders().getFirst("Authorization");
        ObjectNode user = auth == null ? null : tokens.get(auth.replaceFirst("^Bearer ", ""));
        Matcher m;
        try {
            if (on(route, "GET /img/.*") != null)
                image(ex, route);
            else if ((m = on(route, "GET /inmuebles/sites/(\\w+)/search")) != null)
                send(ex, 200, search(m.group(1), q, user));
            else if ((m = on(route, "GET /inmuebles/sites/\\w+/items/([^/]+)")) != null)
                send(ex, listings.containsKey(m.group(1)) ? 200 : 404, listings.containsKey(m.group(1))
                        ? item(listings.get(m.group(1)), user) : error(404, "not_found", "Item " + m.group(1) + " not found"));
            else if ((m = on(route, "POST /inmuebles/sites/(\\w+)/register")) != null)
                register(ex, m.group(1), body(ex));
            else if (on(route, "POST /inmuebles/sites/\\w+/login") != null)
                login(ex, body(ex));
            else if (user == null && route.matches("\\w+ /inmuebles/(users/me|questions)(/.*)?"))
                send(ex, 401, error(401, "unauthorized", "A valid bearer token is required"));
            else if (on(route, "GET /inmuebles/users/me") != null)
                send(ex, 200, me(user));
            else if (on(route, "GET /inmuebles/users/me/bookmarks") != null)
                send(ex, 200, bookmarks(user));
            else if (on(route, "POST /inmuebles/users/me/bookmarks") != null)
                addBookmark(ex, user, text(body(ex), "item_id", "itemId"));
            else if ((m = on(route, "DELETE /inmuebles/users/me/bookmarks/([^/]+)")) != null) {
                bookmarks.get(user.get("id").asText()).remove(m.group(1));
                send(ex, 204, null);
            } else if ((m = on(route, "POST /inmuebles/questions/([^/]+)")) != null)
                question(ex, user, m.group(1), body(ex));
            else if ((m = on(route, "POST /inmuebles/items/([^/]+)/conversions")) != null) {
                if (listings.containsKey(m.group(1)))
                    conversions.merge(m.group(1), 1, Integer::sum);
                send(ex, listings.containsKey(m.group(1)) ? 204 : 404, listings.containsKey(m.group(1))
                        ? null : error(404, "not_found", "Item " + m.group(1) + " not found"));
            } else if (on(route, "GET /maps/api/place/autocomplete/json") != null)
                send(ex, 200, autocomplete(q.get("input"), q.get("components")));
            else if (on(route, "GET /maps/api/geocode/json") != null)
                send(ex, 200, geocode(q.get("address")));
            else
                send(ex, 404, error(404, "not_found", "No resource for " + route));
        } catch (JsonProcessingException e) {
            send(ex, 400, error(400, "bad_request", "The body is not JSON"));
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, error(500, "internal_error", String.valueOf(e)));
        }
    }

    /** Listings of the site in the box, of the category and within the filters, newest first. */
    private static ObjectNode search(String site, Map<String, String> q, ObjectNode user) {
        double[] box = null;
        if (q.containsKey("item_location")) {
            Matcher b = Pattern.compile("lat:(.+)_(.+),lon:(.+)_(.+)").matcher(q.get("item_location"));
            b.matches();
            box = new double[]{Double.parseDouble(b.group(1)), Double.parseDouble(b.group(2)),
                    Double.parseDouble(b.group(3)), Double.parseDouble(b.group(4))};
        }
        JsonNode category = q.containsKey("category") ? data.get("categories").path(q.get("category")) : null;
        double[] price = range(q.get("price")), area = range(q.get("SUP"));
        List<JsonNode> found = new ArrayList<>();
        for (JsonNode l : listings.values()) {
            JsonNode loc = l.get("location");
            double lat = loc.get("latitude").asDouble(), lon = loc.get("longitude").asDouble();
            if (!l.get("site").asText().equals(site)
                    || box != null && (lat < Math.min(box[0], box[1]) || lat > Math.max(box[0], box[1])
                        || lon < Math.min(box[2], box[3]) || lon > Math.max(box[2], box[3]))
                    || category != null && (category.isMissingNode()
                        || !category.get("property_type").equals(l.get("property_type"))
                        || category.has("operation") && !category.get("operation").equals(l.get("operation")))
                    || !within(l.get("price").asDouble(), price) || !within(l.get("constructed_area").asDouble(), area)
                    || l.get("bedrooms").asInt() < Integer.parseInt(q.getOrDefault("bedrooms", "0"))
                    || l.get("bathrooms").asInt() < Integer.parseInt(q.getOrDefault("bathrooms", "0"))
                    || "1".equals(q.get("furnished")) && !"Sí".equals(attribute(l, "Amoblado")))
                continue;
            found.add(l);
        }
        found.sort(Comparator.comparing((JsonNode l) -> l.get("date_created").asText()).reversed()
                .thenComparing(l -> l.get("id").asText()));
        int offset = Integer.parseInt(q.getOrDefault("offset", "0")), limit = Integer.parseInt(q.getOrDefault("limit", "50"));
        ObjectNode page = JSON.createObjectNode();
        page.putObject("paging").put("total", found.size()).put("offset", offset).put("limit", limit);
        ArrayNode results = page.putArray("results");
        for (JsonNode l : found.subList(Math.min(offset, found.size()), Math.min(offset + limit, found.size()))) {
            ObjectNode r = summary(l, user);
            r.put("bedrooms", l.get("bedrooms").asInt()).put("bathrooms", l.get("bathrooms").asInt());
            r.set("location", l.get("location"));
            results.add(r);
        }
        return page;
    }

    /** The keys a search result and a bookmark share. */
    private static ObjectNode summary(JsonNode l, ObjectNode user) {
        String id = l.get("id").asText();
        ObjectNode r = JSON.createObjectNode().put("id", id);
        for (String key : new String[]{"title", "operation", "property_type", "price"})
            r.set(key, l.get(key));
        r.set("currency_id", data.get("sites").get(l.get("site").asText()).get("currency_id"));
        r.put("constructed_area", l.get("constructed_area").asInt());
        r.put("thumbnail", base + "/img/" + id + "/0-I.png");
        r.put("is_bookmarked", user != null && bookmarks.get(user.get("id").asText()).containsKey(id));
        return r;
    }

    private static ObjectNode item(JsonNode l, ObjectNode user) {
        ObjectNode r = summary(l, user);
        String id = r.get("id").asText();
        for (String key : new String[]{"date_created", "construction_years", "bedrooms", "bathrooms", "surface_terrain", "description", "location", "attributes"})
            r.set(key, l.get(key));
        r.put("permalink", base + "/p/" + id);
        JsonNode seller = data.get("sellers").get(l.get("seller").asText());
        ObjectNode s = r.putObject("seller").put("type", seller.get("type").asText()).put("name", seller.get("name").asText());
        s.put("logo", seller.get("logo").asText().isEmpty() ? "" : base + seller.get("logo").asText());
        s.set("address", seller.get("address"));
        r.set("seller_contact", seller.get("contact"));
        ArrayNode pictures = r.putArray("pictures");
        for (int i = 1; i <= l.get("pictures").asInt(); i++)
            pictures.addObject().put("url", base + "/img/" + id + "/" + i + ".png");
        return r;
    }

    private static void register(HttpExchange ex, String site, JsonNode b) throws IOException {
        String email = text(b, "email", "email"), password = text(b, "password", "password");
        if (email.isEmpty() || password.isEmpty())
            send(ex, 400, error(400, "bad_request", "E-mail and password are required"));
        else if (users.containsKey(email.toLowerCase()))
            send(ex, 409, error(409, "email_taken", "The e-mail " + email + " is already registered"));
        else {
            int id = 100001 + users.size();
            ObjectNode user = JSON.createObjectNode().put("id", String.valueOf(id)).put("nickname", "")
                    .put("email", email).put("password", password)
                    .put("first_name", text(b, "first_name", "firstName")).put("last_name", text(b, "last_name", "lastName"))
                    .put("phone", "").put("site_id", site);
            users.put(email.toLowerCase(), user);
            bookmarks.put(String.valueOf(id), new LinkedHashMap<>());
            send(ex, 201, null);
        }
    }

    /** A token for the user whose e-mail or nickname and password match. */
    private static void login(HttpExchange ex, JsonNode b) throws IOException {
        String name = text(b, "username", "username");
        for (ObjectNode user : users.values())
            if ((user.get("email").asText().equalsIgnoreCase(name) || user.get("nickname").asText().equalsIgnoreCase(name))
                    && user.get("password").asText().equals(text(b, "password", "password"))) {
                String token = "APP_USR-" + UUID.randomUUID();
                tokens.put(token, user);
                send(ex, 200, JSON.createObjectNode().put("access_token", token).put("token_type", "bearer")
                        .put("expires_in", 2592000).put("scope", "offline_access read write")
                        .put("user_id", user.get("id").asText()).put("refresh_token", "TG-" + UUID.randomUUID()));
                return;
            }
        send(ex, 401, error(401, "invalid_grant", "Invalid credentials"));
    }

    private static ObjectNode me(ObjectNode user) {
        ObjectNode r = JSON.createObjectNode();
        for (String key : new String[]{"id", "email", "first_name", "last_name"})
            r.set(key, user.get(key));
        if (!user.get("phone").asText().isEmpty()) // a new account has no verified phone yet
            r.putObject("phone").set("number", user.get("phone"));
        return r;
    }

    private static ArrayNode bookmarks(ObjectNode user) {
        ArrayNode list = JSON.createArrayNode();
        for (String id : bookmarks.get(user.get("id").asText()).keySet()) {
            JsonNode l = listings.get(id);
            ObjectNode r = summary(l, user);
            Iterator<Map.Entry<String, JsonNode>> categories = data.get("categories").fields();
            while (categories.hasNext()) {
                Map.Entry<String, JsonNode> c = categories.next();
                if (c.getKey().startsWith(l.get("site").asText()) && c.getValue().get("property_type").equals(l.get("property_type"))
                        && l.get("operation").equals(c.getValue().get("operation")))
                    r.put("category_id", c.getKey());
            }
            r.put("permalink", base + "/p/" + id);
            r.putObject("location").put("latitude", l.get("location").get("latitude").asDouble())
                    .put("longitude", l.get("location").get("longitude").asDouble());
            list.add(r);
        }
        return list;
    }

    private static void addBookmark(HttpExchange ex, ObjectNode user, String itemId) throws IOException {
        if (!listings.containsKey(itemId)) {
            send(ex, 404, error(404, "not_found", "Item " + itemId + " not found"));
            return;
        }
        Map<String, String> marks = bookmarks.get(user.get("id").asText());
        boolean added = !marks.containsKey(itemId);
        marks.putIfAbsent(itemId, now());
        send(ex, added ? 201 : 200, JSON.createObjectNode().put("item_id", itemId).put("bookmarked_date", marks.get(itemId)));
    }

    private static void question(HttpExchange ex, ObjectNode user, String itemId, JsonNode b) throws IOException {
        if (!listings.containsKey(itemId))
            send(ex, 404, error(404, "not_found", "Item " + itemId + " not found"));
        else if (text(b, "text", "text").trim().isEmpty())
            send(ex, 400, error(400, "bad_request", "The question has no text"));
        else {
            ArrayNode list = questions.computeIfAbsent(itemId, k -> JSON.createArrayNode());
            int id = list.size() + 1;
            list.addObject().put("id", id).put("item_id", itemId).put("text", text(b, "text", "text"))
                    .put("from", user.get("id").asText()).put("status", "UNANSWERED").put("date_created", now());
            send(ex, 201, null);
        }
    }

    /** A place of the data: a city or a state, with the centre and extent of its listings. */
    private static class Place {
        String description, placeId, country;
        ArrayNode components = JSON.createArrayNode();
        String[] types;
        double lat, lng, south = 90, north = -90, west = 180, east = -180;
        int count;
    }

    private static void addPlaces(JsonNode l) {
        JsonNode site = data.get("sites").get(l.get("site").asText()), loc = l.get("location");
        String city = loc.get("city").get("name").asText(), state = loc.get("state").get("name").asText(), country = site.get("country").asText();
        addPlace(city + ", " + state + ", " + country, loc.get("city").get("id").asText(), loc, site,
                new String[]{city, "sublocality"}, new String[]{state, "administrative_area_level_1"});
        addPlace(state + ", " + country, loc.get("state").get("id").asText(), loc, site,
                new String[]{state, "administrative_area_level_1"});
    }

    private static void addPlace(String description, String id, JsonNode loc, JsonNode site, String[]... parts) {
        Place p = places.get(description);
        if (p == null) {
            p = new Place();
            p.description = description;
            // Unlike Google's opaque place ids, these are built from the data's city or state id,
            // so the same place keeps the same id on every start.
            p.placeId = "gaz-" + id.toLowerCase();
            p.country = site.get("country_code").asText();
            p.types = new String[]{parts[0][1], "political"};
            for (String[] part : parts)
                p.components.addObject().put("long_name", part[0]).put("short_name", part[0])
                        .putArray("types").add(part[1]).add("political");
            p.components.addObject().put("long_name", site.get("country").asText()).put("short_name", p.country)
                    .putArray("types").add("country").add("political");
            places.put(description, p);
        }
        double lat = loc.get("latitude").asDouble(), lng = loc.get("longitude").asDouble();
        p.lat = (p.lat * p.count + lat) / (p.count + 1);
        p.lng = (p.lng * p.count + lng) / (p.count + 1);
        p.count++;
        p.south = Math.min(p.south, lat); p.north = Math.max(p.north, lat);
        p.west = Math.min(p.west, lng); p.east = Math.max(p.east, lng);
    }

    /** Places whose name holds the input, those starting with it first; at most five. */
    private static ObjectNode autocomplete(String input, String components) {
        ObjectNode r = JSON.createObjectNode();
        ArrayNode predictions = JSON.createArrayNode();
        if (input != null && !input.trim().isEmpty()) {
            List<Place> found = new ArrayList<>();
            for (Place p : places.values())
                if (fold(p.description).contains(fold(input.trim()))
                        && (components == null || components.equalsIgnoreCase("country:" + p.country)))
                    found.add(p);
            found.sort(Comparator.comparing((Place p) -> fold(p.description).indexOf(fold(input.trim()))).thenComparing(p -> p.description));
            for (Place p : found.subList(0, Math.min(5, found.size()))) {
                ObjectNode o = predictions.addObject().put("description", p.description).put("place_id", p.placeId);
                o.putArray("matched_substrings").addObject().put("length", input.trim().length())
                        .put("offset", fold(p.description).indexOf(fold(input.trim())));
                o.putArray("types").add(p.types[0]).add(p.types[1]);
            }
        }
        r.put("status", input == null || input.trim().isEmpty() ? "INVALID_REQUEST" : predictions.size() > 0 ? "OK" : "ZERO_RESULTS");
        r.set("predictions", predictions);
        return r;
    }

    /** The one place named by the address: the same name, else the first that begins or holds it. */
    private static ObjectNode geocode(String address) {
        Place best = null;
        int bestRank = 0;
        if (address != null && !address.trim().isEmpty())
            for (Place p : places.values()) {
                String d = fold(p.description), a = fold(address.trim());
                int rank = d.equals(a) ? 3 : d.startsWith(a) ? 2 : d.contains(a) ? 1 : 0;
                if (rank > bestRank) {
                    best = p;
                    bestRank = rank;
                }
            }
        ObjectNode r = JSON.createObjectNode();
        r.put("status", address == null || address.trim().isEmpty() ? "INVALID_REQUEST" : best != null ? "OK" : "ZERO_RESULTS");
        ArrayNode results = r.putArray("results");
        if (best != null) {
            ObjectNode o = results.addObject();
            o.set("address_components", best.components);
            o.put("formatted_address", best.description);
            ObjectNode g = o.putObject("geometry");
            g.putObject("location").put("lat", best.lat).put("lng", best.lng);
            g.put("location_type", "APPROXIMATE");
            ObjectNode viewport = g.putObject("viewport");
            // Unlike Google's viewport, which follows the place's real extent, this one spans only
            // the coordinates of the data's listings in that place, widened by 0.01 degree on each
            // side.
            viewport.putObject("northeast").put("lat", best.north + 0.01).put("lng", best.east + 0.01);
            viewport.putObject("southwest").put("lat", best.south - 0.01).put("lng", best.west - 0.01);
            o.put("place_id", best.placeId);
            o.putArray("types").add(best.types[0]).add(best.types[1]);
        }
        return r;
    }

    /** A small plain photo whose colour follows its path, so each photo looks different. */
    private static void image(HttpExchange ex, String route) throws IOException {
        BufferedImage img = new BufferedImage(160, 120, BufferedImage.TYPE_INT_RGB);
        Color c = Color.getHSBColor((route.hashCode() & 0xffff) / 65536f, 0.45f, 0.85f);
        for (int y = 0; y < 120; y++)
            for (int x = 0; x < 160; x++)
                img.setRGB(x, y, (y > 80 ? c.darker() : c).getRGB());
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(img, "png", png);
        ex.getResponseHeaders().set("Content-Type", "image/png");
        ex.sendResponseHeaders(200, png.size());
        try (OutputStream out = ex.getResponseBody()) {
            png.writeTo(out);
        }
    }

    /** An error in the body every failure callback of the app reads. */
    private static ObjectNode error(int status, String error, String message) {
        ObjectNode r = JSON.createObjectNode().put("message", message).put("error", error).put("status", String.valueOf(status));
        r.putArray("cause");
        return r;
    }

    private static void send(HttpExchange ex, int status, JsonNode body) throws IOException {
        if (body == null) {
            ex.sendResponseHeaders(status, -1);
            ex.close();
            return;
        }
        byte[] bytes = JSON.writeValueAsBytes(body);
        ex.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static Matcher on(String route, String regex) {
        Matcher m = Pattern.compile(regex).matcher(route);
        return m.matches() ? m : null;
    }

    private static JsonNode body(HttpExchange ex) throws IOException {
        JsonNode b = JSON.readTree(ex.getRequestBody());
        return b == null ? MissingNode.getInstance() : b;
    }

    /** The body's value under its name or its camel-case alias, "" when absent. */
    private static String text(JsonNode b, String name, String alias) {
        return b.has(name) ? b.get(name).asText() : b.path(alias).asText("");
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> q = new HashMap<>();
        if (raw != null)
            for (String pair : raw.split("&")) {
                String[] kv = pair.split("=", 2);
                q.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8), kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
            }
        return q;
    }

    /** "min-max" as the app sends it (floats, maybe in E notation); 0 leaves that end open. */
    private static double[] range(String value) {
        if (value == null)
            return null;
        String[] ends = value.split("(?<!E)-");
        return new double[]{Double.parseDouble(ends[0]), Double.parseDouble(ends[1])};
    }

    private static boolean within(double value, double[] range) {
        return range == null || (range[0] <= 0 || value >= range[0]) && (range[1] <= 0 || value <= range[1]);
    }

    private static String attribute(JsonNode l, String name) {
        for (JsonNode group : l.get("attributes"))
            for (JsonNode a : group.get("attributes"))
                if (a.get("name").asText().equals(name))
                    return a.get("value").asText();
        return "";
    }

    /** Lower case without accents, so "bogota" finds "Bogotá". */
    private static String fold(String s) {
        return Normalizer.normalize(s, Normalizer.Form.NFD).replaceAll("\\p{M}", "").toLowerCase();
    }

    private static String now() {
        return DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'").withZone(ZoneOffset.UTC).format(Instant.now());
    }
}
