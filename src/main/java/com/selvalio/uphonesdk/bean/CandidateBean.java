/*
 * Read-only holder filled from JSON by field name, since it has no setters; the snake_case names
 * must match the keys the signalling server sends.
 */
package com.selvalio.uphonesdk.bean;

/**
 * One ICE candidate as the signalling server carries it.
 */
public class CandidateBean {
    private String candidate;
    /**
     * Index of the SDP media section the candidate belongs to; it stays 0 when the key is absent.
     */
    private int sdp_m_line_index;
    private String sdp_mid;

    public String getCandidate() {
        return candidate;
    }

    public int getSdp_m_line_index() {
        return sdp_m_line_index;
    }

    public String getSdp_mid() {
        return sdp_mid;
    }

    @Override
    public String toString() {
        return "CandidateBean{candidate='" + candidate + "', sdp_m_line_index=" + sdp_m_line_index
                + ", sdp_mid='" + sdp_mid + "'}";
    }
}
