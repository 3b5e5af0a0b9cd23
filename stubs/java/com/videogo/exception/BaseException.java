/*
 * Stand-in for the EZVIZ camera cloud SDK (com.videogo, not served): the SDK's error. Not the vendor's
 * code.
 */
package com.videogo.exception;

public class BaseException extends Exception {

    private final int errorCode;

    public BaseException(String message, int errorCode) {
        super(message);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
