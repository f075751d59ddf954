/*
 * Shows a short toast using the application object as context, so it needs no activity;
 * FYWXLoginActivity's reply callbacks call it after that activity has finished.
 */
package com.brivania.platform.widget;

import android.widget.Toast;

import com.brivania.core.base.FYAPP;

public class FYToast {

    public static void show(String msg) {
        Toast.makeText(FYAPP.getInstance(), msg, Toast.LENGTH_SHORT).show();
    }
}
