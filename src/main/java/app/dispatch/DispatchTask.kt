/*
 * Runs one deferred action chosen by an integer selector, with a receiver object and one argument
 * stored at construction. run() picks a branch by kind, casts target and argument to the types
 * that branch needs, and makes the call. Most branches hand both objects to a static helper on a
 * library class. The others scroll or load a web view, show a toast, open a store page, copy gas
 * data files, complete work futures or notify observers. The fields are read-only and run() keeps
 * nothing between calls. A kind paired with objects of the wrong types throws from a cast inside
 * run().
 */
package app.dispatch

import app.events.EventSource
import app.holders.FragmentHolder
import app.directions.DirectionsRoute
import app.lanverel.GasFileUtils

import android.adservices.topics.GetTopicsRequest
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.webkit.WebView
import android.widget.ImageView
import android.widget.Toast

import androidx.lifecycle.Observer
import androidx.work.ListenableWorker
import androidx.work.impl.utils.WorkForegroundRunnable
import androidx.work.impl.utils.futures.AbstractFuture
import androidx.work.impl.utils.futures.SettableFuture
import androidx.work.impl.workers.ConstraintTrackingWorker

import lorderio.finder.StartView
import lorderio.finder.lib.HelpView
import lorderio.finder.lib.MapManager
import lorderio.finder.lib.fragments.FragmentRoute
import lorderio.finder.lib.fragments.FragmentStations

import com.applovin.impl.n9
import com.applovin.impl.adview.a_2
import com.applovin.impl.sdk.AppLovinAdServiceImpl
import com.applovin.impl.sdk.g_2
import com.applovin.impl.sdk.j_2
import com.applovin.impl.sdk.k_2
import com.applovin.impl.sdk.l_2
import com.applovin.impl.sdk.m_2
import com.applovin.impl.sdk.q_2
import com.applovin.impl.sdk.w_2
import com.applovin.impl.sdk.nativeAd.AppLovinNativeAdImpl
import com.applovin.impl.sdk.nativeAd.b_2
import com.applovin.impl.sdk.utils.ImageViewUtils
import com.applovin.mediation.adapters.AppLovinAdapterAdViewListener
import com.applovin.mediation.adapters.NimbusMediationAdapter
import com.applovin.sdk.AppLovinAd
import com.applovin.sdk.AppLovinBidTokenCollectionListener
import com.applovin.sdk.AppLovinSdkInitializationConfiguration
import com.google.common.util.concurrent.ListenableFuture
import com.ironsource.af
import com.ironsource.mediationsdk.ads.nativead.LevelPlayNativeAd
import com.ironsource.mediationsdk.logger.IronSourceError

/**
 * Deferred action: [kind] selects what to run with [target] and [argument].
 */
