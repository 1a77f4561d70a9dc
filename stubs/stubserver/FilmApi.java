package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpServer;

import java.util.Arrays;
import java.util.Map;
import java.util.function.Predicate;

/**
 * Part of the stub server (see StubServer): the film calls of the app's HttpApi, answered from
 * the catalogue in film.json (tag dictionaries and titles), filtered and paged per request.
 */
class FilmApi {
    static final JsonObject CATALOGUE = StubServer.data("film.json");
    private static final String PATH = "/renren-api/api/film/";

    static void register(HttpServer server) {
        // the dictionaries named in dictType (comma-separated), each under its camel-case name
        server.createContext(PATH + "getVideoTag", exchange -> {
            JsonObject dicts = CATALOGUE.getAsJsonObject("dicts");
            JsonObject data = new JsonObject();
            for (String type : text(StubServer.params(exchange), "dictType").split(",")) {
                if (dicts.has(type.trim())) {
                    data.add(camel(type.trim()), dicts.get(type.trim()));
                }
            }
            StubServer.reply(exchange, "0", "success", data);
        });
        // one list of titles per television type, in the dictionary's order
        server.createContext(PATH + "getAppFilmByDictlable", exchange -> {
            StubServer.params(exchange);
            JsonArray data = new JsonArray();
            for (JsonElement type : CATALOGUE.getAsJsonObject("dicts").getAsJsonArray("television_type")) {
                JsonObject row = new JsonObject();
                row.addProperty("label", type.getAsJsonObject().get("dictLabel").getAsString());
                row.add("data", films(film -> has(film, "type", type.getAsJsonObject().get("dictValue").getAsString())));
                data.add(row);
            }
            StubServer.reply(exchange, "0", "success", data);
        });
        // the high-quality, heavyweight and recommended titles of one type (empty type: all)
        server.createContext(PATH + "getFilmReviewList", exchange -> {
            Map<String, String> p = StubServer.params(exchange);
            Predicate<JsonObject> match = film -> has(film, "type", text(p, "type"))
                    && has(film, "videoTag", text(p, "videoTag")) && film.get("name").getAsString().contains(text(p, "name"));
            JsonObject data = new JsonObject();
            for (String flag : new String[]{"isHighQuality", "isHeavyWeight", "isRecommend"}) {
                data.add(flag, films(match.and(film -> "1".equals(film.get(flag).getAsString()))));
            }
            StubServer.reply(exchange, "0", "success", data);
        });
        // the titles matching every non-empty field, one page of them
        server.createContext(PATH + "getFilmListByTags", exchange -> {
            Map<String, String> p = StubServer.params(exchange);
            JsonArray all = films(film -> has(film, "type", text(p, "type"))
                    && has(film, "videoTag", text(p, "videoTag"))
                    && has(film, "areaTag", text(p, "areaTag"))
                    && has(film, "timeTag", text(p, "timeTag"))
                    && has(film, "isHighQuality", text(p, "isHighQuality"))
                    && film.get("name").getAsString().contains(text(p, "name")));
            int page = Math.max(1, number(p, "page", 1));
            int limit = Math.max(1, number(p, "limit", 10));
            JsonArray list = new JsonArray();
            for (int i = (page - 1) * limit; i < Math.min(all.size(), page * limit); i++) {
                list.add(all.get(i));
            }
            JsonObject data = new JsonObject();
            data.add("list", list);
            data.addProperty("totalCount", all.size());
            StubServer.reply(exchange, "0", "success", data);
        });
    }

    private static JsonArray films(Predicate<JsonObject> match) {
        JsonArray out = new JsonArray();
        for (JsonElement film : CATALOGUE.getAsJsonArray("films")) {
            if (match.test(film.getAsJsonObject())) {
                out.add(film);
            }
        }
        return out;
    }

    /** True when value is empty or is one of the film's comma-separated codes in field. */
    private static boolean has(JsonObject film, String field, String value) {
        return value.isEmpty() || Arrays.asList(film.get(field).getAsString().split(",")).contains(value);
    }

    private static String text(Map<String, String> params, String key) {
        String value = params.get(key);
        return value == null ? "" : value.trim();
    }

    private static int number(Map<String, String> params, String key, int fallback) {
        try {
            return Integer.parseInt(text(params, key));
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    /** television_type -> televisionType */
    private static String camel(String name) {
        StringBuilder out = new StringBuilder();
        for (String part : name.split("_")) {
            out.append(out.length() == 0 ? part : Character.toUpperCase(part.charAt(0)) + part.substring(1));
        }
        return out.toString();
    }
}
