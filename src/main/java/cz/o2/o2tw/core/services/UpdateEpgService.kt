/*
 * Downloads the programme guide in the background, writes it to the local database and notifies
 * bound clients as it goes. Each start request runs onHandleIntent on the worker thread. A run
 * does a full initial load when no per-channel update records exist yet. Otherwise it does an
 * incremental update that reloads only the channel days the server reports as changed. Fetch
 * helpers turn request failures into null or false. Downloaded programs and update records are
 * gathered in sets and written in one transaction, and the time of the last fully successful run
 * gates the next incremental update.
 */
package cz.o2.o2tw.core.services

import android.app.IntentService
import android.app.Service
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Handler
import android.os.IBinder
import android.os.Message
import android.os.Messenger
import android.os.RemoteException
import android.util.Log

import cz.o2.o2tw.core.models.database.DbChannelUpdateInfo
import cz.o2.o2tw.core.models.unity.Channel
import cz.o2.o2tw.core.models.unity.ChannelDayUpdated
import cz.o2.o2tw.core.models.unity.ChannelWithLive
import cz.o2.o2tw.core.models.unity.Program
import cz.o2.o2tw.core.rest.common.exceptions.ApiException
import cz.o2.o2tw.core.rest.unity.requests.GetChannelsWithLiveRequest
import cz.o2.o2tw.core.rest.unity.requests.GetEpgRequest
import cz.o2.o2tw.core.rest.unity.requests.GetEpgValidFromRequest
import cz.o2.o2tw.core.rest.unity.requests.GetValidityRequest
import cz.o2.o2tw.text.DateFormatsKt

import java.util.Date

class UpdateEpgService : IntentService(TAG) {
    /**
     * Keeps the time of the last fully successful update in private shared preferences. init must
     * run before the property is used, or the lateinit field throws. A missing value reads as 0.
     */
    object LastUpdatePrefs {
        private lateinit var prefs: SharedPreferences

        fun init(context: Context) {
            prefs = context.applicationContext.getSharedPreferences(SHARED_PREFERENCES_NAME, Context.MODE_PRIVATE)
        }

        var lastSuccessfulUpdate: Long
            get() {
                synchronized(this) {
                    return prefs.getLong(LAST_SUCCESSFUL_UPDATE, 0)
                }
            }
            set(value) {
                synchronized(this) {
                    prefs.edit().putLong(LAST_SUCCESSFUL_UPDATE, value).apply()
                }
            }

        private const val SHARED_PREFERENCES_NAME = "UPDATE_EPG_SHARED_PREFERENCES"
        private const val LAST_SUCCESSFUL_UPDATE = "LAST_SUCCESSFUL_UPDATE"
    }

    companion object {
        private val TAG = UpdateEpgService::class.java.simpleName
        /**
         * The non-null assertion turns a null result from startService into an exception at the
         * caller.
         */
        fun start(context: Context): ComponentName = context.startService(Intent(context, UpdateEpgService::class.java))!!

        /**
         * These static accessors expose the service's private state to code outside the class.
         */
        @JvmStatic fun getClients(service: UpdateEpgService) = service.clients
        @JvmStatic fun notifyClients(service: UpdateEpgService, what: Int) = service.notifyClients(what)
        @JvmStatic fun isRunning(service: UpdateEpgService) = service.running
        @JvmStatic fun getDatabase(service: UpdateEpgService) = service.mDatabase
        @JvmStatic fun getEpgStart(service: UpdateEpgService) = service.mEpgStart
        @JvmStatic fun getEpgEnd(service: UpdateEpgService) = service.mEpgEnd
        @JvmStatic fun getChannelsRepository(service: UpdateEpgService) = service.mChannelsRepository
        @JvmStatic fun getProgramsRepository(service: UpdateEpgService) = service.mProgramsRepository
        @JvmStatic fun getChannelUpdateInfoRepository(service: UpdateEpgService) = service.mChannelUpdateInfoRepository
    }

    /**
     * Bound clients reach the service through this messenger, whose binder onBind returns.
     */
    private val messenger = Messenger(Handler(ClientMessageHandler(this)))
    private var clients: MutableList<Messenger> = mutableListOf()

    /**
     * Written on the worker thread in startUpdate and finishUpdate and read on the main thread in
     * onStartCommand, hence volatile.
     */
    @Volatile private var running = false

    private val mDatabase by lazy(DatabaseProvider(this))

    private val mChannelsRepository by lazy(EpgProgramsProvider(this))
    private val mProgramsRepository by lazy(EpgStoreProvider(this))
    private val mChannelUpdateInfoRepository by lazy(EpgChannelsProvider(this))

    private val mEpgStart by lazy(EpgStartDateProvider.INSTANCE)
    private val mEpgEnd by lazy(EpgEndDateProvider.INSTANCE)
    private val mEpgRange by lazy(EpgDateRangeProvider(this))

