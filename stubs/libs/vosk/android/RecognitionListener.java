/*
 * Stand-in for the Vosk Android library, which no registry serves.
 */
package vosk.android;

public interface RecognitionListener {

    void onPartialResult(String hypothesis);

    void onResult(String hypothesis);

    void onFinalResult(String hypothesis);

    void onError(Exception exception);

    void onTimeout();
}
