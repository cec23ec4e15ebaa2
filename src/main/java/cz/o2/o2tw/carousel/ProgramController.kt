/*
 * Keeps the carousel screen state as LiveData: a 16-day date list, the selected day, channel
 * groups, the selected group, channels with programs, an updating flag and a shortcut action.
 * refreshChannels runs on a worker thread and posts the dates and then the groups. The channel
 * MediatorLiveData observes both indexes and the recordings repository. runLoadChannels starts
 * ChannelListLoader only after both indexes hold values. The time receiver and the
 * UpdateEpgService binding work in register/unregister and bind/unbind pairs.
 */
package cz.o2.o2tw.carousel

import android.app.Application
import android.arch.lifecycle.LiveData
import android.arch.lifecycle.MediatorLiveData
import android.arch.lifecycle.MutableLiveData
import android.arch.lifecycle.Observer
import android.content.Context
import android.content.Intent
import android.os.Message
import android.os.Messenger
import android.os.RemoteException
import android.support.annotation.WorkerThread
import cz.o2.o2tw.common.Resource
import cz.o2.o2tw.core.database.AppDatabase
import cz.o2.o2tw.core.models.database.DbUserChannelItem
import cz.o2.o2tw.core.models.etn.ChannelWithPrograms
import cz.o2.o2tw.core.models.nangu.ChannelsGroup
import cz.o2.o2tw.core.models.nangu.ChannelsGroup.GroupType
import cz.o2.o2tw.core.models.nangu.UserChannelItem
import cz.o2.o2tw.core.models.UserPreferences
import cz.o2.o2tw.core.models.unity.Channel
import cz.o2.o2tw.core.services.RecordingsService
import cz.o2.o2tw.core.services.UpdateEpgService
import cz.o2.o2tw.carousel2.ChannelRepository
import cz.o2.o2tw.carousel2.RecordingsLiveData
import cz.o2.o2tw.carousel2.UserChannelRepository
import cz.o2.o2tw.text.DateFormatsKt
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.concurrent.TimeUnit
import org.jetbrains.anko.doAsync

class ProgramController(application: Application) {

    private val channels = MediatorLiveData<Resource<List<ChannelWithPrograms>>>()
    private val channelGroups = MutableLiveData<Resource<List<ChannelsGroup>>>()
    private val dates = MutableLiveData<Resource<List<Date>>>()
    private val selectedIndex = MutableLiveData<Int>()
    private val groupIndex = MutableLiveData<Int>()
    private val updating = MutableLiveData<Boolean>()
    private val shortcutAction = MutableLiveData<ShortcutAction>()

    private val database = AppDatabase.getInstance(application)
    internal val repository = RecordingsLiveData(database)

    internal val channelSource = ChannelRepository.getInstance(database)
    private val userChannelSource = UserChannelRepository.getInstance(database)

    enum class ShortcutAction { SHOW_EVENING, SHOW_CURRENT }

    init {
        // postValue is asynchronous, so groupIndex still reads null until the main thread applies
        // the saved group position.
        groupIndex.postValue(UserPreferences.lastSelectedUserChannelGroupPosition)

        // Each source observer is registered once here, so the channel list can react to day
        // changes, group changes and recordings updates.
        channels.addSource(selectedIndex, CarouselLoadedObserver(this) as Observer<Int>)
        channels.addSource(groupIndex, CarouselStateObserver(this) as Observer<Int>)
        channels.addSource(repository.liveData, ProgramsObserver(this) as Observer<Any>)
    }

    /**
     * Compares the position of the selected day in the date list with findDateIndex for the same
     * list; before dates load both sides are null, so the result is true.
     */
    fun isCurrentIndex(start: Boolean): Boolean {
        val list = dates.value?.data
        val listIndexOf = list?.indexOf(DateFormatsKt.withClearTime(selectedDate))
        return listIndexOf == findDateIndex(list, start)
    }

