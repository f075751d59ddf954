package com.brivania.platform.model;

public class UserExitModel {
    private int code;
    private String message;

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
