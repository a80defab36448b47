package myproject.springrevolution.Util;

import android.content.Context;
import android.util.Log;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

import org.json.JSONObject;

/**
 * Sends form fields to the server as a POST off the UI thread and hands the answer, parsed as a
 * JSONObject, to the callback on that same thread. A request that fails is logged under its tag
 * and never reaches the callback.
 */
public class JSONData {

    Context ctx;

    public JSONData(Context ctx) {
        this.ctx = ctx;
    }

    public void sendDataSet(String tag, String url, String key, String value, DataCallback callback) {
        send(tag, url, key + "=" + encode(value), callback);
    }

    public void sendDataSet2(String tag, String url, String key1, String key2, String value1,
                             String value2, DataCallback callback) {
        send(tag, url, key1 + "=" + encode(value1) + "&" + key2 + "=" + encode(value2), callback);
    }

    void send(final String tag, final String url, final String form, final DataCallback callback) {
        Thread t = new Thread() {
            public void run() {
                try {
                    HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                    connection.setRequestMethod("POST");
                    connection.setDoOutput(true);
                    connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                    OutputStream out = connection.getOutputStream();
                    out.write(form.getBytes("UTF-8"));
                    out.close();

                    BufferedReader reader = new BufferedReader(
                            new InputStreamReader(connection.getInputStream(), "UTF-8"));
                    StringBuilder answer = new StringBuilder();
                    String line;
                    while ((line = reader.readLine()) != null)
                        answer.append(line);
                    reader.close();
                    Log.d(tag, answer.toString());
                    callback.onSuccess(new JSONObject(answer.toString()));
                } catch (Exception e) {
                    Log.e(tag, "Request failed", e);
                }
            }
        };
        t.start();
    }

    static String encode(String value) {
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (Exception e) {
            return value;
        }
    }
}
