package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Part of the stub server (see StubServer): app info and document URLs of the apps in app.json,
 * feedback (kept in memory) and token refresh.
 */
public class AppApi {
    private static final JsonObject DATA = StubServer.data("app.json");
    /** Feedback received: {packageName, deviceId, content}, in order. */
    public static final List<Map<String, String>> FEEDBACK = new CopyOnWriteArrayList<>();

    static void register(HttpServer server) {
        server.createContext("/renren-api/api/getAppInfo", AppApi::appInfo);
        server.createContext("/renren-api/api/proxyConfig", AppApi::document);
        server.createContext("/renren-api/api/feedback", AppApi::feedback);
        server.createContext("/renren-api/api/refreshToken", AppApi::refreshToken);
    }

    private static JsonObject app(String packageName) {
        for (JsonElement e : DATA.getAsJsonArray("apps")) {
            if (e.getAsJsonObject().get("packageName").getAsString().equals(packageName)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static void appInfo(HttpExchange exchange) throws IOException {
        JsonObject app = app(StubServer.params(exchange).get("packageName"));
        if (app == null) {
            StubServer.reply(exchange, 1, "未知应用", null);
            return;
        }
        JsonObject info = app.deepCopy();
        info.remove("documents");
        StubServer.reply(exchange, 0, "success", info);
    }

    /** The URL of document page pageType (1 用户协议, 2 隐私政策, 5 个人信息收集清单, 6 第三方SDK清单). */
    private static void document(HttpExchange exchange) throws IOException {
        Map<String, String> p = StubServer.params(exchange);
        JsonObject app = app(p.get("packageName"));
        JsonElement url = app == null || p.get("pageType") == null ? null
                : app.getAsJsonObject("documents").get(p.get("pageType"));
        if (url == null) {
            StubServer.reply(exchange, 1, app == null ? "未知应用" : "没有该页面", null);
        } else {
            StubServer.reply(exchange, 0, "success", url.getAsString());
        }
    }

    private static void feedback(HttpExchange exchange) throws IOException {
        Map<String, String> p = StubServer.params(exchange);
        String content = p.get("content") == null ? "" : p.get("content").trim();
        if (app(p.get("packageName")) == null) {
            StubServer.reply(exchange, 1, "未知应用", null);
        } else if (content.isEmpty()) {
            StubServer.reply(exchange, 1, "反馈内容不能为空", null);
        } else {
            FEEDBACK.add(Map.of("packageName", p.get("packageName"), "deviceId", String.valueOf(p.get("deviceId")),
                    "content", content));
            StubServer.reply(exchange, 0, "success", FEEDBACK.size());
        }
    }

    /** Issues a new token for the userId (the old one is replaced). */
    private static void refreshToken(HttpExchange exchange) throws IOException {
        String userId = StubServer.params(exchange).get("userId");
        if (userId == null || userId.isEmpty()) {
            StubServer.reply(exchange, 1, "userId 不能为空", null);
            return;
        }
        String token = userId + "." + UUID.randomUUID().toString().replace("-", "");
        StubServer.reply(exchange, 0, "success", token);
    }
}
