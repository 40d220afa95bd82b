/*
 * Stand-in for the Vosk speech recognition library (a native engine; the package the app
 * imports is served by no registry): no model is ever loaded, so there is no native pointer.
 */
package vosk;

public class Model {

    public Object getPointer() {
        return null;
    }
}
