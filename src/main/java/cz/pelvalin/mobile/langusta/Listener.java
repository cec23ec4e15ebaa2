/*
 * Callback that receives a language identifier and a flag marking the first change.
 */
package cz.pelvalin.mobile.langusta;

public interface Listener {

    void onChanged(String language, boolean init);
}