    /**
     * findDateIndex may return -1 or null; selectedDate then falls back to today because its
     * lookup uses getOrNull.
     */
    fun updateSelectedIndex(start: Boolean) {
        selectedIndex.postValue(findDateIndex(dates.value?.data, start))
    }

    fun registerTimeReceiver(context: Context) {
        context.registerReceiver(timeReceiver, RecordingsService.companion.createIntentFilter())
    }

    fun startEpgUpdate(context: Context) {
        UpdateEpgService.start(context)
        refreshRepository()
    }

    fun unregisterTimeReceiver(context: Context) {
        context.unregisterReceiver(timeReceiver)
    }

    val onTimeChanged: (Int, Int, Int, Int) -> Unit = ShortcutChecker(this)

    /**
     * With no index, or an index outside the list such as -1, this yields today with the time
     * cleared.
     */
    val selectedDate: Date
        get() = DateFormatsKt.withClearTime(selectedIndex.value?.let { dates.value?.data?.getOrNull(it) } ?: Date())

    fun launchUpdate() {
        doAsync { refreshRepository() }
    }

    fun refreshRepository() {
        repository.refresh()
    }

    internal fun sortChannels(list: List<ChannelWithPrograms>) : List<ChannelWithPrograms> {
        return list.sortedWith(ChannelWeightComparator())
    }

    /**
     * With [perspective] set, returns the index of the day whose EPG range contains the current time
     * (or -1 if there is none); otherwise returns the index of today.
     */
    private fun findDateIndex(list: List<Date>?, perspective: Boolean): Int? {
        if (perspective) {
            if (list == null) return null
            // Walks backwards from the end, so if EPG day ranges overlap the latest matching day
            // wins; after previous() returns, say, element 7, nextIndex() is 7, its own index.
            val iterator = list.listIterator(list.size)
            while (iterator.hasPrevious()) {
                val range = DateFormatsKt.toEpgDayRange(iterator.previous())
                val now = System.currentTimeMillis()
                if (range.first <= now && range.second >= now) {
                    return iterator.nextIndex()
                }
            }
            return -1
        } else {
            // Gives -1 when today is not in the list and null when there is no list.
            return list?.indexOf(DateFormatsKt.withClearTime(Date()))
        }
    }

    /**
     * Null when the group index or groups are unset, the index is out of range, or the group
     * carries no channel list; ChannelListLoader treats null as a cue to sort by weight.
     */
    internal val channelGroups2: List<UserChannelItem>? get() {
        val group = groupIndex.value?.let { channelGroups.value?.data?.getOrNull(it) }
        return group?.channels
    }

    @WorkerThread
    internal fun loadChannelGroups() {
        val list = buildChannelGroups(userChannelSource.channels, channelSource.allChannels)
        channelGroups.postValue(Resource.companion.success(list))
    }

    companion object {
        @JvmStatic fun runUpdateCurrentChannels(controller: ProgramController) = controller.runLoadChannels()
        @JvmStatic fun runLoadChannelGroups(controller: ProgramController) = controller.loadChannelGroups()
        @JvmStatic fun getRepository(controller: ProgramController) = controller.repository
        @JvmStatic fun getMessenger(controller: ProgramController) = controller.messenger
        @JvmStatic fun setMessenger(controller: ProgramController, messenger: Messenger?) { controller.messenger = messenger }
        @JvmStatic fun getBoundMessenger(controller: ProgramController) = controller.messengerDelegate.value

        @WorkerThread
        fun buildChannelGroups(userChannelItems: List<DbUserChannelItem>, o2TvChannels: List<Channel>): List<ChannelsGroup> {
            val groups = DbUserChannelItem.groupByGroup(userChannelItems)
            val list = ArrayList<ChannelsGroup>()

            val channelKeys = UserPreferences.liveChannels
            if (channelKeys != null && channelKeys.isNotEmpty()) {
                // Keeps the order of o2TvChannels, not the order of the preference keys, and
                // passes each channel's weight as the second value.
                val channels = o2TvChannels.filter { channel -> channelKeys.any { it == channel.channelKey } }
                        .map { UserChannelItem(it.channelKey, it.weight) }
                list.add(ChannelsGroup(GroupType.O2_TV_CHANNELS, channels = channels))
            }

            list.add(ChannelsGroup(GroupType.ALL_CHANNELS))
            list.addAll(groups.map { (group, items) ->
                ChannelsGroup(
                    GroupType.USER_CHANNELS,
                    name = group.name,
                    channels = items
                        .map { UserChannelItem(it.channelKey, it.channelNumber) }
                        .sortedWith(ChannelNumberComparator())
                )
            })
            return list
        }
    }

