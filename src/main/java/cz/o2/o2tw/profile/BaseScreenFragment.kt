/*
 * Base fragment that ties the screen title and tracking to the lifecycle. onStart reports the
 * screen through registerScreen, and onResume copies a subclass-supplied title to the action bar.
 * The listener added in onViewCreated is removed in onDestroyView, before subclasses drop their
 * view references.
 */
package cz.o2.o2tw.profile

import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v7.app.AppCompatActivity
import android.view.View
import cz.pelvalin.mobile.langusta.L
import cz.pelvalin.mobile.langusta.Listener
import cz.o2.o2tw.tracking.TrackingState

abstract class BaseScreenFragment : Fragment(), TrackingState {

    open val listener: Listener = QueryChangeListener(this)

    /**
     * Uses the support action bar when the host is an AppCompatActivity and the plain activity
     * title otherwise; with no activity attached nothing changes.
     */
    fun setScreenTitle(title: String?) {
        val activity = activity
        if (activity is AppCompatActivity) {
            activity.supportActionBar?.title = title
        } else {
            activity?.title = title
        }
    }

    override fun isTracked(): Boolean = true

    override fun isPaused(): Boolean = false

    /**
     * Tracking identifies the screen by its title, so the content id stays null unless a subclass
     * overrides getScreenTitleOrNull.
     */
    override fun getContentId(): String? = getScreenTitleOrNull()

    abstract fun releaseViews()

    /** The view, which must exist (support Fragment 28 has no requireView). */
    fun requireView(): View = view!!

    protected open fun getScreenTitleOrNull(): String? = null

    fun registerScreen() {
        sendEvent()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        L.removeListener(listener)
        releaseViews()
    }

    override fun onResume() {
        super.onResume()
        getScreenTitleOrNull()?.let { setScreenTitle(it) }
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
    }
}
