/*
 * Fetches a URL's body as UTF-8 text on a new thread, then hands it to the ApiResponse on the main
 * looper, or shows a short error toast there instead. The context, URL and callback are fixed at
 * construction, and each get() call starts one independent request.
 */
package com.tordavia.earning_app.GetData;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.tordavia.allinone_ai.R;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

public class ApiCall {

    private final Context context;
    private final String url;
    private final ApiResponse apiResponse;

    public ApiCall(Context context, String url, ApiResponse apiResponse) {
        this.context = context;
        this.url = url;
        this.apiResponse = apiResponse;
    }

    /** Requests the url off the main thread and hands the body to the ApiResponse on it. */
    public void get() {
        // Created on the calling thread but bound to the main looper, so whatever the worker posts
        // runs on the UI thread.
        Handler mainHandler = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            try (InputStream in = new URL(url).openStream()) {
                String body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
                mainHandler.post(() -> apiResponse.response(body));
            } catch (Exception e) {
                // Any failure while opening or reading the URL ends here, and the ApiResponse is
                // then never called.
                mainHandler.post(() -> Toast.makeText(context, R.string.someThingWorngTEXT, Toast.LENGTH_SHORT).show());
            }
        }).start();
    }
}
