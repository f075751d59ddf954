package com.brivania.platform.model;

/**
 * The login data of the platform server, built by Gson.
 */
public class LoginModel {
    private String user_id;
    private String token;
    private String identity_age;
    private String identity_birthday;

    public String getUserId() {
        return user_id;
    }

    public String getToken() {
        return token;
    }

    public String getIdentityAge() {
        return identity_age;
    }

    public String getIdentityBirthday() {
        return identity_birthday;
    }
}
