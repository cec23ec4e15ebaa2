/*
 * Supplies, on each invoke, the user channel repository bound to the owning UserChannelService's
 * database, as a no-argument Kotlin function object.
 */
package cz.o2.o2tw.core.services;

import cz.o2.o2tw.carousel2.UserChannelRepository;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class ChannelStoreProvider extends Lambda<UserChannelRepository> implements Function0<UserChannelRepository> {
    final UserChannelService service;

    ChannelStoreProvider(UserChannelService service) {
        // Zero is the arity passed to Lambda, matching Function0.
        super(0);
        this.service = service;
    }

    @Override
    public final UserChannelRepository invoke() {
        return UserChannelRepository.Companion.getInstance(this.service.getDatabase());
    }
}
