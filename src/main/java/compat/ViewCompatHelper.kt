/*
 * Gathers unrelated helpers behind one abstract base. Open members return no-op or default results
 * for subclasses to override. The class also holds a font matcher, temp-file Typeface loaders and
 * a nearby-list builder driven by the overridable match(). The companion holds static utilities
 * for drawables, color state lists, HTTP JSON fetching, emoji font metadata, API-level-dependent
 * edge effect, tooltip and layout calls, component enabling and coroutine and channel plumbing.
 * fetchJson opens the connection and hands it to readConnectionBody, and readFontMetadata
 * positions the buffer and hands it to parseMetadata. The companion's only mutable state is
 * fallbackAllowed, which suppressLayout clears once.
 */
package compat

import android.content.ComponentName
import android.content.Context
import android.content.pm.PackageManager
import android.content.res.ColorStateList
import android.content.res.Resources
import android.content.res.TypedArray
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.os.Build
import android.text.TextUtils
import android.util.Log
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EdgeEffect

import callbacks.ActionSessionCallback

import channels.ChannelClosedException
import channels.ChannelSource
import channels.ChannelSymbols
import channels.ReceivableChannel

import cluster.ClusterGroup
import cluster.ClusterItem
import cluster.ClusterMarkerItem
import cluster.FlagIconMap
import cluster.ZoomComparator

import com.google.android.gms.internal.base.zao
import com.google.android.gms.maps.model.LatLng
import text.LogMessageBuilder

import edgeeffect.EdgeEffectApi21
import edgeeffect.EdgeEffectApi31

import app.services.LocationException

import flows.FlowSink

import fontfamily.FamilyEntry

import fontmatch.StyleReader

import fontmeta.EmojiMetadata

import fontres.ResourceSource

import fonts.FontFiles

import app.route.MatchResult

import java.io.BufferedReader
import java.io.File
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.lang.reflect.InvocationHandler
import java.lang.reflect.Proxy
import java.net.ConnectException
import java.net.HttpURLConnection
import java.net.URL
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.nio.MappedByteBuffer
import java.util.ArrayList
import java.util.Collections
import java.util.concurrent.CancellationException
import java.util.concurrent.ConcurrentHashMap
import java.util.zip.GZIPInputStream

import jobs.FailedResult
import jobs.IncompleteBox
import jobs.JobStates

import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.math.abs

import lorderio.finder.R

import app.fuel.GasFileLoader

import menus.ActionSession

import scopes.ScopedCoroutine
import scopes.StackRecovery

import styles.StyleColor
import styles.StyleFont
import styles.StyleShape

import styling.TintedAttributes

import transition.LayoutSuppressor

import widget.DrawableManager
import widget.TooltipApi26
import widget.TooltipHandler

abstract class ViewCompatHelper {

    constructor() {
        ConcurrentHashMap<Any, Any>()
    }

    constructor(mode: Int)

    open fun setState(state: StyleFont, value: StyleFont) {}
    open fun setCanDrag(value: Boolean) {}
    open fun isActive(): Boolean = false
    open fun handleKeyDown(keyCode: Int, event: KeyEvent?): Boolean = false
    /**
     * Scores each candidate as twice its weight distance from the target, plus DIFF_OF_SLANT when
     * its italic flag differs, and keeps the lowest score. Ties keep the earlier candidate because
     * the comparison is strict, and an empty array gives null. Example: styleMask 3 asks for
     * weight 700 italic, so a 400 upright font scores 300*2+1 = 601 and a 700 italic one scores 0.
     */
    open fun findBestMatch(styleMask: Int, candidates: Array<ResourceSource>): ResourceSource? {
        val strategy = StyleReader(1)
        // Bit 0 of styleMask selects bold (700) over normal (400); bit 1 requests italic.
        val targetWeightBase = if (styleMask and 1 == 0) NORMAL_WEIGHT else BOLD_WEIGHT
        val wantsItalic = styleMask and 2 != 0

        var best: ResourceSource? = null
        var bestScore = Int.MAX_VALUE
        for (candidate in candidates) {
            var score = abs(strategy.getWeight(candidate) - targetWeightBase) * 2
            if (strategy.isItalic(candidate) != wantsItalic) score += DIFF_OF_SLANT
            if (best == null || bestScore > score) {
                best = candidate
                bestScore = score
            }
        }
        return best
    }

