package com.lanleno.server;

import com.lanleno.util.AppConstants;
import com.lanleno.util.AppUtility;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stands in for the clinic's backend server, which can't be had: an HTTPS server on localhost:18443
 * (AppConstants.BASE_URL) that answers each request of CommonPostMethodBarriapp. A request is a POST to
 * /clinic/&lt;method name&gt; whose body is AppUtility.ecrypt(json); the answer is AppUtility.ecrypt of the
 * JSON that the app's parsers and screens read. Answers are computed from clinic.json (an invented sample
 * clinic) and from what earlier requests stored in memory: users, weights, profile edits, appointments,
 * checklist ticks, group joins, push tokens, uploaded foods, water and shared files.
 * Tests and the start call ensureStarted() once per JVM.
 */
public final class ClinicServer {
    /** The build passes -Dclinic.port (18443 unless a run sets another), and the app's base URL follows it. */
    public static final int PORT = Integer.getInteger("clinic.port", 18443);
    private static final String DATA = "stubs/server/com/lanleno/server/clinic.json";
    private static final String[] PROFILE = {"first_name", "last_name", "email", "phone", "start_weight",
            "target_weight", "surgery_date", "surgery_type", "stage", "location_id"};

    private static boolean started;
    private static JSONObject clinic;
    private static int nextUserId = 101;
    private static final Map<String, JSONObject> users = new LinkedHashMap<>();
    /** user id -> day (yyyy-MM-dd) -> weight */
    private static final Map<String, TreeMap<String, String>> weights = new HashMap<>();
    /** user id + "/" + checklist item id -> "0" or "1" */
    private static final Map<String, String> ticks = new HashMap<>();
    private static final List<JSONObject> appointments = new ArrayList<>();
    private static final Set<String> groupMembers = new LinkedHashSet<>();
    private static final Set<String> seminarRequests = new LinkedHashSet<>();
    private static final Map<String, String> pushTokens = new HashMap<>();
    private static final List<JSONObject> foodUploads = new ArrayList<>();
    /** user id + "/" + date -> full glasses */
    private static final Map<String, String> water = new HashMap<>();
    /** user id + "/" + file name -> file text */
    private static final Map<String, String> sharedFiles = new HashMap<>();

    private ClinicServer() {
    }

