package cz.o2.o2tw.activities.profile;

import android.os.Bundle;

import cz.o2.o2tw.activities.base.FragmentHostActivity;
import cz.o2.o2tw.profile2.AboutAppFragment;

/**
 * About the app: AboutAppFragment.
 */
public final class AboutAppProfileActivity extends FragmentHostActivity {
    public static final ProfileActivityStarter starter = new ProfileActivityStarter(AboutAppProfileActivity.class);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A recreated activity gets its fragment back from the fragment manager.
        if (savedInstanceState == null) {
            replaceFragment(AboutAppFragment.FACTORY.create(), 0, 0, false, false);
        }
    }
}
