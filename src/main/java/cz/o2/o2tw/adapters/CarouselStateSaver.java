package cz.o2.o2tw.adapters;

import android.os.Parcelable;

import cz.o2.o2tw.a.carouselstate.CarouselScrollListener;
import cz.o2.o2tw.text.IfAllNotNullKt;

public final class CarouselStateSaver extends CarouselScrollListener
{

	final CarouselAdapter3 owner;

	CarouselStateSaver(CarouselAdapter3 owner)
	{
		this.owner = owner;
	}

	/**
	 * The id and the state pass through ifAllNotNull before SaveStateFunction receives them.
	 */
	@Override
	public void saveLayoutState(final String carouselId, final Parcelable carouselState)
	{
		IfAllNotNullKt.ifAllNotNull(carouselId, carouselState, new SaveStateFunction(this));
	}
}
