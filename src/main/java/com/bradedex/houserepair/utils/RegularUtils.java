/*
 * Validates email and password input, one with a precompiled regex and one with a hand-written
 * character scan. Both return false for null instead of throwing.
 */
package com.bradedex.houserepair.utils;

import java.util.regex.Pattern;

/**
 * 正则校验
 */
public class RegularUtils {

    private static final Pattern EMAIL = Pattern.compile("^[A-Za-z0-9._%+-]+@[A-Za-z0-9-]+(\\.[A-Za-z0-9-]+)*\\.[A-Za-z]{2,}$");

    /**
     * 邮箱格式，例如 name@example.com
     */
    public static boolean isCheckEmail(String email) {
        return email != null && EMAIL.matcher(email).matches();
    }

    /**
     * 密码长度8-16位，数字，字母，字符至少包含两种。
     * "字符" are the printable ASCII symbols; spaces and other characters are not allowed.
     */
    public static boolean isCheckPWD(String pwd) {
        // The length check runs first, so input that is too short or too long is never scanned.
        // For example, "abc12345" has 8 characters and passes here.
        if (pwd == null || pwd.length() < 8 || pwd.length() > 16) {
            return false;
        }
        boolean digit = false;
        boolean letter = false;
        boolean symbol = false;
        for (int i = 0; i < pwd.length(); i++) {
            char c = pwd.charAt(i);
            if (c >= '0' && c <= '9') {
                digit = true;
            } else if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z')) {
                letter = true;
            } else if (c > ' ' && c < 127) {
                symbol = true;
            } else {
                return false;
            }
        }
        // For example, "abcdefgh" gives 1 kind and fails, while "abcd1234" gives 2 kinds and
        // passes.
        int kinds = (digit ? 1 : 0) + (letter ? 1 : 0) + (symbol ? 1 : 0);
        return kinds >= 2;
    }
}
