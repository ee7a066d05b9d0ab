/*
 * An immutable key and value; Game.logEventFirebaseAnalytics turns each pair into one event
 * parameter.
 */
package net.prirenia.actorsquiz;

//a named value, such as an analytics event parameter
public class PairStringAndT<T> {

    private final String key;
    private final T value;

    public PairStringAndT(String key, T value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public T getValue() {
        return value;
    }
}
