/*
 * Base for screens that swap fragments in R.id.container and keep a back stack. replaceFragment
 * can clear the stack first and can record the new fragment on it. BackStackListener shows the up
 * arrow whenever the stack holds entries; it is attached only between onResume and onPause. The
 * menu item with id 16908332 triggers onBackPressed.
 */
package cz.o2.o2tw.activities.base;

import android.support.annotation.AnimRes;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.MenuItem;

import cz.o2.o2tw.R;

import kotlin.jvm.internal.Intrinsics;

public abstract class BackStackFragmentActivity extends BaseActivity implements FragmentReplacer {

	/**
	 * Held in a field so that the same instance is added in onResume and removed in onPause.
	 */
	private final FragmentManager.OnBackStackChangedListener backStackListener = new BackStackListener(this);

	@Override
	public void replaceFragment(Fragment fragment, @AnimRes int enter, @AnimRes int exit, boolean replaceStack, boolean keepStack) {
		FragmentTransaction transaction;
		Intrinsics.checkParameterIsNotNull(fragment, "fragment");
		if (replaceStack) {
			// The pop is queued before the new transaction is built, so it runs first and cannot
			// pop the fragment added below.
			getSupportFragmentManager().popBackStack(null, 1);
		}
		transaction = getSupportFragmentManager().beginTransaction().setCustomAnimations(enter, exit);
		Intrinsics.checkExpressionValueIsNotNull(transaction, "supportFragmentManager.b\u2026Animation, exitAnimation)");
		transaction.replace(R.id.container, fragment);
		// Without addToBackStack, back leaves the screen instead of returning to the fragment that
		// was replaced.
		if (keepStack) {
			transaction.addToBackStack(null);
		}
		transaction.commit();
	}

	protected boolean alwaysShowHomeAsUp() {
		return false;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		Integer itemId;
		boolean z = false;
		if (item != null) {
			itemId = item.getItemId();
		} else {
			itemId = null;
		}
		// A null item or any other id goes to the superclass; only id 16908332 calls
		// onBackPressed.
		if (itemId == null || itemId.intValue() != 16908332) {
			z = true;
		}
		if (z) {
			return super.onOptionsItemSelected(item);
		}
		onBackPressed();
		return true;
	}

	@Override
	protected void onPause() {
		getSupportFragmentManager().removeOnBackStackChangedListener(this.backStackListener);
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		getSupportFragmentManager().addOnBackStackChangedListener(this.backStackListener);
		// Called once right away because changes made while paused were not delivered, so the up
		// arrow is set from the current stack depth.
		this.backStackListener.onBackStackChanged();
	}
}
