/*
 * Serializable holder for a response code, a status string and a data bean listing string ids; it
 * declares no accessors.
 */
package com.obroria.cloudphone.rtc.bean;

import java.io.Serializable;
import java.util.List;

public class MultiAuthResponse implements Serializable {

    private int code;
    private DataBean data;
    private String status;

    public static class DataBean  implements Serializable{
        private List<String> ids;
    }
}