    /**
     * Loads the clinic data and starts serving, once. If the port is already taken (another Robolectric
     * sandbox of this JVM started the server first), that server answers.
     */
    public static synchronized void ensureStarted() {
        if (started) {
            return;
        }
        try {
            clinic = new JSONObject(new String(Files.readAllBytes(Paths.get(System.getProperty("user.dir"), DATA)),
                    StandardCharsets.UTF_8));
            char[] password = "changeit".toCharArray();
            KeyStore keys = KeyStore.getInstance("PKCS12");
            try (InputStream in = new FileInputStream(System.getProperty("server.keystore"))) {
                keys.load(in, password);
            }
            KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            kmf.init(keys, password);
            SSLContext ssl = SSLContext.getInstance("TLS");
            ssl.init(kmf.getKeyManagers(), null, null);
            HttpsServer server = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), PORT), 0);
            server.setHttpsConfigurator(new HttpsConfigurator(ssl));
            server.createContext("/clinic/", ClinicServer::handle);
            server.setExecutor(Executors.newCachedThreadPool(r -> {
                Thread t = new Thread(r, "clinic-server");
                t.setDaemon(true);
                return t;
            }));
            // started from a daemon thread, so the server's dispatcher thread is a daemon too and never holds the JVM
            Thread starter = new Thread(server::start);
            starter.setDaemon(true);
            starter.start();
            starter.join();
        } catch (BindException e) {
            System.out.println("ClinicServer: port " + PORT + " already served");
        } catch (Exception e) {
            throw new IllegalStateException("ClinicServer did not start", e);
        }
        AppConstants.BASE_URL = "https://localhost:" + PORT + "/clinic/";
        started = true;
    }

    /** The clinic's back office: replaces the content page of a menu id (e.g. with a web address); returns the page it replaced. */
    public static synchronized JSONObject putPage(String menuId, JSONObject page) throws JSONException {
        JSONObject old = clinic.getJSONObject("pages").optJSONObject(menuId);
        clinic.getJSONObject("pages").put(menuId, page);
        return old;
    }

    private static void handle(HttpExchange exchange) {
        try {
            String method = exchange.getRequestURI().getPath().substring("/clinic/".length());
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.US_ASCII);
            String plain = AppUtility.decrypt(body);
            String reply = null;
            int status = 400;
            if (!"POST".equals(exchange.getRequestMethod())) {
                status = 405;
            } else if (plain.length() > 0) {
                reply = answer(method, new JSONObject(plain));
                status = reply == null ? 404 : 200;
            }
            byte[] out = reply == null ? new byte[0] : AppUtility.ecrypt(reply).getBytes(StandardCharsets.US_ASCII);
            exchange.getResponseHeaders().set("Content-Type", "text/plain; charset=us-ascii");
            exchange.sendResponseHeaders(status, out.length == 0 ? -1 : out.length);
            try (OutputStream os = exchange.getResponseBody()) {
                os.write(out);
            }
        } catch (Exception e) {
            e.printStackTrace();
            try {
                exchange.sendResponseHeaders(500, -1);
            } catch (Exception ignored) {
                // the reply has already begun
            }
        } finally {
            exchange.close();
        }
    }

    /** The reply JSON of one request, or null for a method the clinic does not serve. */
    private static synchronized String answer(String method, JSONObject q) throws JSONException {
        String userId = q.optString("user_id");
        JSONObject user = users.get(userId);
        switch (method) {
            case "registerUser":
                return register(q);
            case "allReadyExistgetUser": {
                JSONObject known = byEmail(q.optString("email"));
                if (known == null) {
                    return reply("message", "failed", "msg", "No account with this email");
                }
                if (q.optString("device_token").length() > 0) {
                    known.put("device_token", q.optString("device_token"));
                }
                return reply("message", "success", "msg", "Welcome back", "user_id", known.getString("user_id"),
                        "first_name", known.getString("first_name"));
            }
            case "autoLoginForPN":
                if (user == null) {
                    return unknownUser();
                }
                pushTokens.put(userId, q.optString("auth_token"));
                return reply("message", "success", "msg", "Push token saved");
            case "edit_profile":
                if (user == null) {
                    return unknownUser();
                }
                for (String key : PROFILE) {
                    String value = q.optString(key).trim();
                    if (value.length() > 0 && !value.equals("null")) {
                        user.put(key, key.equals("surgery_date") ? dayMonthYear(value) : value);
                    }
                }
                return reply("message", "success", "msg", "Profile updated");
            case "myJourney":
                if (user == null) {
                    return unknownUser();
                }
                return reply("first_name", user.getString("first_name"), "last_name", user.getString("last_name"),
                        "email", user.getString("email"), "phone_no", user.getString("phone"),
                        "starting_weight", whole(user.getString("start_weight")),
                        "target_weight", whole(user.getString("target_weight")),
                        "surgery_date", user.getString("surgery_date"), "journey", user.getString("stage"),
                        "current_weight", whole(currentWeight(userId)), "type_of_surgery", user.getString("surgery_type"),
                        "location_id", user.getString("location_id"));
            case "weigh_me":
                return weighMe(q, user);
            case "graph_show":
                return graph(userId, user);
            case "mainMenu":
                return reply("message", "success", "main_menu", clinic.getJSONArray("main_menu"));
            case "localNotification": {
                String[] monthYear = q.optString("month").split("-");
                Calendar from = Calendar.getInstance();
                try {
                    from.clear();
                    from.set(Integer.parseInt(monthYear[1].trim()), Integer.parseInt(monthYear[0].trim()) - 1, 1);
                } catch (RuntimeException e) {
                    return reply("message", "failed", "msg", "Month must be month-year");
                }
                return reply("message", "success", "info", new JSONObject().put("calendar", events(from)));
            }
            case "calendar":
                return reply("message", "success", "info", new JSONObject().put("calendar", events(today())));
            case "appointment": {
                if (user == null) {
                    return unknownUser();
                }
                if (q.optString("app_date").trim().length() == 0) {
                    return reply("message", "failed", "msg", "Please choose a date for the appointment.");
                }
                appointments.add(q);
                return reply("message", "success", "msg", "Your appointment request has been sent. We will call you to confirm.");
            }
            case "map":
                return reply("message", "success", "title", location("title"), "latitude", location("latitude"),
                        "longitude", location("longitude"), "address", location("address"));
            case "supportGroup": {
                JSONObject page = clinic.getJSONObject("pages").optJSONObject(q.optString("menu_id"));
                if (page == null) {
                    return reply("message", "failed", "msg", "No content for this menu");
                }
                return new JSONObject().put("response", new JSONObject(page.toString()).put("message", "success")).toString();
            }
            case "supportGroupForAddloin": {
                String email = q.optString("email").trim().toLowerCase(Locale.US);
                if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
                    return reply("message", "failed", "msg", "Invalid email");
                }
                return reply("message", "success", "msg", groupMembers.add(email)
                        ? "Thank you. You will receive an email with the group's details." : "You have already joined the group.");
            }
            case "seminarEmail":
            case "seminarEmail_stlukes":
                if (user == null) {
                    return new JSONObject().put("response", "Unknown user").toString();
                }
                seminarRequests.add(userId);
                return new JSONObject().put("response", "Thank You").toString();
            case "ditician":
                return reply("message", "success", "info", clinic.getJSONArray("dietitians"));
            case "socialWorker":
                return reply("message", "success", "info", clinic.getJSONArray("social_workers"));
            case "surgeons":
                return reply("message", "success", "info", new JSONObject().put("our_surgeons", clinic.getJSONArray("surgeons")));
            case "contact_john": {
                JSONObject contact = new JSONObject(clinic.getJSONObject("contact").toString());
                contact.put("name", contact.getString("first_name") + " " + contact.getString("last_name"));
                return new JSONObject().put("response", contact).toString();
            }
            case "bariatric":
                return reply("message", "success", "info", clinic.getJSONObject("doctor"));
            case "receips":
                return reply("message", "success", "recipes", clinic.getJSONArray("recipes"));
            case "preOfDietNewPost":
                return reply("message", "success", "Perioperative", clinic.getJSONArray("pre_op_diet"));
            case "dischargeNewPost":
                return reply("message", "success", "Discharge", clinic.getJSONArray("discharge_papers"));
            case "DisCharge":
                return checklist(userId);
            case "discharge_content_check": {
                String check = q.optString("check");
                if (user == null) {
                    return unknownUser();
                }
                if (checklistItem(q.optString("content_id")) == null || !(check.equals("0") || check.equals("1"))) {
                    return reply("message", "failed", "msg", "Unknown checklist item");
                }
                ticks.put(userId + "/" + q.optString("content_id"), check);
                return reply("message", "success", "msg", "Checklist updated");
            }
            case "beforeAndAfter":
                return reply("message", "success", "content_details", clinic.getJSONArray("before_after"));
            case "nut_FoodSearch":
            case "nut_FoodServing":
                return foodHits(method.equals("nut_FoodServing"), q);
            case "nut_UPCFoodSearch":
                for (JSONObject food : foods()) {
                    if (food.getString("upc").equals(q.optString("upc").trim())) {
                        return fields(food, food.getJSONArray("servings").getJSONObject(0)).toString();
                    }
                }
                return reply("message", "failed", "msg", "No food with this UPC code");
            case "nut_FoodUpload": {
                JSONObject food = q.optJSONObject("food");
                if (food == null || food.optString("item_name").trim().length() == 0) {
                    return reply("message", "failed", "msg", "No food given");
                }
                foodUploads.add(food.put("user_id", userId));
                return reply("message", "success", "msg", "Food saved");
            }
            case "nut_WaterUpload": {
                String glasses = q.optString("glasses").trim();
                if (!glasses.matches("\\d{1,2}") || q.optString("date").trim().length() == 0) {
                    return reply("message", "failed", "msg", "Invalid water entry");
                }
                water.put(userId + "/" + q.optString("date").trim(), glasses);
                return reply("message", "success", "msg", "Water saved", "glasses", glasses);
            }
            case "nut_shareData": {
                String name = q.optString("file_name").trim();
                if (name.length() == 0) {
                    return reply("message", "failed", "msg", "No file given");
                }
                String text = q.optString("file_text");
                sharedFiles.put(userId + "/" + name, text);
                return reply("message", "success", "file_name", name, "lines", String.valueOf(text.split("\n", -1).length - 1));
            }
            default:
                return null;
        }
    }

    private static String register(JSONObject q) throws JSONException {
        String email = q.optString("email").trim();
        if (email.length() == 0) {
            return reply("message", "failed", "msg", "Email is required");
        }
        if (byEmail(email) != null) {
            return reply("message", "failed", "msg", "Email already exist");
        }
        String id = String.valueOf(nextUserId++);
        JSONObject user = new JSONObject().put("user_id", id).put("surgery_date", "").put("surgery_type", "")
                .put("location_id", location("id"));
        for (String key : new String[] {"first_name", "last_name", "email", "phone", "start_weight", "target_weight",
                "stage", "contact_me", "device_type", "device_token"}) {
            user.put(key, q.optString(key).trim());
        }
        users.put(id, user);
        return reply("message", "success", "msg", "Registration successful", "user_id", id,
                "first_name", user.getString("first_name"));
    }

    private static JSONObject byEmail(String email) throws JSONException {
        for (JSONObject user : users.values()) {
            if (email.trim().length() > 0 && user.getString("email").equalsIgnoreCase(email.trim())) {
                return user;
            }
        }
        return null;
    }

    /** Stores a weight for the user and day: the date is dd-MMM-yyyy (English or the default locale), not after today. */
    private static String weighMe(JSONObject q, JSONObject user) throws JSONException {
        if (user == null) {
            return unknownUser();
        }
        Date day = null;
        for (Locale locale : new Locale[] {Locale.US, Locale.getDefault()}) {
            SimpleDateFormat format = new SimpleDateFormat("dd-MMM-yyyy", locale);
            format.setLenient(false);
            try {
                day = format.parse(q.optString("date").trim());
                break;
            } catch (java.text.ParseException e) {
                // try the next locale
            }
        }
        String weight = q.optString("weight").trim();
        double value;
        try {
            value = Double.parseDouble(weight);
        } catch (NumberFormatException e) {
            value = 0;
        }
        if (day == null || value <= 0) {
            return reply("message", "failed", "msg", "Invalid date or weight");
        }
        if (day.after(today().getTime())) {
            return reply("message", "future", "msg", "Please select date before today only.");
        }
        TreeMap<String, String> days = weights.computeIfAbsent(user.getString("user_id"), k -> new TreeMap<>());
        boolean updated = days.put(new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(day), weight) != null;
        return reply("message", "success", "msg", updated ? "Weight updated" : "Weight added");
    }

    /** The user's weights, oldest first, one array per month. */
    private static String graph(String userId, JSONObject user) throws JSONException {
        if (user == null) {
            return unknownUser();
        }
        JSONArray months = new JSONArray();
        JSONArray month = null;
        String monthKey = "";
        for (Map.Entry<String, String> entry : weights.getOrDefault(userId, new TreeMap<>()).entrySet()) {
            if (month == null || !entry.getKey().startsWith(monthKey)) {
                monthKey = entry.getKey().substring(0, 7);
                month = new JSONArray();
                months.put(month);
            }
            month.put(new JSONObject().put("Weight", new JSONObject().put("weight", entry.getValue()).put("date", entry.getKey())));
        }
        return reply("message", "success", "starting_weight", user.getString("start_weight"),
                "target_weight", user.getString("target_weight"), "current_weight", currentWeight(userId), "weights", months);
    }

    /** The newest weight, else the starting weight. */
    private static String currentWeight(String userId) throws JSONException {
        TreeMap<String, String> days = weights.get(userId);
        return days == null || days.isEmpty() ? users.get(userId).getString("start_weight") : days.lastEntry().getValue();
    }

    /** The checklist with this user's ticks; also the discharge papers, which the dashboard reads from this reply. */
    private static String checklist(String userId) throws JSONException {
        JSONObject list = clinic.getJSONObject("checklist");
        JSONArray items = new JSONArray();
        JSONArray all = list.getJSONArray("items");
        for (int i = 0; i < all.length(); i++) {
            String id = all.getJSONObject(i).getString("id");
            String check = ticks.get(userId + "/" + id);
            items.put(new JSONObject().put("id", id).put("content", all.getJSONObject(i).getString("content"))
                    .put("check", check == null ? "0" : check).put("check_id", id));
        }
        return reply("message", "success", "is_url", "0", "url", "", "title", list.getString("title"),
                "image", list.getString("image"), "content_details", items, "Discharge", clinic.getJSONArray("discharge_papers"));
    }

    private static JSONObject checklistItem(String id) throws JSONException {
        JSONArray all = clinic.getJSONObject("checklist").getJSONArray("items");
        for (int i = 0; i < all.length(); i++) {
            if (all.getJSONObject(i).getString("id").equals(id)) {
                return all.getJSONObject(i);
            }
        }
        return null;
    }

    /**
     * The events from the given day on. Each date is today plus the event's day offset.
     */
    private static JSONArray events(Calendar from) throws JSONException {
        JSONArray out = new JSONArray();
        JSONArray all = clinic.getJSONArray("events");
        for (int i = 0; i < all.length(); i++) {
            JSONObject event = new JSONObject(all.getJSONObject(i).toString());
            Calendar day = today();
            day.add(Calendar.DATE, event.getInt("day_offset"));
            event.remove("day_offset");
            if (day.before(from)) {
                continue;
            }
            String start = event.getString("start_time");
            out.put(event.put("event_date", format("yyyy-MM-dd", day)).put("date", format("dd-MM-yyyy", day))
                    .put("day", format("EEE", day))
                    .put("time", Integer.parseInt(start.substring(0, 2)) + start.substring(2, 5) + " " + start.substring(6).toUpperCase(Locale.US)));
        }
        return out;
    }

    /** Search: the first serving of each food whose brand and name hold the text. Serving: every serving of the food. */
    private static String foodHits(boolean servings, JSONObject q) throws JSONException {
        String text = q.optString("search_text").trim().toLowerCase(Locale.US);
        JSONObject given = q.optJSONObject("food");
        String itemId = given == null ? "" : given.optString("item_id");
        JSONArray hits = new JSONArray();
        for (JSONObject food : foods()) {
            String names = (food.getString("brand_name") + " " + food.getString("item_name")).toLowerCase(Locale.US);
            if ((text.length() > 0 && names.contains(text)) || (servings && food.getString("item_id").equals(itemId))) {
                JSONArray sizes = food.getJSONArray("servings");
                for (int i = 0; i < (servings ? sizes.length() : 1); i++) {
                    hits.put(new JSONObject().put("fields", fields(food, sizes.getJSONObject(i))));
                }
            }
        }
        return new JSONObject().put("hits", hits).toString();
    }

    /** One food at one serving size: the nutrients per 100 g scaled to the serving's grams. */
    private static JSONObject fields(JSONObject food, JSONObject serving) throws JSONException {
        JSONObject f = new JSONObject();
        for (String key : new String[] {"item_id", "item_name", "brand_id", "brand_name"}) {
            f.put(key, food.getString(key));
        }
        double grams = Double.parseDouble(serving.getString("grams"));
        JSONObject per100g = food.getJSONObject("per_100g");
        for (Iterator<String> keys = per100g.keys(); keys.hasNext();) {
            String key = keys.next();
            String value = String.valueOf(Math.round(per100g.getDouble(key) * grams / 10) / 10.0);
            f.put(key, value.endsWith(".0") ? value.substring(0, value.length() - 2) : value);
        }
        return f.put("nf_serving_size_qty", serving.getString("qty")).put("nf_serving_size_unit", serving.getString("unit"))
                .put("nf_serving_weight_grams", serving.getString("grams"))
                .put("remote_db_key", "clinic_foods").put("remote_db_id", food.getString("item_id"));
    }

    private static List<JSONObject> foods() throws JSONException {
        List<JSONObject> list = new ArrayList<>();
        JSONArray all = clinic.getJSONArray("foods");
        for (int i = 0; i < all.length(); i++) {
            list.add(all.getJSONObject(i));
        }
        return list;
    }

    private static String location(String key) throws JSONException {
        return clinic.getJSONObject("location").getString(key);
    }

    private static Calendar today() {
        Calendar day = Calendar.getInstance();
        day.set(Calendar.HOUR_OF_DAY, 0);
        day.set(Calendar.MINUTE, 0);
        day.set(Calendar.SECOND, 0);
        day.set(Calendar.MILLISECOND, 0);
        return day;
    }

    private static String format(String pattern, Calendar day) {
        return new SimpleDateFormat(pattern, Locale.US).format(day.getTime());
    }

    /** A yyyy-mm-dd date as dd-mm-yyyy, the form myJourney answers with; any other text as given. */
    private static String dayMonthYear(String date) {
        String[] parts = date.split("-");
        return parts.length == 3 && parts[0].length() == 4 ? parts[2] + "-" + parts[1] + "-" + parts[0] : date;
    }

    /** A weight as whole pounds (myJourney's readers take integers); other text as given. */
    private static String whole(String weight) {
        try {
            return String.valueOf(Math.round(Double.parseDouble(weight)));
        } catch (NumberFormatException e) {
            return weight;
        }
    }

    private static String unknownUser() throws JSONException {
        return reply("message", "failed", "msg", "Unknown user");
    }

    /** {"response":{key: value, ...}} from alternating keys and values. */
    private static String reply(Object... keyValues) throws JSONException {
        JSONObject response = new JSONObject();
        for (int i = 0; i + 1 < keyValues.length; i += 2) {
            response.put((String) keyValues[i], keyValues[i + 1]);
        }
        return new JSONObject().put("response", response).toString();
    }
}
