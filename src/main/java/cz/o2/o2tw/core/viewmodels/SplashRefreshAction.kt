/*
 * Runs the same splash sequence without any token handling: startup tasks, a config reload, then a
 * subscription refresh whatever the login state. The result is posted to configData as success
 * with null data, or as an error.
 */
package cz.o2.o2tw.core.viewmodels

import android.arch.lifecycle.MutableLiveData
import cz.pelvalin.mobile.langusta.L
import cz.o2.o2tw.common.Resource
import cz.o2.o2tw.core.models.Config
import cz.o2.o2tw.core.models.UserPreferences
import org.jetbrains.anko.AnkoAsyncContext

internal class SplashRefreshAction(private val viewModel: SplashViewModel) : (AnkoAsyncContext<SplashViewModel>) -> Unit {
    override fun invoke(receiver: AnkoAsyncContext<SplashViewModel>) = with(viewModel) {
        runStartupTasks()
        if (reloadConfig()) {
            try {
                UserPreferences.instance.refreshSubscriptionData()
            } catch (e: Exception) {
                // A failed refresh only prints the stack trace and keeps stored preferences, so
                // success is still posted.
                e.printStackTrace()
            }
            L.update(true)
            (configData as MutableLiveData<Resource<Config>>).postValue(Resource.companion.success(null))
        } else {
            (configData as MutableLiveData<Resource<Config>>).postValue(Resource.companion.error("No configuration available. Unable to load new one"))
        }
    }
}
