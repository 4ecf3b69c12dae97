/*
 * Sends JSON POSTs through one shared OkHttp client and turns each reply into one callback on the
 * main thread. OkHttp's worker thread reads the body and decides between success and failure. It
 * then posts the result through mainHandler, so callbacks never run on the network thread. Success
 * bodies are read with Gson into the type OkHttpCallback captured; failed HTTP bodies are read
 * loosely by parseEntity.
 */
package com.selvalio.uphonesdk.okhttputils;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * One OkHttp client for the signalling calls. Calls run on OkHttp's threads; callbacks are posted
 * to the main thread.
 */
public class OkHttpClientManager {
    private static final MediaType JSON = MediaType.get("application/json; charset=utf-8");
    /**
     * volatile so the double-checked lock in getInstance hands other threads a fully built
     * manager.
     */
    private static volatile OkHttpClientManager instance;

    private final OkHttpClient client;
    private final Gson gson = new Gson();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private OkHttpClientManager() {
        client = new OkHttpClient.Builder()
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(10, TimeUnit.SECONDS)
                .writeTimeout(10, TimeUnit.SECONDS)
                .build();
    }

    /**
     * The unlocked check keeps later calls cheap; the second check inside the lock stops two
     * threads that both saw null from building two clients.
     */
    public static OkHttpClientManager getInstance() {
        if (instance == null) {
            synchronized (OkHttpClientManager.class) {
                if (instance == null) {
                    instance = new OkHttpClientManager();
                }
            }
        }
        return instance;
    }

    /**
     * POSTs json to url. A 2xx body is read into the callback's type and given to onSuccess; a
     * transport failure, a non-2xx reply or an unreadable body goes to onFailure.
     */
    public <T> void postJsonAsyn(String url, String json, final OkHttpCallback<T> cb) {
        Request request = new Request.Builder().url(url).post(RequestBody.create(json, JSON)).build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                final String message = e.toString();
                // A transport failure such as a timeout has no body, so response is always null
                // here.
                mainHandler.post(() -> cb.onFailure(null, message));
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    // A missing body becomes an empty string. On a 2xx reply Gson then returns
                    // null for it, which the null check below reports as empty response.
                    String body = response.body() != null ? response.body().string() : "";
                    if (!response.isSuccessful()) {
                        // parseEntity returns null instead of throwing when the error body is not
                        // JSON, so onFailure is still delivered with the HTTP status text.
                        final BaseEntity entity = parseEntity(body);
                        final String message = "HTTP " + response.code() + " " + response.message();
                        mainHandler.post(() -> cb.onFailure(entity, message));
                        return;
                    }
                    final T result = gson.fromJson(body, cb.type);
                    if (result == null) {
                        mainHandler.post(() -> cb.onFailure(null, "empty response"));
                        return;
                    }
                    mainHandler.post(() -> cb.onSuccess(result));
                } catch (Exception e) {
                    final String message = e.toString();
                    mainHandler.post(() -> cb.onFailure(null, message));
                } finally {
                    // Closing releases the connection on every path, including both early returns
                    // above.
                    response.close();
                }
            }
        });
    }

    /**
     * Uses the raw type, so data comes back in Gson's untyped form. Any parse error gives null
     * instead of an exception.
     */
    private BaseEntity parseEntity(String body) {
        try {
            return gson.fromJson(body, BaseEntity.class);
        } catch (Exception e) {
            return null;
        }
    }
}
