/*
 * Player screen that plays content chosen by one of six intent extras. loadStream checks those
 * extras in a fixed order and passes the first match to O2PlayerViewModel, whose streamData is
 * observed by PlayerObserver. seekTo reads the same extras in the same order but relaunches the
 * content through PlayerLauncher, forced to CHROMECAST, and then finishes this activity. When the
 * user leaves, the activity enters picture-in-picture if the device, the API level and the profile
 * setting allow it. Once picture-in-picture mode is left, finish also removes the task.
 */
package cz.o2.o2tw.activities.player

import android.annotation.SuppressLint
import android.app.PictureInPictureParams
import android.arch.lifecycle.ViewModelProviders
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.support.annotation.RequiresApi
import android.support.v4.app.Fragment
import android.util.Rational

import cz.pelvalin.o2.o2tv.player.PlayerActivity
import cz.pelvalin.o2.o2tv.player.model.MediaStream
import cz.o2.o2tw.R
import cz.o2.o2tw.core.models.Settings
import cz.o2.o2tw.core.models.nangu.PvrProgram
import cz.o2.o2tw.core.models.unity.Channel
import cz.o2.o2tw.core.models.unity.Movie
import cz.o2.o2tw.core.models.unity.Program
import cz.o2.o2tw.core.viewmodels.O2PlayerViewModel
import cz.o2.o2tw.player.controls.PlayerControlsFragment
import cz.o2.o2tw.tracking.TrackingState
import cz.o2.o2tw.utils.PlayerLauncher

class O2PlayerActivity : PlayerActivity(), TrackingState, PlayerControlsFragment.PlayerCallbacks {

    /**
     * These static accessors let other classes reach the private view model and showFragment when
     * they are given the activity.
     */
    companion object {
        fun getViewModel(activity: O2PlayerActivity) = activity.mO2PlayerViewModel

        fun showFragment(activity: O2PlayerActivity, fragment: Fragment) = activity.showFragment(fragment)
    }

    private lateinit var mO2PlayerViewModel: O2PlayerViewModel

    // Set once picture-in-picture mode is left; finish() then also removes the task
    private var removeTaskOnFinish = false

    private fun observeViewModel() {
        mO2PlayerViewModel.streamData.observe(this, PlayerObserver<MediaStream>(this))
    }

    override fun seekTo(position: Long) {
        // Only the first matching extra is used, because when takes the first true branch; an
        // intent holding both "program-s82" and "movie-awd23" relaunches the program. The stream
        // and channel branches ignore position, and the trailer passes true and a null position.
        when {
            intent.hasExtra("stream-83q3") -> {
                val stream = intent.extras["stream-83q3"] as MediaStream
                PlayerLauncher.INSTANCE.playStream(this, stream, PlayerLauncher.ForcePlayer.CHROMECAST)
            }
            intent.hasExtra("program-s82") -> {
                val program = intent.extras["program-s82"] as Program
                PlayerLauncher.INSTANCE.launchProgram(this, program, PlayerLauncher.ForcePlayer.CHROMECAST, position)
            }
            intent.hasExtra("channel-93424") -> {
                val channel = intent.extras["channel-93424"] as Channel
                PlayerLauncher.INSTANCE.launchChannel(this, channel, PlayerLauncher.ForcePlayer.CHROMECAST)
            }
            intent.hasExtra("movie-awd23") -> {
                val movie = intent.extras["movie-awd23"] as Movie
                PlayerLauncher.INSTANCE.launchMovie(this, movie, false, PlayerLauncher.ForcePlayer.CHROMECAST, position)
            }
            intent.hasExtra("movie-trailer_sx42") -> {
                val movie = intent.extras["movie-trailer_sx42"] as Movie
                PlayerLauncher.INSTANCE.launchMovie(this, movie, true, PlayerLauncher.ForcePlayer.CHROMECAST, null)
            }
            intent.hasExtra("pvr-program-n26a") -> {
                val pvrProgram = intent.extras["pvr-program-n26a"] as PvrProgram
                PlayerLauncher.INSTANCE.launchPvrProgram(this, pvrProgram, PlayerLauncher.ForcePlayer.CHROMECAST, position)
            }
        }
        // finish runs even when no extra matched, so a seek always closes this player.
        finish()
    }

