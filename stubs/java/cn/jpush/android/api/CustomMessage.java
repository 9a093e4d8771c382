// Stand-in for the push SDK's CustomMessage (cn.jpush.android.api), which no reachable registry
// serves. The app only passes it on to the superclass, so it has no members of its own.
package cn.jpush.android.api;

/** A custom (non-notification) push message. */
public class CustomMessage {
}
