/*
 * Stand-in for the Vosk speech recognition library, which no registry serves under this
 * package: it has no engine, so no grammar entry is ever selected.
 */
package vosk;

public class Recognizer {

    public Recognizer(Model model, float sampleRate, String grammar, int mode) {
    }

    public String getGrammar1_Selected() {
        return "";
    }

    public void close() {
    }
}
