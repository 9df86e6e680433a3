package ui

import android.content.Context
import android.util.Log
import android.view.View
import android.view.inputmethod.InputMethodManager
import com.hjq.base.CommonUtil

/** Error handler of the UI tasks (CommonUtil.Task2): logs the failure. */
object ErrorLogger : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        Log.e(CommonUtil.logTag, "ui task failed", error)
    }
}

/** Error handler of the polling (loop) UI tasks: logs the failure. */
object ErrorLoggerB : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        Log.e(CommonUtil.logTag, "ui loop task failed", error)
    }
}

/** Stops the CommonUtil.loop task registered under this code. */
fun removeLoopTask(code: Int) {
    CommonUtil.getLoopCache().remove(code)
    CommonUtil.getLoopTaskCache().remove(code)
}

/** Opens the soft keyboard on this (focused) view. */
fun View.showSoftKeyboard() {
    val manager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    manager.showSoftInput(this, InputMethodManager.SHOW_IMPLICIT)
}
