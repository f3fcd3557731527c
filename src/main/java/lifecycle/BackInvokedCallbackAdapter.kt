/*
 * Routes onBackInvoked by kind: 0 calls InMobiAdActivity.a, 1 invokes a function, 2 calls
 * handleBack and any other value runs a Runnable; target must have the matching type or the cast
 * throws.
 */
package lifecycle

import android.window.OnBackInvokedCallback

import com.inmobi.ads.rendering.InMobiAdActivity

import ui.BackHandlingDelegate

class BackInvokedCallbackAdapter(
    val target: Any?,
    val kind: Int
) : OnBackInvokedCallback {

    override fun onBackInvoked() {
        when (kind) {
            0 -> InMobiAdActivity.a(target as InMobiAdActivity)
            1 -> (target as () -> Unit).invoke()
            2 -> (target as BackHandlingDelegate).handleBack()
            else -> (target as Runnable).run()
        }
    }
}
