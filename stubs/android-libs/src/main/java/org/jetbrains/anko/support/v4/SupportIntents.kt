// Stand-in for Anko (anko-support-v4-commons, SupportIntents.kt): browse from a support Fragment.
package org.jetbrains.anko.support.v4

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.support.v4.app.Fragment
import android.util.Log

/** Opens [url] with an ACTION_VIEW intent; false when the fragment has no activity or none can open it. */
fun Fragment.browse(url: String, newTask: Boolean = false): Boolean {
    val activity = activity ?: return false
    return try {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        if (newTask) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        activity.startActivity(intent)
        true
    } catch (e: ActivityNotFoundException) {
        Log.w("Anko", "No activity to browse $url", e)
        false
    }
}
