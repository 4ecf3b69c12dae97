/*
 * Declares an OkHttp interceptor whose intercept method returns null and does not call
 * chain.proceed.
 */
package com.selvalio.uphonesdk.okhttputils.interceptor;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

public class ResponseInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        return null;
    }
}
