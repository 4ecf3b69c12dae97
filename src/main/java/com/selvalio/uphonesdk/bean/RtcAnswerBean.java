package com.selvalio.uphonesdk.bean;

/**
 * An error answer: {"code":n,"desc":...}.
 */
public class RtcAnswerBean {
    public int code;
    public String desc;
}
