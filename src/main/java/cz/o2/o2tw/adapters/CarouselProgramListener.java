package cz.o2.o2tw.adapters;

import android.view.View;

import cz.o2.o2tw.a.holders.ClickableViewHolder;
import cz.o2.o2tw.core.models.unity.Program;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

import java.util.List;

/**
 * Click router for ProgramCarouselAdapter2. Long presses are ignored, and taps invoke the
 * adapter's Function1 listener with the Program.
 */
final class CarouselProgramListener implements ClickableViewHolder.PositionClickListener {

  final ProgramCarouselAdapter2 carousel;

  CarouselProgramListener(ProgramCarouselAdapter2 carousel) {
    this.carousel = carousel;
  }

  @Override
  public void onItemClick(View view, int position) {
    ClickableViewHolder.PositionClickListener.DefaultImpls.onItemClick(this, view, position);
  }

  @Override
  public void onItemLongClick(View view, int position) {
    // The list and callback are read at press time, so a listener set after binding still applies.
    List<Program> items = carousel.getItems();

    if (items != null) {
      // An out-of-range position or a null callback makes the tap a no-op. The Unit result
      // is unused.
      Program item = CollectionsKt.getOrNull(items, position);

      if (item != null) {
        Function1<? super Program, Unit> callback =
            carousel.getListener();

        if (callback != null) {
          Unit result = callback.invoke(item);
        }
      }
    }
  }

  @Override
  public void onClick(View view) {
    ClickableViewHolder.PositionClickListener.DefaultImpls.onClick(this, view);
  }

  @Override
  public boolean onLongClick(View view) {
    return ClickableViewHolder.PositionClickListener.DefaultImpls.onLongClick(this,
        view);
  }
}
