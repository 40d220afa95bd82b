package com.raltadex;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Looper;

import com.raltadex.accentz2.util.AccentZSharedPreferences;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/** Test helper: runs the app's screens the way the host does, letting main-thread and background work finish. */
public final class AppRun {
    private AppRun() {}

    /**
     * Drops the preferences that AccentZSharedPreferences caches in static fields, as a new app
     * process would: Robolectric keeps a class's statics from one test to the next.
     */
    public static void freshProcess() {
        try {
            for (String name : new String[] {"mSharedPreferences", "mSharedPreferences2"}) {
                java.lang.reflect.Field f = AccentZSharedPreferences.class.getDeclaredField(name);
                f.setAccessible(true);
                f.set(null, null);
            }
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Runs the main looper (and the real time that background threads need) until the condition holds. */
    public static void until(BooleanSupplier done, long timeoutMs) {
        long end = System.currentTimeMillis() + timeoutMs;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not reached within " + timeoutMs + " ms");
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }

    /**
     * Waits until the AsyncTasks started so far have finished and handed on their results:
     * AsyncTask.execute runs them one after another, so a last, empty one ends after them.
     */
    public static void settle() {
        final boolean[] done = new boolean[1];
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... params) {
                return null;
            }

            @Override
            protected void onPostExecute(Void result) {
                done[0] = true;
            }
        }.execute();
        until(() -> done[0], 30000);
    }

    /** Waits until the activity starts another one, and returns that Intent. */
    public static Intent nextStarted(Activity from, long timeoutMs) {
        final Intent[] found = new Intent[1];
        until(() -> (found[0] = shadowOf(from).getNextStartedActivity()) != null, timeoutMs);
        return found[0];
    }

    /** Starts the screen an Intent names, as the system would, and brings it to the front. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> ActivityController<T> launch(Intent intent) {
        try {
            Class<T> cls = (Class<T>) Class.forName(intent.getComponent().getClassName());
            return Robolectric.buildActivity(cls, intent).setup();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }
}
