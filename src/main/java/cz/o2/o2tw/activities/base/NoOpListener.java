/*
 * Shared do-nothing language listener that BaseActivity uses until a subclass supplies its own.
 */
package cz.o2.o2tw.activities.base;

import cz.pelvalin.mobile.langusta.Listener;

final class NoOpListener implements Listener {

    public static final NoOpListener INSTANCE = new NoOpListener();

    @Override
    public final void onChanged(String str, boolean changed) {
    }

}
