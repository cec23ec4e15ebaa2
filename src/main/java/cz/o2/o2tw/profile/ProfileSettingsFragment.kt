/*
 * Base preference screen for the profile area. onCreatePreferences picks the logged-in or
 * logged-out XML and roots it at the view model's screen key, falling back to the supplied root
 * key. Opening a nested screen goes through checkParentalLock, which asks for the PIN first when
 * the lock setting is on and the screen is the parental-lock one; the outcome goes to
 * ParentalPinHandler. The subscription observer and the listener registered in onViewCreated are
 * removed in onDestroyView.
 */
package cz.o2.o2tw.profile

import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v7.app.AppCompatActivity
import android.support.v7.preference.PreferenceFragmentCompat
import android.support.v7.preference.PreferenceScreen
import android.support.v7.widget.Toolbar
import android.view.View
import cz.pelvalin.mobile.langusta.L
import cz.pelvalin.mobile.langusta.Listener
import cz.o2.o2tw.R
import cz.o2.o2tw.activities.profile.WebViewActivity
import cz.o2.o2tw.core.models.Settings
import cz.o2.o2tw.core.models.UserPreferences
import cz.o2.o2tw.core.models.nangu.SubscribedConfiguration
import cz.o2.o2tw.core.viewmodels.ProfileViewModel
import cz.o2.o2tw.payment.PinDialogFactory
import cz.o2.o2tw.tracking.TrackingState

@Suppress("unused")
abstract class ProfileSettingsFragment : PreferenceFragmentCompat(), TrackingState, PreferenceFragmentCompat.OnPreferenceStartScreenCallback {

    abstract val resourceTitles: Map<Int, String?>

    private val preferenceKeys: Map<Int, String> = mapOf()

    open val resourceKeys: Map<Int, String?> = mapOf()

    open val listener: Listener = PreferenceLabelListener(this)

    abstract fun releaseViews()

    /**
     * Read by onCreatePreferences, getContentId and several lifecycle callbacks, so it must be
     * assigned before the preferences are created; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var viewModel: ProfileViewModel

    private fun setupToolbar(view: View) {
        (view.findViewById<View>(R.id.toolbar) as? Toolbar)?.let { t ->
            (activity as? AppCompatActivity)?.apply {
                setSupportActionBar(t)
                supportActionBar?.setDisplayHomeAsUpEnabled(true)
                // The title is contentId, which is the title of the preference screen named by the
                // view model's root key.
                supportActionBar?.title = contentId
            }
        }
    }

    private fun checkParentalLock(key: String, callback: (Boolean) -> Unit) {
        // The lock setting counts as on when unset. Opening any other screen key, or any screen
        // with the lock off, calls back with true and shows no dialog.
        if (Settings.INSTANCE.getBoolean(R.string.profile_key_parent_lock, true) && key == ProfileViewModel.SettingsScreen.PARENT_LOCK.rootKey) {
            activity?.let {
                val subscribed = viewModel.subscribedConfiguration.value
                // The dialog's length limit is the subscribed PIN length; if the configuration has
                // not loaded yet, both the limit and the stored hash are null.
                PinDialogFactory.INSTANCE.createCharacterLimitDialog(
                        it,
                        subscribed?.parentalPinLength,
                        PinCheckCallback(subscribed, this, callback)
                ).show()
            }
        } else {
            callback(true)
        }
	}

    private fun observeViewModel() {
        viewModel.subscribedConfiguration.observe(this, SubscriptionObserver<Any>(this))
    }

    abstract fun onSubscriptionLoaded(subscribedConfiguration: SubscribedConfiguration?)

    override fun getCallbackFragment(): Fragment = this

    fun openWebPage(title: String, url: String) {
        activity?.let {
            WebViewActivity.starter.start(it, title, url)
        }
    }

    override fun isTracked(): Boolean = true

    override fun isPaused(): Boolean = false

    override fun getContentId(): String? = (findPreference(viewModel.screen?.rootKey) as PreferenceScreen).title?.toString()

    fun registerScreen() {
        sendEvent()
    }

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        val root: Int
        root = if (UserPreferences.isLoggedIn) {
            R.xml.profile_preferences
        } else {
            R.xml.profile_preferences_not_logged_user
        }
        val key = viewModel.screen?.rootKey ?: rootKey
        setPreferencesFromResource(root, key)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        viewModel.subscribedConfiguration.removeObservers(this)
        L.removeListener(listener)
        releaseViews()
    }

    /**
     * Returning true tells the preference library that the screen start is handled here, so the
     * library does not open the screen itself.
     */
    override fun onPreferenceStartScreen(preferenceFragmentCompat: PreferenceFragmentCompat, preferenceScreen: PreferenceScreen): Boolean {
        checkParentalLock(
                preferenceScreen.key,
                ParentalPinHandler(this, preferenceScreen) as (Boolean) -> Unit
        )
        return true
    }

    override fun onResume() {
        super.onResume()
        viewModel.refreshSubscription()
    }

    override fun onStart() {
        super.onStart()
        registerScreen()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        context?.let {
            L.addListener(listener)
        }
        setupToolbar(view)
        observeViewModel()
    }
}
