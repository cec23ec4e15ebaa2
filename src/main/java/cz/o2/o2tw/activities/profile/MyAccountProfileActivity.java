package cz.o2.o2tw.activities.profile;

import android.os.Bundle;

import cz.o2.o2tw.activities.base.FragmentHostActivity;
import cz.o2.o2tw.profile2.MyAccountFragment;

/**
 * My account: MyAccountFragment.
 */
public final class MyAccountProfileActivity extends FragmentHostActivity {
    public static final ProfileActivityStarter starter = new ProfileActivityStarter(MyAccountProfileActivity.class);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A recreated activity gets its fragment back from the fragment manager.
        if (savedInstanceState == null) {
            replaceFragment(MyAccountFragment.Companion.newInstance(), 0, 0, false, false);
        }
    }
}
