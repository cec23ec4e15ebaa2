/*
 * Hosts the paired-device management screen. Other code opens it through the static starter, which
 * builds an explicit intent for this class.
 */
package cz.o2.o2tw.activities.profile;

import android.os.Bundle;

import cz.o2.o2tw.activities.base.FragmentHostActivity;
import cz.o2.o2tw.profile2.DeviceManagementFragment;

/**
 * Paired devices: DeviceManagementFragment.
 */
public final class DeviceManagementProfileActivity extends FragmentHostActivity {
    /**
     * Shared starter; its start(Context) launches this activity without extras.
     */
    public static final ProfileActivityStarter starter = new ProfileActivityStarter(DeviceManagementProfileActivity.class);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A recreated activity gets its fragment back from the fragment manager.
        if (savedInstanceState == null) {
            // The fragment comes from its companion factory.
            replaceFragment(DeviceManagementFragment.Companion.create(), 0, 0, false, false);
        }
    }
}
