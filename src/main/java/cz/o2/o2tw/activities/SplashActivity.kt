/*
 * Splash screen that starts the app's configuration loading and hands an optional deeplink onward.
 * onCreate first checks for a link not yet wrapped as the "deeplink" extra and, if one is found,
 * relaunches itself with it. Otherwise it gets SplashViewModel, registers ConfigLoadCallback on
 * configData and starts loading. The "/user/refresh" path with an accessToken parameter loads a
 * slug for that token; every other case starts a plain load. The refresh button's
 * SplashClickListener is attached only between onStart and onStop.
 */
package cz.o2.o2tw.activities

import android.app.Activity
import android.arch.lifecycle.ViewModelProviders
import android.content.Intent
import android.os.Bundle
import android.widget.ImageButton
import android.widget.ProgressBar

import cz.o2.o2tw.R
import cz.o2.o2tw.ResourceIds
import cz.o2.o2tw.activities.base.BaseActivity
import cz.o2.o2tw.core.models.Deeplink
import cz.o2.o2tw.core.viewmodels.SplashViewModel
import cz.o2.o2tw.keyboard.makeVisible

class SplashActivity : BaseActivity() {

    companion object {
        /**
         * Launches the splash screen, optionally carrying a deeplink; with clearTask every
         * activity of the caller's task affinity is finished after the start, so the new splash is
         * left alone.
         */
        fun start(activity: Activity, deeplink: Deeplink?, clearTask: Boolean) {
            val intent = Intent(activity, SplashActivity::class.java)
            if (deeplink != null) {
                intent.putExtra("deeplink", deeplink)
            }
            activity.startActivity(intent)
            if (clearTask) {
                activity.finishAffinity()
            }
        }
    }

    private lateinit var mViewModel: SplashViewModel

    /**
     * A non-null token goes to loadSlug and null goes to startLoading; apply returns its non-null
     * receiver, so the run branch runs only when the token is null.
     */
    fun startRefresh(accessToken: String? = null) {
        findViewById<ImageButton>(ResourceIds.button_refresh).makeVisible(false)
        findViewById<ProgressBar>(ResourceIds.progressBar_loading).makeVisible(true)
        accessToken?.apply {
            mViewModel.loadSlug(accessToken)
        } ?: run {
            mViewModel.startLoading()
        }
    }

    private fun observeViewModel() {
        mViewModel.configData.observe(this, ConfigLoadCallback(this))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash)

        // A link in the intent's data (or its "link" extra) is handed on as the "deeplink" extra
        // that this screen and ConfigLoadCallback read.
        if (!intent.hasExtra("deeplink") && Deeplink.companion.fromIntent(intent) != null) {
            start(this, Deeplink.companion.fromIntent(intent), true)
            // The return skips the rest of setup, since this instance is finished by
            // finishAffinity and mViewModel stays uninitialised.
            return
        }

        mViewModel = ViewModelProviders.of(this).get(SplashViewModel::class.java)

        // The observer is registered before startRefresh triggers any loading.
        observeViewModel()

        val deeplink = intent.getSerializableExtra("deeplink") as Deeplink?
        when (deeplink?.path) {
            "/user/refresh" -> {
                // For example, path "/user/refresh" with params {accessToken=abc} calls
                // loadSlug("abc"), while the same path without that parameter falls back to
                // startLoading.
                deeplink?.params?.get("accessToken")?.let { startRefresh(it) } ?: run { startRefresh() }
            }
            else -> startRefresh()
        }
    }

    override fun onStart() {
        super.onStart()
        findViewById<ImageButton>(ResourceIds.button_refresh).setOnClickListener(SplashClickListener(this))
    }

    override fun onStop() {
        super.onStop()
        // Clearing the listener means the SplashClickListener, which holds this activity, stays
        // attached only while the activity is started.
        findViewById<ImageButton>(ResourceIds.button_refresh).setOnClickListener(null)
    }
}
