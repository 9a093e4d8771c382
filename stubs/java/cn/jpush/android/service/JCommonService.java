// Stand-in for the push SDK's JCommonService (cn.jpush.android.service), which no reachable
// registry serves. The app only declares an empty subclass of it, so this is a plain Service.
package cn.jpush.android.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class JCommonService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
