/*
 * Stand-in for the AMap search SDK (com.amap.api.services.core.AMapException). Not the vendor's code.
 */
package com.amap.api.services.core;

public class AMapException extends Exception {

    private final int errorCode;

    public AMapException(String errorMessage) {
        this(errorMessage, 1900);
    }

    public AMapException(String errorMessage, int errorCode) {
        super(errorMessage);
        this.errorCode = errorCode;
    }

    public String getErrorMessage() {
        return getMessage();
    }

    public int getErrorCode() {
        return errorCode;
    }
}
