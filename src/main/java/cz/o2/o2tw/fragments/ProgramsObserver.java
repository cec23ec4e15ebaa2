/*
 * Observes the program list for ChannelProgramsFragment. An empty list shows the empty
 * placeholder. A non-empty list hides it, feeds the adapter and may scroll to the current program.
 * Scrolling needs both the flag given at construction and the view model's pending flag. The
 * pending flag is cleared after every non-empty list, so a later update with the same selection
 * does not scroll again.
 */
package cz.o2.o2tw.fragments;

import android.arch.lifecycle.Observer;
import android.view.View;

import cz.o2.o2tw.ResourceIds;
import cz.o2.o2tw.core.models.unity.Program;
import cz.o2.o2tw.keyboard.ViewVisibilityKt;
import cz.o2.o2tw.views.PlaceholderView;

import java.util.List;

final class ProgramsObserver<T> implements Observer {
  final ChannelProgramsFragment screen;
  final boolean scrollPending;

  ProgramsObserver(ChannelProgramsFragment programsFragment, boolean scrollToCurrent) {
    this.screen = programsFragment;
    this.scrollPending = scrollToCurrent;
  }

  public final void onChanged(List<Program> list) {
    // A null value is ignored, which leaves the placeholder and the adapter as they were.
    if (list != null) {
      if (list.isEmpty()) {
        PlaceholderView placeholderView = (PlaceholderView) this.screen.findCachedView(ResourceIds.placeholder_empty_view);
        kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(placeholderView, "placeholder_empty_view");
        // An empty list leaves the adapter's previous programs and the pending scroll flag
        // unchanged.
        ViewVisibilityKt.makeVisible$default(placeholderView, true, 0, 2, null);
      } else {
        PlaceholderView emptyView = (PlaceholderView) this.screen.findCachedView(ResourceIds.placeholder_empty_view);
        kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(emptyView, "placeholder_empty_view");
        emptyView.setVisibility(View.GONE);
        ChannelProgramsFragment.getAdapter(this.screen).setPrograms(list);
        if (this.scrollPending && ChannelProgramsFragment.getViewModel(this.screen).isScrollPending()) {
          ChannelProgramsFragment channelProgramsFragment = this.screen;
          kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(list, "it");
          ChannelProgramsFragment.scrollToCurrentProgram(channelProgramsFragment, list);
        }
        ChannelProgramsFragment.getViewModel(this.screen).setScrollPending(false);
      }
    }
  }

  @Override
  public void onChanged(Object obj) {
    onChanged((List) obj);
  }
}
