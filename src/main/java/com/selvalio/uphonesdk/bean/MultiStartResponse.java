/*
 * Holds the phone's reply listing started entries: the status string and one DataBean per id with
 * its control number. Each DataBean carries more than the reply fields: checked and bControl are
 * flags a caller sets on the parsed objects. toString prints only id and control.
 */
package com.selvalio.uphonesdk.bean;

import java.util.List;

/**
 * The phone's reply to 125: {"code":125,"status":"success","data":[{"id":...,"control":n}]}.
 */
public class MultiStartResponse {
    private int code;
    private String status;
    private List<DataBean> data;

    public String getStatus() {
        return status;
    }

    public List<DataBean> getData() {
        return data;
    }

    @Override
    public String toString() {
        return "MultiStartResponse{code=" + code + ", status='" + status + "', data=" + data + "}";
    }

    public static class DataBean {
        private String id;
        private int control;
        /**
         * Not part of the shown reply format, so it starts false after parsing until setChecked is
         * called.
         */
        private boolean checked;
        /**
         * Only a setter exists, so nothing in this class reads the value back.
         */
        private boolean bControl;

        public String getId() {
            return id;
        }

        public int getControl() {
            return control;
        }

        public void setControl(int control) {
            this.control = control;
        }

        public boolean isChecked() {
            return checked;
        }

        public void setChecked(boolean checked) {
            this.checked = checked;
        }

        public void setbControl(boolean bControl) {
            this.bControl = bControl;
        }

        @Override
        public String toString() {
            return "DataBean{id='" + id + "', control=" + control + "}";
        }
    }
}
