/*
 * Parcelable that pairs a long date with the channel updates recorded for it, so the pair can
 * travel through Android Parcels. writeToParcel writes the date, then the list size, then each
 * ChannelUpdated in list order. ChannelDayUpdatedCreator reads them back in exactly that order and
 * hands each element to ChannelUpdated.CREATOR. Neither side writes any markers, so a change to
 * one side must be matched on the other.
 */
package cz.o2.o2tw.core.models.etn;

import android.annotation.SuppressLint;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.Keep;

import java.util.ArrayList;
import java.util.List;

@Keep
@SuppressLint("ParcelCreator")
public final class ChannelDayUpdated implements Parcelable {

    private final long date;
    private final List<ChannelUpdated> channelUpdates;

    public final List<ChannelUpdated> getChannelUpdates() {
        return this.channelUpdates;
    }

    public final long getDate() {
        return this.date;
    }

    public ChannelDayUpdated(long date, List<ChannelUpdated> channelUpdates) {
        super();
        this.date = date;
        this.channelUpdates = channelUpdates;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeLong(this.date);
        // The size goes first so the reader knows how many elements follow; the list must not be
        // null, since size() is called on it.
        parcel.writeInt(this.channelUpdates.size());
        for (ChannelUpdated channelUpdated : this.channelUpdates){
            channelUpdated.writeToParcel(parcel,0);
        }
    }



    public static final class ChannelDayUpdatedCreator implements Parcelable.Creator{
        @Override
        public Object createFromParcel(Parcel in) {
            long date = in.readLong();
            int size = in.readInt();
            ArrayList<ChannelUpdated> channels = new ArrayList<>(size);
            while (size != 0) {
                channels.add((ChannelUpdated) ChannelUpdated.CREATOR.createFromParcel(in));
                size--;
            }
            return new ChannelDayUpdated(date,channels);
        }

        @Override
        public Object[] newArray(int i) {
            return new ChannelDayUpdated[i];
        }
    }


    public static final Parcelable.Creator CREATOR = new ChannelDayUpdatedCreator();
}