    override fun loadStream(savedInstanceState: Bundle?) {
        // The extras are checked in the same order as in seekTo, so both methods pick the same
        // content from the same intent.
        when {
            intent.hasExtra("stream-83q3") -> {
                mO2PlayerViewModel.setStream(intent!!.getSerializableExtra("stream-83q3") as MediaStream)
            }
            intent.hasExtra("program-s82") -> {
                mO2PlayerViewModel.playProgram(intent!!.getParcelableExtra("program-s82"))
            }
            intent.hasExtra("channel-93424") -> {
                mO2PlayerViewModel.playChannel(intent!!.getParcelableExtra("channel-93424"))
            }
            intent.hasExtra("movie-awd23") -> {
                mO2PlayerViewModel.playMovie(intent!!.getParcelableExtra("movie-awd23"))
            }
            intent.hasExtra("movie-trailer_sx42") -> {
                mO2PlayerViewModel.playMovieTrailer(intent!!.getParcelableExtra("movie-trailer_sx42"))
            }
            intent.hasExtra("pvr-program-n26a") -> {
                mO2PlayerViewModel.playPvrProgram(intent!!.getParcelableExtra("pvr-program-n26a"))
            }
        }
    }

    override fun playProgram(program: Program, position: Long) {
        mO2PlayerViewModel.playProgram(program, position)
    }

    override fun getContentId() = "Přehrávání"

    override fun isTracked() = true

    /**
     * This always reports not paused to TrackingState, whatever the playback state.
     */
    override fun isPaused() = false

    /**
     * mO2PlayerViewModel is assigned here, so observeViewModel works only if this has run first;
     * otherwise the lateinit access throws.
     */
    override fun onAfterCreate(savedInstanceState: Bundle?) {
        super.onAfterCreate(savedInstanceState)

        mO2PlayerViewModel = ViewModelProviders.of(this).get(O2PlayerViewModel::class.java)
    }

    @SuppressLint("MissingSuperCall")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        observeViewModel()
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Content is loaded again from the activity's intent, with a null saved state.
        loadStream(null)
    }

    override fun onPictureInPictureModeChanged(isInPictureInPictureMode: Boolean, newConfig: Configuration?) {
        super.onPictureInPictureModeChanged(isInPictureInPictureMode, newConfig)
        if (!isInPictureInPictureMode) {
            removeTaskOnFinish = true
        }
    }

    override fun finish() {
        // Playback is stopped before either way of finishing.
        stopPlayback()
        // finishAndRemoveTask also drops the task from recents, so a player closed after leaving
        // picture-in-picture does not linger there; below API 26 a plain finish is used.
        if (removeTaskOnFinish && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            super.finishAndRemoveTask()
        } else {
            super.finish()
        }
    }

    override fun onStart() {
        super.onStart()
        // Playback is restarted each time the activity becomes visible again, so it pairs with the
        // stop in finish.
        startPlayback()
    }

    override fun onUserLeaveHint() {
        super.onUserLeaveHint()
        val pm = packageManager
        // All three conditions must hold: the system feature, API 26 or higher, and the profile
        // setting, which counts as on when nothing is stored.
        if (pm?.hasSystemFeature(PackageManager.FEATURE_PICTURE_IN_PICTURE) == true && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O &&
                Settings.INSTANCE.getBoolean(R.string.profile_key_picture_in_picture_mode, true)) {
            enterPictureInPictureMode(createPipParams().build())
        }
    }

    @RequiresApi(Build.VERSION_CODES.O)
    fun createPipParams(): PictureInPictureParams.Builder {
        return PictureInPictureParams.Builder().apply {
            setAspectRatio(Rational(16, 9))
        }
    }

}
