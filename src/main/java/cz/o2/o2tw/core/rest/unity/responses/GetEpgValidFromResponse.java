/*
 * Holds the channel days whose EPG data was updated and can be passed through an Android Parcel.
 * writeToParcel writes the number of days and then each day in list order. ParcelCreator reads
 * them back in that same order, so the two methods must change together.
 */
package cz.o2.o2tw.core.rest.unity.responses;

import android.annotation.SuppressLint;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.Keep;

import cz.o2.o2tw.core.models.unity.ChannelDayUpdated;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

@Keep
@SuppressLint("ParcelCreator")
public final class GetEpgValidFromResponse implements Parcelable {
    private final List<ChannelDayUpdated> channelDays;

    public final List<ChannelDayUpdated> getChannelDays() {
        return this.channelDays;
    }

    public GetEpgValidFromResponse(List<ChannelDayUpdated> channelDays) {
        super();
        // The list must not be null; an empty list is written to the parcel as a count of 0 with
        // no entries.
        Intrinsics.checkParameterIsNotNull(channelDays, "channelDays");
        this.channelDays = channelDays;
    }

    public static final Parcelable.Creator CREATOR = new ParcelCreator();

    @Override
    public int describeContents() {
        // Returning 0 means the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkParameterIsNotNull(parcel, "parcel");
        Collection days = this.channelDays;
        parcel.writeInt(days.size());
        for (Object day : days) {
            ((ChannelDayUpdated) day).writeToParcel(parcel, 0);
        }
    }

    public static final class ParcelCreator implements Parcelable.Creator {
        @Override
        public final Object createFromParcel(Parcel in) {
            Intrinsics.checkParameterIsNotNull(in, "in");
            // A negative count makes new ArrayList(length) throw IllegalArgumentException. A count
            // of 0 gives an empty list.
            int length = in.readInt();
            ArrayList list = new ArrayList(length);

            for (int i = 0; i != length; ++i) {
                // Each day consumes its own bytes from the parcel, so the reads must match the
                // order used in writeToParcel.
                list.add((ChannelDayUpdated) ChannelDayUpdated.CREATOR.createFromParcel(in));
            }

            return new GetEpgValidFromResponse((List) list);
        }

        @Override
        public final Object[] newArray(int size) {
            return new GetEpgValidFromResponse[size];
        }
    }
}
