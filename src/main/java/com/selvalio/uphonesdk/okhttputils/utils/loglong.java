/*
 * Writes an error-level log message in pieces of at most 3072 characters, and logs nothing when
 * the tag or message is null or empty.
 */
package com.selvalio.uphonesdk.okhttputils.utils;

import android.util.Log;

public class loglong {

    private static final long LOGI_MAX_LENGTH = 3072;
    public static void e(String tag,String msg){
        if(tag == null || tag.length() == 0|| msg == null || msg.length() == 0){
            return;
        }
        if (msg.length() <= LOGI_MAX_LENGTH) {
            Log.e(tag, msg);
            return;
        }

        // Example: a 7000-character message logs 3072, then 3072, then the last 856 after the
        // loop.
        while (msg.length() > LOGI_MAX_LENGTH) {
            String logContent = msg.substring(0, (int) LOGI_MAX_LENGTH);
            msg = msg.substring((int) LOGI_MAX_LENGTH);
            Log.e(tag, logContent);
        }
        Log.e(tag, msg);
    }

}
