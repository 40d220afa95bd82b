/*
 * Stand-in for the Vosk Android library, which no registry serves: there is no model to
 * unpack, so unpack reports an IOException to the error callback on the main thread.
 */
package vosk.android;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;

import vosk.Model;

public class StorageService {

    public interface Callback<R> {
        void onComplete(R result);
    }

    public static void unpack(Context context, String sourcePath, final String targetPath,
                              Callback<Model> completeCallback, final Callback<IOException> errorCallback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                errorCallback.onComplete(new IOException("speech model not available: " + targetPath));
            }
        });
    }
}
