/*
 * Supplies the channel update info store for UpdateEpgService, built by the store's factory over
 * the database from the service's accessor.
 */
package cz.o2.o2tw.core.services;

import cz.o2.o2tw.carousel2.ChannelUpdateInfoStore;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class EpgChannelsProvider extends Lambda<ChannelUpdateInfoStore> implements Function0<ChannelUpdateInfoStore> {
    final UpdateEpgService service;

    EpgChannelsProvider(UpdateEpgService service) {
        // Zero is the arity of this no-argument function.
        super(0);
        this.service = service;
    }

    @Override
    public final ChannelUpdateInfoStore invoke() {
        return ChannelUpdateInfoStore.factory.getInstance(UpdateEpgService.getDatabase(this.service));
    }
}
