package com.bradedex.houserepair.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;
import android.text.TextUtils;

import java.util.UUID;

/**
 * 设备信息
 */
public class PhoneUtils {

    private static final String PREFS = "device";
    private static final String KEY_DEVICE_ID = "deviceId";
    /** The ANDROID_ID shared by many devices of an old Android release. */
    private static final String BROKEN_ANDROID_ID = "9774d56d682e549c";

    /**
     * 设备唯一标识：ANDROID_ID, or when there is none a random UUID created once and kept in the
     * app's preferences, so the same device always gives the same id.
     */
    public static String generateUniqueDeviceId(Context context) {
        String androidId = null;
        try {
            androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        } catch (Exception e) {
            // fall back to the stored id
        }
        if (!TextUtils.isEmpty(androidId) && !BROKEN_ANDROID_ID.equals(androidId)) {
            return androidId;
        }
        SharedPreferences sp = context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        synchronized (PhoneUtils.class) {
            String id = sp.getString(KEY_DEVICE_ID, null);
            if (TextUtils.isEmpty(id)) {
                id = UUID.randomUUID().toString().replace("-", "");
                sp.edit().putString(KEY_DEVICE_ID, id).commit();
            }
            return id;
        }
    }
}
