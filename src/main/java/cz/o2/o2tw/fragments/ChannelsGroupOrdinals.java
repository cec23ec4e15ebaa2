/*
 * Holds three ordinal-to-case tables for switches: one over ChannelsGroup.GroupType and two
 * identical ones over ProgramController.ShortcutAction. Each array is sized to its enum's value
 * count, and entries the static block does not set stay 0.
 */
package cz.o2.o2tw.fragments;

import cz.o2.o2tw.carousel.ProgramController;
import cz.o2.o2tw.core.models.nangu.ChannelsGroup;

// Lookup tables for switches over ChannelsGroup.GroupType and ProgramController.ShortcutAction
public final class ChannelsGroupOrdinals {
   public static final int[] $SwitchMap$cz$o2$o2tw$core$models$nangu$ChannelsGroup$GroupType = new int[ChannelsGroup.GroupType.values().length];
   /**
    * Declared without an initializer; the static block creates it, so it can be used only after
    * class initialisation.
    */
   public static final int[] $SwitchMap$cz$o2$o2tw$common$shortcuts$AppShortcuts$ShortcutAction;
   public static final int[] $SwitchMap$cz$o2$o2tw$common$shortcuts$AppShortcuts$ShortcutAction$;

   static {
      // The three group types map to 1, 2 and 3; ChannelGroupsCallback switches over these same
      // constants.
      $SwitchMap$cz$o2$o2tw$core$models$nangu$ChannelsGroup$GroupType[ChannelsGroup.GroupType.ALL_CHANNELS.ordinal()] = 1;
      $SwitchMap$cz$o2$o2tw$core$models$nangu$ChannelsGroup$GroupType[ChannelsGroup.GroupType.O2_TV_CHANNELS.ordinal()] = 2;
      $SwitchMap$cz$o2$o2tw$core$models$nangu$ChannelsGroup$GroupType[ChannelsGroup.GroupType.USER_CHANNELS.ordinal()] = 3;
      // Both ShortcutAction tables give SHOW_EVENING 1 and SHOW_CURRENT 2.
      $SwitchMap$cz$o2$o2tw$common$shortcuts$AppShortcuts$ShortcutAction = new int[ProgramController.ShortcutAction.values().length];
      $SwitchMap$cz$o2$o2tw$common$shortcuts$AppShortcuts$ShortcutAction[ProgramController.ShortcutAction.SHOW_EVENING.ordinal()] = 1;
      $SwitchMap$cz$o2$o2tw$common$shortcuts$AppShortcuts$ShortcutAction[ProgramController.ShortcutAction.SHOW_CURRENT.ordinal()] = 2;
      $SwitchMap$cz$o2$o2tw$common$shortcuts$AppShortcuts$ShortcutAction$ = new int[ProgramController.ShortcutAction.values().length];
      $SwitchMap$cz$o2$o2tw$common$shortcuts$AppShortcuts$ShortcutAction$[ProgramController.ShortcutAction.SHOW_EVENING.ordinal()] = 1;
      $SwitchMap$cz$o2$o2tw$common$shortcuts$AppShortcuts$ShortcutAction$[ProgramController.ShortcutAction.SHOW_CURRENT.ordinal()] = 2;
   }
}
