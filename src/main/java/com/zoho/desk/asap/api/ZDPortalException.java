package com.zoho.desk.asap.api;

/**
 * The error every portal call reports through {@link ZDPortalCallback#onException}. Codes in use:
 * 101 no network, 103 parse error, 104 no data, 105 file missing, 106 server error, 403 not signed
 * in; an HTTP error keeps its status code.
 */
public class ZDPortalException extends Exception {

    private int errorCode;

    private String errorMsg;

    public ZDPortalException(int errorCode, String errorMsg) {
        super(errorMsg);
        this.errorCode = errorCode;
        this.errorMsg = errorMsg;
    }

    public ZDPortalException(String errorMsg) {
        this(106, errorMsg);
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }
}
