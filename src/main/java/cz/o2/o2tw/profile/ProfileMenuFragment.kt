/*
 * Base for top-level screens whose toolbar carries a user-profile action. onCreate enables the
 * options menu, and onViewCreated installs the layout's toolbar as the action bar. onResume
 * invalidates the menu so the profile icon is rebuilt to match the current login state. Choosing
 * the action opens the profile activity. isFreshStart is true only from a creation without saved
 * state until the first pause.
 */
package cz.o2.o2tw.profile

import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.support.v7.app.AppCompatActivity
import android.support.v7.widget.Toolbar
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import cz.pelvalin.mobile.langusta.L
import cz.o2.o2tw.R
import cz.o2.o2tw.activities.profile.MainProfileActivity
import cz.o2.o2tw.core.models.UserPreferences

abstract class ProfileMenuFragment : ActivityBoundFragment() {

    var isFreshStart: Boolean = false
        private set

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setHasOptionsMenu(true)

        // Null saved state means a new instance rather than a restore; after a rotation, for
        // example, savedInstanceState is non-null and this stays false.
        isFreshStart = savedInstanceState == null
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_main_toolbar, menu)
        menu.findItem(R.id.action_user_profile)?.let {
            it.title = L.getString("menu.action.user.profile")
            val context = context
            if (context != null) {
                it.icon = ContextCompat.getDrawable(context, if (UserPreferences.isLoggedIn) R.drawable.ic_person_logged else R.drawable.ic_person)
            }
        }
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        releaseViews()
    }

    /**
     * The profile action counts as consumed even when no activity is attached; any other item goes
     * to the superclass.
     */
    override fun onOptionsItemSelected(item: MenuItem?) = when (item?.itemId) {
        R.id.action_user_profile -> {
            activity?.let {
                MainProfileActivity.starter.start(it)
            }
            true
        }
        else -> super.onOptionsItemSelected(item)
    }

    override fun onPause() {
        super.onPause()

        isFreshStart = false
    }

    override fun onResume() {
        super.onResume()

        activity?.invalidateOptionsMenu()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val toolbar = this.view?.findViewById<View>(R.id.toolbar) as? Toolbar
        if (activity != null && activity is AppCompatActivity && toolbar != null) {
            (activity as AppCompatActivity).setSupportActionBar(toolbar)
        }
    }
}
