/*
 * Zero-argument function object that obtains the CastContext for the owning service's Application
 * from SafeCastContextProvider.INSTANCE, so the lookup happens only when invoke is called.
 */
package cz.o2.o2tw.cast.handler;

import android.app.Application;

import com.google.android.gms.cast.framework.CastContext;

import cz.o2.o2tw.cast.SafeCastContextProvider;

final class CastContextLazy extends kotlin.jvm.internal.Lambda<CastContext> implements kotlin.jvm.functions.Function0<CastContext> {

    final CastService owner;

    @Override
    public final CastContext invoke() {
        final SafeCastContextProvider provider = SafeCastContextProvider.INSTANCE;
        Application application = this.owner.getApplication();
        return provider.getCastContext(application);
    }

    CastContextLazy(final CastService owner) {
        super(0);
        this.owner = owner;
    }
}
