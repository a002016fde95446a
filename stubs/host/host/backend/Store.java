package host.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * What the app has posted, kept in memory for the life of the server: users (by phone, id and
 * login token), SMS codes, handed-out access tokens, and one table of records per kind
 * ("cars", "addresses", "orders"...). A user's records carry that user's id under "uid".
 */
public final class Store {

    public final SecureRandom random = new SecureRandom();
    private final Map<String, JsonObject> usersByPhone = new LinkedHashMap<>();
    private final Map<String, String> smsCodes = new HashMap<>();
    private final Map<String, Long> sessions = new HashMap<>();
    private final Map<String, List<JsonObject>> tables = new HashMap<>();
    private int nextUserId = 10001;
    private int nextId = 1;

    /** The user with this phone, or null. */
    public synchronized JsonObject user(String phone) {
        return usersByPhone.get(phone);
    }

    /** Registers a user for a phone (the first SMS login does) and returns it. */
    public synchronized JsonObject addUser(String phone) {
        JsonObject u = new JsonObject();
        int id = nextUserId++;
        u.addProperty("id", id);
        u.addProperty("userid", id);
        u.addProperty("phone", phone);
        u.addProperty("username", phone);
        u.addProperty("nickname", "车主" + phone.substring(phone.length() - 4));
        u.addProperty("code", token(6).toUpperCase());
        u.addProperty("level", 0);
        u.addProperty("auth_state", "0");
        u.addProperty("image", "img/avatar/default.png");
        u.addProperty("is_active", 1);
        u.addProperty("create_time", now());
        usersByPhone.put(phone, u);
        return u;
    }

    /** Every user, in the order they registered. */
    public synchronized List<JsonObject> users() {
        return new ArrayList<>(usersByPhone.values());
    }

    public synchronized JsonObject userById(String id) {
        for (JsonObject u : usersByPhone.values()) {
            if (u.get("userid").getAsString().equals(id)) {
                return u;
            }
        }
        return null;
    }

    public synchronized JsonObject userByToken(String token) {
        for (JsonObject u : usersByPhone.values()) {
            if (!token.isEmpty() && u.has("token") && u.get("token").getAsString().equals(token)) {
                return u;
            }
        }
        return null;
    }

    /** Moves a user to another phone. */
    public synchronized void changePhone(JsonObject user, String phone) {
        usersByPhone.remove(user.get("phone").getAsString());
        user.addProperty("phone", phone);
        usersByPhone.put(phone, user);
    }

    /** Makes, keeps and logs a new random six-digit SMS code for a phone and purpose. */
    public synchronized String newSmsCode(String phone, String channel) {
        String code = String.format("%06d", random.nextInt(1000000));
        smsCodes.put(phone + "/" + channel, code);
        Backend.log("SMS to " + phone + " (" + channel + "): verification code " + code);
        return code;
    }

    /** The code last sent to a phone for a purpose, or null. */
    public synchronized String smsCode(String phone, String channel) {
        return smsCodes.get(phone + "/" + channel);
    }

    /** True once when the code matches the last one sent; a used code is spent. */
    public synchronized boolean useSmsCode(String phone, String channel, String code) {
        String key = phone + "/" + channel;
        if (!code.isEmpty() && code.equals(smsCodes.get(key))) {
            smsCodes.remove(key);
            return true;
        }
        return false;
    }

    /** Hands out an access token valid for the given seconds. */
    public synchronized String newSession(long seconds) {
        String t = token(32);
        sessions.put(t, System.currentTimeMillis() + seconds * 1000);
        return t;
    }

    public synchronized boolean session(String token) {
        Long until = sessions.get(token);
        return until != null && until > System.currentTimeMillis();
    }

    /** All records of a kind, in insertion order (live list). */
    public synchronized List<JsonObject> table(String name) {
        return tables.computeIfAbsent(name, k -> new ArrayList<>());
    }

    /** The records of a kind that belong to a user. */
    public synchronized List<JsonObject> mine(String name, JsonObject user) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject r : table(name)) {
            if (r.has("uid") && r.get("uid").getAsString().equals(user.get("userid").getAsString())) {
                out.add(r);
            }
        }
        return out;
    }

    /** Adds a record under a new numeric "id" (and the user's "uid" when a user is given). */
    public synchronized JsonObject insert(String name, JsonObject user, JsonObject record) {
        record.addProperty("id", nextId++);
        if (user != null) {
            record.addProperty("uid", user.get("userid").getAsString());
        }
        table(name).add(record);
        return record;
    }

    /** The current time as the app's beans write it, "yyyy-MM-dd HH:mm:ss". */
    public static String now() {
        return new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date());
    }

    /** Today's date as the app's beans write it, "yyyy-MM-dd". */
    public static String today() {
        return now().substring(0, 10);
    }

    /** The record's value under the key as a string, "" when it has none. */
    static String str(JsonObject o, String key) {
        return o.has(key) ? o.get(key).getAsString() : "";
    }

    /** The first of the records whose key has the (non-empty) value, or null. */
    static JsonObject first(Iterable<? extends JsonElement> records, String key, String value) {
        for (JsonElement r : records) {
            if (!value.isEmpty() && value.equals(str(r.getAsJsonObject(), key))) {
                return r.getAsJsonObject();
            }
        }
        return null;
    }

    /** A random lowercase hex string of the given length. */
    public String token(int length) {
        StringBuilder b = new StringBuilder();
        while (b.length() < length) {
            b.append(Integer.toHexString(random.nextInt(16)));
        }
        return b.toString();
    }
}
