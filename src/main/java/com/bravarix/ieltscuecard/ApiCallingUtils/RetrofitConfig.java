/*
 * Builds and caches a single Retrofit client for the cue card API, rebuilding it whenever the
 * api.base.url system property names a different base URL.
 */
package com.bravarix.ieltscuecard.ApiCallingUtils;

import android.os.Handler;
import android.os.Looper;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitConfig {
    private static Retrofit retrofit;

    /** The cue card API at the system property api.base.url, else the stand-in on this machine. */
    public static Retrofit getInstance() {
        String baseUrl = System.getProperty("api.base.url", "http://127.0.0.1:8080/");
        // Comparing the URL lets a test set the property to its own server before a screen opens
        // and still get a fresh client; Retrofit rejects a base URL that does not end in a slash.
        if (retrofit == null || !retrofit.baseUrl().toString().equals(baseUrl)) {
            // Callbacks are posted to the main looper, so enqueued calls may touch views directly.
            retrofit = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .addConverterFactory(GsonConverterFactory.create())
                    .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                    .build();
        }
        return retrofit;
    }
}
