package com.selvalio.uphonesdk;

/**
 * SDK service 初始化回调接口
 */
public interface OnInitCallBackListener {
    /**
     * 初始化成功
     */
    public abstract void success();

    /**
     * 初始化失败
     */
    public abstract void fail(String rs);
}
