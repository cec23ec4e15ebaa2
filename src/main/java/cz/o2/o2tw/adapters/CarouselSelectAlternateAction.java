package cz.o2.o2tw.adapters;

import cz.o2.o2tw.core.models.unity.Carousel;

final class CarouselSelectAlternateAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0
{

	final CarouselAdapter3 owner;
	final Carousel carousel;

	CarouselSelectAlternateAction(CarouselAdapter3 owner, Carousel carousel)
	{
		super(0);
		this.owner = owner;
		this.carousel = carousel;
	}

	/**
	 * After the selection runs, always returns kotlin.Unit.INSTANCE, the same as CarouselSelectAction.
	 */
	@Override
	public Object invoke()
	{
		selectCarousel();
		return kotlin.Unit.INSTANCE;
	}

	/**
	 * A null carousel is ignored. Otherwise the handler receives onCarouselClick.
	 */
	public final void selectCarousel()
	{
		if (carousel != null)
		{
			CarouselListenerForwarder handler = owner.getItemHandler();
			handler.onCarouselClick(carousel);
		}
	}
}
