// Stand-in for AQuery's request status (see AQuery): the HTTP code, or NETWORK_ERROR.
package com.androidquery.callback;

public class AjaxStatus {
    public static final int NETWORK_ERROR = -101;
    private final int code;

    public AjaxStatus(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
