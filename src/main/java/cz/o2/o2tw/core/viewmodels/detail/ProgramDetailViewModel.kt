/*
 * Backs a program detail screen, and loadProgram must run first because it creates the recording
 * and notification controllers that the lazy properties and most methods read. Recording state
 * reaches the screen through pvrProgramLiveData. ProgramDetailObserver fills it from the
 * controller's PVR program, safeRemoveRecording overwrites it directly, and undoRemoveRecording
 * restores it. Each reminder is stored through the notification controller and paired with an
 * RTC_WAKEUP alarm, which cancelNotification cancels by rebuilding a pending intent from the
 * program's epgId.
 */
package cz.o2.o2tw.core.viewmodels.detail

import android.app.AlarmManager
import android.app.Application
import android.arch.lifecycle.LiveData
import android.arch.lifecycle.MediatorLiveData
import android.arch.lifecycle.MutableLiveData
import android.content.Context
import android.content.Intent
import cz.o2.o2tw.carousel.NotificationsViewModel
import cz.o2.o2tw.programguide.EpgRecordingsViewModel
import cz.o2.o2tw.common.CacheTimeouts
import cz.o2.o2tw.common.Resource
import cz.o2.o2tw.core.models.NotificationItem
import cz.o2.o2tw.core.models.NotificationType
import cz.o2.o2tw.core.models.nangu.PvrProgram
import cz.o2.o2tw.core.models.unity.Program
import cz.o2.o2tw.core.services.NotificationIntentService
import org.jetbrains.anko.doAsync

class ProgramDetailViewModel(application: Application) : AbstractProgramDetailViewModel(application) {

    private lateinit var mProgramController: EpgRecordingsViewModel
    private lateinit var mNotificationController: NotificationsViewModel
    private val alarmManager = application.getSystemService(Context.ALARM_SERVICE) as AlarmManager
    val pvrProgramLiveData = MediatorLiveData<Resource<PvrProgram>>()
    /**
     * Lazy, so reading it before loadProgram throws UninitializedPropertyAccessException, and it
     * stays bound to the first controller even if loadProgram runs again.
     */
    val programData: LiveData<Resource<Program>> by lazy { mProgramController.currentProgram }
    val notifications: LiveData<List<NotificationItem>> by lazy { mNotificationController.notifications }

    fun loadProgram(programId: Long) {
        mProgramController = EpgRecordingsViewModel(getApplication(), programId)
        mNotificationController = NotificationsViewModel(getApplication(), programId)
        setController(mProgramController)
        pvrProgramLiveData.addSource(mProgramController.pvrProgram, ProgramDetailObserver(this))
    }

    fun cancelNotification(applicationContext: Context, intent: Intent) {
        // Does nothing until the program resource holds data.
        programData.value?.data?.also { program ->
            mNotificationController.clearAll()
            alarmManager.cancel(NotificationIntentService.companion.createPendingIntent(applicationContext, program.epgId,
                    null, intent, NotificationType.PROGRAM_STARTING.name, null, 0L))
        }
    }

    fun scheduleReminder(applicationContext: Context, intent: Intent, which: Int) {
        programData.value?.data?.also { program ->
            // how long before the program start the reminder fires
            val timeToSubtract = when (which) {
                0 -> CacheTimeouts.instance.fiveMinutesMillis
                1 -> CacheTimeouts.instance.thirtyMinutesMillis
                2 -> CacheTimeouts.instance.oneHourMillis
                else -> 0L
            }
            // Example: with which = 1 and a start of T, notificationTime is T minus thirty
            // minutes; a which outside 0..2 subtracts nothing, so the reminder fires at the start
            // itself.
            val notification = NotificationItem(program.epgId, program.name, program.start,
                    program.start - timeToSubtract, System.currentTimeMillis(), program.channelKey, NotificationType.PROGRAM_STARTING.name)
            mNotificationController.addNotification(notification)
            scheduleProgramStart(applicationContext, notification, intent)
        }
    }

    private fun scheduleProgramStart(context: Context, notification: NotificationItem, intent: Intent) {
        // RTC_WAKEUP uses wall-clock time and wakes the device; a notificationTime already in the
        // past fires right away.
        alarmManager.set(AlarmManager.RTC_WAKEUP, notification.notificationTime, NotificationIntentService.companion.createPendingIntent(context, notification.id, null, intent,
                NotificationType.PROGRAM_STARTING.name, null, 0L))
    }

    /**
     * Reports false at once when no PVR program is held; otherwise the check is handed to a
     * background thread by doAsync.
     */
    fun checkPvrProgramStream(onPvrProgramStreamValid: (Boolean) -> Unit) {
        (pvrProgramLiveData.value?.data?.let { program ->
            doAsync { PlaybackUtil.checkStreamsExist(program, onPvrProgramStreamValid) }
        } ?: onPvrProgramStreamValid(false))
    }

    override fun addRecording() {
        super.addRecording()
        // Tests the controller's value rather than pvrProgramLiveData. After safeRemoveRecording,
        // the controller still holds the recording, so this path undoes the removal instead of
        // starting a new recording. On the recording path, the button stays disabled until
        // ProgramDetailObserver sees a successful load.
        if (mProgramController.pvrProgram.value?.data == null) {
            (recordingButtonEnableData as MutableLiveData<Boolean>).value = false
            controller.startRecording(getApplication())
        } else {
            undoRemoveRecording()
        }
    }

    override fun loadContent() {
        // Only a cleared display leads to controller.remove, so a removal that was undone in the
        // meantime is not sent.
        if (pvrProgramLiveData.value?.data == null) {
            controller.remove(getApplication())
        }
    }

    override fun safeRemoveRecording() {
        // setValue must run on the main thread and takes effect at once, which hides the recording
        // before voidEventSource fires.
        pvrProgramLiveData.value = Resource.companion.success(null)
        voidEventSource.call()
    }

    override fun undoRemoveRecording() {
        // Restores the controller's unchanged value; postValue applies it on a later main-thread
        // pass.
        pvrProgramLiveData.postValue(mProgramController.pvrProgram.value)
    }

    /**
     * Example: a start five minutes and one second away gives true, exactly five minutes away
     * gives false, and no program data gives false.
     */
    fun isStartingInFuture(): Boolean =
            programData.value?.data?.run { start - CacheTimeouts.instance.fiveMinutesMillis > System.currentTimeMillis() }
                    ?: false

    fun isNotificationScheduled(): Boolean = mNotificationController.hasNotifications()

}
