// Stand-in for JPush's common service base class (the JPush Android SDK is not served by a
// registry). The service keeps no connection to a push server, so it offers no binding.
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
