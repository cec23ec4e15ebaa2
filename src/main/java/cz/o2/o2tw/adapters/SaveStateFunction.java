/*
 * Two-argument function that stores a Parcelable saved state under a local id in the adapter state
 * map reached through the owner of its CarouselStateSaver. It returns the state that map held for
 * that id before, or null if there was none.
 */
package cz.o2.o2tw.adapters;

import android.os.Parcelable;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class SaveStateFunction extends Lambda<Parcelable> implements Function2<String, Parcelable, Parcelable> {
    final CarouselStateSaver owner;

    SaveStateFunction(CarouselStateSaver carouselStateSaver) {
        super(2);
        this.owner = carouselStateSaver;
    }

    @Override
    public final Parcelable invoke(String localId, Parcelable saveState) {
        Intrinsics.checkParameterIsNotNull(localId, "localId");
        Intrinsics.checkParameterIsNotNull(saveState, "saveState");
        return (Parcelable) ((java.util.Map<String, Parcelable>) owner.owner.getAdapterStateMap()).put(localId, saveState);
    }
}
