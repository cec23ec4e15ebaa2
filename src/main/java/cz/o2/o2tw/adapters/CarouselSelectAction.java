/*
 * Wraps one carousel selection as a zero-argument Kotlin function: invoking it hands the captured
 * carousel to the owning adapter's item handler and then returns Unit.
 */
package cz.o2.o2tw.adapters;

import cz.o2.o2tw.core.models.unity.Carousel;

final class CarouselSelectAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0
{

	final CarouselAdapter3 owner;
	final Carousel carousel;

	CarouselSelectAction(CarouselAdapter3 adapter, Carousel carousel)
	{
		super(0);
		this.owner = adapter;
		this.carousel = carousel;
	}

	/**
	 * After the selection runs, always returns kotlin.Unit.INSTANCE.
	 */
	@Override
	public Object invoke()
	{
		selectCarousel();
		return kotlin.Unit.INSTANCE;
	}

	public final void selectCarousel()
	{
		// A null carousel is skipped, so the handler never receives null.
		if (carousel != null)
		{
			CarouselListenerForwarder handler = owner.getItemHandler();
			handler.onCarouselClick(carousel);
		}
	}
}