    open fun getScrollOffset(view: View?): Int {
        return 0
    }

    open fun getScrollRange(): Int {
        return 0
    }

    open fun isOverflowing(): Boolean {
        return false
    }

    /**
     * Copies the stream into a temp file from FontFiles and builds the Typeface from that path. It
     * returns null when no temp file is available, when the copy reports failure, or when
     * createFromFile throws a RuntimeException. The finally block deletes the file on every path
     * after it was obtained, including the early return.
     */
    open fun createFromInputStream(context: Context, stream: InputStream): Typeface? {
        val file: File = FontFiles.getTempFile(context) ?: return null
        try {
            if (!FontFiles.copyStreamToFile(stream, file)) {
                return null
            }
            return Typeface.createFromFile(file.path)
        } catch (e: RuntimeException) {
            return null
        } finally {
            file.delete()
        }
    }

    open fun createFromResourcesFontFile(
        context: Context,
        resources: Resources,
        id: Int,
        path: String?,
        style: Int
    ): Typeface? {
        // Same temp-file route as createFromInputStream, but the file is filled from resource id
        // through copyResourceToFile.
        val file: File = FontFiles.getTempFile(context) ?: return null
        try {
            if (!FontFiles.copyResourceToFile(file, resources, id)) {
                return null
            }
            return Typeface.createFromFile(file.path)
        } catch (e: RuntimeException) {
            return null
        } finally {
            file.delete()
        }
    }

    open fun startActionSession(callback: ActionSessionCallback?): ActionSession? {
        return null
    }

    companion object {
        /**
         * Capacity of the response StringBuilder and buffer size of its BufferedReader in
         * readConnectionBody.
         */
        private const val BUFFER_SIZE = 4096
        private const val NORMAL_WEIGHT: Int = 400
        private const val BOLD_WEIGHT: Int = 700
        /**
         * Weight gaps are doubled, so two candidates whose weight distances differ by d differ by
         * at least 2 in score, more than this 1. Slant therefore only decides between equal weight
         * distances.
         */
        private const val DIFF_OF_SLANT: Int = 1
        /**
         * Inclusive: a fontScale of exactly 1.3 counts as large, 1.15 does not.
         */
        private const val LARGE_FONT_SCALE_THRESHOLD: Float = 1.3f

        /**
         * Bytes skipped at the start of the font before the 16-bit table count is read.
         */
        private const val FONT_TABLE_HEADER_SIZE_IN_BYTES: Int = 4

        private const val TAG_META: Int = 0x6D657461 /* 'meta' */
        private const val TAG_EMJI_UPPER: Int = 0x456D6A69 /* 'Emji' */
        private const val TAG_EMJI_LOWER: Int = 0x656D6A69 /* 'emji' */

        /**
         * Upper limit on the table count; a larger count makes readFontMetadata throw before any
         * table is scanned.
         */
        private const val MAX_TABLE: Int = 100

        // Cleared after a NoSuchMethodError so the call is not tried again.
        @JvmField
        var fallbackAllowed: Boolean = true

        @JvmStatic
        fun loadDrawable(context: Context, resId: Int): Drawable? {
            // Delegates to the shared DrawableManager instance, which getDrawableFromAttrs tries
            // before the TypedArray itself.
            return DrawableManager.getInstance().getDrawable(context, resId)
        }

        /**
         * Prefers loading the attribute's resource id through loadDrawable. Falls back to
         * TypedArray.getDrawable when the index has no value, the id is 0 or loadDrawable returns
         * null.
         */
        @JvmStatic
        fun getDrawableFromAttrs(context: Context, ta: TypedArray, index: Int): Drawable? {
            if (ta.hasValue(index)) {
                val id = ta.getResourceId(index, 0)
                if (id != 0) {
                    val drawable = loadDrawable(context, id)
                    if (drawable != null) return drawable
                }
            }
            return ta.getDrawable(index)
        }

        /** Reads the whole body of the connection; supports gzip content. */
        @JvmStatic
        @Throws(IOException::class, InterruptedException::class)
        fun readConnectionBody(url: HttpURLConnection): String {
            val body = StringBuilder(BUFFER_SIZE)
            val inputStream = url.inputStream
            val encoding = url.contentEncoding
            // Only a Content-Encoding equal to "gzip", ignoring case, is decompressed; any other
            // encoding is read as it arrives.
            val inStream = if ("gzip".equals(encoding, ignoreCase = true)) {
                GZIPInputStream(inputStream)
            } else {
                inputStream
            }
            Log.i(
                "LordeRio-JsonClient",
                "+++getJsonContent; encoded with gzip? " + (encoding != null)
            )
            // use closes the reader and with it the wrapped connection stream, also when the
            // InterruptedException leaves the loop.
            BufferedReader(InputStreamReader(inStream), BUFFER_SIZE).use { reader ->
                var line = reader.readLine()
                while (line != null) {
                    // Thread.interrupted clears the flag while checking it, once per line, so a
                    // long body can be abandoned between lines.
                    if (Thread.interrupted()) {
                        Log.e(
                            "LordeRio-JsonClient",
                            "++getJsonContent; Reading input stream was interrupted."
                        )
                        throw InterruptedException()
                    }
                    // readLine strips line terminators, so every line, the last included, ends
                    // with a single '\n' in the result, and CRLF input becomes LF.
                    body.append(line).append('\n')
                    line = reader.readLine()
                }

                // Try to reduce the memory footprint a bit.
                body.trimToSize()
            }
            return body.toString()
        }

        /**
         * Convenience method to centralize the logic for determining whether the device font scale is
         * "large"
         *
         * @param context To get the resources
         * @return true if device font scale is considered large, false otherwise
         */
        @JvmStatic
        fun isLargeFontScale(context: Context): Boolean {
            return context.resources.configuration.fontScale >= LARGE_FONT_SCALE_THRESHOLD
        }

        @JvmStatic
        fun getEdgeEffectDistance(effect: EdgeEffect): Float {
            // Before API 31 no distance is read and 0 is reported.
            return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) { // SDK 31
                EdgeEffectApi31.getDistance(effect)
            } else {
                0f
            }
        }

