/*
 * A mutable pair of channel lists, one selected and one unselected. Either list may be null.
 * Equality, hashing and text form are all based on the two lists.
 */
package cz.o2.o2tw.core.models;

import cz.o2.o2tw.core.models.unity.Channel;

import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class ChannelGroups {
   private List<Channel> selectedChannels;
   private List<Channel> unselectedChannels;

   public ChannelGroups() {
      // Mask 3 sets both bits, so both lists start as null.
      this((List)null, (List)null, 3, (DefaultConstructorMarker)null);
   }

   public ChannelGroups(List<Channel> selectedChannels, List<Channel> unselectedChannels) {
      this.selectedChannels = selectedChannels;
      this.unselectedChannels = unselectedChannels;
   }

   // Uses the default value for every parameter whose bit is set in mask.
   public ChannelGroups(List selectedChannels, List unselectedChannels, int mask, DefaultConstructorMarker marker) {
      this((mask & 1) != 0 ? null : selectedChannels, (mask & 2) != 0 ? null : unselectedChannels);
   }

   public final List<Channel> getSelectedChannels() {
      return this.selectedChannels;
   }

   public final void setSelectedChannels(List<Channel> selectedChannels) {
      this.selectedChannels = selectedChannels;
   }

   public final List<Channel> getUnselectedChannels() {
      return this.unselectedChannels;
   }

   public final void setUnselectedChannels(List<Channel> unselectedChannels) {
      this.unselectedChannels = unselectedChannels;
   }

   @Override
   public boolean equals(Object other) {
      boolean same = true;
      if(this != other) {
         boolean result;
         if(other instanceof ChannelGroups) {
            // areEqual accepts nulls, so two instances with null lists in the same places are
            // equal.
            if(Intrinsics.areEqual(this.selectedChannels, ((ChannelGroups)other).selectedChannels) && Intrinsics.areEqual(this.unselectedChannels, ((ChannelGroups)other).unselectedChannels)) {
               result = same;
            } else {
               result = false;
            }
         } else {
            result = false;
         }

         return result;
      } else {
         return same;
      }
   }

   @Override
   public int hashCode() {
      // The result is 31 times the hash of the selected list plus the hash of the unselected list,
      // with a null list counted as 0. For example, two null lists give 0.
      List<Channel> channels = this.selectedChannels;
      int emptyHash = 0;
      int hash;
      if(channels != null) {
         hash = channels.hashCode();
      } else {
         hash = 0;
      }

      int result = hash * 31;
      channels = this.unselectedChannels;
      hash = emptyHash;
      if(channels != null) {
         hash = channels.hashCode();
      }

      return result + hash;
   }

   @Override
   public String toString() {
      return "ChannelGroups(selectedChannels=" + this.selectedChannels + ", unselectedChannels=" + this.unselectedChannels + ")";
   }
}
