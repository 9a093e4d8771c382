/*
 * Wraps one private SharedPreferences file of the application, holding flags, the login token and
 * beans serialised with Gson. Every call looks the file up again through
 * MyApplication.getInstance(), so it works only once that instance exists. Writes use apply(), so
 * a later read sees the new value at once while the disk write finishes in the background.
 */
package com.bradedex.houserepair.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.bradedex.houserepair.application.MyApplication;
import com.bradedex.houserepair.bean.UserInfoBean;
import com.bradedex.houserepair.bean.UserRegisterInfoBean;
import com.google.gson.Gson;

/**
 * SharedPreferences 存储
 * Beans are kept as Gson JSON under "userinfo" and "userBaseInfo"; the login token under "token".
 */
public class SPUtil {
    private static final String FILE_NAME = "houserepair";

    private static SharedPreferences getSp() {
        return MyApplication.getInstance().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static void putBoolean(String key, boolean value) {
        getSp().edit().putBoolean(key, value).apply();
    }

    public static boolean getBoolean(String key, boolean defValue) {
        return getSp().getBoolean(key, defValue);
    }

    /**
     * Stores the object as JSON; null removes the key.
     */
    public static void putObject(String key, Object object) {
        // A null object clears the key instead of storing anything, so the matching getObject read
        // finds no string and returns null.
        if (object == null) {
            remove(key);
            return;
        }
        getSp().edit().putString(key, new Gson().toJson(object)).apply();
    }

    /**
     * 登录用户信息，未登录时为 null
     */
    public static UserInfoBean getUserInfo() {
        return getObject("userinfo", UserInfoBean.class);
    }

    /**
     * 进驻信息，未保存时为 null；每次返回新的对象，修改后需再 putObject
     */
    public static UserRegisterInfoBean getUserBaseInfo() {
        return getObject("userBaseInfo", UserRegisterInfoBean.class);
    }

    public static void putToken(String token) {
        getSp().edit().putString("token", token).apply();
    }

    public static String getToken() {
        // Null, not an empty string, means no token has been stored yet or it has been removed.
        return getSp().getString("token", null);
    }

    public static void remove(String key) {
        getSp().edit().remove(key).apply();
    }

    private static <T> T getObject(String key, Class<T> clazz) {
        String json = getSp().getString(key, null);
        // A missing key returns null here without creating a Gson instance.
        if (json == null) {
            return null;
        }
        // Each call parses with a new Gson. Stored text that is not well-formed JSON makes Gson
        // throw here instead of returning null.
        return new Gson().fromJson(json, clazz);
    }
}
