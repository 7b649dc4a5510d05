// Stand-in for the AQuery library (not served with these members; the served builds need Apache
// HTTP, which SDK 35 lacks). Only what the app calls: GET and POST of JSON off the main thread with
// the callback on the main thread, and loading an image URL into the chosen view.
package com.androidquery;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONObject;

public class AQuery {
    private static final ExecutorService NETWORK = Executors.newCachedThreadPool();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private View view;

    public AQuery(Context context) {
    }

    public AQuery id(View view) {
        this.view = view;
        return this;
    }

    public <T> AQuery ajax(Context context, String url, Class<T> type, AjaxCallback<T> callback) {
        return request(url, null, type, callback);
    }

    public <T> AQuery post(String url, JSONObject params, Class<T> type, AjaxCallback<T> callback) {
        return request(url, params.toString(), type, callback);
    }

    public AQuery image(String url, boolean memCache, boolean fileCache) {
        return image(url, memCache, fileCache, 0, 0, null, 0, 0);
    }

    /** Loads the image at url into the view chosen by id(); preset is shown until it arrives. */
    public AQuery image(final String url, boolean memCache, boolean fileCache, int targetWidth,
            int fallbackId, Bitmap preset, int animId, float ratio) {
        // This stub ignores memCache, fileCache, targetWidth, fallbackId, animId and ratio, so
        // nothing is cached and a failed load leaves only the preset. AQuery caches by those flags
        // and shows the fallbackId image on failure.
        final ImageView target = (ImageView) view;
        if (preset != null) {
            target.setImageBitmap(preset);
        }
        NETWORK.execute(new Runnable() {
            public void run() {
                try {
                    byte[] body = (byte[]) fetch(url, null)[1];
                    final Bitmap bitmap = BitmapFactory.decodeByteArray(body, 0, body.length);
                    MAIN.post(new Runnable() {
                        public void run() {
                            target.setImageBitmap(bitmap);
                        }
                    });
                } catch (Exception e) {
                    // The preset, if any, stays.
                }
            }
        });
        return this;
    }

    private <T> AQuery request(final String url, final String body, final Class<T> type,
            final AjaxCallback<T> callback) {
        NETWORK.execute(new Runnable() {
            public void run() {
                T result = null;
                int code = AjaxStatus.NETWORK_ERROR;
                try {
                    Object[] answer = fetch(url, body);
                    code = (Integer) answer[0];
                    if (code == 200) {
                        String text = new String((byte[]) answer[1], "UTF-8");
                        // Only String and JSONObject results are built here, and any other type
                        // reaches the callback as null. AQuery also builds types such as byte
                        // arrays and Bitmap.
                        result = type.cast(type == String.class ? text : new JSONObject(text));
                    }
                } catch (Exception e) {
                    result = null;
                }
                final T object = result;
                final AjaxStatus status = new AjaxStatus(code);
                MAIN.post(new Runnable() {
                    public void run() {
                        callback.callback(url, object, status);
                    }
                });
            }
        });
        return this;
    }

    /** Returns the status code and the body; a body sends a JSON POST. */
    private static Object[] fetch(String url, String body) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setConnectTimeout(15000);
        connection.setReadTimeout(15000);
        if (body != null) {
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json");
            OutputStream out = connection.getOutputStream();
            out.write(body.getBytes("UTF-8"));
            out.close();
        }
        int code = connection.getResponseCode();
        InputStream in = code < 400 ? connection.getInputStream() : connection.getErrorStream();
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        if (in != null) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                bytes.write(buffer, 0, n);
            }
            in.close();
        }
        return new Object[] {code, bytes.toByteArray()};
    }
}
