package com.selvalio.uphonesdk.okhttputils.interceptor;

import android.util.Log;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import okio.Buffer;

import org.json.JSONObject;

/**
 * Rewrites each POST body by parsing it as a JSON object and re-serialising it. All other methods,
 * and bodies that fail to parse, go on unchanged.
 */
public class RequestInterceptor implements Interceptor {
    private static final String TAG="RequestInterceptor";

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request oldRequest = chain.request();
        RequestBody body = oldRequest.body();
        String method = oldRequest.method();
        oldRequest.url().toString();

        if("post".equalsIgnoreCase(method)){
            // The body is written into an in-memory buffer, because a RequestBody can only be read
            // by writing it to a sink; the buffer keeps all of it, however long.
            Buffer buffer = new Buffer();
            body.writeTo(buffer);
            // The bytes are decoded as UTF-8 whatever charset the content type declares.
            String req = buffer.readUtf8();

            // A body that is not a JSON object makes JSONObject throw. The exception is printed
            // and the original request proceeds.
            try {
                JSONObject object = new JSONObject(req);

                // The new body keeps the original content type.
                Request newRequest = oldRequest.newBuilder()
                        .post(RequestBody.create(body.contentType(), object.toString())).build();

                Log.e(TAG, "req:" +  object.toString());
                oldRequest = newRequest;

            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        return chain.proceed(oldRequest);
    }
}