    private fun notifyClients(what: Int) {
        // Walks backwards so that removing a client whose send threw RemoteException does not
        // shift the indices still to be visited.
        for (i in clients.size - 1 downTo 0) {
            try {
                val client = clients[i]
                val msg = Message.obtain(null, what)
                client.send(msg)
            } catch (e: RemoteException) {
                clients.removeAt(i)
            }
        }
    }

    /**
     * Returns true when the server's validFrom is later than lastUptime, e.g. 200 against 150. A
     * request exception yields false, which stops the incremental update. An unsuccessful response
     * yields true, so the update goes ahead.
     */
    private fun isValidFromAfter(lastUptime: Long): Boolean {
        val response = try {
            GetValidityRequest().execute()
        } catch (e: ApiException) {
            Log.i(TAG, "Api exception $e")
            return false
        } catch (e: IllegalStateException) {
            Log.i(TAG, "Request is invalid $e")
            return false
        }

        return if (response.isSuccessful) {
            val epgValidity = response.body()!!.validFrom
            epgValidity > lastUptime
        } else {
            Log.i(TAG, "response is not successful")
            true
        }
    }

    /**
     * Adds the programs for the period starting at day to the caller's sets, plus one update
     * record per channel item stamped with day and the current time. On an exception or an
     * unsuccessful or empty response it returns false and adds nothing.
     */
    private fun loadEpgForDay(day: Long,
                              epg: MutableSet<Program>,
                              channelUpdateInfos: MutableSet<DbChannelUpdateInfo>): Boolean {
        val response = try {
            GetEpgRequest(day, DateFormatsKt.withIncremented(Date(day), 5, 1).time).execute()
        } catch (e: ApiException) {
            Log.i(TAG, "Api exception $e")
            return false
        } catch (e: IllegalStateException) {
            Log.i(TAG, "Request is invalid $e")
            return false
        }

        val responseBody = response.body()
        return if (response.isSuccessful && responseBody != null) {
            responseBody.epg.items.forEach { item ->
                val channel = item.channel
                channelUpdateInfos.add(DbChannelUpdateInfo(channel.channelKey, day, System.currentTimeMillis()))
                // Each program is copied with the key of its enclosing channel item, so every
                // stored program carries that key.
                epg.addAll(item.programs.map { it.copy(channelKey = channel.channelKey) })
            }
            true
        } else {
            Log.i(TAG, "response is not successful")
            false
        }
    }

    // Return false if it is needed to retry update
    private fun updateChangedChannels(infos: List<DbChannelUpdateInfo>): Boolean {
        // Without a newer server validFrom nothing is fetched, and the last-success time stays
        // where it was.
        if (!isValidFromAfter(LastUpdatePrefs.lastSuccessfulUpdate)) {
            return false
        }

        var success = true

        val channels = linkedSetOf<Channel>()
        val programs = linkedSetOf<Program>()
        val channelUpdateInfos = linkedSetOf<DbChannelUpdateInfo>()

        // Maps (channel key, day) to the time that day was last stored; 0 marks a day that must be
        // reloaded.
        val channelUpdates = linkedMapOf<Pair<String, Long>, Long>()

        val liveList = fetchChannelsWithLive()
        if (liveList == null) {
            success = false
        } else {
            for (channelWithLive in liveList) {
                val channel = channelWithLive.channel
                if (channel != null) {
                    channels.add(channel)
                }
                // Every range day of every live channel starts at 0, so a day with no stored
                // record stays marked for reload.
                mEpgRange.forEach { day ->
                    if (channel != null) channelUpdates[Pair(channel.channelKey, day)] = 0
                }
            }
        }

        // Stored records overwrite the seed with their real update time; records for channels
        // absent from the live list are kept too.
        infos.forEach {
            channelUpdates[Pair(it.channelKey, it.date)] = it.updated
        }

        // If the per-day change list cannot be fetched, the method returns false before anything
        // is written.
        val channelDays = fetchChannelDays() ?: return false
        for (channelDay in channelDays) {
            val updated = channelDay.date
            for (channelUpdate in channelDay.channelUpdates) {
                val day = Pair(channelUpdate.channelKey, updated)
                // A server time newer than the stored one marks the day for reload, and a day
                // missing from the map compares against 0. With stored 100, a server time of 150
                // marks the day, while 90 leaves it at 100.
                if (channelUpdate.updated > (channelUpdates[day] ?: 0)) {
                    channelUpdates[day] = 0
                }
            }
        }

        // Marked days are grouped by day in first-seen order, so each day is requested once.
        // loadEpgForDay fetches the whole day, and the channel key lists go to the refresh task.
        val filteredChannelUpdates = channelUpdates.filter { it.value == 0L }

        val updatesForDay = linkedMapOf<Long, MutableList<String>>()
        for (update in filteredChannelUpdates.keys) {
            val channelKeys = updatesForDay.getOrPut(update.second) { mutableListOf() }
            channelKeys.add(update.first)
        }

        for (day in updatesForDay.keys) {
            if (!loadEpgForDay(day, programs, channelUpdateInfos)) {
                success = false
            }
        }

        // The transaction runs even when some days failed, storing what was collected. A false
        // result keeps the last-success time unchanged, so the next run retries.
        mDatabase.runInTransaction(EpgRefreshTask(this, updatesForDay, programs, channels, channelUpdateInfos))

        return success
    }

