// Stand-in for the QQ sign-in SDK: an authorization error.
package com.tencent.tauth;

public class UiError {
    public final int errorCode;
    public final String errorMessage;

    public UiError(int errorCode, String errorMessage) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    @Override
    public String toString() {
        return "errorCode: " + errorCode + ", errorMessage: " + errorMessage;
    }
}
