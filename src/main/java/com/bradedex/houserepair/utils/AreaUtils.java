/*
 * Reports whether a name exactly equals one of four listed names; a null name throws
 * NullPointerException.
 */
package com.bradedex.houserepair.utils;

public class AreaUtils {
    public static boolean isMunicipality(String name) {
        if (name.equals("重庆") || name.equals("上海") || name.equals("北京") || name.equals("天津")) {
            return true;
        }

        return false;
    }
}
