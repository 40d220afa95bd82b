/*
 * Stand-in for the Vosk Android library, which no registry serves: there is no recognition
 * engine, so start() reports an error to the listener on the main thread (unless stopped
 * first) and no speech is recognised.
 */
package vosk.android;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.io.InputStream;

import vosk.Recognizer;

public class SpeechStreamService {

    private volatile boolean stopped;

    public SpeechStreamService(Recognizer recognizer, InputStream inputStream, float sampleRate) {
    }

    public void start(final RecognitionListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (!stopped) {
                    listener.onError(new IOException("speech recognition engine not available"));
                }
            }
        });
    }

    public void stop() {
        stopped = true;
    }
}
