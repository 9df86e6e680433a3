/*
 * Logs a task's thrown error as a warning under the CommonUtil tag.
 */
package task

import android.util.Log

/**
 * 任务出错时的默认处理: 记录日志
 */
object DefaultTaskAction : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        Log.w("CommonUtil", error)
    }
}
