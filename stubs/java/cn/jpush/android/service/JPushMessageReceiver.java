// Stand-in for the push SDK's JPushMessageReceiver (cn.jpush.android.service), which no reachable
// registry serves. Written from the app's subclass: a BroadcastReceiver whose overridable callbacks
// are the ones the app overrides. onReceive dispatches minimally: the Intent's string extra
// "callback" names the callback (notificationOpened, notificationArrived, notificationDismiss,
// message, tag, checkTag, alias, mobileNumber) and, for notifications, the string extra
// "notificationExtras" carries the JSON extras.
package cn.jpush.android.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.JPushMessage;
import cn.jpush.android.api.NotificationMessage;

public abstract class JPushMessageReceiver extends BroadcastReceiver {

    private static final String EXTRA_CALLBACK = "callback";
    private static final String EXTRA_NOTIFICATION_EXTRAS = "notificationExtras";

    @Override
    public void onReceive(Context context, Intent intent) {
        String callback = intent.getStringExtra(EXTRA_CALLBACK);
        if (callback == null) {
            return;
        }
        NotificationMessage notification = new NotificationMessage();
        notification.notificationExtras = intent.getStringExtra(EXTRA_NOTIFICATION_EXTRAS);
        switch (callback) {
            case "notificationOpened":
                onNotifyMessageOpened(context, notification);
                break;
            case "notificationArrived":
                onNotifyMessageArrived(context, notification);
                break;
            case "notificationDismiss":
                onNotifyMessageDismiss(context, notification);
                break;
            case "message":
                onMessage(context, new CustomMessage());
                break;
            case "tag":
                onTagOperatorResult(context, new JPushMessage());
                break;
            case "checkTag":
                onCheckTagOperatorResult(context, new JPushMessage());
                break;
            case "alias":
                onAliasOperatorResult(context, new JPushMessage());
                break;
            case "mobileNumber":
                onMobileNumberOperatorResult(context, new JPushMessage());
                break;
            default:
                break;
        }
    }

    public void onTagOperatorResult(Context context, JPushMessage jPushMessage) {
    }

    public void onCheckTagOperatorResult(Context context, JPushMessage jPushMessage) {
    }

    public void onAliasOperatorResult(Context context, JPushMessage jPushMessage) {
    }

    public void onMobileNumberOperatorResult(Context context, JPushMessage jPushMessage) {
    }

    public void onMessage(Context context, CustomMessage customMessage) {
    }

    public void onNotifyMessageArrived(Context context, NotificationMessage notificationMessage) {
    }

    public void onNotifyMessageOpened(Context context, NotificationMessage notificationMessage) {
    }

    public void onNotifyMessageDismiss(Context context, NotificationMessage notificationMessage) {
    }
}
