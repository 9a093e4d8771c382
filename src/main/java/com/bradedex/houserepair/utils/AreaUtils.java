package com.bradedex.houserepair.utils;

public class AreaUtils {
    /**
     * Matches the exact short names only, so a name with a suffix returns false.
     */
    public static boolean isMunicipality(String n) {
        if (n.equals("重庆") || n.equals("上海") || n.equals("北京") || n.equals("天津")) {
            return true;
        }

        return false;
    }
}
