/*
 * Read-only holder of the phone's reply to a stop request. Only status is exposed; code is parsed
 * but has no getter.
 */
package com.selvalio.uphonesdk.bean;

/**
 * The phone's reply to 126: {"code":126,"status":"success"}.
 */
public class MultiStopResponse {
    private int code;
    private String status;

    public String getStatus() {
        return status;
    }

    @Override
    public String toString() {
        return "MultiStopResponse{code=" + code + ", status='" + status + "'}";
    }
}
