package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Part of the stub server (see StubServer): the market-comment scenes and the ad slots of the app
 * in scene.json. A device's comment (scene/data) lifts its ads for the scene's benefit hours.
 */
public class SceneApi {
    private static final JsonObject DATA = StubServer.data("scene.json");
    /** deviceId -> {time of its last comment, benefit hours of that scene}. */
    private static final Map<String, long[]> COMMENTS = new ConcurrentHashMap<>();
    /** Added to the clock: lets a test move time on. */
    public static volatile long clockShiftMillis;

    /** Forgets every comment and the clock shift (a test starts from a new user). */
    public static void reset() {
        COMMENTS.clear();
        clockShiftMillis = 0;
    }

    static void register(HttpServer server) {
        server.createContext("/renren-api/api/scene/info", SceneApi::info);
        server.createContext("/renren-api/api/scene/praise/", SceneApi::praise);
        server.createContext("/renren-api/api/scene/data", SceneApi::save);
        server.createContext("/renren-api/api/scene/expire_status", SceneApi::expireStatus);
        server.createContext("/renren-api/api/getAdLocationConfigurationInformation", SceneApi::adConfig);
    }

    private static boolean knownPackage(String packageName) {
        return DATA.get("packageName").getAsString().equals(packageName);
    }

    private static void info(HttpExchange exchange) throws IOException {
        Map<String, String> p = StubServer.params(exchange);
        if (!knownPackage(p.get("packageName"))) {
            StubServer.reply(exchange, 1, "未知应用", null);
        } else {
            StubServer.reply(exchange, 0, "success", DATA.get("scenes"));
        }
    }

    private static void praise(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        if (!knownPackage(path.substring(path.lastIndexOf('/') + 1))) {
            StubServer.reply(exchange, 1, "未知应用", null);
        } else {
            StubServer.reply(exchange, 0, "success", DATA.get("praise").getAsString());
        }
    }

    private static void save(HttpExchange exchange) throws IOException {
        Map<String, String> p = StubServer.params(exchange);
        String deviceId = p.get("deviceId");
        JsonObject scene = null;
        for (JsonElement e : DATA.getAsJsonArray("scenes")) {
            if (e.getAsJsonObject().get("id").getAsString().equals(p.get("sceneGuideId"))) {
                scene = e.getAsJsonObject();
            }
        }
        if (deviceId == null || deviceId.isEmpty()) {
            StubServer.reply(exchange, 1, "缺少设备号", null);
        } else if (scene == null) {
            StubServer.reply(exchange, 1, "场景不存在", null);
        } else {
            COMMENTS.put(deviceId, new long[]{now(), scene.get("benefit").getAsLong()});
            StubServer.reply(exchange, 0, "success", null);
        }
    }

    private static void expireStatus(HttpExchange exchange) throws IOException {
        StubServer.reply(exchange, 0, "success", benefitLasts(StubServer.params(exchange).get("deviceId")));
    }

    /** The slots; every status 0 while the device's benefit lasts. */
    private static void adConfig(HttpExchange exchange) throws IOException {
        boolean noAds = benefitLasts(StubServer.params(exchange).get("deviceId"));
        JsonArray slots = DATA.getAsJsonArray("adSlots").deepCopy();
        for (JsonElement slot : slots) {
            if (noAds) {
                slot.getAsJsonObject().addProperty("status", 0);
            }
        }
        StubServer.reply(exchange, 0, "success", slots);
    }

    private static boolean benefitLasts(String deviceId) {
        long[] comment = deviceId == null ? null : COMMENTS.get(deviceId);
        return comment != null && now() - comment[0] < comment[1] * 3600_000L;
    }

    private static long now() {
        return System.currentTimeMillis() + clockShiftMillis;
    }
}
