/*
 * Parcelable record of one channel key and a long update value, and ChannelDayUpdated in this
 * package uses it as its list element. writeToParcel writes the key and then the value, and
 * ChannelUpdatedCreator rebuilds the record by reading a string and then a long.
 */
package cz.o2.o2tw.core.models.etn;

import android.annotation.SuppressLint;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.Keep;

@Keep
@SuppressLint("ParcelCreator")
public final class ChannelUpdated implements Parcelable {
    private final String channelKey;
    private final long updated;

    public final String getChannelKey() {
        return this.channelKey;
    }

    public final long getUpdated() {
        return this.updated;
    }

    public ChannelUpdated(String channelKey, long updated) {
        super();
        this.channelKey = channelKey;
        this.updated = updated;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // This order must match createFromParcel, because a Parcel stores values in sequence and
        // keeps no names.
        parcel.writeString(this.channelKey);
        parcel.writeLong(this.updated);
    }

    public static final class ChannelUpdatedCreator implements Parcelable.Creator {
        @Override
        public Object createFromParcel(Parcel in) {
            String key = in.readString();
            long updated = in.readLong();
            return new ChannelUpdated(key,updated);
        }

        @Override
        public Object[] newArray(int i) {
            return new ChannelUpdated[i];
        }
    }

    /**
     * Android finds the creator of a Parcelable through this static field named CREATOR.
     */
    public static final Parcelable.Creator CREATOR = new ChannelUpdatedCreator();
}
