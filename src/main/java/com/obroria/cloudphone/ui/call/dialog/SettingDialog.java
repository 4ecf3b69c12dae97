/*
 * Maps a resolution label chosen by the user to the matching CommonUtils resolution constant from
 * the SDK.
 */
package com.obroria.cloudphone.ui.call.dialog;

import com.selvalio.uphonesdk.util.CommonUtils;

public class SettingDialog {

    // 将分辨率选项转换为对应的索引，未知选项返回 2
    public static int transformationResolution(String option) {
        // Matching is exact, including the × sign, so "480x960" written with a letter x takes the
        // default branch; a null option throws NullPointerException from the string switch.
        switch (option) {
            case "480×960":
                return CommonUtils.RESOLUTION_WIDE_STANDARD;
            case "540×960":
                return CommonUtils.RESOLUTION_STANDARD;
            case "720×1440":
                return CommonUtils.RESOLUTION_WIDE_HIGH;
            case "1080×1920":
                return CommonUtils.RESOLUTION_ULTRA;
            case "1080×2160":
                return CommonUtils.RESOLUTION_WIDE_ULTRA;
            default:
                return CommonUtils.RESOLUTION_HIGH;
        }
    }
}
