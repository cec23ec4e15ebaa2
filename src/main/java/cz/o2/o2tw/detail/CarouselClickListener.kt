package cz.o2.o2tw.detail

import cz.o2.o2tw.a.holders.CarouselCardViewHolder

/**
 * A season carousel's own click in the series detail. The season grid it would open
 * (DetailProgramGridFragment) is not in the build yet, so the click keeps the no-op default.
 */
class CarouselClickListener(private val fragment: SerialDetailFragment) : CarouselCardViewHolder.CarouselCardListener2()
