// Stand-in for the app's API server, which can't be had here: a small working server over
// com.sun.net.httpserver and Gson. It loads the day's markets, draws, texts and users from
// stubs/server/data.json and keeps users, tokens, points, bank details, FCM ids, requests, bids and
// transactions in memory while it runs. Every reply is computed from the request and that state.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class ApiServer {
    /**
     * serializeNulls keeps keys whose value is JsonNull, so the app gets for example
     * "today_result": null instead of a missing key.
     */
    private static final Gson GSON = new GsonBuilder().serializeNulls().create();
    /**
     * The profile fields that getuser reports and updatebank overwrites.
     */
    private static final String[] BANK_FIELDS = {"googlepay", "phonepe", "paytm", "bank_name", "account_no", "ifsc_code"};

    /**
     * The parsed data file is kept live: today and starline read it on every request, so tests
     * that edit it see their changes in later replies.
     */
    public final JsonObject data;
    /** Users by mobile; each holds id, mobile, password, name, points, status, fcm_id, the bank fields and transactions. */
    public final Map<String, JsonObject> users = new HashMap<>();
    /**
     * Maps each api_token to the same user object held in users, so changes through either map are
     * seen by both; tokens are never removed, and every login adds one more.
     */
    public final Map<String, JsonObject> tokens = new HashMap<>();
    public final HttpServer server;

    public ApiServer(int port, String dataFile) throws IOException {
        // Seed users are deep-copied, so the users array in data stays as loaded.
        data = JsonParser.parseString(new String(Files.readAllBytes(Paths.get(dataFile)), StandardCharsets.UTF_8)).getAsJsonObject();
        for (JsonElement user : data.getAsJsonArray("users")) {
            addUser(user.getAsJsonObject().deepCopy());
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        // The port and data file come from system properties; the server's thread keeps the JVM
        // running after main returns.
        int port = Integer.parseInt(System.getProperty("port", "8080"));
        ApiServer api = new ApiServer(port, System.getProperty("data", "stubs/server/data.json"));
        System.out.println("API stand-in on http://localhost:" + api.port() + "/");
    }

    private JsonObject addUser(JsonObject user) {
        // Ids start at 1 in insertion order: the first seed user gets "1", and a registered user
        // after three seeds gets "4"; any id or transactions in the data are replaced.
        user.addProperty("id", String.valueOf(users.size() + 1));
        user.add("transactions", new JsonArray());
        users.put(user.get("mobile").getAsString(), user);
        return user;
    }

    /**
     * synchronized so only one request at a time reads or changes the maps and JSON objects.
     */
    private synchronized void handle(HttpExchange exchange) throws IOException {
        Map<String, String> params = new HashMap<>();
        readParams(exchange.getRequestURI().getRawQuery(), params);
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        // String.valueOf turns a missing header into "null", so the contains check cannot throw.
        String type = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
        if (type.contains("json") && !body.isEmpty()) {
            for (Map.Entry<String, JsonElement> e : JsonParser.parseString(body).getAsJsonObject().entrySet()) {
                // JSON body values overwrite query parameters of the same name, and a JSON null
                // becomes "".
                params.put(e.getKey(), e.getValue().isJsonNull() ? "" : e.getValue().getAsString());
            }
        } else {
            readParams(body, params);
        }
        String auth = exchange.getRequestHeaders().getFirst("Authorization");
        // An unknown token is handled like no token at all.
        JsonObject user = auth == null ? null : tokens.get(auth.replace("Bearer ", ""));
        String path = exchange.getRequestURI().getPath().substring(1);
        JsonElement reply;
        int code = 200;
        // Register, login and the day's list need no token; getlotterytoday gets a null user and
        // then replies with "user": null.
        if (path.equals("api/registeruser")) {
            reply = register(params);
        } else if (path.equals("api/userlogin")) {
            reply = login(params);
        } else if (path.equals("api/getlotteryfortoday")) {
            reply = today(user);
        } else if (user == null && path.equals("api/getnotifications")) {
            reply = error("Unauthorized");
            code = 401;
        } else if (user == null) {
            reply = error("Please login");
        } else {
            reply = userCall(path, user, params);
            // A logged-in call to an unknown path gets 404.
            if (reply == null) {
                reply = error("Not found");
                code = 404;
            }
        }
        byte[] bytes = GSON.toJson(reply).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private JsonElement userCall(String path, JsonObject user, Map<String, String> params) {
        switch (path) {
            case "api/user/fcm_update":
                // A missing fcm_id param stores null, as the JSON value null.
                user.addProperty("fcm_id", params.get("fcm_id"));
                return success();
            case "api/getstarlinefortoday":
                return starline(user, params);
            case "api/creditrequest":
                return request(user, params, "Add Points");
            case "api/debitrequest":
                return request(user, params, "Withdraw");
            case "api/game_rates": {
                JsonObject reply = success();
                // The rate lists are merged at the reply's top level, next to status.
                for (Map.Entry<String, JsonElement> e : data.getAsJsonObject("game_rates").entrySet()) {
                    reply.add(e.getKey(), e.getValue());
                }
                return reply;
            }
            case "api/how_to_play": {
                JsonObject value = new JsonObject();
                value.add("value", data.get("how_to_play"));
                return success("data", value);
            }
            case "api/getnotifications":
                // Notifications are returned as stored, with no status wrapper.
                return data.get("notifications");
            case "api/getuser": {
                JsonObject profile = new JsonObject();
                profile.add("name", user.get("name"));
                profile.add("mobile", user.get("mobile"));
                for (String field : BANK_FIELDS) {
                    // A field the user never set is sent as null, so every key is present.
                    profile.add(field, user.has(field) ? user.get(field) : JsonNull.INSTANCE);
                }
                return success("data", profile);
            }
            case "api/updatebank":
                for (String field : BANK_FIELDS) {
                    // All six fields are written, and the ones not sent become "", so one call
                    // replaces the whole set.
                    user.addProperty(field, params.getOrDefault(field, ""));
                }
                return success();
            case "api/gettransactions":
                return success("data", user.get("transactions"));
            case "api/placebid":
                return placeBids(user, params);
            default:
                return null;
        }
    }

    private JsonObject register(Map<String, String> params) {
        String mobile = params.getOrDefault("mobile", "");
        // A mobile that is already known is refused; a new user starts with 0 points and status 1,
        // and gets a session without email.
        if (users.containsKey(mobile)) {
            return error("Mobile number already registered");
        }
        JsonObject user = new JsonObject();
        user.addProperty("mobile", mobile);
        user.addProperty("password", params.getOrDefault("pwd", ""));
        user.addProperty("name", params.getOrDefault("name", ""));
        user.addProperty("points", 0);
        user.addProperty("status", 1);
        return success("data", session(addUser(user), false));
    }

    private JsonObject login(Map<String, String> params) {
        JsonObject user = users.get(params.getOrDefault("mobile", ""));
        // Plain string comparison; a missing pwd is null, so the login fails.
        if (user == null || !user.get("password").getAsString().equals(params.get("pwd"))) {
            return error("Invalid mobile or password");
        }
        // Overwritten on every login, with null when fcm_id is absent.
        user.addProperty("fcm_id", params.get("fcm_id"));
        return success("data", session(user, true));
    }

    /** A new api_token for the user, with the fields the app stores. */
    private JsonObject session(JsonObject user, boolean withEmail) {
        String token = UUID.randomUUID().toString();
        tokens.put(token, user);
        JsonObject session = new JsonObject();
        session.add("id", user.get("id"));
        session.add("name", user.get("name"));
        if (withEmail) {
            // Only the login session carries email, null when the user has none.
            session.add("email", user.has("email") ? user.get("email") : JsonNull.INSTANCE);
        }
        session.add("mobile", user.get("mobile"));
        session.addProperty("api_token", token);
        return session;
    }

    private JsonObject today(JsonObject user) {
        JsonObject reply = success();
        reply.add("contact", data.get("contact"));
        reply.add("whatsapp", data.get("whatsapp"));
        for (String list : new String[]{"starline", "jackpot"}) {
            JsonObject draws = data.getAsJsonObject(list);
            JsonObject item = new JsonObject();
            item.add("id", draws.get("id"));
            item.add("name", draws.get("name"));
            reply.add(list, item);
        }
        JsonArray markets = new JsonArray();
        for (JsonElement element : data.getAsJsonArray("markets")) {
            // The copy is edited, so data keeps its result key. A result of "250" becomes
            // today_result {"result":"250"}, and a null result becomes today_result null.
            JsonObject market = element.getAsJsonObject().deepCopy();
            JsonElement result = market.remove("result");
            JsonObject todayResult = new JsonObject();
            todayResult.add("result", result);
            market.add("today_result", result.isJsonNull() ? JsonNull.INSTANCE : todayResult);
            markets.add(market);
        }
        reply.add("markets", markets);
        // The day's list includes the user's status next to the points; starline replies leave it
        // out.
        reply.add("user", user == null ? JsonNull.INSTANCE : points(user, true));
        return reply;
    }

    private JsonObject starline(JsonObject user, Map<String, String> params) {
        JsonObject reply = success();
        // market_type selects the top-level key "starline" or "jackpot". A missing key, a value
        // that is not an object, or an id other than market_id gives "starline": null.
        JsonElement list = data.get(params.getOrDefault("market_type", ""));
        if (list == null || !list.isJsonObject()
                || !list.getAsJsonObject().get("id").getAsString().equals(params.get("market_id"))) {
            reply.add("starline", JsonNull.INSTANCE);
        } else {
            JsonObject source = list.getAsJsonObject();
            JsonArray sourceDraws = source.getAsJsonArray("draws");
            JsonArray draws = new JsonArray();
            JsonObject results = new JsonObject();
            boolean anyResult = false;
            for (int i = 0; i < sourceDraws.size(); i++) {
                JsonObject draw = sourceDraws.get(i).getAsJsonObject();
                JsonObject item = new JsonObject();
                item.add("can_play", draw.get("can_play"));
                item.add("end_time", draw.get("end_time"));
                // rec_no counts from 1, so the third draw gets "3", matching its key "result3".
                item.addProperty("rec_no", String.valueOf(i + 1));
                draws.add(item);
                results.add("result" + (i + 1), draw.get("result"));
                // Only JsonNull counts as no result, so an empty string still counts; when every
                // draw is null, today_result is null.
                anyResult |= !draw.get("result").isJsonNull();
            }
            JsonObject starline = new JsonObject();
            starline.add("id", source.get("id"));
            starline.add("name", source.get("name"));
            starline.addProperty("no_of_rec_daily", sourceDraws.size());
            starline.add("draws", draws);
            starline.add("today_result", anyResult ? results : JsonNull.INSTANCE);
            reply.add("starline", starline);
        }
        reply.add("user", points(user, false));
        return reply;
    }

    private JsonObject request(JsonObject user, Map<String, String> params, String type) {
        int points;
        try {
            // A missing or non-numeric points param is refused as "Invalid points".
            points = Integer.parseInt(params.getOrDefault("points", ""));
        } catch (NumberFormatException e) {
            return error("Invalid points");
        }
        // Only a withdraw is checked against the balance, and neither kind changes the points; the
        // type param, default "1", gives for example "Withdraw request (4)".
        if (type.equals("Withdraw") && points > user.get("points").getAsInt()) {
            return error("Insufficient points");
        }
        record(user, type + " request (" + params.getOrDefault("type", "1") + ")", points);
        return success();
    }

    private JsonObject placeBids(JsonObject user, Map<String, String> params) {
        String game = params.getOrDefault("game", "");
        // single needs 1 digit, jodi needs 2, and any other game needs 3; for example, "5" under
        // jodi fails [0-9]{2}.
        int digits = game.equals("single") ? 1 : game.equals("jodi") ? 2 : 3;
        JsonArray bids = JsonParser.parseString(params.getOrDefault("bids", "[]")).getAsJsonArray();
        int total = 0;
        for (JsonElement element : bids) {
            JsonObject bid = element.getAsJsonObject();
            String digit = bid.get("digit").getAsString();
            // Every bid is checked before the points change, so a refused request leaves the
            // balance untouched.
            if (!digit.matches("[0-9]{" + digits + "}")) {
                return error("Digit " + digit + " does not fit " + game);
            }
            total += bid.get("points").getAsInt();
        }
        // An empty list, or a total above the balance, is refused: bids of 300 and 100 total 400,
        // which fits within 5000.
        if (bids.size() == 0 || total > user.get("points").getAsInt()) {
            return error("Insufficient points");
        }
        // The whole total is taken off before recording, so each bid's transaction shows the final
        // balance: bids of 100 and 200 from 5000 both show 4700.
        user.addProperty("points", user.get("points").getAsInt() - total);
        for (JsonElement element : bids) {
            JsonObject bid = element.getAsJsonObject();
            // Parameters that were not sent appear as "null" in the type, for example "Bid main 1
            // single open 5".
            record(user, "Bid " + params.get("market_type") + " " + params.get("market_id") + " "
                    + game + " " + params.get("session") + " " + bid.get("digit").getAsString(),
                    bid.get("points").getAsInt());
        }
        return success();
    }

    private void record(JsonObject user, String type, int points) {
        JsonObject transaction = new JsonObject();
        transaction.addProperty("created_at", LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")));
        transaction.addProperty("type", type);
        transaction.addProperty("points", String.valueOf(points));
        // The balance after the change, as a string like points.
        transaction.addProperty("balance", user.get("points").getAsString());
        JsonArray transactions = user.getAsJsonArray("transactions");
        // Builds a new array with the newest entry first and stores it in place of the old one, so
        // index 0 is always the latest transaction.
        JsonArray newestFirst = new JsonArray();
        newestFirst.add(transaction);
        newestFirst.addAll(transactions);
        user.add("transactions", newestFirst);
    }

    private static JsonObject points(JsonObject user, boolean withStatus) {
        JsonObject points = new JsonObject();
        if (withStatus) {
            points.add("status", user.get("status"));
        }
        points.add("points", user.get("points"));
        return points;
    }

    private static void readParams(String encoded, Map<String, String> params) {
        if (encoded == null || encoded.isEmpty()) {
            return;
        }
        for (String pair : encoded.split("&")) {
            // The limit of 2 keeps any "=" inside a value; a key without "=" maps to "", and
            // URLDecoder turns "+" into a space.
            String[] kv = pair.split("=", 2);
            params.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8),
                    kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
        }
    }

    private static JsonObject success() {
        JsonObject reply = new JsonObject();
        // Every reply body carries status "success" or "error"; errors also carry message.
        reply.addProperty("status", "success");
        return reply;
    }

    private static JsonObject success(String key, JsonElement value) {
        JsonObject reply = success();
        reply.add(key, value);
        return reply;
    }

    private static JsonObject error(String message) {
        JsonObject reply = new JsonObject();
        reply.addProperty("status", "error");
        reply.addProperty("message", message);
        return reply;
    }
}
