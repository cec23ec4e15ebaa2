/*
 * Stand-in for the Google Cast framework (com.google.android.gms.cast.framework): SessionProvider,
 * only named as a type by the app (it offers no additional providers).
 */
package com.google.android.gms.cast.framework;

public abstract class SessionProvider {
}
