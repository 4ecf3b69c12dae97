package com.selvalio.uphonesdk.bean;

/**
 * data of the send_offer_receive_answer reply. answer is itself JSON text: {"sdp":...} or
 * {"code":n,"desc":...}.
 */
public class AnswerBean {
    public String answer;

    @Override
    public String toString() {
        return "AnswerBean{answer='" + answer + "'}";
    }
}
