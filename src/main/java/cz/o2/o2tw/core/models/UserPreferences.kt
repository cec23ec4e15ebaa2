/*
 * Keeps the user's session tokens, subscription configuration and channel and screen settings in
 * one private SharedPreferences file, and tells registered listeners about changes. init must run
 * before any property is touched. Nothing is cached in memory: every getter reads the file, and
 * structured values are stored as Gson JSON strings. Configuration edits read the stored
 * configuration, change that object, write it back through the setter (which notifies subscription
 * listeners), then post a dispatcher carrying the caller's callback to the main thread. Two
 * monitors are used: `lock` for login listeners and multi-step edits, and the object itself for
 * accessors and the other listener sets.
 */
package cz.o2.o2tw.core.models

import android.annotation.SuppressLint
import android.content.Context
import android.content.SharedPreferences
import android.os.Handler
import android.os.Looper
import android.support.annotation.WorkerThread
import cz.o2.o2tw.common.GsonProvider
import cz.o2.o2tw.core.models.nangu.SubscribedConfiguration
import cz.o2.o2tw.core.rest.common.exceptions.ApiException
import cz.o2.o2tw.core.rest.common.exceptions.ConnectionFailedException
import cz.o2.o2tw.core.rest.mediator.requests.GetOttChannelsRequest
import cz.o2.o2tw.core.rest.nangu.requests.GetSubscribedConfigurationRequest
import cz.o2.o2tw.text.getMD5Hash

@SuppressLint("StaticFieldLeak")
object UserPreferences {
    /**
     * Gives Java callers a static field holding the singleton.
     */
    @JvmField val instance = this

    /**
     * Set only by init; any access before that throws UninitializedPropertyAccessException.
     */
    private lateinit var prefs: SharedPreferences

    /**
     * Bound to the main looper, so every posted task runs on the UI thread whichever thread posts
     * it.
     */
    private val handler = Handler(Looper.getMainLooper())

    private val loginStateListeners = HashSet<OnLoginStateChangedListener>()
    private val subscriptionListeners = HashSet<OnSubscriptionConfigurationChangedListener>()
    private val portfolioListeners = HashSet<OnPortfolioChangedListener>()

    private val lock = Any()

    // SharedPreferences file name and keys
    private const val PREFS_NAME = "USER_SHARED_PREFERENCES"
    private const val ACCESS_TOKEN = "ACCESS_TOKEN"
    private const val REFRESH_TOKEN = "REFRESH_TOKEN"
    private const val ANONYMOUS_USER_KEY = "ANONYMOUS_USER"
    private const val SUBSCRIBED_CONFIGURATION = "SUBSCRIBED_CONFIGURATION"
    private const val LAST_PLAYED_CHANNEL = "LAST_PLAYED_CHANNEL_KEY"
    private const val ENCODED_CHANNELS = "ENCODED_CHANNELS"
    private const val PVR_PLAYING_CHANNELS = "PVR_PLAYING_CHANNELS"
    private const val PVR_RECORDING_CHANNELS = "PVR_RECORDING_CHANNELS"
    private const val LIVE_CHANNELS = "LIVE_CHANNELS"
    private const val ALLOW_RECORDING = "ALLOW_RECORDING"
    private const val LIST_RECORDINGS_VIEW_SELECTED_KEY = "LIST_RECORDINGS_VIEW_SELECTED_KEY"
    private const val LAST_SELECTED_USER_CHANNEL_GROUP_POSITION_KEY = "LAST_SELECTED_USER_CHANNEL_GROUP_POSITION_KEY"

    /**
     * True if either token is stored; clearTokens or clear makes it false.
     */
    val isLoggedIn: Boolean
        @Synchronized get() {
            return refreshToken != null || accessToken != null
        }

    val isAnonymousUser: Boolean
        @Synchronized get() {
            return prefs.getBoolean(ANONYMOUS_USER_KEY, false)
        }

