/*
 * Handles the event code passed when a ChannelsFragment snackbar closes. It always clears the
 * fragment's snackbar reference. For any code other than 1, it sets the channel adapter's
 * selection to the saved ids that are still available.
 */
package cz.o2.o2tw.fragments;

import android.support.design.widget.Snackbar;

import java.util.Set;

final class ChannelSelectionAction
extends kotlin.jvm.internal.Lambda
implements kotlin.jvm.functions.Function1 {
   final ChannelsFragment fragment;
   final Set selectedIds;
   final Set availableIds;

   ChannelSelectionAction(ChannelsFragment fragment, Set selectedIds, Set availableIds) {
      super(1);
      this.fragment = fragment;
      this.selectedIds = selectedIds;
      this.availableIds = availableIds;
   }

   @Override
   public Object invoke(Object event) {
      this.applySelection(((Number)event).intValue());
      return kotlin.Unit.INSTANCE;
   }

   public final void applySelection(int event) {
      ChannelsFragment.setSnackbar(this.fragment, (Snackbar)null);
      // 1 means the snackbar was dismissed through its action
      if(event != 1) {
         Set ids = kotlin.collections.CollectionsKt.intersect((Iterable)this.selectedIds, (Iterable)this.availableIds);
         // If the intersection is not a mutable set, ids is dropped and the adapter keeps its
         // current selection.
         if(!kotlin.jvm.internal.TypeIntrinsics.isMutableSet(ids)) {
            ids = null;
         }

         if(ids != null) {
            ChannelsFragment.getChannelAdapter(this.fragment).setSelectedIds(ids);
         }
      }

   }
}
