/*
 * Feeds ProgramFragment's group spinner from a channel-group resource. While loading or after an
 * error it clears the spinner by passing nulls. On success it turns each group into a display name
 * and passes the names along with the view model's current group index.
 */
package cz.o2.o2tw.fragments;

import cz.pelvalin.mobile.langusta.L;
import cz.o2.o2tw.common.Resource;
import cz.o2.o2tw.core.models.nangu.ChannelsGroup;

import java.util.ArrayList;
import java.util.List;

public final class ChannelGroupsCallback extends Resource.ResourceObserver {
   final ProgramFragment fragment;

   ChannelGroupsCallback(ProgramFragment fragment) {
      this.fragment = fragment;
   }

   public void onChannelGroupsLoaded(List<ChannelsGroup> groups) {
      ArrayList names;
      if(groups != null) {
         // Because groups is a List, the capacity equals its size; the 10 is only a fallback for
         // iterables of unknown size.
         names = new ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault((Iterable)groups, 10));

         for(ChannelsGroup group : groups) {
            String name;
            switch(group.getType()) {
            case ALL_CHANNELS:
               name = L.getString("program.all.channels.value");
               break;
            case O2_TV_CHANNELS:
               name = L.getString("program.o2.tv.channels.value");
               break;
            // User groups show their own name, while the two built-in types use localized strings.
            case USER_CHANNELS:
               name = group.getName();
               break;
            default:
               // A type outside the three handled cases throws instead of being skipped.
               throw new kotlin.NoWhenBranchMatchedException();
            }

            // A missing name from either source becomes an empty entry, so names stays aligned
            // one-to-one with groups.
            if(name == null) {
               name = "";
            }

            names.add(name);
         }
      } else {
         names = null;
      }

      ProgramFragment owner = this.fragment;
      ProgramFragment.updateGroupSpinnerStatic(owner, names, (Integer)ProgramFragment.getViewModel(owner).getGroupIndexLiveData().getValue());
   }

   @Override
   public void onError(int code, String message) {
      ProgramFragment.updateGroupSpinnerStatic(this.fragment, null, null);
   }

   @Override
   public void onLoading() {
      ProgramFragment.updateGroupSpinnerStatic(this.fragment, null, null);
   }

   @Override
   public void onSuccess(Object data) {
      this.onChannelGroupsLoaded((List)data);
   }
}
