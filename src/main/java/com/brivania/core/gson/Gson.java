/*
 * Keeps one Gson instance and forwards fromJson calls to it.
 */
package com.brivania.core.gson;

/**
 * Thin wrapper of com.google.gson.Gson.
 */
public class Gson {
    private final com.google.gson.Gson gson = new com.google.gson.Gson();

    public <T> T fromJson(String json, Class<T> classOfT) {
        return gson.fromJson(json, classOfT);
    }
}
