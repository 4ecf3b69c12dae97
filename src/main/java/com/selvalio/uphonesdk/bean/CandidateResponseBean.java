package com.selvalio.uphonesdk.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * data of the receive_candidate reply: the phone side's candidates.
 */
public class CandidateResponseBean {
    private List<CandidateBean> candidates = new ArrayList<>();

    public List<CandidateBean> getCandidates() {
        return candidates;
    }

    @Override
    public String toString() {
        return "CandidateResponseBean{candidates=" + candidates + "}";
    }
}
