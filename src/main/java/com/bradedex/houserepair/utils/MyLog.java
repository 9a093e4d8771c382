package com.bradedex.houserepair.utils;

import android.util.Log;

public class MyLog {
    private static final String TAG = "houserepair";

    public static void i(String msg) {
        // Log.i refuses a null message.
        Log.i(TAG, String.valueOf(msg));
    }
}
