/*
 * Estimates a uid's receive rate from TrafficStats by comparing the current total with the one
 * saved by the previous call, so each result covers the time since that call.
 */
package com.obroria.cloudphone.rtc.bean;

import android.net.TrafficStats;

public class NetSpeed {
    private static final String TAG = "NetSpeed";
    private long lastTotalRxBytes = 0;
    private long lastTimeStamp = 0;

    public String getNetSpeed(int uid) {
        long nowTotalRxBytes = getTotalRxBytes(uid);
        long nowTimeStamp = System.currentTimeMillis();
        long calculationTime = (nowTimeStamp - lastTimeStamp);
        // Both deltas are in KB and ms, so multiplying by 1000 gives KB/s: 500 KB over 2000 ms
        // gives 250.
        long speed = ((nowTotalRxBytes - lastTotalRxBytes) * 1000 / (calculationTime)); //转为s
        lastTimeStamp = nowTimeStamp;
        lastTotalRxBytes = nowTotalRxBytes;
        return String.valueOf(speed) + " KB/s";
    }

    public long getTotalRxBytes(int uid) {
        // The uid's received total in whole KB, or 0 where the platform reports UNSUPPORTED.
        return TrafficStats.getUidRxBytes(uid) == TrafficStats.UNSUPPORTED ? 0 : (TrafficStats.getUidRxBytes(uid) / 1024);//转为KB
    }
}
