package cz.o2.o2tw.activities

import android.view.View

/**
 * Starts the loading again when the splash screen's refresh button is tapped.
 */
internal class SplashClickListener(private val activity: SplashActivity) : View.OnClickListener {
    override fun onClick(view: View?) = activity.startRefresh()
}
