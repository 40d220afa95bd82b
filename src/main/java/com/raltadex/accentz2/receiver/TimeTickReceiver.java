/*
 * Listens for the system's per-minute TIME_TICK broadcast and posts at most one study reminder per
 * qualifying tick. A reminder goes out only if reminders are enabled,
 * SimpleDateUtil.isDifferOneDay reports true for the last recorded open time, the stored alarm
 * time has passed and the current time falls inside the daily window. After posting, it records
 * the current time as the open time and moves the alarm to the same hour on the next day. Posting
 * also wakes the screen and vibrates, and a background thread releases the wake lock after the
 * screen-off timeout.
 */
package com.raltadex.accentz2.receiver;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.PowerManager;
import android.os.Vibrator;
import android.provider.Settings;

import com.raltadex.accentz2.task.OKTask;
import com.raltadex.accentz2.util.AccentZSharedPreferences;
import com.raltadex.accentz2.util.SimpleDateUtil;
import com.raltadex.kouyu100.WelcomeActivity;
import com.raltadex.wordhd.R;

import java.util.Calendar;
import java.util.TimeZone;

public class TimeTickReceiver extends BroadcastReceiver {

	private boolean flag;
	private NotificationManager nManager;
	private long lastOpenAppTime = 0;
	private long alarmTime = 0;
	private PowerManager.WakeLock mWakeLock;
	@Override
	public void onReceive(Context context, Intent intent) {
		if (intent.getAction().equals("android.intent.action.TIME_TICK")) {
			lastOpenAppTime = AccentZSharedPreferences.getOpenAppTime(context);
			alarmTime = AccentZSharedPreferences.getAlarmTime(context);
			long currentTime = System.currentTimeMillis();
			// This local flag hides the field of the same name, and only the local value is used
			// in the reminder test.
			boolean flag = SimpleDateUtil.isDifferOneDay(lastOpenAppTime, currentTime);
			if(AccentZSharedPreferences.isRemindStudy(context)){//用户开启了学习提醒
				if(flag && (currentTime >= alarmTime) && isSelectionTime()){
					startNM(context, R.drawable.ic_launcher, R.string.remind_text);
					// Saving now as the open time makes isDifferOneDay's input current, which
					// gates further reminders on later ticks.
					AccentZSharedPreferences.setOpenAppTime(context,currentTime);
					
					//每天设置一个闹钟
					Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("GMT+8"));
					calendar.setTimeInMillis(alarmTime);
					int hour = calendar.get(Calendar.HOUR_OF_DAY);
					// The hour is read from alarmTime in GMT+8, the same zone in which the date
					// is rebuilt, so that hour is applied in GMT+8.
					calendar.setTimeZone(TimeZone.getTimeZone("GMT+8"));
					calendar.setTimeInMillis(System.currentTimeMillis());
			        calendar.set(Calendar.MINUTE, 0);
			        calendar.set(Calendar.HOUR_OF_DAY, hour);
			        calendar.set(Calendar.SECOND, 0);
			        calendar.set(Calendar.MILLISECOND, 0);
			        // Example: stored hour 20, now GMT+8 day D at 20:03, gives D+1 at 20:00:00.000
			        // GMT+8 as the next alarm time.
			        calendar.add(Calendar.DAY_OF_MONTH, 1);
    				AccentZSharedPreferences.setAlarmTime(context, calendar.getTimeInMillis());
				}
			}
		} else if (this.flag) {
			this.flag = false;
		} else {
			this.flag = true;
		}
	}
	
	/**
	 * Both calendars start from the current instant and only the hour is replaced, so minutes and
	 * seconds carry over. At 14:30 GMT+8 the bounds are 08:30 and 22:30 and the result is true; at
	 * 07:30 the lower bound is 08:30 and the result is false.
	 */
	private boolean isSelectionTime(){
		boolean flag = false;
		long time1 = System.currentTimeMillis();
		Calendar c1 = Calendar.getInstance();
		c1.setTimeZone(TimeZone.getTimeZone("GMT+8"));
		c1.set(Calendar.HOUR_OF_DAY, 8);
		Calendar c2 = Calendar.getInstance();
		c2.setTimeZone(TimeZone.getTimeZone("GMT+8"));
		c2.set(Calendar.HOUR_OF_DAY, 22);
		// Both comparisons are strict, so the instants exactly at the bounds are outside the
		// window.
		if(c1.getTimeInMillis()<time1&&time1<c2.getTimeInMillis()){
			flag = true;
		}
		return flag;
	}

	private void startNM(Context context, int iconId, int textId) {

		nManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		CharSequence contentText = context.getText(textId);
		try {
			Intent notificationIntent = new Intent(context, WelcomeActivity.class);
			notificationIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP); // 位于栈顶时复用已有实例
			PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, notificationIntent, 0);
			Notification n = new Notification.Builder(context).setContentTitle("词汇100提醒您").setContentText(contentText).setContentIntent(pendingIntent)
					.setSmallIcon(R.drawable.ic_launcher)
					.setWhen(System.currentTimeMillis()).build();
			// DEFAULT_ALL adds the default sound, vibration and lights, and FLAG_AUTO_CANCEL
			// removes the notification when it is tapped.
			n.defaults = Notification.DEFAULT_ALL;
			n.flags |= Notification.FLAG_AUTO_CANCEL;

			// getInt throws if the setting is missing; the catch below then skips the vibration,
			// wake lock and notification.
			long time = Settings.System.getInt(context.getContentResolver(), Settings.System.SCREEN_OFF_TIMEOUT);
            // 亮屏
            PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
            // ACQUIRE_CAUSES_WAKEUP turns the screen on when the lock is acquired, instead of only
            // keeping it on.
            mWakeLock = pm.newWakeLock(PowerManager.FULL_WAKE_LOCK | PowerManager.ACQUIRE_CAUSES_WAKEUP, OKTask.class.getSimpleName());
            // 震动
            Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
            vibrator.vibrate(1 * 1000);
            mWakeLock.acquire();
            sleepFiveSec(time);
			// Using textId as the notification id makes a new reminder replace any earlier one
			// still shown.
			nManager.notify(textId, n);
			
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// 等待息屏时长后释放唤醒锁
	private void sleepFiveSec(final long time) {
        new Thread() {
            @Override
            public void run() {
                try {
                    // The thread sleeps for the screen-off timeout in milliseconds, then releases
                    // whatever lock the mWakeLock field holds at that moment.
                    Thread.sleep(time);
                    if (mWakeLock != null && mWakeLock.isHeld()) {
                        mWakeLock.release();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }.start();
    }
}
