/*
 * Runs as the body of an Anko doAsync task and passes the result list of a channel-with-live
 * response to SearchChannelsLiveData.postUserChannels. It uses the repository and live data of the
 * CachedResponseCallback that created it.
 */
package cz.o2.o2tw.carousel2;

import cz.o2.o2tw.core.rest.unity.responses.ChannelWithLiveListResponse;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.anko.AnkoAsyncContext;

final class CacheRefillAction extends Lambda implements Function1 {

    final CachedResponseCallback owner;
    final ChannelWithLiveListResponse response;

    CacheRefillAction(CachedResponseCallback owner, ChannelWithLiveListResponse response) {
        super(1);
        this.owner = owner;
        this.response = response;
    }

    @Override
    public Object invoke(Object receiver) {
        // Function1 hands over an untyped receiver, so it is cast to the Anko context, and Unit is
        // returned because the lambda yields no value.
        this.applyToCache((AnkoAsyncContext) receiver);
        return Unit.INSTANCE;
    }

    public final void applyToCache(AnkoAsyncContext<CachedResponseCallback> $receiver) {
        Intrinsics.checkParameterIsNotNull($receiver, "$receiver");
        // A null response passes a null list rather than failing, so the null case is left to
        // postUserChannels.
        SearchChannelsLiveData.postUserChannels(this.owner.repository, this.response != null ? this.response.getResult() : null, this.owner.liveData);
    }
}
