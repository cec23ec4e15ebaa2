/*
 * Shared Kotlin function object that turns a Channel into the string from its getKeyForCache, for
 * any caller that needs a one-argument channel-to-key function.
 */
package cz.o2.o2tw.core.rest.mediator.requests;

import cz.o2.o2tw.core.models.unity.Channel;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class ChannelCacheKey extends Lambda<String> implements Function1<Channel, String> {

    public static final ChannelCacheKey INSTANCE = new ChannelCacheKey();

    ChannelCacheKey() {
        super(1);
    }

    @Override
    public final String invoke(Channel it) {
        return it.getKeyForCache();
    }
}
