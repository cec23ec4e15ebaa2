package cz.o2.o2tw.cast.controllers;

import e.e.b.m;

/**
 * Builds the MessengerConnection that binds the given controller to the cast service.
 */
final class ConnectionLazy extends m<MessengerConnection> implements e.e.a.a_2<MessengerConnection> {

    final ChromecastController controller;

    @Override
    public final MessengerConnection b() {
        return new MessengerConnection(this);
    }

    ConnectionLazy(final ChromecastController controller) {
        super(0);
        this.controller = controller;
    }
}