    /**
     * Returns null on ApiException, IllegalStateException, an unsuccessful response or a missing
     * body, so callers treat all of these alike.
     */
    private fun fetchChannelsWithLive(): List<ChannelWithLive>? {
        return try {
            val response = GetChannelsWithLiveRequest().execute()
            if (response.isSuccessful) {
                response.body()?.result
            } else {
                Log.i(TAG, "response is not successful")
                null
            }
        } catch (e: ApiException) {
            Log.i(TAG, "Api exception $e")
            null
        } catch (e: IllegalStateException) {
            Log.i(TAG, "Request is invalid $e")
            null
        }
    }

    /**
     * Same error handling as fetchChannelsWithLive, returning the server's per-day channel update
     * times.
     */
    private fun fetchChannelDays(): List<ChannelDayUpdated>? {
        return try {
            val response = GetEpgValidFromRequest().execute()
            if (response.isSuccessful) {
                response.body()?.channelDays
            } else {
                Log.i(TAG, "response is not successful")
                null
            }
        } catch (e: ApiException) {
            Log.i(TAG, "Api exception $e")
            null
        } catch (e: IllegalStateException) {
            Log.i(TAG, "Request is invalid $e")
            null
        }
    }

    private fun notifyDataChanged() {
        notifyClients(5)
    }

    /**
     * Today is loaded, persisted and announced first, so clients get current data before the
     * remaining days download. The same sets keep growing over the range, and the second
     * transaction writes them all, today included. A failed day makes the result false without
     * stopping the others.
     */
    private fun loadInitialEpg(): Boolean {
        val start = System.currentTimeMillis()
        var success = true
        val liveList = fetchChannelsWithLive()
        if (liveList == null) {
            success = false
        } else {
            // Live entries without a channel are dropped.
            val channels = ArrayList<Channel>(liveList.size).apply {
                liveList.mapNotNullTo(this) { it.channel }
            }.toList()

            val programs = mutableSetOf<Program>()
            val channelUpdateInfos = mutableSetOf<DbChannelUpdateInfo>()

            val day0 = DateFormatsKt.withClearTime(Date()).time
            success = loadEpgForDay(day0, programs, channelUpdateInfos)

            // persist today epg
            mDatabase.runInTransaction(EpgPersistTask(this, programs, channels, channelUpdateInfos))
            notifyDataChanged()

            // load other days
            for (rangeDay in mEpgRange) {
                if (day0 != rangeDay) {
                    if (!loadEpgForDay(rangeDay, programs, channelUpdateInfos)) {
                        success = false
                    }
                }
            }

            // persist all programs again
            mDatabase.runInTransaction(EpgPersistTask(this, programs, channels, channelUpdateInfos))
            val finish = System.currentTimeMillis()
            Log.i(TAG, "Load init EPG end with ${channels.size} channels and ${programs.size} programs in ${finish - start} millis")
        }
        return success
    }

    private fun startUpdate() {
        running = true
        notifyClients(3)
    }

    private fun finishUpdate() {
        running = false
        notifyClients(4)
    }

    override fun onBind(intent: Intent): IBinder? {
        return messenger.binder
    }

    override fun onHandleIntent(intent: Intent?) {
        // Initialization
        LastUpdatePrefs.init(this)

        startUpdate()

        val lastUpdateInfos = mChannelUpdateInfoRepository.getAllUpdateInfos()
        // An empty update-record table means nothing has been stored yet, so the full load runs.
        val success = if (lastUpdateInfos.isEmpty()) { // first run
            loadInitialEpg()
        } else {
            updateChangedChannels(lastUpdateInfos)
        }
        if (success) {
            LastUpdatePrefs.lastSuccessfulUpdate = System.currentTimeMillis()
        }
        // The user channel update starts whether or not this run succeeded, before clients hear
        // that the run has finished.
        UserChannelService.Companion(null).startUpdate(this)
        finishUpdate()
    }

    /**
     * While a run is active, further start requests are dropped instead of being queued for
     * another onHandleIntent call.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        if (running) {
            return Service.START_NOT_STICKY
        }
        return super.onStartCommand(intent, flags, startId)
    }
}
