/*
 * Caches Locale.ROOT in a static field set once at class load and exposes it through the Companion
 * singleton. TrackFormats appends it as an extra subtitle choice and LocaleComparator sorts it
 * first.
 */
package cz.pelvalin.o2.o2tv.player.model;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

import java.util.Locale;

public final class LocaleConstants {

    private static final Locale ROOT_LOCALE;

    public static final Companion Companion = new Companion(null);

    static {
        Locale locale = Locale.ROOT;
        Intrinsics.checkExpressionValueIsNotNull(locale, "Locale.ROOT");
        ROOT_LOCALE = locale;
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        @NotNull
        public final Locale getRootLocale() {
            return LocaleConstants.ROOT_LOCALE;
        }
    }
}
