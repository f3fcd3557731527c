/*
 * Passes each PixelCopy result code, together with dest and owner, to sa.a.
 */
package app.listeners

import android.view.PixelCopy

import com.inmobi.media.sa

import kotlin.jvm.internal.o_2

class PixelCopyListener(
    val dest: o_2,
    val owner: sa
) : PixelCopy.OnPixelCopyFinishedListener {

    override fun onPixelCopyFinished(result: Int) {
        sa.a(dest, owner, result)
    }
}
