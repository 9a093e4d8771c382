// Stand-in for the push SDK's JPushInterface (cn.jpush.android.api), which no reachable registry
// serves. The app only calls setAlias(Context, int, String); this plain stand-in records the alias
// (readable through getAlias()/getAliasSequence()) and talks to no push service.
package cn.jpush.android.api;

import android.content.Context;

public class JPushInterface {

    private static volatile String alias;
    private static volatile int aliasSequence;

    private JPushInterface() {
    }

    /** Records the alias this device is known by for pushes; the sequence tags the operation. */
    public static void setAlias(Context context, int sequence, String alias) {
        JPushInterface.aliasSequence = sequence;
        JPushInterface.alias = alias;
    }

    /** The alias last given to setAlias, or null if none was set. */
    public static String getAlias() {
        return alias;
    }

    /** The sequence number of the last setAlias call (0 if none). */
    public static int getAliasSequence() {
        return aliasSequence;
    }
}
