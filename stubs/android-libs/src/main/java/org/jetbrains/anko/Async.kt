// Stand-in for Anko (anko-commons, Async.kt): doAsync runs its task on a background pool,
// uiThread / runOnUiThread hand a block to the main looper.
package org.jetbrains.anko

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.Log
import java.lang.ref.WeakReference
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.Future
import java.util.concurrent.ThreadFactory
import java.util.concurrent.atomic.AtomicInteger

/** The receiver of a doAsync task: holds the caller weakly, so a late task does not keep it alive. */
class AnkoAsyncContext<T>(val weakRef: WeakReference<T>)

private val mainHandler: Handler by lazy { Handler(Looper.getMainLooper()) }

private val backgroundPool: ExecutorService by lazy {
    val count = AtomicInteger()
    Executors.newFixedThreadPool(
        2 * Runtime.getRuntime().availableProcessors(),
        ThreadFactory { runnable ->
            Thread(runnable, "anko-async-" + count.incrementAndGet()).apply { isDaemon = true }
        }
    )
}

private fun isGone(receiver: Any?): Boolean =
    receiver == null || (receiver is Activity && receiver.isFinishing)

private fun runOnMain(block: () -> Unit) {
    if (Looper.myLooper() === Looper.getMainLooper()) block() else mainHandler.post { block() }
}

/**
 * Runs [task] on a background thread with an [AnkoAsyncContext] around this receiver. A Throwable
 * from the task goes to [exceptionHandler] when one is given; otherwise it is logged and left in
 * the returned Future.
 */
fun <T> T.doAsync(
    exceptionHandler: ((Throwable) -> Unit)? = null,
    task: AnkoAsyncContext<T>.() -> Unit
): Future<Unit> {
    val context = AnkoAsyncContext(WeakReference(this))
    return backgroundPool.submit<Unit> {
        try {
            context.task()
        } catch (thrown: Throwable) {
            if (exceptionHandler != null) {
                exceptionHandler(thrown)
            } else {
                Log.e("Anko", "doAsync task failed", thrown)
                throw thrown
            }
        }
    }
}

/**
 * Runs [f] with the receiver on the main looper, only while the weakly held receiver is still alive
 * (and, for an Activity, not finishing). Returns false when the block was dropped.
 */
fun <T> AnkoAsyncContext<T>.uiThread(f: (T) -> Unit): Boolean {
    val receiver = weakRef.get()
    if (isGone(receiver)) return false
    @Suppress("UNCHECKED_CAST")
    val alive = receiver as T
    runOnMain {
        if (!(alive is Activity && alive.isFinishing)) f(alive)
    }
    return true
}

/** Runs [f] on the main looper with this Context as its receiver. */
fun Context.runOnUiThread(f: Context.() -> Unit) {
    runOnMain { f() }
}
