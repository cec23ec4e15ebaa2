/*
 * Applies a programs resource to ProgramFragment's EPG grid. An error shows a toast, hides the
 * skeleton and shows the error placeholder, while loading only writes a log line. On success it
 * stops any running scroll, hands the programs to the adapter, places the current-time line and
 * marks the fragment ready. It then restores or sets the scroll position, reloads the EPG, handles
 * the pending scroll flags and shortcut action, hides the skeleton, and shows the empty
 * placeholder when the list is empty.
 */
package cz.o2.o2tw.fragments;

import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.Toast;

import cz.pelvalin.mobile.langusta.L;
import cz.o2.o2tw.ResourceIds;
import cz.o2.o2tw.common.Resource;
import cz.o2.o2tw.carousel.ProgramController;
import cz.o2.o2tw.text.DateFormatsKt;
import cz.o2.o2tw.core.models.etn.ChannelWithPrograms;
import cz.o2.o2tw.keyboard.ViewVisibilityKt;
import cz.o2.o2tw.views.PlaceholderView;
import cz.o2.o2tw.views.ScrollGridView;
import cz.o2.o2tw.views.skeleton.SkeletonLoader;

import java.util.List;

public final class ProgramsCallback extends Resource.ResourceObserver {
   final ProgramFragment fragment;

   ProgramsCallback(ProgramFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public void onError(int code, String errorMessage) {
      String text = L.getString("error.unknown");
      // The toast appears only when the localized error string exists; the skeleton and error
      // placeholder are handled either way.
      if(text != null) {
         Fragment host = this.fragment;
         kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull((Object)text, "it");
         Toast toast = Toast.makeText(host.getActivity(), text, 1);
         toast.show();
         kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(toast, "Toast\n        .makeText(\u2026         show()\n        }");
      }

      SkeletonLoader loader = ProgramFragment.getSkeletonLoader(this.fragment);
      if(loader != null) {
         loader.hide();
      }

      PlaceholderView errorView = (PlaceholderView)this.fragment.findCachedView(ResourceIds.placeholder_error_view);
      kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(errorView, "placeholder_error_view");
      ViewVisibilityKt.makeVisible$default(errorView, true, 0, 2, null);
   }

   @Override
   public void onLoading() {
      Log.i("ProgramFragment", "Loading");
   }

   public void onProgramsLoaded(List<ChannelWithPrograms> programs) {
      String count;
      if(programs != null) {
         count = String.valueOf(programs.size());
      } else {
         count = "null";
      }

      Log.i("ProgramFragment", count);
      ((ScrollGridView)this.fragment.findCachedView(ResourceIds.grid)).stopScroll();
      ProgramFragment.getAdapter(this.fragment).setPrograms(programs);
      ProgramFragment owner = this.fragment;
      // Computed from the grid's raster width and the current time by the adapter, which now holds
      // the new programs.
      int linePosition = ProgramFragment.getAdapter(owner).getVerticalLinePosition(((ScrollGridView)this.fragment.findCachedView(ResourceIds.grid)).getRastrWidth(), System.currentTimeMillis());
      ProgramFragment.setVerticalLinePosition(owner, linePosition);
      ProgramFragment.setReady(this.fragment, true);
      int scrollX = ProgramFragment.getScrollX(this.fragment);
      // There are three cases: 0 scrolls to the selected date's morning time, Integer.MAX_VALUE
      // scrolls to the next day's morning time, and any other value restores the saved X and Y
      // offsets.
      if(scrollX != 0) {
         if(scrollX != Integer.MAX_VALUE) {
            ((ScrollGridView)this.fragment.findCachedView(ResourceIds.grid)).smoothScrollTo(ProgramFragment.getScrollX(this.fragment), ProgramFragment.getScrollY(this.fragment), false);
         } else {
            ProgramFragment.scrollToTimeStatic(this.fragment, DateFormatsKt.withNextDayMorningTime(ProgramFragment.getViewModel(this.fragment).getSelectedDate()).getTime(), false, false);
         }
      } else {
         ProgramFragment.scrollToTimeStatic(this.fragment, DateFormatsKt.withMorningTime(ProgramFragment.getViewModel(this.fragment).getSelectedDate()).getTime(), true, false);
      }

      ProgramFragment.reloadEpgStatic(this.fragment);
      // When shouldScroll is set (another group was picked), further scrolling is disabled. The grid goes back to the top
      // and keeps its horizontal offset.
      if(ProgramFragment.getViewModel(this.fragment).getShouldScroll()) {
         ProgramFragment.getViewModel(this.fragment).setShouldScroll(false);
         ViewGroup grid = (ScrollGridView)this.fragment.findCachedView(ResourceIds.grid);
         ViewGroup sameGrid = (ScrollGridView)this.fragment.findCachedView(ResourceIds.grid);
         kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(sameGrid, "grid");
         grid.scrollTo(sameGrid.getScrollX(), 0);
      }

      // The current-time flag is cleared only when programs actually arrived, so a null or empty
      // result scrolls to now again on the next load.
      if(ProgramFragment.isScrollToCurrentTime(this.fragment)) {
         if(programs != null && !programs.isEmpty()) {
            ProgramFragment.setScrollToCurrentTime(this.fragment, false);
         }

         ProgramFragment.scrollToTimeStatic(this.fragment, System.currentTimeMillis(), true, false);
      }

      ProgramController.ShortcutAction action = ProgramFragment.getPendingAction(this.fragment);
      // A pending shortcut action runs only after the programs are loaded, the fragment is marked
      // ready and the scroll steps are done.
      if(action != null) {
         ProgramFragment.performActionStatic(this.fragment, action, false);
      }

      // The vertical line is redrawn after all scroll changes above.
      ProgramFragment.updateVerticalLineStatic(this.fragment);
      SkeletonLoader loader = ProgramFragment.getSkeletonLoader(this.fragment);
      if(loader != null) {
         loader.hide();
      }

      PlaceholderView emptyView = (PlaceholderView)this.fragment.findCachedView(ResourceIds.placeholder_empty_view);
      kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(emptyView, "placeholder_empty_view");
      boolean empty;
      // Only a non-null empty list shows the empty placeholder; a null list hides it, unlike
      // MoviesLoadCallback, which treats null as empty.
      if(programs != null && programs.isEmpty()) {
         empty = true;
      } else {
         empty = false;
      }

      ViewVisibilityKt.makeVisible$default(emptyView, empty, 0, 2, null);
   }

   @Override
   public void onSuccess(Object data) {
      this.onProgramsLoaded((List)data);
   }
}
