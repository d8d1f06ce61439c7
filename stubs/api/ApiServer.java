/*
 * A small stand-in for the festival's back-end API, serving JSON data files, for local runs and tests.
 *
 * Run: java stubs/api/ApiServer.java <port> [dataDir]
 * Port 0 picks a free port. dataDir defaults to the "data" folder beside this file. The files are read again
 * on every request, so a change to them shows in the next answer.
 *
 * Data:
 *   festivals/<festival>/editions/<edition>.json                      the Edition object
 *   festivals/<festival>/editions/<edition>/cards|interests|vendors.json  a JSON array of items (missing: none)
 *   images/<file>                                                     served under /images/<file>
 * "{base}" in the files stands for this server's base URL, e.g. http://127.0.0.1:8080/
 *
 * Endpoints (paths as the app's Retrofit services ask for them):
 *   GET /festivals/{festival}/editions/{edition}
 *   GET /festivals/{festival}/editions/{edition}/cards|interests|vendors?limit=N&page=P[&child_edition=C]
 *       -> {"data":[...],"next":"<url of the next page>"|null}, newest change (max of modified_at, deleted_at) first;
 *          vendors only of child edition C when it is given
 *   GET /images/{file}
 */

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.math.BigDecimal;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Instant;
import java.time.OffsetDateTime;
import java.util.*;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ApiServer {

    private static final String NAME = "(\\w[\\w.-]*)";
    private static final Pattern EDITION = Pattern.compile("/festivals/" + NAME + "/editions/" + NAME);
    private static final Pattern LIST = Pattern.compile(EDITION.pattern() + "/(cards|interests|vendors)");
    private static final Pattern IMAGE = Pattern.compile("/images/" + NAME);

    private static Path dataDir;
    private static String base;

    public static void main(String[] args) throws IOException {
        if (args.length < 1) {
            System.err.println("Usage: java ApiServer.java <port> [dataDir]");
            System.exit(2);
        }
        dataDir = args.length > 1 ? Path.of(args[1]) : defaultDataDir();
        if (!Files.isDirectory(dataDir)) {
            System.err.println("No data folder at " + dataDir.toAbsolutePath());
            System.exit(2);
        }
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), Integer.parseInt(args[0])), 0);
        base = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        server.createContext("/", ApiServer::handle);
        server.start();
        System.out.println("API stand-in listening on " + base);
    }

    /** The "data" folder beside this source file, else stubs/api/data under the working directory. */
    private static Path defaultDataDir() {
        try {
            Path source = Path.of(ApiServer.class.getProtectionDomain().getCodeSource().getLocation().toURI());
            if (Files.isRegularFile(source)) return source.resolveSibling("data");
        } catch (Exception ignored) {
        }
        return Path.of("stubs/api/data");
    }

    /** An answer other than 200, with its message. */
    private static class Failure extends RuntimeException {
        final int status;

        Failure(int status, String message) {
            super(message);
            this.status = status;
        }
    }

    private static void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String type = "application/json; charset=utf-8";
        int status = 200;
        byte[] body;
        try {
            Matcher matcher;
            if ((matcher = EDITION.matcher(path)).matches()) {
                body = toJson(edition(matcher.group(1), matcher.group(2)));
            } else if ((matcher = LIST.matcher(path)).matches()) {
                body = toJson(page(exchange, matcher.group(1), matcher.group(2), matcher.group(3)));
            } else if ((matcher = IMAGE.matcher(path)).matches() && Files.isRegularFile(dataDir.resolve("images/" + matcher.group(1)))) {
                type = path.endsWith(".png") ? "image/png" : "application/octet-stream";
                body = Files.readAllBytes(dataDir.resolve("images/" + matcher.group(1)));
            } else {
                throw new Failure(404, "Not found: " + path);
            }
        } catch (Exception e) {
            status = e instanceof Failure ? ((Failure) e).status : 500;
            if (status == 500) e.printStackTrace();
            body = toJson(Map.of("error", String.valueOf(e.getMessage())));
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        exchange.getResponseBody().write(body);
        exchange.close();
    }

    /** The edition whose id is the one asked for. */
    private static Object edition(String festival, String edition) throws IOException {
        Path file = dataDir.resolve("festivals/" + festival + "/editions/" + edition + ".json");
        Object value = Files.isRegularFile(file) ? read(file) : null;
        if (!(value instanceof Map<?, ?> map) || !edition.equals(String.valueOf(map.get("id")))) {
            throw new Failure(404, "No edition " + edition + " of festival " + festival);
        }
        return value;
    }

    /** One page of the edition's cards, interests or vendors, newest change first. */
    @SuppressWarnings("unchecked")
    private static Object page(HttpExchange exchange, String festival, String edition, String kind) throws IOException {
        edition(festival, edition);
        Path file = dataDir.resolve("festivals/" + festival + "/editions/" + edition + "/" + kind + ".json");
        List<Map<String, Object>> items = Files.isRegularFile(file) ? new ArrayList<>((List<Map<String, Object>>) read(file)) : new ArrayList<>();

        String rawQuery = exchange.getRequestURI().getRawQuery() == null ? "" : exchange.getRequestURI().getRawQuery();
        Map<String, String> query = new LinkedHashMap<>();
        for (String param : rawQuery.split("&")) {
            if (param.isEmpty()) continue;
            String[] pair = param.split("=", 2);
            query.put(URLDecoder.decode(pair[0], StandardCharsets.UTF_8), pair.length > 1 ? URLDecoder.decode(pair[1], StandardCharsets.UTF_8) : "");
        }
        int limit = Integer.parseInt(query.getOrDefault("limit", "50"));
        int page = Integer.parseInt(query.getOrDefault("page", "1"));
        String childEdition = query.get("child_edition");
        if (kind.equals("vendors") && childEdition != null && !childEdition.isEmpty()) {
            items.removeIf(item -> !childEdition.equals(item.get("child_edition")));
        }
        items.sort(Comparator.comparing(ApiServer::changedAt).reversed());

        int from = (int) Math.min((long) (page - 1) * limit, items.size());
        int to = (int) Math.min((long) from + limit, items.size());
        String next = null;
        if (to < items.size()) {
            StringBuilder nextQuery = new StringBuilder();
            for (String param : rawQuery.split("&")) {
                if (!param.isEmpty() && !param.startsWith("page=")) nextQuery.append(param).append('&');
            }
            next = base + exchange.getRequestURI().getRawPath().substring(1) + "?" + nextQuery + "page=" + (page + 1);
        }
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("data", items.subList(from, to));
        result.put("next", next);
        return result;
    }

    /** The item's latest change: the later of modified_at and deleted_at, as an instant. */
    private static Instant changedAt(Map<String, Object> item) {
        Instant latest = Instant.MIN;
        for (String key : new String[] {"modified_at", "deleted_at"}) {
            if (item.get(key) instanceof String date) {
                Instant instant = OffsetDateTime.parse(date).toInstant();
                if (instant.isAfter(latest)) latest = instant;
            }
        }
        return latest;
    }

    private static Object read(Path file) throws IOException {
        return new JsonReader(Files.readString(file).replace("{base}", base)).read();
    }

    /** A minimal JSON reader: objects become LinkedHashMaps, arrays ArrayLists, numbers BigDecimals. */
    private static class JsonReader {
        private final String text;
        private int index;

        JsonReader(String text) {
            this.text = text;
        }

        Object read() {
            Object value = value();
            skipSpace();
            if (index < text.length()) throw error();
            return value;
        }

        private Object value() {
            if (take('{')) {
                Map<String, Object> map = new LinkedHashMap<>();
                if (take('}')) return map;
                do {
                    String key = string();
                    expect(':');
                    map.put(key, value());
                } while (take(','));
                expect('}');
                return map;
            }
            if (take('[')) {
                List<Object> list = new ArrayList<>();
                if (take(']')) return list;
                do list.add(value()); while (take(','));
                expect(']');
                return list;
            }
            if (text.startsWith("\"", index)) return string();
            for (String word : new String[] {"true", "false", "null"}) {
                if (text.startsWith(word, index)) {
                    index += word.length();
                    return word.equals("null") ? null : Boolean.valueOf(word);
                }
            }
            int start = index;
            while (index < text.length() && "+-0123456789.eE".indexOf(text.charAt(index)) >= 0) index++;
            if (start == index) throw error();
            return new BigDecimal(text.substring(start, index));
        }

        private String string() {
            expect('"');
            StringBuilder builder = new StringBuilder();
            for (char c = text.charAt(index++); c != '"'; c = text.charAt(index++)) {
                if (c != '\\') {
                    builder.append(c);
                    continue;
                }
                c = text.charAt(index++);
                if (c == 'u') {
                    builder.append((char) Integer.parseInt(text.substring(index, index + 4), 16));
                    index += 4;
                } else {
                    builder.append("\"\\/\b\f\n\r\t".charAt("\"\\/bfnrt".indexOf(c)));
                }
            }
            return builder.toString();
        }

        private boolean take(char c) {
            skipSpace();
            if (index < text.length() && text.charAt(index) == c) {
                index++;
                return true;
            }
            return false;
        }

        private void expect(char c) {
            if (!take(c)) throw error();
        }

        private void skipSpace() {
            while (index < text.length() && Character.isWhitespace(text.charAt(index))) index++;
        }

        private IllegalStateException error() {
            return new IllegalStateException("Bad JSON at character " + index);
        }
    }

    private static byte[] toJson(Object value) {
        return writeJson(value, new StringBuilder()).toString().getBytes(StandardCharsets.UTF_8);
    }

    private static StringBuilder writeJson(Object value, StringBuilder out) {
        if (value instanceof Map<?, ?> map) {
            out.append('{');
            String separator = "";
            for (Map.Entry<?, ?> entry : map.entrySet()) {
                out.append(separator);
                writeJson(String.valueOf(entry.getKey()), out);
                out.append(':');
                writeJson(entry.getValue(), out);
                separator = ",";
            }
            out.append('}');
        } else if (value instanceof List<?> list) {
            out.append('[');
            for (int i = 0; i < list.size(); i++) {
                if (i > 0) out.append(',');
                writeJson(list.get(i), out);
            }
            out.append(']');
        } else if (value instanceof String string) {
            out.append('"');
            for (char c : string.toCharArray()) {
                if (c == '"' || c == '\\') out.append('\\').append(c);
                else if (c == '\n') out.append("\\n");
                else if (c < 0x20) out.append(String.format("\\u%04x", (int) c));
                else out.append(c);
            }
            out.append('"');
        } else {
            out.append(value);
        }
        return out;
    }
}
