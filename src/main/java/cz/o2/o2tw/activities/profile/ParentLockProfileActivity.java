package cz.o2.o2tw.activities.profile;

import android.os.Bundle;

import cz.o2.o2tw.activities.base.FragmentHostActivity;
import cz.o2.o2tw.profile2.ParentLockFragment;

/**
 * Parental lock settings: ParentLockFragment (opened after the PIN check).
 */
public final class ParentLockProfileActivity extends FragmentHostActivity {
    public static final ProfileActivityStarter starter = new ProfileActivityStarter(ParentLockProfileActivity.class);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A recreated activity gets its fragment back from the fragment manager.
        if (savedInstanceState == null) {
            replaceFragment(ParentLockFragment.Companion.createInstance(), 0, 0, false, false);
        }
    }
}
