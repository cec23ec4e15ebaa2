/*
 * Runs the splash startup sequence: startup tasks, a config reload and then, if an initial URL is
 * given or a user is logged in, a subscription refresh. The result is posted to configData as
 * success with null data, or as an error when no configuration loads.
 */
package cz.o2.o2tw.core.viewmodels

import android.arch.lifecycle.MutableLiveData
import cz.pelvalin.mobile.langusta.L
import cz.o2.o2tw.common.Resource
import cz.o2.o2tw.core.models.Config
import cz.o2.o2tw.core.models.UserPreferences
import org.jetbrains.anko.AnkoAsyncContext

internal class SplashConfigAction(private val viewModel: SplashViewModel, private val initialUrl: String?) : (AnkoAsyncContext<SplashViewModel>) -> Unit {
    override fun invoke(receiver: AnkoAsyncContext<SplashViewModel>) = with(viewModel) {
        runStartupTasks()
        if (reloadConfig()) {
            if (initialUrl != null || UserPreferences.instance.isLoggedIn) {
                // A supplied URL replaces any stored session, because preferences are cleared
                // before its tokens are set.
                if (initialUrl != null) {
                    UserPreferences.instance.clear()
                    UserPreferences.instance.setTokens(initialUrl)
                }
                try {
                    UserPreferences.instance.refreshSubscriptionData()
                } catch (e: Exception) {
                    // A failed subscription refresh clears the stored preferences, but success is
                    // still posted.
                    UserPreferences.instance.clear()
                }
            }
            L.update(true)
            (configData as MutableLiveData<Resource<Config>>).postValue(Resource.companion.success(null))
        } else {
            (configData as MutableLiveData<Resource<Config>>).postValue(Resource.companion.error("No configuration available. Unable to load new one"))
        }
    }
}
