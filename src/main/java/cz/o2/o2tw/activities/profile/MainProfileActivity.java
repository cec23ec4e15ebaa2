package cz.o2.o2tw.activities.profile;

import android.os.Bundle;

import cz.o2.o2tw.activities.base.FragmentHostActivity;
import cz.o2.o2tw.profile2.ProfileFragment;

/**
 * The profile menu: ProfileFragment.
 */
public final class MainProfileActivity extends FragmentHostActivity {
    public static final ProfileActivityStarter starter = new ProfileActivityStarter(MainProfileActivity.class);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A recreated activity gets its fragment back from the fragment manager.
        if (savedInstanceState == null) {
            replaceFragment(ProfileFragment.Companion.newInstance(), 0, 0, false, false);
        }
    }
}