class DispatchTask(val target: Any?, val kind: Int, val argument: Any?) : Runnable {
    /**
     * No branch checks its casts before use. Any kind value not listed, including negatives, falls
     * to the else branch.
     */
    override fun run() {
        when (kind) {
            // Kinds 11 to 28 forward target as the receiver and argument as the single parameter
            // of a static helper on the named class.
            28 -> NimbusMediationAdapter.NimbusAdapterAdViewListener.a(
                target as NimbusMediationAdapter.NimbusAdapterAdViewListener, argument as AppLovinAd
            )
            27 -> AppLovinAdapterAdViewListener.a(target as AppLovinAdapterAdViewListener, argument as AppLovinAd)
            26 -> w_2.d(target as w_2, argument as List<*>)
            25 -> w_2.c(target as w_2, argument as String)
            24 -> w_2.e(target as w_2, argument as GetTopicsRequest)
            23 -> ImageViewUtils.b(target as ImageView, argument as Bitmap)
            22 -> q_2.a(target as q_2, argument as Long)
            21 -> b_2.e(target as b_2, argument as AppLovinNativeAdImpl)
            20 -> m_2.a(target as m_2, argument as AppLovinBidTokenCollectionListener)
            19 -> l_2.a(target as l_2, argument as AppLovinBidTokenCollectionListener)
            18 -> k_2.t(target as k_2, argument as AppLovinSdkInitializationConfiguration)
            17 -> j_2.c(target as j_2, argument as String)
            16 -> j_2.d(target as j_2, argument as Activity)
            15 -> g_2.j(target as g_2, argument as View)
            14 -> AppLovinAdServiceImpl.a(target as AppLovinAdServiceImpl, argument as n9)
            13 -> a_2.t(target as a_2, argument as WebView)
            12 -> a_2.a(target as a_2, argument as MotionEvent)
            11 -> a_2.n(target as a_2, argument as AppLovinAd)
            10 -> {
                val fr = (target as FragmentHolder).fragment as FragmentStations
                // Only an index of 0 or more scrolls. For index 3 the page runs
                // scrollToStation(3), and an index of -1 or lower leaves the web view untouched.
                if (fr.stationIndex > -1) {
                    val js = "javascript:scrollToStation(" + fr.stationIndex + ")"
                    (argument as WebView).loadUrl(js)
                }
            }
            9 -> Toast.makeText((target as FragmentStations).r(), argument as String, Toast.LENGTH_LONG).show()
            // The cast assumes the fragment's host is a MapManager, so the route is passed to that
            // host rather than drawn by the fragment.
            8 -> ((target as FragmentRoute).host as MapManager).showRoute(argument as DirectionsRoute)
            // Base and history URLs are null, so the argument is loaded as raw UTF-8 HTML with no
            // base for relative links.
            7 -> (target as FragmentRoute).webView.loadDataWithBaseURL(
                null, argument as String, "text/html", "utf-8", null
            )
            6 -> (target as HelpView).webView.loadUrl(argument as String)
            5 -> {
                val packageName = argument as String
                val view = target as StartView
                try {
                    // First asks an installed store app for the package's details page. If no
                    // activity handles that scheme, the catch retries with the web details page
                    // for the same package id.
                    view.startActivity(
                        Intent("android.intent.action.VIEW", Uri.parse("market://details?id=" + packageName))
                    )
                } catch (exception: ActivityNotFoundException) {
                    val intent = Intent("android.intent.action.VIEW",
                        Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)
                    )
                    view.startActivity(intent)
                }
                // The start view finishes once either launch returns without throwing.
                view.finish()
            }
            4 -> {
                val view = target as StartView
                val context = argument as Context
                view.filesDir.setLastModified(System.currentTimeMillis())
                // Selector 0 (LPG) and then 1 (CNG) run one after the other on the calling thread.
                // Each call returns the count written to the log below.
                val isLpg = 0
                val lpgCount = GasFileUtils.copyAssetsToFiles(context, isLpg)
                val isCng = 1
                val cngCount = GasFileUtils.copyAssetsToFiles(context, isCng)
                Log.i(
                    "LordeRio-StartView",
                    "Copied from assets, Lpg files= " + lpgCount + ", Cng files= " + cngCount
                )
            }
            3 -> {
                // The argument is the foreground future that the worker's own future adopts when
                // its constraints are still met.
                val worker = target as ConstraintTrackingWorker
                val foregroundFuture = argument as ListenableFuture<*>
                // The check of worker.areConstraintsUnmet and the choice of result happen together
                // under worker.lock, so the flag cannot change between them. When it is set, the
                // future fails instead of being chained to the foreground future.
                synchronized(worker.lock) {
                    if (worker.areConstraintsUnmet) {
                        worker.future.set(ListenableWorker.Result.Failure())
                    } else {
                        worker.future.setFuture(foregroundFuture)
                    }
                }
            }
            2 -> {
                val wrapper = target as WorkForegroundRunnable
                @Suppress("UNCHECKED_CAST")
                val resultFuture = argument as SettableFuture<Any?>
                // A cancelled wrapper future cancels the result future, with interruption.
                // Otherwise the result future adopts the worker's async foreground-info future and
                // completes when that does.
                if (wrapper.future.value is AbstractFuture.Cancellation) {
                    resultFuture.cancel(true)
                } else {
                    resultFuture.setFuture(wrapper.worker.getForegroundInfoAsync())
                }
            }
            1 -> {
                // Every element receives emitter.currentValue, which is read again for each
                // listener. An empty list notifies no one. An element that is not an Observer
                // throws partway through, after the earlier listeners have already been called.
                val listenerList = target as List<*>
                val emitter = argument as EventSource<*>
                val iterator = listenerList.iterator()
                while (iterator.hasNext()) {
                    @Suppress("UNCHECKED_CAST")
                    val listener = iterator.next() as Observer<Any?>
                    listener.onChanged(emitter.currentValue)
                }
            }
            // Kind 0 and the fallback both take an IronSourceError argument but cast target to
            // different receiver classes.
            0 -> LevelPlayNativeAd.e(target as LevelPlayNativeAd, argument as IronSourceError)
            else -> af.b(target as af, argument as IronSourceError)
        }
    }
}
