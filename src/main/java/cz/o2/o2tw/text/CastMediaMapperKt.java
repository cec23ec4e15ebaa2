/*
 * Converts a player MediaStream into the MediaData model used for casting: time values are scaled
 * by 1000, the stream type is mapped to the cast enum, and a channel key is pulled out of the
 * extras. The first URI becomes the content id, and the extras map is passed on whole, or as an
 * empty map when absent.
 */
package cz.o2.o2tw.text;

import cz.pelvalin.o2.o2tv.player.model.MediaStream;
import cz.o2.o2tw.cast.model.MediaData;
import cz.o2.o2tw.cast.model.StreamType;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

import java.util.HashMap;

public final class CastMediaMapperKt {
    @NotNull
    public static final MediaData toCastMediaData(@NotNull MediaStream $this$toCastMediaData) {
        Intrinsics.checkParameterIsNotNull($this$toCastMediaData, "$this$toCastMediaData");
        String channelKey = null;
        HashMap<String, String> extras = $this$toCastMediaData.getExtras();
        HashMap<String, String> channelExtras;
        // channelKey stays null unless the extras exist and contain "channel_key"; the extras are
        // read a second time for the lookup.
        if (extras != null && extras.containsKey("channel_key") && (channelExtras = $this$toCastMediaData.getExtras()) != null) {
            channelKey = channelExtras.get("channel_key");
        }
        // Throws ArrayIndexOutOfBoundsException when the stream has no URIs.
        String contentId = $this$toCastMediaData.getUris()[0];
        // Each time value is multiplied by 1000, so a duration of 90 becomes 90000; null start and
        // end times stay null.
        long duration = $this$toCastMediaData.getDuration() * 1000L;
        Long startTime = $this$toCastMediaData.getStartTime() != null ? Long.valueOf($this$toCastMediaData.getStartTime().longValue() * 1000) : null;
        Long endTime = $this$toCastMediaData.getEndTime() != null ? Long.valueOf($this$toCastMediaData.getEndTime().longValue() * 1000) : null;
        Long position = $this$toCastMediaData.getPosition() * 1000;
        String name = $this$toCastMediaData.getName();
        StreamType castType = toCastMediaType($this$toCastMediaData.getType());
        HashMap<String, String> mediaExtras = $this$toCastMediaData.getExtras();
        HashMap<String, String> castExtras = mediaExtras == null ? new HashMap<>() : mediaExtras;
        return new MediaData(contentId, duration, startTime, endTime, position, name, channelKey, castType, -1, new java.util.ArrayList<>(), castExtras);
    }


    @NotNull
    public static final StreamType toCastMediaType(@NotNull cz.pelvalin.o2.o2tv.player.model.StreamType $this$toCastMediaType) {
        Intrinsics.checkParameterIsNotNull($this$toCastMediaType, "$this$toCastMediaType");
        // Each of the four player values maps to the cast value of the same name, and any other
        // constant reaches default and throws NoWhenBranchMatchedException.
        switch ($this$toCastMediaType) {
            case VOD:
                return StreamType.VOD;
            case LIVESTREAM:
                return StreamType.LIVESTREAM;
            case TIMESHIFT:
                return StreamType.TIMESHIFT;
            case STARTOVER:
                return StreamType.STARTOVER;
            default:
                throw new NoWhenBranchMatchedException();
        }
    }
}
