// Stand-in for the push SDK's NotificationMessage (cn.jpush.android.api), which no reachable
// registry serves. The app reads only the public field notificationExtras (a JSON string).
package cn.jpush.android.api;

/** A push notification. */
public class NotificationMessage {
    /** The notification's extra key/value pairs as a JSON object string. */
    public String notificationExtras;
}