    @WorkerThread
    private fun loadDates() {
        val today = DateFormatsKt.withClearTime(DateFormatsKt.withDecremented(Date(), Calendar.DATE, 7))

        // Steps one calendar day at a time up to eight days ahead, with the end inclusive. This
        // gives 16 days, with today at index 7.
        val list = (0..7 + 8)
            .map { day -> DateFormatsKt.withClearTime(DateFormatsKt.withIncremented(Date(today.time), Calendar.DATE, day)) }

        dates.postValue(Resource.companion.success(list))
        // Selects the day whose EPG range holds the current time, normally index 7, or -1 if none
        // does; this is posted after the dates.
        val index = findDateIndex(list, true)
        selectedIndex.postValue(index)
    }

    internal fun runLoadChannels() {
        // Both indexes must be set, since ChannelListLoader reads the selected day and group;
        // otherwise nothing loads.
        if (selectedIndex.value != null && groupIndex.value != null) {
            doAsync(task = ChannelListLoader(this))
        }
    }

    val datesLiveData: LiveData<Resource<List<Date>>>
        get() = dates

    val channelGroupsLiveData: LiveData<Resource<List<ChannelsGroup>>>
        get() = channelGroups
    
    val channelsLiveData: LiveData<Resource<List<ChannelWithPrograms>>>
        get() = channels

    val selectedIndexLiveData: MutableLiveData<Int>
        get() = selectedIndex

    val updatingLiveData: LiveData<Boolean>
        get() = updating

    val shortcutActionLiveData: LiveData<ShortcutAction>
        get() = shortcutAction

    val groupIndexLiveData: MutableLiveData<Int>
        get() = groupIndex

    internal var messenger: Messenger? = null
    private var bound = false

    /**
     * Both lazies build their object on first access, so the same messenger and connection are
     * reused for binding and unbinding.
     */
    internal val messengerDelegate = lazy(MessengerProvider(this))
    private val connectionDelegate = lazy(ServiceConnectionProvider(this))
    private val timeReceiver = ServiceSuccessReceiver(this)

    fun bindEpgService(context: Context) {
        context.bindService(
            Intent(context, UpdateEpgService::class.java),
            connectionDelegate.value,
            Context.BIND_AUTO_CREATE
        )
        // Set right after the bind request so unbindEpgService knows to unbind; without a prior
        // bind, unbinding is skipped.
        bound = true
    }

    fun unbindEpgService(context: Context) {
        if (bound) {
            messenger?.apply {
                try {
                    // Message code 2 carries the local messenger as replyTo; a RemoteException is
                    // swallowed so the service is still unbound.
                    val msg = Message.obtain(null, 2).apply {
                        replyTo = messengerDelegate.value
                    }
                    messenger?.send(msg)
                } catch (ignored: RemoteException) { }
            }

            context.unbindService(connectionDelegate.value)
            bound = false
        }
    }

    /**
     * Both steps are worker-thread work; the dates, with their selected index, are posted before
     * the groups.
     */
    fun refreshChannels() {
        loadDates()
        loadChannelGroups()
    }
}
