/*
 * Posts the running notification as a foreground service, then at once leaves the foreground,
 * removing the notification, and stops itself. On Android 8.0 and later it first creates a
 * minimal-importance channel, which the notification then refers to. The whole sequence runs
 * inside a single onStartCommand, so the service never stays alive between starts.
 */
package com.bradedex.houserepair.Service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;

import com.bradedex.houserepair.R;
import com.bradedex.houserepair.utils.MyLog;

public class CancelNoticeService extends Service {
    /**
     * Same channel id and name strings as DeskService, so both services post into one channel.
     */
    private String CHANNEL_ID = "channel_Id";
    private String CHANNEL_NAME = "channel_Name";

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        MyLog.i("状态栏1");
        NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);

        //创建NotificationChannel,8.0新功能
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The channel must exist before startForeground on 8.0+, because the notification
            // names CHANNEL_ID; re-creating an existing id does not fail.
            NotificationChannel mChannel = new NotificationChannel(CHANNEL_ID, CHANNEL_NAME, NotificationManager.IMPORTANCE_MIN);
            manager.createNotificationChannel(mChannel);
        }
        // Uses DeskService.NOTICE_ID, so both services post under one notification id.
        startForeground(DeskService.NOTICE_ID, getNotification());
        // Passing true removes the notification together with the foreground state.
        stopForeground(true);

        // Ends the service right after this one command.
        stopSelf();
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * Builds the notification with the launcher icon and a fixed title, setting the channel only
     * on 8.0+ where setChannelId exists.
     */
    private Notification getNotification() {

        //设置通知的基本信息：icon、标题
        Notification.Builder builder = new Notification.Builder(this)
                .setSmallIcon(R.mipmap.ic_launcher)//设置通知图标，小图标部分
                .setContentTitle("金鸿通正在运行");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            //设置Notification Channel
            builder.setChannelId(CHANNEL_ID);
        }
        return builder.build();
    }

}