    val isAuthenticatedUser: Boolean
        /**
         * A stored token together with the anonymous flag still counts as logged in but not
         * authenticated.
         */
        @Synchronized get() = isLoggedIn && !isAnonymousUser

    fun dispatchLoginState() {
        // The state and the listener snapshot are taken first, so listeners run outside `lock` and
        // may add or remove themselves during the loop.
        val loggedIn = isLoggedIn
        for (l in synchronized(lock) { loginStateListeners.toList() }) {
            l.onLoginStateChanged(loggedIn)
        }
    }


    /**
     * When called from the subscribedConfiguration setter, the object's monitor is already held,
     * so this re-entrant lock succeeds and listeners run while it is held.
     */
    fun dispatchSubscriptionChange() {
        val subscriptionConfiguration = subscribedConfiguration
        val listeners = synchronized(this) { subscriptionListeners.toList() }

        for (l in listeners) {
            l.onSubscriptionConfigurationChanged(subscriptionConfiguration)
        }
    }

    /**
     * Because && binds tighter than ||, this is true for OVER_18 or INDECENT and false for any
     * other audience or when no configuration is stored.
     */
    val adultContent: Boolean
        @Synchronized get() {
            val parentalListingAudience = subscribedConfiguration?.parentalListingAudience
            return parentalListingAudience != null &&
                    parentalListingAudience == ParentalAudience.OVER_18 ||
                    parentalListingAudience == ParentalAudience.INDECENT
        }

    fun init(context: Context) {
        // Stores the application context, not the caller's, so the object does not keep the caller
        // alive.
        prefs = context.applicationContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
    }

    fun addLoginStateListener(onLoginStateChangedListener: OnLoginStateChangedListener) {
        synchronized(lock) {
            loginStateListeners.add(onLoginStateChangedListener)
        }
    }

    fun removeLoginStateListener(onLoginStateChangedListener: OnLoginStateChangedListener) {
        synchronized(lock) {
            loginStateListeners.remove(onLoginStateChangedListener)
        }
    }

    fun addSubscriptionListener(onSubscriptionConfigurationChangedListener: OnSubscriptionConfigurationChangedListener) {
        synchronized(this) {
            subscriptionListeners.add(onSubscriptionConfigurationChangedListener)
        }
    }

    fun addPortfolioListener(onUserPortfolioChangedListener: OnPortfolioChangedListener) {
        synchronized(this) {
            portfolioListeners.add(onUserPortfolioChangedListener)
        }
    }

    fun removePortfolioListener(onUserPortfolioChangedListener: OnPortfolioChangedListener) {
        synchronized(this) {
            portfolioListeners.remove(onUserPortfolioChangedListener)
        }
    }

    /**
     * Each read parses a new object from JSON, so changing the returned object has no effect until
     * it is assigned back.
     */
    var subscribedConfiguration: SubscribedConfiguration?
        @Synchronized get() =
            prefs.getString(SUBSCRIBED_CONFIGURATION, null)?.let {
                return GsonProvider.instance.gson.fromJson(it, SubscribedConfiguration::class.java)
            }
        @Synchronized set(value) {
            // Any assignment also notifies every subscription listener synchronously on the
            // calling thread.
            prefs.edit().putString(SUBSCRIBED_CONFIGURATION, GsonProvider.instance.gson.toJson(value, SubscribedConfiguration::class.java)).apply()

            dispatchSubscriptionChange()
        }

    /**
     * Only the PIN length and a flag are stored in the configuration; the PIN itself goes only to
     * the posted dispatcher.
     */
    fun setPurchasePin(newPin: String, callback: (SubscribedConfiguration) -> Unit) {
        synchronized(lock) {
            subscribedConfiguration?.apply {
                isPurchasePinSet = true
                purchasePinLength = newPin.length
            }.apply {
                // Writing back persists the change and notifies subscription listeners before the
                // callback dispatcher runs on the main thread.
                subscribedConfiguration = this
                handler.post(SubscribedConfigDispatcher(newPin, callback))
            }
        }
    }