        @JvmStatic
        fun isWhitespaceOrSpace(char: Char): Boolean {
            // Both tests are combined because isWhitespace rejects non-breaking spaces, which
            // isSpaceChar accepts. In turn, isSpaceChar rejects controls such as tab, which
            // isWhitespace accepts.
            return Character.isWhitespace(char) || Character.isSpaceChar(char)
        }

        @JvmStatic
        fun getEdgeEffectDistanceOr(
            effect: EdgeEffect,
            fallback: Float,
            default: Float
        ): Float {
            // From API 31 the value of EdgeEffectApi31.onPullDistance is returned. Before that,
            // onPull is called only for its effect and fallback comes back unchanged.
            return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) { // SDK 31
                EdgeEffectApi31.onPullDistance(effect, fallback, default)
            } else {
                EdgeEffectApi21.onPull(effect, fallback, default)
                fallback
            }
        }

        /** Finds the 'meta' table of the font and reads its 'Emji'/'emji' data entry. */
        @JvmStatic
        @Throws(IOException::class)
        fun readFontMetadata(buffer: MappedByteBuffer): EmojiMetadata {
            // Works on a duplicate so the caller's buffer keeps its own position; byte order is
            // set on the copy.
            val stream = buffer.duplicate()

            stream.order(ByteOrder.BIG_ENDIAN)

            // Skips the header bytes relative to the current position, then reads the table count
            // as an unsigned 16-bit value.
            stream.position(stream.position() + FONT_TABLE_HEADER_SIZE_IN_BYTES)
            val tableCount = (stream.short.toInt() and 0xffff)
            if (tableCount > MAX_TABLE) {
                throw IOException("Cannot read metadata.")
            }

            // Skips the 6 bytes between the table count and the first table record.
            stream.position(stream.position() + 6)
            var offset = -1L
            // Each table record is read as 16 bytes: tag, 4 skipped bytes, an unsigned 32-bit
            // offset and 4 more skipped bytes. offset is reset to -1 after every non-meta record,
            // so it only survives when the loop breaks on 'meta'. With 'meta' in the third record,
            // for example, the loop stops there holding that record's offset.
            for (i in 0 until tableCount) {
                val tag = stream.int
                stream.position(stream.position() + 4)
                offset = stream.int.toLong() and (0xffffffffL)
                stream.position(stream.position() + 4)
                if (TAG_META == tag) {
                    break
                } else {
                    offset = -1L // use offset = -1 for indicating no meta data.
                }
            }
            if (offset == -1L) {
                throw IOException("Cannot read metadata.")
            }
            // The table offset is used as an absolute buffer index; 12 bytes are then skipped
            // before the unsigned count of data maps.
            stream.position(offset.toInt())
            stream.position(stream.position() + 12)
            val dataMapsCount = (stream.int.toLong() and (0xffffffffL))
            // Each data map is 12 bytes, and the first one tagged 'Emji' or 'emji' wins. Its data
            // starts at the meta table offset plus the map's own offset, and running out of maps
            // falls through to the IOException below.
            for (i in 0 until dataMapsCount) {
                val tag = stream.int
                val dataOffset = stream.int.toLong() and (0xffffffffL)
                stream.position(stream.position() + 4) // skip data length.
                if (TAG_EMJI_UPPER == tag || TAG_EMJI_LOWER == tag) {
                    stream.position((offset + dataOffset).toInt())
                    val metadata = EmojiMetadata()
                    parseMetadata(stream, metadata)
                    return metadata
                }
            }
            throw IOException("Cannot read metadata.")
        }

        /**
         * Parse font metadata.
         *
         * @param stream a byte buffer to be read.
         * @param metadata an output metadata object.
         */
        private fun parseMetadata(stream: ByteBuffer, metadata: EmojiMetadata) {
            // Switches the duplicate to little-endian for the rest of the reading; metadata keeps
            // this same buffer, so later reads through it use that order.
            stream.order(ByteOrder.LITTLE_ENDIAN)
            // Absolute gets leave the position unchanged, and the int at the current position is a
            // forward offset. With position 1000 holding 16, basePos is 1016. If 1016 holds 10,
            // vtableOffset is 1006 and count is the short read there.
            val basePos = stream.position() + stream.getInt(stream.position())
            metadata.buffer = stream // reading the data into the given buffer
            metadata.offset = basePos
            val vtableOffset = basePos - stream.getInt(basePos)
            metadata.vtableOffset = vtableOffset
            metadata.count = stream.getShort(vtableOffset).toInt()
        }

        @JvmStatic
        fun getColorStateListFromTheme(
            context: Context,
            attributes: TintedAttributes,
            index: Int
        ): ColorStateList? {
            // A nonzero resource id is passed to zao.c and a non-null result wins; otherwise the
            // TintedAttributes' own getColorStateList supplies the value.
            val ta = attributes.typedArray
            if (ta.hasValue(index)) {
                val id = ta.getResourceId(index, 0)
                if (id != 0) {
                    val csl = zao.c(context, id)
                    if (csl != null) return csl
                }
            }
            return attributes.getColorStateList(index)
        }

        /**
         * Same lookup order as getColorStateListFromTheme, but the fallback is the TypedArray's
         * own getColorStateList.
         */
        @JvmStatic
        fun getColorStateListFromAttrs(
            context: Context,
            ta: TypedArray,
            index: Int
        ): ColorStateList? {
            if (ta.hasValue(index)) {
                val id = ta.getResourceId(index, 0)
                if (id != 0) {
                    val csl = zao.c(context, id)
                    if (csl != null) return csl
                }
            }
            return ta.getColorStateList(index)
        }

        @JvmStatic
        fun joinWithColon(a: String, b: String): String = LogMessageBuilder.h(a, ":", b)

        @JvmStatic
        fun fillNulls(array: Array<Any?>, start: Int, end: Int) {
            for (i in start until end) array[i] = null
        }

        /**
         * Forces target into the enabled state, and an already enabled component is left alone. In
         * the default state the manifest entry decides: the component is only left alone when
         * found among activities, services or providers with isEnabled true.
         */
        @JvmStatic
        fun ensureComponentEnabled(pm: PackageManager, target: ComponentName) {
            when (pm.getComponentEnabledSetting(target)) {
                PackageManager.COMPONENT_ENABLED_STATE_ENABLED -> return

                // An explicitly disabled component is enabled without further checks.
                PackageManager.COMPONENT_ENABLED_STATE_DISABLED -> Unit

                else -> {
                    val pkg = target.packageName
                    val name = target.className
                    try {
                        // GET_DISABLED_COMPONENTS lists entries disabled in the manifest too, so
                        // such a component is found, fails the isEnabled test and is enabled
                        // below.
                        val pi = pm.getPackageInfo(
                            pkg,
                            PackageManager.GET_DISABLED_COMPONENTS or PackageManager.GET_ACTIVITIES or
                                PackageManager.GET_SERVICES or PackageManager.GET_PROVIDERS
                        )
                        // Activities are searched before services and providers; a component of
                        // any other kind leaves info null and is enabled below.
                        val info = when {
                            pi.activities?.any { it.name == name } == true ->
                                pi.activities?.first { it.name == name }

                            pi.services?.any { it.name == name } == true ->
                                pi.services?.first { it.name == name }

                            pi.providers?.any { it.name == name } == true ->
                                pi.providers?.first { it.name == name }

                            else -> null
                        }
                        if (info != null && info.isEnabled) return
                    } catch (e: PackageManager.NameNotFoundException) {
                        // Fall through if no package info available
                    }
                }
            }
            // Reached for explicitly disabled components, unknown packages and entries not enabled
            // in the manifest; DONT_KILL_APP asks that the app process keep running through the
            // change.
            pm.setComponentEnabledSetting(
                target,
                PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                PackageManager.DONT_KILL_APP
            )
        }

        @JvmStatic
        fun joinWithColons(a: String, b: String, c: String): String = "$a:$b:$c"

        @JvmStatic
        fun createProxy(type: Class<*>, handler: InvocationHandler?): Any? {
            if (handler == null) return null
            val instance = Proxy.newProxyInstance(
                ViewCompatHelper::class.java.classLoader,
                arrayOf(type),
                handler
            )
            return type.cast(instance)
        }

        @JvmStatic
        fun checkRadix(radix: Int) {
            val range: IntProgression = IntRange(2, 36)
            if (2 > radix || radix > range.last) {
                throw IllegalArgumentException(
                    LogMessageBuilder.withValue(radix, "radix ", " was not in valid range ")
                        .append(IntRange(2, 36)).toString()
                )
            }
        }

        @JvmStatic
        fun clamp(value: Int, min: Int, max: Int): Int {
            if (value < min) {
                return min
            }
            if (value > max) {
                return max
            }
            return value
        }

        @JvmStatic
        fun setTooltipText(view: View, text: CharSequence?) {
            if (Build.VERSION.SDK_INT >= 26) {
                TooltipApi26.setTooltipText(view, text)
            } else {
                val pending = TooltipHandler.pendingHandler
                if (pending != null && pending.anchor === view) {
                    TooltipHandler.setPendingHandler(null)
                }
                if (TextUtils.isEmpty(text)) {
                    val active = TooltipHandler.activeHandler
                    if (active != null && active.anchor === view) {
                        active.hide()
                    }
                    view.setOnLongClickListener(null)
                    view.isLongClickable = false
                    view.setOnHoverListener(null)
                } else {
                    TooltipHandler(view, text)
                }
            }
        }

        @JvmStatic
        @Throws(IOException::class, InterruptedException::class)
        fun fetchJson(address: String): String {
            var connection: HttpURLConnection? = null
            val body = try {
                connection = URL(address).openConnection() as HttpURLConnection
                connection.connectTimeout = 6000
                connection.readTimeout = 5000
                connection.setRequestProperty("Accept-Encoding", "gzip")
                connection.setRequestProperty("User-Agent", "LordeRio Finder (gzip)")
                connection.connect()
                val responseCode = connection.responseCode
                if (responseCode != 200) {
                    throw ConnectException(responseCode.toString())
                }
                readConnectionBody(connection)
            } catch (e: Throwable) {
                connection?.disconnect()
                throw e
            }
            connection?.disconnect()
            return body
        }

        /**
         * Runs [block] in place; returns its completed result, or [COROUTINE_SUSPENDED] while the
         * coroutine is still running.
         */
        @JvmStatic
        fun startUndispatched(
            coroutine: ScopedCoroutine,
            receiver: ScopedCoroutine,
            block: (Any?, Any?) -> Any?
        ): Any? {
            // A throw from block becomes a FailedResult instead of escaping, so it still passes
            // through completeOnce before being rethrown below.
            val result: Any? = try {
                block.invoke(receiver, coroutine)
            } catch (e: Throwable) {
                FailedResult(e, false)
            }
            if (result === COROUTINE_SUSPENDED) {
                return COROUTINE_SUSPENDED
            }
            // completeOnce decides the outcome. completingWaiting means completion still waits, so
            // the caller sees COROUTINE_SUSPENDED, and a FailedResult state rethrows its cause. An
            // IncompleteBox is unwrapped to its state when that is non-null.
            val state = coroutine.completeOnce(result)
            if (state === JobStates.completingWaiting) {
                return COROUTINE_SUSPENDED
            }
            if (state is FailedResult) {
                throw state.cause
            }
            val inner = (state as? IncompleteBox)?.state
            if (inner != null) {
                return inner
            }
            return state
        }

        @JvmStatic
        fun suppressLayout(group: ViewGroup, suppress: Boolean) {
            if (Build.VERSION.SDK_INT >= 29) {
                LayoutSuppressor.suppressLayout(group, suppress)
            } else if (fallbackAllowed) {
                try {
                    LayoutSuppressor.suppressLayout(group, suppress)
                } catch (e: NoSuchMethodError) {
                    fallbackAllowed = false
                }
            }
        }

        /** Emits every element received from [source]; cancels the channel afterwards if [consume]. */
        @JvmStatic
        suspend fun emitAllFrom(collector: FlowSink, source: ChannelSource, consume: Boolean) {
            val channel: ReceivableChannel = source
            try {
                val cursor = source.channel.iterator()
                while (cursor.hasNext()) {
                    // received holds the element fetched by hasNext. Resetting it to noResult
                    // right after means reading again without another hasNext hits the
                    // IllegalStateException.
                    val value = cursor.received
                    val noResult = ChannelSymbols.noResult
                    if (value === noResult) {
                        throw IllegalStateException("`hasNext()` has not been invoked")
                    }
                    cursor.received = noResult
                    // The closed marker ends collection with the channel's receive cause, or with
                    // a ChannelClosedException when none was recorded; this throw also passes
                    // through the catch below.
                    if (value === ChannelSymbols.closed) {
                        val error = cursor.owner.receiveCause()
                            ?: ChannelClosedException("Channel was closed")
                        StackRecovery.level
                        throw error
                    }
                    collector.emit(value)
                }
            } catch (e: Throwable) {
                // With consume set, a failure cancels the channel with the failure itself when it
                // is a CancellationException, or else with a new one caused by it; the original is
                // rethrown either way.
                if (consume) {
                    val cancellation = e as? CancellationException
                        ?: CancellationException("Channel was consumed, consumer had failed")
                            .also { it.initCause(e) }
                    channel.cancel(cancellation)
                }
                throw e
            }
            // Normal completion with consume cancels the channel with no cause.
            if (consume) {
                channel.cancel(null)
            }
        }

        @JvmStatic
        fun findViewInChildren(id: Int, view: View?): View? {
            if (view !is ViewGroup) {
                return null
            }
            val childCount = view.childCount
            for (i in 0 until childCount) {
                val found = view.getChildAt(i).findViewById<View>(id)
                if (found != null) {
                    return found
                }
            }
            return null
        }
    }

    /**
     * These defaults return null, false or 0 or do nothing. With the default match, every point is
     * skipped and buildSortedNearbyList returns an empty list.
     */
    open fun getContext(): Context? = null
    open fun reset() {}
    open fun onSwipe(direction: Int, x: Int) {}
    open fun tryCaptureView(view: StyleShape, x: StyleColor, y: StyleColor): Boolean = false
    open fun setThreadState(idx: StyleFont, value: Thread) {}
    open fun onCancel() {}
    open fun onViewDragged(view: View, x: Int, y: Int) {}
    open fun onKeyEvent(event: KeyEvent?): Boolean {
        return false
    }
    open fun isScrolling(): Boolean {
        return false
    }
    open fun getMode(): Int = 0
    open fun onViewCaptured(capturedChild: Int, activePointerId: View?) {}
    open fun setDragEnabled(dragEnabled: Boolean) {}
    open fun setOverflowing(overflowing: Boolean) {}
    open fun clearEdges() {}
    open fun setSettling(settling: Boolean) {}
    open fun hideFab() {
    }
    open fun setEdgeFlags(edgeFlags: Int) {}
    open fun isCenteringY(): Boolean {
        return false
    }
    open fun getViewLeft(captured: Int, view: View): Int = 0
    open fun setLabelText(text: CharSequence?) {}
    open fun onViewReleased(changedView: View, xvel: Float, yvel: Float) {}
    open fun setEdgeDrawable(edgeDrawable: Drawable?) {}

    open fun setEdgeEnabled(enabled: Boolean) {}
    open fun tryCaptureState(
        state: StyleShape,
        pointerId: StyleFont,
        touchSlop: StyleFont
    ): Boolean = false

    open fun getViewTop(captured: Int, view: View): Int = 0
    open fun resetLabel() {}
    open fun setEdgeState(edgeFlags: Int) {}
    open fun isViewUnder(view: Int, x: View): Boolean = false
    open fun createTypefaceFromFamily(
        context: Context,
        idx: FamilyEntry,
        resources: Resources,
        id: Int
    ): Typeface? = null

    open fun createTypefaceFromFonts(
        context: Context,
        names: Array<ResourceSource>,
        i: Int
    ): Typeface? = null

    open fun tryCaptureObject(
        view: StyleShape,
        x: Any?,
        y: Any?
    ): Boolean = false

    open fun match(position: LatLng): MatchResult? = null

    /**
     * Builds at most 800 ClusterMarkerItems from tiles, whose elements must be ClusterGroups of
     * ClusterItems or the casts throw. Each tile's bounding entry is COUNTRIES_BY_TYPE[sideId] at
     * the tile's startIndex. Its String tintInfoCompat picks a flag icon from FlagIconMap, or
     * R.drawable.flag when absent. Each point goes to match, and a null result skips it. The
     * result is sorted with ZoomComparator.
     */
    @Throws(LocationException::class, InterruptedException::class)
    open fun buildSortedNearbyList(
        sideId: Int,
        tiles: ArrayList<*>
    ): ArrayList<*> {
        // Starts with room for 400 items and is trimmed to size before sorting.
        val items = ArrayList<ClusterMarkerItem>(400)
        System.currentTimeMillis()
        val boundingTiles = GasFileLoader.COUNTRIES_BY_TYPE[sideId]
        var pointCount = 0

        val numberOfTiles = tiles.size
        for (i in 0..<numberOfTiles) {
            val tile = tiles[i] as ClusterGroup
            val points = tile.members
            val boundingTile = boundingTiles[tile.startIndex]
            val numberOfPoints = points.size
            val sideCode = boundingTile.tintInfoCompat as String
            val flagIcons = FlagIconMap.flagIcons
            val iconId = if (flagIcons.containsKey(sideCode)) {
                flagIcons[sideCode] as Int
            } else {
                R.drawable.flag
            }
            for (j in 0..<numberOfPoints) {
                // Checked once per point, so an interrupted thread aborts with
                // InterruptedException even inside a large tile.
                if (Thread.interrupted()) {
                    throw InterruptedException()
                }
                val point = points[j] as ClusterItem
                val result = match(point.position)
                if (result != null) {
                    // Only placed points count; the 801st placed point aborts the whole build with
                    // LocationException.
                    pointCount++
                    if (pointCount > 800) {
                        throw LocationException()
                    }
                    val level = result.side
                    val distance = result.distance
                    val offset = result.offset
                    val item = ClusterMarkerItem(point, iconId, distance, offset, level)
                    items.add(item)
                }
            }
        }
        items.trimToSize()
        Collections.sort(items, ZoomComparator())
        System.currentTimeMillis()
        return items
    }

    open fun setPressed(pressed: Boolean) {}
}
