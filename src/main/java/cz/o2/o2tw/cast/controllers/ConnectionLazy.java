/*
 * Zero-argument Kotlin function object that returns a new MessengerConnection, linked back through
 * this object to the ChromecastController given to its constructor.
 */
package cz.o2.o2tw.cast.controllers;

import kotlin.jvm.internal.Lambda;

final class ConnectionLazy extends Lambda<MessengerConnection> implements kotlin.jvm.functions.Function0<MessengerConnection> {

    final ChromecastController controller;

    @Override
    public final MessengerConnection invoke() {
        return new MessengerConnection(this);
    }

    ConnectionLazy(final ChromecastController controller) {
        super(0);
        this.controller = controller;
    }
}
