/*
 * Base for single-fragment screens built on the activity_profile layout. replaceFragment swaps the
 * fragment in R.id.container without using the animation or stack arguments. A LogoutListener is
 * registered with UserPreferences from onCreate to onDestroy, so a logout closes the screen, and
 * the up arrow is turned on at every resume.
 */
package cz.o2.o2tw.activities.base;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.ActionBar;
import android.view.MenuItem;

import cz.o2.o2tw.R;
import cz.o2.o2tw.core.models.UserPreferences;

import kotlin.jvm.internal.Intrinsics;

public abstract class FragmentHostActivity extends BaseActivity implements FragmentReplacer {

    private final LogoutListener logoutListener;

    @Override
    public void replaceFragment(Fragment fragment, int enterAnimation, int exitAnimation, boolean replaceStack, boolean keepStack) {
        Intrinsics.checkParameterIsNotNull(fragment, "fragment");
        FragmentTransaction beginTransaction = getSupportFragmentManager().beginTransaction();
        Intrinsics.checkExpressionValueIsNotNull(beginTransaction, "supportFragmentManager.beginTransaction()");
        beginTransaction.replace(R.id.container, fragment);
        beginTransaction.commit();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile);
        // Registered after setContentView; it must be removed in onDestroy or UserPreferences
        // keeps a reference to the finished activity.
        UserPreferences.instance.addLoginStateListener(this.logoutListener);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        UserPreferences.instance.removeLoginStateListener(this.logoutListener);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean z = false;
        // A null item or any id other than 16908332 goes to the superclass.
        if (item != null && item.getItemId() == 16908332) {
            z = true;

        }
        if (!z) {
            return super.onOptionsItemSelected(item);
        }
        onBackPressed();
        return true;
    }

    public FragmentHostActivity() {
        // Created in the constructor so that the same instance is both added and removed.
        this.logoutListener = new LogoutListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        ActionBar supportActionBar = getSupportActionBar();

        if (supportActionBar != null) {
            // Set on every resume because screens of this type always show the up arrow, whatever
            // their stack depth.
            supportActionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

}
