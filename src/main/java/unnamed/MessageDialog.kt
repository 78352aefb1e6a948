/*
 * Shows the message in an AlertDialog built on the activity passed to show. Its OK button calls
 * the optional callback, and nothing is shown while that activity is finishing.
 */
package unnamed

import android.app.Activity
import androidx.appcompat.app.AlertDialog

/** A message with an OK button that runs [onButton]. */
open class MessageDialog @JvmOverloads constructor(
    activity: Activity, private val message: CharSequence, private val onButton: (() -> Unit)? = null
) {
    fun show(activity: Activity) {
        if (activity.isFinishing) return
        AlertDialog.Builder(activity).setMessage(message)
            .setPositiveButton(android.R.string.ok) { _, _ -> onButton?.invoke() }.show()
    }
}
