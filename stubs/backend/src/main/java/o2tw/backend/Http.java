// Stand-in for the app's backend (README in stubs/): request parsing, responses and JSON helpers.
package o2tw.backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class Http {
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private Http() {
    }

    /** One parsed request: method, normalized path (no leading slash), query and form parameters. */
    static final class Request {
        final String method;
        final String path;
        final Map<String, List<String>> query;
        final Map<String, List<String>> form;
        final HttpExchange exchange;
        /** "http://host:port/" as the client addressed this server. */
        final String base;

        Request(HttpExchange exchange, int port) throws IOException {
            this.exchange = exchange;
            this.method = exchange.getRequestMethod().toUpperCase();
            String rawPath = exchange.getRequestURI().getRawPath();
            String p = decode(rawPath == null ? "" : rawPath).replaceAll("/{2,}", "/");
            while (p.startsWith("/")) {
                p = p.substring(1);
            }
            this.path = p;
            this.query = parse(exchange.getRequestURI().getRawQuery());
            if ("POST".equals(method) || "PUT".equals(method)) {
                this.form = parse(new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8));
            } else {
                this.form = Collections.emptyMap();
            }
            String host = exchange.getRequestHeaders().getFirst("Host");
            this.base = "http://" + (host == null || host.isEmpty() ? "127.0.0.1:" + port : host) + "/";
        }

        String header(String name) {
            return exchange.getRequestHeaders().getFirst(name);
        }

        String q(String name) {
            List<String> v = query.get(name);
            return v == null || v.isEmpty() ? null : v.get(0);
        }

        List<String> qs(String name) {
            List<String> v = query.get(name);
            return v == null ? new ArrayList<String>() : v;
        }

        String f(String name) {
            List<String> v = form.get(name);
            return v == null || v.isEmpty() ? null : v.get(0);
        }

        int qi(String name, int def) {
            try {
                String v = q(name);
                return v == null ? def : Integer.parseInt(v.trim());
            } catch (NumberFormatException e) {
                return def;
            }
        }

        Long ql(String name) {
            try {
                String v = q(name);
                return v == null || v.isEmpty() ? null : Long.valueOf(v.trim());
            } catch (NumberFormatException e) {
                return null;
            }
        }

        Boolean qb(String name) {
            String v = q(name);
            return v == null ? null : Boolean.valueOf(v.trim());
        }

        String host() {
            return base.substring("http://".length(), base.length() - 1);
        }
    }

    /** A response to send: status, content type, body and extra headers. */
    static final class Response {
        final int status;
        final String contentType;
        final byte[] body;
        final Map<String, String> headers = new LinkedHashMap<>();

        Response(int status, String contentType, byte[] body) {
            this.status = status;
            this.contentType = contentType;
            this.body = body;
        }

        void send(HttpExchange ex) throws IOException {
            if (contentType != null) {
                ex.getResponseHeaders().set("Content-Type", contentType);
            }
            ex.getResponseHeaders().set("Cache-Control", "no-cache");
            for (Map.Entry<String, String> h : headers.entrySet()) {
                ex.getResponseHeaders().set(h.getKey(), h.getValue());
            }
            boolean head = "HEAD".equalsIgnoreCase(ex.getRequestMethod());
            ex.sendResponseHeaders(status, head || body.length == 0 ? -1 : body.length);
            if (!head && body.length > 0) {
                OutputStream os = ex.getResponseBody();
                os.write(body);
                os.close();
            }
            ex.close();
        }
    }

    static Response json(Object body) {
        return json(200, body);
    }

    static Response json(int status, Object body) {
        return new Response(status, "application/json; charset=utf-8", GSON.toJson(body).getBytes(StandardCharsets.UTF_8));
    }

    /** 200 with an empty JSON object, for the calls the app reads as Void. */
    static Response ok() {
        return json(200, new LinkedHashMap<String, Object>());
    }

    static Response text(String contentType, String body) {
        return new Response(200, contentType, body.getBytes(StandardCharsets.UTF_8));
    }

    /** Error body the app reads as ServerErrorResponse (nangu 4xx other than 401). */
    static Response error(int status, String statusMessage, String errorMessage) {
        return json(status, map("statusCode", status, "statusMessage", statusMessage, "errorMessage", errorMessage,
                "errors", Collections.singletonList(errorMessage), "localizedErrors", Collections.singletonList(errorMessage)));
    }

    static Response notFound(String what) {
        return error(404, "entity.not-found", what + " not found");
    }

    /** 401 body the app reads as LoginErrorResponse (oauth and nangu): result is URL-encoded JSON {code, message}. */
    static Response unauthorized(String error, String code, String message) {
        String result = GSON.toJson(map("code", code, "message", message));
        return json(401, map("statusCode", "401", "error", error, "result", encode(result)));
    }

    /** Ordered map from alternating keys and values; null values are left out. */
    static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i + 1 < kv.length; i += 2) {
            if (kv[i + 1] != null) {
                m.put((String) kv[i], kv[i + 1]);
            }
        }
        return m;
    }

    static <T> List<T> page(List<T> all, int offset, int count) {
        int from = Math.max(0, Math.min(offset, all.size()));
        int to = count <= 0 ? all.size() : Math.min(all.size(), from + count);
        return new ArrayList<>(all.subList(from, to));
    }

    static Map<String, List<String>> parse(String raw) {
        Map<String, List<String>> m = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) {
            return m;
        }
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String k = decode(eq < 0 ? pair : pair.substring(0, eq));
            String v = eq < 0 ? "" : decode(pair.substring(eq + 1));
            List<String> list = m.get(k);
            if (list == null) {
                list = new ArrayList<>();
                m.put(k, list);
            }
            list.add(v);
        }
        return m;
    }

    static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            return s;
        }
    }

    static String encode(String s) {
        try {
            return URLEncoder.encode(s, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }
}
