package com.obroria.cloudphone.ui.call.dialog;

public class SettingDialog {

    // 将分辨率选项转换为对应的索引，未知选项返回 2
    public static int transformationResolution(String option) {
        // Indices are not consecutive: 4 is never returned, and a null option throws
        // NullPointerException from the string switch.
        switch (option) {
            case "480×960":
                return 0;
            case "540×960":
                return 1;
            case "720×1440":
                return 3;
            case "1080×1920":
                return 5;
            case "1080×2160":
                return 6;
            default:
                return 2;
        }
    }
}
