/*
 * Holds the package's custom push-message permission name as a string constant.
 */
package com.bradedex.houserepair;

public final class Manifest {
    public static final class permission {
        public static final String JPUSH_MESSAGE = "com.bradedex.houserepair.permission.JPUSH_MESSAGE";
    }
}
