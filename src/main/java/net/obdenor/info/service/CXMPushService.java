package net.obdenor.info.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * The push service class handed to PushManager.initialize (runs in the ":pushservice" process, see
 * the manifest). It binds nothing; the push messages themselves arrive in CXMIntentService.
 */
public class CXMPushService extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