    fun setParentalPin(newPin: String, callback: (SubscribedConfiguration) -> Unit) {
        synchronized(lock) {
            subscribedConfiguration?.apply {
                // Stores the MD5 hash of the PIN rather than the PIN, plus its length, for example
                // "1234" gives length 4.
                parentalPinHash = newPin.getMD5Hash()
                parentalPinLength = newPin.length
            }.apply {
                subscribedConfiguration = this
                handler.post(SubscribedConfigDispatcher(newPin, callback))
            }
        }
    }

    fun removePairedDevice(deviceId: String, callback: (SubscribedConfiguration) -> Unit) {
        synchronized(lock) {
            subscribedConfiguration?.apply {
                pairedDevices?.apply {
                    (this as MutableList<cz.o2.o2tw.core.models.nangu.PairedDevice>).remove(pairedDevices?.find {
                        it.deviceId == deviceId
                    })
                }
            }.apply {
                subscribedConfiguration = this
                handler.post(SubscribedConfigDispatcher(deviceId, callback))
            }
        }
    }

    fun setPairedDeviceName(deviceId: String, newDeviceName: String, callback: (SubscribedConfiguration) -> Unit) {
        synchronized(lock) {
            subscribedConfiguration?.apply {
                pairedDevices?.apply {
                    // Only the first device with a matching id is renamed.
                    find {
                        it.deviceId == deviceId
                    }?.apply {
                        deviceName = newDeviceName
                    }
                }
            }.apply {
                subscribedConfiguration = this
                // This dispatcher receives both the new name and the device id.
                handler.post(SubscribedConfigWithKeyDispatcher(newDeviceName, deviceId, callback))
            }
        }
    }

    var refreshToken: String?
        @Synchronized get() {
            return prefs.getString(REFRESH_TOKEN, null)
        }
        @Synchronized set(value) {
            prefs.edit().putString(REFRESH_TOKEN, value).apply()
        }

    var accessToken: String?
        @Synchronized get() {
            return prefs.getString(ACCESS_TOKEN, null)
        }
        @Synchronized set(value) {
            prefs.edit().putString(ACCESS_TOKEN, value).apply()
        }

    /**
     * Leaving out refreshToken stores null, which deletes any earlier refresh token.
     */
    fun setTokens(accessToken: String, refreshToken: String? = null) {
        synchronized(lock) {
            this.accessToken = accessToken
            this.refreshToken = refreshToken
            // Posted while `lock` is held, but it runs later on the main thread, after both tokens
            // are written.
            handler.post(ClearUserDataTask.INSTANCE)
        }
    }

    fun clearTokens() {
        synchronized(lock) {
            accessToken = null
            refreshToken = null
        }
    }

    fun clear() {
        synchronized(lock) {
            // Removes every key in this file, tokens included, so afterwards isLoggedIn is false
            // and every getter returns its default.
            prefs.edit().clear().apply()
            handler.post(ClearUserAndSettingsTask.INSTANCE)
        }
    }

    var lastPlayedChannel: String?
        @Synchronized get() =
            prefs.getString(LAST_PLAYED_CHANNEL, null)
        @Synchronized set(value) {
            prefs.edit().putString(LAST_PLAYED_CHANNEL, value).apply()

            // Iterates over a copy; the @Synchronized setter holds the same monitor as add and
            // removePortfolioListener.
            for (l in portfolioListeners.toList()) {
                l.onLastPlayedChannelChanged()
            }
        }

    var encodedChannels: String?
        @Synchronized get() {
            return prefs.getString(ENCODED_CHANNELS, null)
        }
        @Synchronized set(value) {
            prefs.edit().putString(ENCODED_CHANNELS, value).apply()
        }

