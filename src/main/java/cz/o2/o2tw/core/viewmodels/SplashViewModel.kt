package cz.o2.o2tw.core.viewmodels

import android.app.Application
import android.arch.lifecycle.AndroidViewModel
import android.arch.lifecycle.LiveData
import android.arch.lifecycle.MutableLiveData
import android.os.Build
import android.support.annotation.WorkerThread
import cz.o2.o2tw.common.AppPreferences
import cz.o2.o2tw.common.Resource
import cz.o2.o2tw.core.managers.MigrationManager
import cz.o2.o2tw.core.models.Config
import cz.o2.o2tw.core.rest.unity.requests.GetConfigRequest
import org.jetbrains.anko.doAsync

/**
 * The splash screen's work: startup tasks, the setup configuration, the subscription refresh and
 * the translations update, in the background. configData gets a success once the app may go on.
 */
class SplashViewModel(application: Application) : AndroidViewModel(application) {

    val configData: LiveData<Resource<Config>> = MutableLiveData()

    fun startLoading() {
        doAsync(task = SplashRefreshAction(this))
    }

    /**
     * Starts over with the given access token (a link that refreshes the user).
     */
    fun loadSlug(accessToken: String) {
        doAsync(task = SplashConfigAction(this, accessToken))
    }

    @WorkerThread
    fun runStartupTasks() {
        val migrationManager = MigrationManager(getApplication())
        if (migrationManager.isMigrationPending()) {
            migrationManager.runMigrations()
        }
    }

    /**
     * Loads the setup configuration and stores it. False only when it can't be loaded and none was
     * loaded before.
     */
    @WorkerThread
    fun reloadConfig(): Boolean {
        val config = try {
            GetConfigRequest().execute().body()
        } catch (e: Exception) {
            e.printStackTrace()
            null
        } ?: return AppPreferences.instance.isFirstConfigLoaded()

        with(AppPreferences.BaseUriConfig.instance) {
            setUnityBaseUri(config.apiConfig.unityBaseUri)
            setNanguBaseUri(config.apiConfig.nanguBaseUri)
            setOttMediatorBaseUri(config.apiConfig.ottMediatorBaseUri)
            setOauthBaseUri(config.apiConfig.oauthBaseUri)
            setImageBaseUri(config.apiConfig.imageBaseUri)
            setTranslationsUri(config.apiConfig.translationsUri)
        }
        with(AppPreferences.FeatureFlags.instance) {
            setChromecastEnabled(config.featureConfig.chromeCastEnabled)
            setRemoteControllerEnabled(config.featureConfig.remoteControllerEnabled)
            setSocAuthEnabled(config.featureConfig.socAuthEnabled)
        }
        config.upsellConfig?.upsellUrl?.let { AppPreferences.UpsellPreferences.instance.setUpsellUrl(it) }
        AppPreferences.WebDomainPreferences.instance.setWebDomainWhitelist(config.webDomainWhitelist.orEmpty())
        AppPreferences.SdRestrictionPreferences.instance.setSdRestricted(config.playerSdRestrictedDevices.orEmpty().contains(Build.MODEL))
        AppPreferences.instance.setFirstConfigLoaded(true)
        return true
    }
}
