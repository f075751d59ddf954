/*
 * Collects device identifiers and build details, and each method turns a failure or null into an
 * empty string. getDeviceUUID is the only persistent one: it stores a random UUID in private
 * preferences so the value stays the same across app starts.
 */
package com.brivania.core.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.telephony.TelephonyManager;

import com.brivania.core.base.FYAPP;

import java.net.NetworkInterface;

public class FYDeviceInfo {

    public static String getDeviceUUID() {
        SharedPreferences sp = FYAPP.getInstance().getSharedPreferences("fy_device", Context.MODE_PRIVATE);
        String uuid = sp.getString("uuid", "");
        // The first call finds no value, then creates and saves one; apply writes to disk in the
        // background.
        if (uuid.isEmpty()) {
            uuid = FYStringUtils.getRandomUUID();
            sp.edit().putString("uuid", uuid).apply();
        }
        return uuid;
    }

    public static String getMacAddress() {
        try {
            // getByName returns null when there is no wlan0, and getHardwareAddress can return
            // null; either case throws in this block and yields an empty string.
            byte[] mac = NetworkInterface.getByName("wlan0").getHardwareAddress();
            StringBuilder sb = new StringBuilder();
            for (byte b : mac) {
                // A colon goes before every byte except the first, giving lowercase text shaped
                // like aa:bb:cc:dd:ee:ff.
                sb.append(sb.length() > 0 ? ":" : "").append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (Exception e) {
            return "";
        }
    }

    public static String getIMEI() {
        try {
            TelephonyManager tm = (TelephonyManager) FYAPP.getInstance().getSystemService(Context.TELEPHONY_SERVICE);
            // A SecurityException or any other failure returns an empty string, and a null device
            // id is turned into an empty string.
            return FYStringUtils.clearNull(tm.getDeviceId());
        } catch (Exception e) {
            return "";
        }
    }

    public static String getDeviceModel() {
        return FYStringUtils.clearNull(Build.MODEL);
    }

    public static String getOSVersion() {
        return FYStringUtils.clearNull(Build.VERSION.RELEASE);
    }
}
