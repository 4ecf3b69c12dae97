package com.selvalio.uphonesdk.okhttputils;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Result of OkHttpClientManager.postJsonAsyn, delivered on the main thread. The body is read as
 * T, the type argument the anonymous subclass gives, e.g. BaseEntity&lt;AnswerBean&gt;.
 */
public abstract class OkHttpCallback<T> {
    final Type type;

    protected OkHttpCallback() {
        type = ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
    }

    public abstract void onSuccess(T response);

    /**
     * response is the parsed body of a failed HTTP reply when it has one, else null; message keeps
     * the transport exception's text.
     */
    public abstract void onFailure(BaseEntity response, String message);
}
