/*
 * Stand-in for the Estimote SDK (com.estimote:coresdk), not served by any registry: SystemAlarmManager with its
 * nested AlarmBroadcastReceiver, which the app only disables through the PackageManager. No scanning is scheduled.
 */
package com.estimote.coresdk.scanning.scheduling;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class SystemAlarmManager {

    /** The receiver of Estimote's scan alarms; nothing schedules them here, so it does nothing. */
    public static class AlarmBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
        }
    }
}
