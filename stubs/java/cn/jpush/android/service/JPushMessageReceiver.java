// Stand-in for JPush's message receiver base class (the JPush Android SDK is not served by a
// registry). No push server delivers anything here, so a broadcast carries no message to hand on.
package cn.jpush.android.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Empty here, whereas JPush's receiver hands messages on to its callback methods.
 */
public class JPushMessageReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
