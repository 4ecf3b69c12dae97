/*
 * Holds shared constants: message strings for a null phone id or null parameters, command codes,
 * resolution levels, and the TURN and signalling server settings. The command codes here carry the
 * same values as the same-named fields in Constant, so the two classes must be changed together.
 */
package com.selvalio.uphonesdk.util;

public class CommonUtils {
    public static final String PHONEID_IS_NULL_CODE = "Phone id is null.";
    public static final String PARAM_IS_NULL_CODE = "Parameters is null.";

    public static final int CODE_START_GAME = 133;
    public static final int CODE_TAKE_OVER = 136;
    public static final int CODE_SCREEN_SHARE_START = 125;
    public static final int CODE_SCREEN_SHARE_STOP = 126;

    /**
     * The resolution values skip 4, so code must not assume the levels are consecutive.
     */
    public static final int RESOLUTION_WIDE_STANDARD = 0;
    public static final int RESOLUTION_STANDARD = 1;
    public static final int RESOLUTION_HIGH = 2;
    public static final int RESOLUTION_WIDE_HIGH = 3;
    public static final int RESOLUTION_ULTRA = 5;
    public static final int RESOLUTION_WIDE_ULTRA = 6;

    public static final String server_turn_url = "turn:turn.vendor.example:3478";
    public static final String server_turn_user = "YOUR_TURN_USER";
    public static final String server_turn_pass = "YOUR_TURN_PASSWORD";
    public static final String server_stable_url = "https://signal-api.vendor.example";
}
