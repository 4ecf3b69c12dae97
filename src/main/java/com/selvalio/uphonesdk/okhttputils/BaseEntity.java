/*
 * Generic reply envelope for OkHttpClientManager: the callback's type argument fixes T, the
 * payload type. message is read only by toString.
 */
package com.selvalio.uphonesdk.okhttputils;

/**
 * Envelope of the signalling replies: {"code":n,"message":...,"data":{...}}.
 */
public class BaseEntity<T> {
    private int code;
    private String message;
    private T data;

    public int getCode() {
        return code;
    }

    public T getData() {
        return data;
    }

    @Override
    public String toString() {
        return "BaseEntity{code=" + code + ", message='" + message + "', data=" + data + "}";
    }
}
