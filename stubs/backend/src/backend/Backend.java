/*
 * Backend stand-in: the app's own server can't be had, so this small HTTP server, on the JDK's
 * com.sun.net.httpserver, answers every LoginManager call from the state that it keeps and from
 * stubs/backend/catalogue.json. Each call is served at /<LoginManager method name>; see the *Api
 * classes beside this one. Run it alone with the README's command, or start it in-process.
 */
package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

public class Backend {

    /** The port of the app's server_url setting. */
    public static final int PORT = 18808;
    /** Rows a page of the lists whose callers send only a page number (leads, gifts). */
    public static final int PAGE = 30;

    public interface Handler {
        /** A JSONObject is sent as JSON, a Raw as it is. */
        Object handle(Request request) throws Exception;
    }

    /** A reply that is not JSON: an image or a file. */
    public static class Raw {
        final String type;
        final byte[] body;

        public Raw(String type, byte[] body) {
            this.type = type;
            this.body = body;
        }
    }

    private static class Route {
        final boolean member;
        final Handler handler;

        Route(boolean member, Handler handler) {
            this.member = member;
            this.handler = handler;
        }
    }

    public final State state;
    public final JSONObject catalogue;
    public final AccountApi account;
    public final HomeApi home;
    public final ClassroomApi classroom;
    public final WalletApi wallet;
    public final ProfileApi profile;
    private final HttpServer server;
    private final Map<String, Route> routes = new HashMap<>();

    public static void main(String[] args) throws Exception {
        Backend backend = new Backend(args.length > 0 ? Integer.parseInt(args[0]) : PORT);
        backend.start();
        System.out.println("backend stand-in on " + backend.url(""));
    }

    public Backend(int port) throws Exception {
        catalogue = new JSONObject(new String(Files.readAllBytes(dataFile("catalogue.json").toPath()),
                StandardCharsets.UTF_8));
        state = new State();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::serve);
        account = new AccountApi(this);
        home = new HomeApi(this);
        classroom = new ClassroomApi(this);
        wallet = new WalletApi(this);
        profile = new ProfileApi(this);
    }

    /** Finds a file of stubs/backend from the project folder or below it. */
    static File dataFile(String name) {
        File dir = new File("").getAbsoluteFile();
        while (dir != null) {
            File f = new File(dir, "stubs/backend/" + name);
            if (f.exists()) {
                return f;
            }
            dir = dir.getParentFile();
        }
        throw new IllegalStateException("stubs/backend/" + name + " not found");
    }

    public Backend start() {
        server.start();
        return this;
    }

    public void stop() {
        server.stop(0);
    }

    /** The URL at which an uploaded file is served. */
    public String fileUrl(String name) {
        return url("files/" + name);
    }

    public String url(String path) {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/" + path;
    }

    /** A call open to anyone. */
    public void open(String path, Handler handler) {
        routes.put(path, new Route(false, handler));
    }

    /** A call of a signed-in member: an unknown or stale sid header answers 250. */
    public void member(String path, Handler handler) {
        routes.put(path, new Route(true, handler));
    }

    /** The rows of the request's page (its "page" parameter, 1 when not sent), PAGE rows a page. */
    static JSONArray page(JSONArray rows, Request request) throws Exception {
        int page = request.has("page") ? Integer.parseInt(request.param("page")) : 1;
        JSONArray out = new JSONArray();
        for (int i = (page - 1) * PAGE; i < Math.min(page * PAGE, rows.length()); i++) {
            out.put(rows.get(i));
        }
        return out;
    }

    public static JSONObject ok(Object data) throws Exception {
        JSONObject reply = new JSONObject().put("code", "1");
        if (data != null) {
            reply.put("data", data);
        }
        return reply;
    }

    public static JSONObject refuse(String message) throws Exception {
        return new JSONObject().put("code", 0).put("message", message).put("msg", message);
    }

    private void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring(1);
        Route route = routes.get(path);
        Object reply;
        int status = 200;
        try {
            Request request = new Request(exchange);
            if (route == null && path.startsWith("files/") && state.file(path.substring(6)) != null) {
                reply = new Raw(path.endsWith(".png") ? "image/png" : "application/octet-stream",
                        state.file(path.substring(6)));
            } else if (route == null) {
                status = 404;
                reply = refuse("no such call: " + path);
            } else if (route.member && (request.member = state.memberOf(request.header("sid"))) == null) {
                reply = new JSONObject().put("code", "250").put("message", "请重新登录");
            } else {
                synchronized (state) {
                    reply = route.handler.handle(request);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            status = 500;
            reply = new Raw("application/json;charset=utf-8", ("{\"code\":0,\"message\":"
                    + JSONObject.quote(String.valueOf(e)) + "}").getBytes(StandardCharsets.UTF_8));
        }
        byte[] body;
        String type;
        if (reply instanceof Raw) {
            body = ((Raw) reply).body;
            type = ((Raw) reply).type;
        } else {
            body = reply.toString().getBytes(StandardCharsets.UTF_8);
            type = "application/json;charset=utf-8";
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        // Every reply is already expired, so the app keeps none in its HTTP cache (xUtils would
        // otherwise hold each later GET until the main thread has looked at the cached reply).
        exchange.getResponseHeaders().set("Expires", "Thu, 01 Jan 1970 00:00:01 GMT");
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
