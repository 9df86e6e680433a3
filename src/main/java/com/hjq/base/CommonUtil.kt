/*
 * Runs Task2 jobs on a two-thread pool, on the main thread, after a delay, or repeatedly on the
 * main thread. The handler and the pool are each created on first use. Each Task2 carries a
 * runnable that calls its action with its value and passes any Throwable to onError. Repeating
 * tasks are stored under a loop code in loopCache and loopTaskCache, and the handler's message
 * callback uses that code to find and repost the loop runnable.
 */
package com.hjq.base

import android.os.Handler
import android.os.Looper
import decoder.StringDecoder
import java.util.HashMap
import java.util.concurrent.Executor
import java.util.concurrent.Executors

object CommonUtil {
    private val executorLazy = lazy {
        Executors.newScheduledThreadPool(2)
    }

    // Each message code maps to a registered loop runnable that is posted again
    private val handlerLazy = lazy {
        // Returning true marks every message as handled; codes with no cached runnable are simply
        // ignored.
        Handler(Looper.getMainLooper()) {
            loopCache[it.what]?.run {
                handler.post(this)
            }
            true
        }
    }

    private val handler: Handler by handlerLazy
    private val executor: Executor by executorLazy

    private val loopCache = HashMap<Int, Runnable>()
    private val loopTaskCache = HashMap<Int, Task2<*>>()
    var logTag: String = StringDecoder.decode("", "")

    /**
     * Joins the string forms with single spaces, so print(1, "a") gives "1 a", and no arguments
     * gives an empty result.
     */
    fun print(vararg objects: Any): String {
        if (objects.isEmpty()) {
            return ""
        }

        val lastIndex = objects.size - 1
        val stringBuilder = StringBuilder()
        for (i in objects.indices) {
            stringBuilder.append(objects[i].toString())
            if (i != lastIndex) {
                stringBuilder.append(" ")
            }
        }
        return stringBuilder.toString()
    }

    fun isEmpty(text: CharSequence?): Boolean {
        return text == null || text.isEmpty()
    }

    fun getLoopTaskCache(): HashMap<Int, Task2<*>> {
        return loopTaskCache
    }

    fun getLoopCache(): HashMap<Int, Runnable> {
        return loopCache
    }

    private fun <T> runTask(task: Task2<T>) {
        try {
            // The task is passed to its own action, giving the action access to its runnable and
            // onError.
            task.action(task.value, task)
        } catch (error: Throwable) {
            task.onError(error)
        }
    }

    private fun <T> runLoopTask(
        task: Task2<T>,
        loopCode: Int,
        delay: Long
    ) {
        handler.post(task.runnable)
        // Each run queues message loopCode after delay ms. The callback then reposts the cached
        // runnable, which runs the task and queues the next message. For example, loop(1000, 7, t)
        // runs t now and then roughly every 1000 ms.
        handler.sendEmptyMessageDelayed(loopCode, delay)
    }

    fun <T> doAsync(task: Task2<T>) {
        // The only method that runs off the main thread; the others post to the main-looper
        // handler.
        executor.execute(task.runnable)
    }

    fun <T> onUI(task: Task2<T>) {
        handler.post(task.runnable)
    }

    fun <T> delay(ms: Long, task: Task2<T>) {
        handler.postDelayed(task.runnable, ms)
    }

    fun <T> loop(every: Long, loopCode: Int, task: Task2<T>) {
        val runnable = Runnable { runLoopTask(task, loopCode, every) }
        // Reusing a loopCode overwrites the earlier entries, so later messages with that code run
        // the new runnable.
        loopTaskCache[loopCode] = task
        loopCache[loopCode] = runnable
        handler.post(runnable)
    }

    fun <T> remove(task: Task2<T>) {
        // Removes only pending posts of task.runnable; delayed messages queued by loop are left in
        // place.
        handler.removeCallbacks(task.runnable)
    }

    fun removeRunnable(runnable: Runnable) {
        handler.removeCallbacks(runnable)
    }

    class Task2<T>(
        val value: T,
        val onError: (Throwable) -> Unit,
        val action: (T, Task2<T>) -> Unit
    ) {
        val runnable = Runnable { runTask(this) }
    }
}
