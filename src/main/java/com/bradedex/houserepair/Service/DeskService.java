/*
 * Keeps itself running as a foreground service with a persistent low-importance notification.
 * onCreate creates the channel on 8.0+ and then calls startForeground with NOTICE_ID.
 * onStartCommand returns START_STICKY, so the system recreates the service after it is killed.
 * onDestroy cancels the notification and leaves the foreground. createNotificationChannel is a
 * separate foreground setup that uses a high-importance channel.
 */
package com.bradedex.houserepair.Service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;

import androidx.annotation.Nullable;

import com.bradedex.houserepair.R;
import com.bradedex.houserepair.utils.MyLog;

public class DeskService extends Service {

    private static final String TAG = "DaemonService";


    private NotificationManager notificationManager;
    /**
     * Same string as CancelNoticeService's channel id, so both notifications share one channel.
     */
    private String CHANNEL_ID = "channel_Id";
    private String CHANNEL_NAME = "channel_Name";

    //设置服务前台化的id值
    public static final int NOTICE_ID = 100;


    //在oncreate中初始化相关变量，设置为前台服务
    @Override
    public void onCreate() {
        super.onCreate();

        MyLog.i("DaemonService---->onCreate被调用，启动前台service");
        // Kept in a field for channel creation here; onDestroy fetches its own manager instead.
        notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        //创建NotificationChannel,8.0新功能
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // IMPORTANCE_MIN keeps the persistent notification silent and low in the notification
            // shade.
            NotificationChannel mChannel = new NotificationChannel(CHANNEL_ID, CHANNEL_NAME, NotificationManager.IMPORTANCE_MIN);
            notificationManager.createNotificationChannel(mChannel);

        }

        // Must run after the channel is created, since the notification references CHANNEL_ID
        // on 8.0 and later.
        startForeground(NOTICE_ID, getNotification());
        //设置为前台服务
    }


    //服务被杀死后由系统重新创建
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // When the system recreates a sticky service, the intent may be null; this is harmless
        // here because the intent is never read.
        return START_STICKY;

    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Binding is not supported, so clients can only start this service.
        return null;
    }


    /**
     * Builds the notification with the launcher icon, a fixed title and, on 8.0+, CHANNEL_ID, the
     * same notification CancelNoticeService builds.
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

    /**
     * On 8.0+ it creates a high-importance channel and enters the foreground with a notification
     * built for channel id "iiiii". Below 8.0 it passes an empty Notification instead.
     */
    private void createNotificationChannel() {
        MyLog.i("状态栏");
        NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        //android版本>=8.0的,使用通知渠道
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String channelId = "金鸿通";
            String channelName = "房修app";
            int importance = NotificationManager.IMPORTANCE_HIGH;
            NotificationChannel notificationChannel = new NotificationChannel(channelId, channelName, importance);
            manager.createNotificationChannel(notificationChannel);
            startForeground(NOTICE_ID, new Notification.Builder(getApplicationContext(), "iiiii").build());
        } else {
            //如果android版本<8.0,直接调用startForeground
            startForeground(NOTICE_ID, new Notification());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels by id on API 18 and later only; stopForeground(true) below also removes the
        // notification.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            NotificationManager mNM = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            mNM.cancel(NOTICE_ID);
        }
        MyLog.i("DaemonService---->onDestroy，前台service被杀死");
        stopForeground(true);//清除通知栏信息
    }

}
