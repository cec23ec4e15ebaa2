/*
 * Switch table indexed by ProfileViewModel.SettingsScreen ordinal that gives a case number for
 * each of nine screens. It is filled once when the class loads.
 */
package cz.o2.o2tw.profile;

import cz.o2.o2tw.core.viewmodels.ProfileViewModel;

public final class ProfileScreenSwitchMap {
    /**
     * Sized from values().length, so every ordinal is a valid index, and any constant not assigned
     * below reads 0. For example, MESSAGES.ordinal() reads 9 and ROOT.ordinal() reads 1.
     */
    public static final int[] $SwitchMap$cz$o2$o2tw$core$viewmodels$ProfileViewModel$SettingsScreen = new int[ProfileViewModel.SettingsScreen.values().length];

    static {
        $SwitchMap$cz$o2$o2tw$core$viewmodels$ProfileViewModel$SettingsScreen[ProfileViewModel.SettingsScreen.ROOT.ordinal()] = 1;
        $SwitchMap$cz$o2$o2tw$core$viewmodels$ProfileViewModel$SettingsScreen[ProfileViewModel.SettingsScreen.MY_ACCOUNT.ordinal()] = 2;
        $SwitchMap$cz$o2$o2tw$core$viewmodels$ProfileViewModel$SettingsScreen[ProfileViewModel.SettingsScreen.ACCOUNT_INFO.ordinal()] = 3;
        $SwitchMap$cz$o2$o2tw$core$viewmodels$ProfileViewModel$SettingsScreen[ProfileViewModel.SettingsScreen.PARENT_LOCK.ordinal()] = 4;
        $SwitchMap$cz$o2$o2tw$core$viewmodels$ProfileViewModel$SettingsScreen[ProfileViewModel.SettingsScreen.DEVICE_MANAGEMENT.ordinal()] = 5;
        $SwitchMap$cz$o2$o2tw$core$viewmodels$ProfileViewModel$SettingsScreen[ProfileViewModel.SettingsScreen.SETTINGS.ordinal()] = 6;
        $SwitchMap$cz$o2$o2tw$core$viewmodels$ProfileViewModel$SettingsScreen[ProfileViewModel.SettingsScreen.ABOUT_APP.ordinal()] = 7;
        $SwitchMap$cz$o2$o2tw$core$viewmodels$ProfileViewModel$SettingsScreen[ProfileViewModel.SettingsScreen.OPEN_SOURCE_LIBRARIES.ordinal()] = 8;
        $SwitchMap$cz$o2$o2tw$core$viewmodels$ProfileViewModel$SettingsScreen[ProfileViewModel.SettingsScreen.MESSAGES.ordinal()] = 9;
    }
}
