package com.brivania.platform.model;

/**
 * An account in deletion, built by Gson; token undoes the deletion.
 */
public class UndoModel {
    private String user_id;
    private String token;
    private String message;

    public String getToken() {
        return token;
    }

    public String getMessage() {
        return message;
    }
}
