// Stand-in for the push SDK's JPushMessage (cn.jpush.android.api), which no reachable registry
// serves. The app only passes it on to the superclass, so it has no members of its own.
package cn.jpush.android.api;

/** Result of a tag/alias/mobile-number operation. */
public class JPushMessage {
}