    var pvrPlayingChannels: List<String>?
        @Synchronized get() =
            prefs.getString(PVR_PLAYING_CHANNELS, null)?.let {
                // StringListTypeToken gives Gson the generic List<String> type needed to rebuild
                // the list.
                return GsonProvider.instance.gson.fromJson(it, StringListTypeToken().type)
            }
        @Synchronized set(value) {
            prefs.edit().putString(PVR_PLAYING_CHANNELS, GsonProvider.instance.gson.toJson(value, StringListTypeToken().type)).apply()
        }

    var pvrRecordingChannels: List<String>?
        @Synchronized get() =
            prefs.getString(PVR_RECORDING_CHANNELS, null)?.let {
                return GsonProvider.instance.gson.fromJson(it, StringListTypeToken().type)
            }
        @Synchronized set(value) {
            prefs.edit().putString(PVR_RECORDING_CHANNELS, GsonProvider.instance.gson.toJson(value, StringListTypeToken().type)).apply()
        }

    var liveChannels: List<String>?
        @Synchronized get() =
            prefs.getString(LIVE_CHANNELS, null)?.let {
                return GsonProvider.instance.gson.fromJson(it, StringListTypeToken().type)
            }
        @Synchronized set(value) {
            prefs.edit().putString(LIVE_CHANNELS, GsonProvider.instance.gson.toJson(value, StringListTypeToken().type)).apply()
        }

    fun setAllowRecording(allowRecording: Boolean) =
        synchronized(this) {
            prefs.edit().putBoolean(ALLOW_RECORDING, allowRecording).apply()
        }

    /**
     * A null name or no stored list gives false; for example "CT1" with a stored list
     * ["CT1","CT2"] gives true.
     */
    fun isLiveChannel(channelName: String?) = channelName?.let { liveChannels?.contains(it) } ?: false
    fun isPvrPlaying(channelName: String?) = channelName?.let { pvrPlayingChannels?.contains(it) } ?: false
    fun isPvrRecording(channelName: String?) = channelName?.let { pvrRecordingChannels?.contains(it) } ?: false

    var isListRecordingsViewSelected: Boolean
        @Synchronized get() {
            return prefs.getBoolean(LIST_RECORDINGS_VIEW_SELECTED_KEY, false)
        }
        @Synchronized set(value) {
            prefs.edit().putBoolean(LIST_RECORDINGS_VIEW_SELECTED_KEY, value).apply()
        }

    var lastSelectedUserChannelGroupPosition: Int
        @Synchronized get() {
            // Defaults to position 0 when nothing has been saved.
            return prefs.getInt(LAST_SELECTED_USER_CHANNEL_GROUP_POSITION_KEY, 0)
        }
        @Synchronized set(value) {
            prefs.edit().putInt(LAST_SELECTED_USER_CHANNEL_GROUP_POSITION_KEY, value).apply()
        }

    // --------------------------------[ listener interfaces ]-----------------------------------

    interface OnLoginStateChangedListener {
        fun onLoginStateChanged(loggedIn: Boolean)
    }

    interface OnSubscriptionConfigurationChangedListener {
        fun onSubscriptionConfigurationChanged(subscribedConfiguration: SubscribedConfiguration?)
    }

    interface OnPortfolioChangedListener {
        fun onPortfolioLoaded()
        fun onPortfolioReset()

        /**
         * Called when last played channel changes.
         */
        fun onLastPlayedChannelChanged()
    }

    fun notifyPortfolioReset() {
        // Calls each registered portfolio listener on the calling thread.
        for (l in portfolioListeners) {
            l.onPortfolioReset()
        }
    }

    fun notifyPortfolioLoaded() {
        for (l in portfolioListeners) {
            l.onPortfolioLoaded()
        }
    }

    @WorkerThread
    @Throws(ConnectionFailedException::class, ApiException::class)
    fun refreshSubscriptionData() {
        // Runs the requests one after the other on the calling thread; if the first throws, the
        // second is not run.
        GetSubscribedConfigurationRequest().execute()
        GetOttChannelsRequest().execute()
    }
}
