package cz.o2.o2tw.activities.profile;

import android.os.Bundle;

import cz.o2.o2tw.activities.base.FragmentHostActivity;
import cz.o2.o2tw.profile2.SettingsFragment;

/**
 * App settings: SettingsFragment.
 */
public final class SettingsProfileActivity extends FragmentHostActivity {
    public static final ProfileActivityStarter starter = new ProfileActivityStarter(SettingsProfileActivity.class);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A recreated activity gets its fragment back from the fragment manager.
        if (savedInstanceState == null) {
            replaceFragment(SettingsFragment.FACTORY.create(), 0, 0, false, false);
        }
    }
}
