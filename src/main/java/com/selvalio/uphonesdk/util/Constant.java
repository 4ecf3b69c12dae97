/*
 * Collects integer codes for errors, event types, key values and control messages, and
 * getErrorMessage maps error codes to Chinese user-facing text. Several names share one value, so
 * a value alone cannot tell which name a sender meant. getErrorMessage covers the named error
 * codes and also unnamed values in 1004–1029, 1101–1102 and 90010–90013. Any other value falls
 * back to a generic unknown-error text.
 */
package com.selvalio.uphonesdk.util;

public class Constant {

    /**
     * ERROR_UNKNOWN and ERROR_CREATE_CONN are both 1001, so getErrorMessage(ERROR_UNKNOWN) returns
     * the create-connection failure text, not the default unknown text.
     */
    public static final int ERROR_UNKNOWN = 1001;
    public static final int ERROR_CREATE_CONN = 1001;
    public static final int ERROR_CONN_TIMEOUT = 1002;
    public static final int ERROR_CREATE_CONTROL = 1003;
    public static final int ERROR_INIT_CONN = 1000;
    /**
     * EC_INPUT_KEY_HUP shares 1009 with ERROR_CONTAINER_INTERNAL, and a switch can list only one
     * of them as a case label, because Java rejects duplicate case constants.
     */
    public static final int EC_INPUT_KEY_HUP = 1009;
    public static final int ERROR_CONTAINER_INTERNAL = 1009;
    public static final int ERROR_CREATE_ANSWER = 1008;
    /**
     * Server-side error values have five or six digits, so they stay apart from the four-digit
     * codes above.
     */
    public static final int ERROR_SERVER_INTERNAL_ERROR = 50000;
    public static final int ERROR_REQUEST_PARAM = 42100;
    public static final int ERROR_APP_NOT_FOUND = 211705;
    public static final int ERROR_DEVICE_NOT_EXIST = 73002;
    public static final int ERROR_DUPLICATE_CONNECTION = 1026;
    public static final int ERROR_NETWORK_DISCONNECTED = 1103;
    public static final int ERROR_CONN_CLOSE = 1104;
    public static final int ERROR_CONN_ERROR = 1105;
    public static final int ERROR_INVALID_PARAM = 1025;

    /**
     * Event type codes fill 10002 to 10010 without gaps but are not declared in numeric order.
     */
    public static final int TYPE_START_LIVE = 10003;
    public static final int TYPE_FORCE_CONNECTION = 10008;
    public static final int TYPE_LAUNCH_GAME = 10005;
    public static final int TYPE_START_SCREEN_SHARE = 10006;
    public static final int TYPE_STOP_SCREEN_SHARE = 10007;
    public static final int TYPE_CHANGE_RESOLUTION = 10002;
    public static final int TYPE_STOP_LIVE = 10004;
    public static final int TYPE_INTERNAL_ERROR = 10009;
    public static final int TYPE_CLIPBOARD_DATA = 10010;

    /**
     * Key values are hexadecimal ints and live in a different range from the small CODE_ message
     * numbers below.
     */
    public static final int key_value_home =  0x01000090;//home
    public static final int key_value_back =  0x01000061;
    public static final int key_value_menu =  0x01010000;
    public static final int key_add_volume = 0x01000072;
    public static final int key_dec_volume = 0x01000070;
    /**
     * Control message codes run from 107 to 136 with gaps, followed by 200 for clipboard data and
     * 202 to 205 for camera and microphone.
     */
    public static final int CODE_START_LIVE = 121;
    public static final int CODE_STOP_LIVE = 122;
    public static final int CODE_KEY_DOWN = 107;
    public static final int CODE_KEY_UP = 108;
    public static final int CODE_POINTER_DOWN = 113;
    public static final int CODE_POINTER_UP = 114;
    public static final int CODE_FINGER_MOTION = 115;
    public static final int CODE_MODIFY_RESOLUTION = 116;
    public static final int CODE_FINGER_DOWN = 117;
    public static final int CODE_FINGER_UP = 118;
    public static final int CODE_BOOT_RESOLUTION = 119;
    public static final int CODE_SERVER_ERR_STATUS = 120;
    public static final int CODE_STATUS_LIVE = 123;
    public static final int CODE_LIVE_INFO_CAPABILITY = 124;
    public static final int CODE_SCREEN_SHARE_START = 125;
    public static final int CODE_SCREEN_SHARE_STOP = 126;
    public static final int CODE_START_GAME = 133;
    public static final int CODE_START_REFRESH = 134;
    public static final int CODE_STOP_REFRESH = 135;
    public static final int CODE_TAKE_OVER = 136;
    public static final int CODE_CLIPBOARD_DATA = 200;

