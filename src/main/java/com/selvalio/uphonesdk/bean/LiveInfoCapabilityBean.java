/*
 * Read-only holder of the phone's capability reply. getData() is null when the reply has no data
 * object, so callers check it before calling isSupport().
 */
package com.selvalio.uphonesdk.bean;

/**
 * The phone's reply to 124: {"code":124,"data":{"support":bool}}.
 */
public class LiveInfoCapabilityBean {
    private int code;
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private boolean support;

        public boolean isSupport() {
            return support;
        }
    }
}
