package com.raltadex.accentz2.receiver;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;

import com.raltadex.accentz2.util.AccentZSharedPreferences;
import com.raltadex.kouyu100.WelcomeActivity;
import com.raltadex.wordhd.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.util.TimeZone;

/** The receiver's clock is the host's fake clock (its package is instrumented); the device is in China. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.raltadex.accentz2.receiver")
public class TimeTickReceiverTest {
    private final TimeZone zone = TimeZone.getDefault();

    @After
    public void tearDown() {
        TimeZone.setDefault(zone);
    }

    /** The system's minute tick, which reaches the receiver that the application registers. */
    private static void tick(Context ctx) {
        ctx.sendBroadcast(new Intent(Intent.ACTION_TIME_TICK));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void remindsOnceADayAfterTheAlarmHour() {
        TimeZone.setDefault(TimeZone.getTimeZone("GMT+8"));
        Context ctx = RuntimeEnvironment.getApplication();
        NotificationManager nm = (NotificationManager) ctx.getSystemService(Context.NOTIFICATION_SERVICE);
        Settings.System.putInt(ctx.getContentResolver(), Settings.System.SCREEN_OFF_TIMEOUT, 1000);
        ZonedDateTime alarm = ZonedDateTime.now(ZoneId.of("GMT+8")).withHour(20).withMinute(0).withSecond(0).withNano(0);
        AccentZSharedPreferences.setAlarmTime(ctx, alarm.toInstant().toEpochMilli());
        AccentZSharedPreferences.setOpenAppTime(ctx, alarm.minusDays(1).toInstant().toEpochMilli());
        SystemClock.setCurrentTimeMillis(alarm.plusMinutes(3).toInstant().toEpochMilli());
        tick(ctx);
        Notification n = shadowOf(nm).getAllNotifications().get(0);
        assertEquals(ctx.getString(R.string.remind_text), shadowOf(n).getContentText());
        assertEquals(WelcomeActivity.class.getName(),
                shadowOf(n.contentIntent).getSavedIntent().getComponent().getClassName());
        assertEquals(alarm.plusDays(1).toInstant().toEpochMilli(), AccentZSharedPreferences.getAlarmTime(ctx));
        nm.cancelAll();
        SystemClock.setCurrentTimeMillis(alarm.plusMinutes(4).toInstant().toEpochMilli());
        tick(ctx);
        assertEquals(0, shadowOf(nm).size());
    }
}
