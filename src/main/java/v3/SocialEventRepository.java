/*
 * Posts a JSON body to a path under a configured base URL and parses the JSON reply with Gson,
 * both for the event list and for an attendance update. Both public methods hand the work to one
 * static single-thread executor, so requests from all instances run in submission order. Each
 * request posts back to the main looper exactly one call, either onSuccess or onFailure. The
 * private post method owns the connection and disconnects it in every case.
 */
package v3;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.dana.socialevent.beens.ResponseEventAttendingStatus;
import com.dana.socialevent.beens.socialEventResponse.RequstBodyAttendingStatus;
import com.dana.socialevent.beens.socialEventResponse.SocialEventResponeBeen;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.shubh.telugucalender.R;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.Writer;
import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * Talks JSON to the social events server at the events_base_url setting. Requests run one at a
 * time off the main thread; callbacks come on the main thread, as with Retrofit's enqueue.
 */
public class SocialEventRepository {

    public interface EventsCallback {
        void onSuccess(List<SocialEventResponeBeen> events);

        void onFailure();
    }

    public interface AttendingCallback {
        void onSuccess(ResponseEventAttendingStatus response);

        void onFailure();
    }

    /**
     * This field is static, so every repository instance shares it and it is never shut down. A
     * slow request holds up all later ones until its timeouts expire.
     */
    private static final Executor IO = Executors.newSingleThreadExecutor();
    /**
     * The anonymous TypeToken subclass keeps the generic element type, so Gson builds
     * SocialEventResponeBeen objects instead of generic maps.
     */
    private static final Type EVENTS = new TypeToken<List<SocialEventResponeBeen>>() {}.getType();
    private final Handler main = new Handler(Looper.getMainLooper());
    private final Gson gson = new Gson();
    /**
     * This is read once from resources. Each request URL is this string with the path appended
     * directly, so a separator must sit either at the end of this string or at the start of the
     * path.
     */
    private final String baseUrl;

    public SocialEventRepository(Context context) {
        baseUrl = context.getString(R.string.events_base_url);
    }

    public void loadEvents(String path, Object body, EventsCallback callback) {
        IO.execute(() -> {
            try {
                List<SocialEventResponeBeen> events = post(path, body, EVENTS);
                main.post(() -> callback.onSuccess(events));
            } catch (Exception e) {
                // Any exception, including a non-200 status or malformed JSON, ends as onFailure,
                // and the cause is dropped.
                main.post(callback::onFailure);
            }
        });
    }

    public void attend(RequstBodyAttendingStatus body, AttendingCallback callback) {
        IO.execute(() -> {
            try {
                // The path is fixed to attend, appended to the base URL.
                ResponseEventAttendingStatus response = post("attend", body, ResponseEventAttendingStatus.class);
                main.post(() -> callback.onSuccess(response));
            } catch (Exception e) {
                main.post(callback::onFailure);
            }
        });
    }

    /**
     * This blocks the calling thread, so it is called only from tasks on the IO executor.
     */
    private <T> T post(String path, Object body, Type type) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(baseUrl + path).openConnection();
        try {
            connection.setConnectTimeout(5000);
            connection.setReadTimeout(10000);
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json");
            // Closing the writer finishes the request body before getResponseCode sends the
            // request and reads the reply. Gson writes a null body as the JSON literal null.
            try (Writer out = new OutputStreamWriter(connection.getOutputStream(), StandardCharsets.UTF_8)) {
                gson.toJson(body, out);
            }
            // Any status other than 200 counts as failure, including other 2xx codes such as 201
            // or 204.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + connection.getResponseCode());
            }
            try (Reader in = new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8)) {
                // For an empty reply body Gson returns null, which then reaches onSuccess as a
                // null list or a null response.
                return gson.fromJson(in, type);
            }
        } finally {
            // This also runs when writing, the status check or parsing throws, so each connection
            // is released.
            connection.disconnect();
        }
    }
}
