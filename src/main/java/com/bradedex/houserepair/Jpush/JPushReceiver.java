/*
 * Receives push-service callbacks and, when the user taps a notification, opens a screen chosen
 * from the notification's JSON extras. Most callbacks only defer to the base receiver, and arrival
 * is also logged. On open, the extras are parsed into the four fields. messageType then selects
 * order detail, message detail or the main screen, and the two detail screens open only when their
 * id is present.
 */
package com.bradedex.houserepair.Jpush;

import android.content.Context;
import android.text.TextUtils;

import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.JPushMessage;
import cn.jpush.android.api.NotificationMessage;
import cn.jpush.android.service.JPushMessageReceiver;

import com.bradedex.houserepair.ui.activity.MainActivity;
import com.bradedex.houserepair.ui.activity.MessageDetailActivity;
import com.bradedex.houserepair.ui.activity.order.OrderDetailActivity;
import com.bradedex.houserepair.utils.MyLog;

import org.json.JSONException;
import org.json.JSONObject;

public class JPushReceiver extends JPushMessageReceiver {

    /**
     * Set only in onNotifyMessageOpened and overwritten on every tap, so they hold the most
     * recently opened payload.
     */
    private String messageType;
    private String messageId;
    private String orderId;
    private String orderStatus;

    @Override
    public void onTagOperatorResult(Context context, JPushMessage jPushMessage) {
        super.onTagOperatorResult(context, jPushMessage);
    }

    @Override
    public void onCheckTagOperatorResult(Context context, JPushMessage jPushMessage) {
        super.onCheckTagOperatorResult(context, jPushMessage);
    }

    @Override
    public void onAliasOperatorResult(Context context, JPushMessage jPushMessage) {
        super.onAliasOperatorResult(context, jPushMessage);
    }

    @Override
    public void onMobileNumberOperatorResult(Context context, JPushMessage jPushMessage) {
        super.onMobileNumberOperatorResult(context, jPushMessage);
    }

    @Override
    public void onMessage(Context context, CustomMessage customMessage) {
        super.onMessage(context, customMessage);
    }

    @Override
    public void onNotifyMessageArrived(Context context, NotificationMessage notificationMessage) {
        super.onNotifyMessageArrived(context, notificationMessage);
        MyLog.i("推送下来的：" + notificationMessage.notificationExtras);

    }

    @Override
    public void onNotifyMessageOpened(Context context, NotificationMessage notificationMessage) {
        String notificationExtras = notificationMessage.notificationExtras;
        try {

            MyLog.i("推送下来的：" + notificationExtras);
            // Malformed extras throw JSONException, which is caught below, so a bad payload opens
            // nothing.
            JSONObject jsonObject = new JSONObject(notificationExtras);
            // optString yields an empty string for a missing key, so an absent id fails the
            // isEmpty checks below instead of throwing.
            messageType = jsonObject.optString("messageType");
            messageId = jsonObject.optString("messageId");
            orderId = jsonObject.optString("orderId");
            orderStatus = jsonObject.optString("orderStatus");

            // For example, extras {"messageType":"1","orderId":"42"} open order 42's detail; type
            // "1" without orderId opens nothing.
            if ("1".equals(messageType)) {
                if (!TextUtils.isEmpty(orderId)) {
                    OrderDetailActivity.startActivity(context, orderId);
                }
            } else if ("2".equals(messageType)) {
                if (!TextUtils.isEmpty(messageId)) {
                    MessageDetailActivity.startActivity(context, messageId);
                }
            } else if ("3".equals(messageType)) {
                // Type "3" needs no id and opens the main screen with argument 2; any other type
                // falls through with no navigation.
                MainActivity.startActivity(context, 2);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onNotifyMessageDismiss(Context context, NotificationMessage notificationMessage) {
        super.onNotifyMessageDismiss(context, notificationMessage);
    }


}