    /**
     * Camera and microphone codes come in request/response pairs, and each response is one above
     * its request.
     */
    public static final int CODE_CAMERA_REQUEST = 202;
    public static final int CODE_CAMERA_RESPONSE = 203;
    public static final int CODE_MIC_REQUEST = 204;
    public static final int CODE_MIC_RESPONSE = 205;

    /**
     * Returns the message for a code through a single switch; a value with no case, such as a
     * negative number, gets the default text, so the result is never null.
     */
    public static String getErrorMessage(int code) {

        // The empty initial value is always replaced, because every path through the switch, the
        // default included, assigns res.
        String res = "";
        switch (code) {
            // Cases are listed out of numeric order, and a new case must not repeat a value
            // already listed, directly or through a constant, or the switch will not compile.
            case ERROR_INIT_CONN:
                res = "初始化连接失败";
                break;
            case ERROR_CREATE_CONN:
                res = "创建连接失败";
                break;
            case ERROR_CONN_TIMEOUT:
                res = "初始化实例失败";
                break;
            case ERROR_CREATE_CONTROL:
                res = "创建控制通道失败";
                break;
            case 1004:
                res = "打开键设备失败";
                break;
            case 1005:
                res = "打开触摸设备失败";
                break;
            case 1006:
                res = "打开点设备失败";
                break;
            case 1007:
                res = "打开音频管道失败";
                break;
            case ERROR_CREATE_ANSWER:
                res = "创建远端媒体响应失败";
                break;
            // This case also matches EC_INPUT_KEY_HUP, which has the same value 1009, so a key
            // hang-up code gets the container-error text.
            case ERROR_CONTAINER_INTERNAL:
                res = "容器内部错误";
                break;
            case 1010:
                res = "查找aac编码器失败";
                break;
            case 1011:
                res = "创建aac编码器失败";
                break;
            case 1012:
                res = "不支持的采样格式";
                break;
            case 1013:
                res = "打开aac上下文失败";
                break;
            case 1014:
                res = "创建aac包失败";
                break;
            case 1015:
                res = "申请aac帧失败";
                break;
            case 1016:
                res = "申请aac数据缓冲区失败";
                break;
            case 1017:
                res = "申请输出上下文失败";
                break;
            case 1018:
                res = "创建视频流失败";
                break;
            case 1019:
                res = "创建音频流失败";
                break;
            case 1020:
                res = "复制音频参数失败";
                break;
            case 1021:
                res = "avio打开失败";
                break;
            case 1022:
                res = "写入文件头失败";
                break;
            case 1023:
                res = "写入视频数据失败";
                break;
            case 1024:
                res = "写入音频数据失败";
                break;
            case ERROR_INVALID_PARAM:
                res = "无效参数";
                break;
            case ERROR_DUPLICATE_CONNECTION:
                res = "设备被占用";
                break;
            case 1027:
                res = "生成本地媒体信息超时";
                break;
            case 1028:
                res = "收集远端网络信息超时";
                break;
            case 1029:
                res = "生成远端媒体信息失败";
                break;
            // 1101 and 1102 have no named constant, unlike the 1103–1105 network codes that
            // follow.
            case 1101:
                res = "未知错误";
                break;
            case 1102:
                res = "网络连接超时";
                break;
            case ERROR_NETWORK_DISCONNECTED:
                res = "网络连接断开";
                break;
            case ERROR_CONN_CLOSE:
                res = "网络连接关闭";
                break;
            case ERROR_CONN_ERROR:
                res = "网络连接错误";
                break;
            case ERROR_REQUEST_PARAM:
                res = "请求参数错误";
                break;
            case ERROR_SERVER_INTERNAL_ERROR:
                res = "服务器内部错误";
                break;
            case ERROR_DEVICE_NOT_EXIST:
                res = "设备不存在";
                break;
            case ERROR_APP_NOT_FOUND:
                res = "应用未找到";
                break;
            // The 9001x codes have no named constants and are matched by value only.
            case 90010:
                res = "发送本地媒体信息错误";
                break;
            case 90011:
                res = "发送本地网络信息错误";
                break;
            case 90012:
                res = "未找到远端媒体信息";
                break;
            case 90013:
                res = "未找到远端网络信息";
                break;
            // Example: getErrorMessage(1030) has no case and returns this generic text, which
            // differs from the text returned for 1101.
            default:
                res = "未知的错误";
                break;
        }
        return res;
    }
}
