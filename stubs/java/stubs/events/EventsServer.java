package stubs.events;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.FileReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stands in for the social events server that v3.SocialEventRepository talks to. It loads events
 * from a JSON file and answers POSTs (JSON bodies) from them: /nearby and /featured (featured only)
 * give the events within "distance" metres of ("lat", "long"), /popular the same sorted by
 * attendees, /upcoming the events from today on that "userId" marked attending or may be attending, and /attend
 * records "usersId"'s "status" for "eventId" (counting it in the attendees) and returns it.
 * Start: java -cp GSON_JAR stubs/java/stubs/events/EventsServer.java stubs/events.json 8765
 */
public class EventsServer {

    static class Event {
        String _id;
        String title;
        String city;
        String date;
        double latitude;
        double longitude;
        int attendees;
        boolean featured;
        Map<String, String> attending = new HashMap<>();
    }

    private final Gson gson = new Gson();
    private final List<Event> events;
    private HttpServer server;

    public EventsServer(Reader json) {
        events = gson.fromJson(json, new TypeToken<List<Event>>() {}.getType());
    }

    public static void main(String[] args) throws IOException {
        new EventsServer(new FileReader(args[0])).start(Integer.parseInt(args[1]));
    }

    public void start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        Object answer;
        try {
            JsonObject q = JsonParser.parseReader(
                    new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8)).getAsJsonObject();
            switch (exchange.getRequestURI().getPath()) {
                case "/nearby": answer = near(q, false); break;
                case "/featured": answer = near(q, true); break;
                case "/popular":
                    List<Event> popular = near(q, false);
                    popular.sort((a, b) -> b.attendees - a.attendees);
                    answer = popular;
                    break;
                case "/upcoming": answer = upcoming(q.has("userId") ? q.get("userId").getAsString() : null); break;
                case "/attend": answer = attend(q); break;
                default: answer = null;
            }
        } catch (RuntimeException e) {
            answer = null;
        }
        byte[] out = gson.toJson(answer).getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(answer == null ? 400 : 200, out.length);
        try (OutputStream body = exchange.getResponseBody()) {
            body.write(out);
        }
    }

    private List<Event> near(JsonObject q, boolean featuredOnly) {
        double lat = q.get("lat").getAsDouble(), lng = q.get("long").getAsDouble(), max = q.get("distance").getAsDouble();
        List<Event> found = new ArrayList<>();
        for (Event e : events) {
            if ((e.featured || !featuredOnly) && metres(lat, lng, e.latitude, e.longitude) <= max) {
                found.add(e);
            }
        }
        return found;
    }

    /** Great-circle (haversine) distance in metres. */
    static double metres(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
        double a = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLng / 2), 2);
        return 2 * 6371000 * Math.asin(Math.sqrt(a));
    }

    private List<Event> upcoming(String userId) {
        List<Event> found = new ArrayList<>();
        for (Event e : events) {
            String status = e.attending.get(userId);
            if (("attending".equals(status) || "may be attending".equals(status)) && e.date.compareTo(LocalDate.now().toString()) >= 0) {
                found.add(e);
            }
        }
        return found;
    }

    private JsonObject attend(JsonObject q) {
        String user = q.get("usersId").getAsString(), status = q.get("status").getAsString();
        for (Event e : events) {
            if (e._id.equals(q.get("eventId").getAsString())) {
                String before = e.attending.put(user, status);
                if ("attending".equals(status) != "attending".equals(before)) {
                    e.attendees += "attending".equals(status) ? 1 : -1;
                }
                q.addProperty("attendees", e.attendees);
                return q;
            }
        }
        return null;
    }
}
