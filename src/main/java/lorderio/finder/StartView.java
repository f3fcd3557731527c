/*
 * Start activity that, on a fresh launch, compares a stored version code with the installed one,
 * starts a background asset-copy thread, clears preference files of older versions, and asks an
 * in-app update service for update info whose result goes to UpdateCheckListener. It also requests
 * ad consent through the User Messaging Platform and configures and initializes several ad
 * networks, with an atomic flag stopping requestConsent from starting initialization twice. It can
 * build an update snackbar by hand and queue it through BarManager. Two flags record whether the
 * snackbar or consent step was reached; they are saved and restored so a recreated activity
 * resumes that step, and onDestroy waits for the copy thread.
 */
package lorderio.finder;

import app.callbacks.AdInitListener;
import app.callbacks.BackPressHandler;
import app.callbacks.MultiCallback;
import app.callbacks.ViewActivityPair;
import app.dispatch.DispatchTask;
import app.listeners.AdInspectorListener;
import app.listeners.ChainedClickListener;
import app.listeners.ClickDispatcher;
import app.services.UpdateCheckListener;
import app.settings.AppPrefs;

import androidx.appcompat.app.AppCompatActivity;

import connect.ServiceBinder;

import app.listeners.LocationFailureListener;

import errors.UpdateException;

import queue.BarManager;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.res.TypedArray;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.accessibility.AccessibilityManager;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.emoji2.text.m_2;
import androidx.emoji2.text.q_2;

import com.applovin.sdk.AppLovinPrivacySettings;
import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkSettings;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;
import com.google.android.material.snackbar.SnackbarContentLayout;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.UserMessagingPlatform;
import com.inmobi.sdk.InMobiSdk;
import com.ironsource.mediationsdk.IronSource;

import location.UpdateCheckCallback;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

import mediation.GdprConsent;

import notice.BarCallback;
import notice.BarRecord;
import notice.MessageBar;

import org.json.JSONException;
import org.json.JSONObject;

import update.UpdateComponent;
import update.UpdateManager;
import update.UpdateRequestTask;
import update.UpdateService;

public final class StartView extends AppCompatActivity
        implements UpdateCheckCallback {
    public static final int DEFAULT_STATE = 0;
    /**
     * Set only when onCreate sees a higher version code, and joined then cleared in onDestroy.
     */
    public Thread copyThread;
    /**
     * Set just before the snackbar is queued; saved with the instance state so a restore shows it
     * again.
     */
    public boolean snackbarOpened = false;
    public boolean consentRequestOpened = false;
    /**
     * getAndSet(true) returns the old value, so only the first caller that finds it false goes on
     * to initialize ads.
     */
    public final AtomicBoolean adsInitStarted = new AtomicBoolean(false);

    /**
     * The flag is set before the destroyed check, so it is recorded even when the request itself
     * is skipped.
     */
    public final void requestConsent() {
        this.consentRequestOpened = true; //APP is now in: CONSENT REQUEST

        if (!this.isDestroyed()) {
            // User Messaging Platform: request the consent information
            final ConsentRequestParameters params = new ConsentRequestParameters.Builder().build();
            ConsentInformation consentInformation = UserMessagingPlatform.getConsentInformation(this);
            // The update runs asynchronously; MultiCallback gets the activity and this consent
            // object for the success case, and LocationFailureListener gets the activity for the
            // failure case.
            consentInformation.requestConsentInfoUpdate(this, params,
                    new MultiCallback(this, consentInformation),
                    new LocationFailureListener(this));
            // canRequestAds reflects consent already stored from an earlier session, so ads can
            // start right away without waiting for the update above to finish.
            if (consentInformation.canRequestAds() && !adsInitStarted.getAndSet(true)) {
                this.initializeAds();
            }
        }
    }

    public final void initializeAds() {
        // Check if activity instance is still valid or not
        if (!this.isDestroyed()) {
//-----------------------------------------------------------------------------
// Loading Admob SDK and all other ad-networks to enable loading of ad content
// To get informed about the initialization state the AdInitListener is added
//-----------------------------------------------------------------------------
            MobileAds.openAdInspector(this, new AdInspectorListener(2));
            //........ IronSource initialization/mediation support.
            IronSource.setConsent(true);
            IronSource.setMetaData("do_not_sell", "true");

//............ Applovin initialization/mediation support
            AppLovinPrivacySettings.setDoNotSell(false, this);
            AppLovinPrivacySettings.setHasUserConsent(true, this);
            AppLovinPrivacySettings.setIsAgeRestrictedUser(false,this);
            AppLovinSdkSettings appLovinSdkSettings = AppLovinSdk.getInstance(this).getSettings();
            appLovinSdkSettings.getTermsAndPrivacyPolicyFlowSettings().setEnabled(true);
            appLovinSdkSettings.getTermsAndPrivacyPolicyFlowSettings().setPrivacyPolicyUri(Uri.parse("https://developer.example/my-privacy-policy.html"));

            //-------- InMobi GDPR consent ------------------------------------
            JSONObject gdprConsentObject = new JSONObject();
            try {
                gdprConsentObject.put("gdpr_consent_available", true);
                gdprConsentObject.put("gdpr", "1");
            } catch (JSONException ex) {
                Log.e("LordeRio-StartView", "---GDPR CONSENT NOT AVAILABLE"+". Exception= "+ex.getMessage());
            }
            // InMobi is updated directly only when it is already initialized; otherwise the
            // consent object is only kept in GdprConsent.consentObject below.
            if (InMobiSdk.isSDKInitialized()) {
                InMobiSdk.updateGDPRConsent(gdprConsentObject);
            }
            GdprConsent.consentObject = gdprConsentObject;
            // Called last, after all the network privacy settings above have been applied.
            MobileAds.initialize(this, new AdInitListener(this));
        }
    }

    public final void showSnackbar() {
        // Check if activity instance is still valid or not
        if (!this.isDestroyed()) {
            LayoutInflater inflater = this.getLayoutInflater();
            // The inflated layout replaces the whole content of the activity before the snackbar
            // is attached.
            View rootView = inflater.inflate(R.layout.activity_snackbarinbox_layout, null, false);
            if (rootView != null) {
                View view = rootView;
                this.setContentView(view);
                String txt = this.getString(R.string.update_available);
                int[] styleAttrs = MessageBar.STYLE_ATTRS;

                // Find the view the snackbar is attached to
                ViewGroup group = null;
                // Walks up from the new root: a CoordinatorLayout wins at once, a FrameLayout with
                // the platform content id wins, and any other FrameLayout is kept as a fallback
                // that later ones overwrite. Since rootView was just set as content view, its
                // parent is normally the content FrameLayout, which ends the loop there.
                do {
                    if (view instanceof CoordinatorLayout) {
                        group = (ViewGroup) view;
                        break;
                    }
                    if (view instanceof FrameLayout) {
                        if (view.getId() == android.R.id.content) {
                            group = (ViewGroup) view;
                            break;
                        }
                        group = (ViewGroup) view;
                    }
                    ViewParent parent = view.getParent();
                    if (parent instanceof View) {
                        view = (View) parent;
                    } else {
                        view = null;
                    }
                } while (view != null);
                // Thrown only when neither kind of parent exists anywhere up the chain.
                if (group == null) {
                    throw new IllegalArgumentException("No suitable parent found from the given view. Please provide a valid view.");
                }

                Context context = group.getContext();
                LayoutInflater barInflater = LayoutInflater.from(context);
                // Both style attributes default to -1 when missing; the material snackbar layout
                // is used only when both exist, otherwise the design layout.
                TypedArray array = context.obtainStyledAttributes(MessageBar.STYLE_ATTRS);
                int buttonStyle = array.getResourceId(0, -1);
                int textStyle = array.getResourceId(1, -1);
                array.recycle();
                SnackbarContentLayout content = (SnackbarContentLayout) barInflater.inflate(buttonStyle != -1
                        && textStyle != -1 ? R.layout.mtrl_layout_snackbar_include : R.layout.design_layout_snackbar_include, group, false);
                MessageBar s = new MessageBar(context, group, content, content);
                ((SnackbarContentLayout) s.view.getChildAt(0)).getMessageView().setText(txt);
                // A duration of -2 keeps the bar shown until it is dismissed.
                s.duration = -2;
                String txt2 = this.getString(R.string.update_action);
                this.snackbarOpened = true; //APP is now in: SNACKBAR OPENED
                ClickDispatcher callback = new ClickDispatcher(this, 3);
                Button actionView = ((SnackbarContentLayout) s.view.getChildAt(0)).getActionView();
                // The action button is shown only for non-empty text, and hasAction feeds the
                // accessibility timeout below.
                if (!TextUtils.isEmpty(txt2)) {
                    s.hasAction = true;
                    actionView.setVisibility(View.VISIBLE);
                    actionView.setText(txt2);
                    actionView.setOnClickListener(new ChainedClickListener(s, 2, callback));
                } else {
                    actionView.setVisibility(View.GONE);
                    actionView.setOnClickListener(null);
                    s.hasAction = false;
                }
                ViewActivityPair barCallback = new ViewActivityPair(this, this);
                // The callback list is created lazily on first use.
                if (s.callbacks == null) {
                    s.callbacks = new ArrayList<>();
                }
                s.callbacks.add(barCallback);

                BarManager manager = BarManager.getInstance();
                // Timeout with respect to the accessibility settings; -2 keeps it shown
                int timeout = -2;
                int duration = s.duration;
                // With duration fixed at -2 above, this branch is skipped and the timeout stays
                // -2. For a duration of 2750 on API 29 or later, the flags are 3 (icons and text)
                // plus 4 (controls) when an action exists, so 7. Below API 29, an action with
                // touch exploration on keeps the timeout at -2 so the bar stays until dismissed.
                if (duration != -2) {
                    AccessibilityManager accessibilityManager = s.accessibilityManager;
                    if (Build.VERSION.SDK_INT >= 29) {
                        timeout = accessibilityManager.getRecommendedTimeoutMillis(duration, 3 | (s.hasAction ? 4 : 0));
                    } else if (!s.hasAction || !accessibilityManager.isTouchExplorationEnabled()) {
                        timeout = duration;
                    }
                }
                BarCallback contentCallback = s.managerCallback;
                Object lock = manager.lock;
                // All reads and writes of the manager's current and next records happen under its
                // lock.
                synchronized (lock) {
                    // Already shown: only update the timeout
                    if (manager.isCurrent(contentCallback)) {
                        BarRecord current = manager.current;
                        current.duration = timeout;
                        manager.handler.removeCallbacksAndMessages(current);
                        manager.scheduleTimeout(manager.current);
                        return;
                    }
                    BarRecord next = manager.next;
                    // A bar already waiting as next keeps its record and gets the new duration;
                    // otherwise a new record replaces whatever was queued.
                    if (next != null && contentCallback != null && next.callback.get() == contentCallback) {
                        manager.next.duration = timeout;
                    } else {
                        manager.next = new BarRecord(timeout, contentCallback);
                    }
                    BarRecord current = manager.current;
                    // When a current bar exists and cancel returns true, the method returns with
                    // the new record left in next.
                    if (current != null && manager.cancel(current, 4)) {
                        return;
                    }
                    // With no current bar to dismiss, the slot is cleared and the queued record is
                    // shown right away.
                    manager.current = null;
                    manager.showNext();
                    return;
                }
            } else {
                // Raised when inflation yields no view.
                throw new NullPointerException("rootView");
            }
        }
    }

    @Override
    public final void onCreate(Bundle s) {
        super.onCreate(s);

        // The back handler is registered on every creation, including recreation from saved state.
        this.getOnBackPressedDispatcher().addCallback(this, new BackPressHandler(this, 0));
        // Runs only on a fresh start; a recreated activity resumes its step through
        // onRestoreInstanceState instead.
        if (s == null) {
//-----------------------------------------------------------------------------
// Compare the stored version code with the current one. If there is
// a difference, the application was installed / updated on the system
//-----------------------------------------------------------------------------
            SharedPreferences savedPreference = this.getSharedPreferences("VersionPrefs", MODE_PRIVATE);
            // The default -1 is below any real code, even the 0 used when package info is missing,
            // so a first install always runs the upgrade block.
            int savedVersionCode = savedPreference.getInt("version_code", -1);

            PackageInfo packageInfo = AppPrefs.getPackageInfo(this);
            // On API 28 and later the long version code is cast to int; older platforms use the
            // int field.
            int actualVersionCode = (packageInfo != null
                    ? (Build.VERSION.SDK_INT >= 28
                    ? ((int) packageInfo.getLongVersionCode())
                    : packageInfo.versionCode)
                    : 0);

            // Check if a new version has been installed
            if (savedVersionCode < actualVersionCode) {
                // Copy the files from the assets in the background
                this.copyThread = new Thread(new DispatchTask(this,4,this));
                // Started before the preference clearing below, so copying runs in parallel with
                // it.
                copyThread.start();

                // Clear persisted data of older app versions
                if (savedVersionCode < 515) {
                    // Example: a stored code of 510 clears FileFolderPrefs and, being below 511,
                    // also StationsViewPrefs and RouteFormPrefs; 512 clears only FileFolderPrefs.
                    // apply writes each change asynchronously.
                    SharedPreferences folderPreferences = this.getSharedPreferences("FileFolderPrefs", MODE_PRIVATE);
                    SharedPreferences.Editor ed = folderPreferences.edit();
                    ed.clear();
                    ed.apply();

                    if (savedVersionCode < 511) {
                        ed = this.getSharedPreferences("StationsViewPrefs", MODE_PRIVATE).edit();
                        ed.clear();
                        ed.apply();

                        ed = this.getSharedPreferences("RouteFormPrefs", MODE_PRIVATE).edit();
                        ed.clear();
                        ed.apply();
                    }
                }

                // Get the current version code and the package name
                packageInfo = AppPrefs.getPackageInfo(this);
                actualVersionCode = (packageInfo != null
                        ? (Build.VERSION.SDK_INT >= 28
                        ? ((int) packageInfo.getLongVersionCode())
                        : packageInfo.versionCode)
                        : 0);

                packageInfo = AppPrefs.getPackageInfo(this);
                String actualVersionName = (packageInfo != null ? packageInfo.versionName : "");

                // Store the new version values
                SharedPreferences.Editor versionEditor = this.getSharedPreferences("VersionPrefs", MODE_PRIVATE).edit();
                // Storing the current code makes later launches skip this block until the
                // installed version code rises again.
                versionEditor.putInt("version_code", actualVersionCode);
                versionEditor.putString("version_name", actualVersionName);
                versionEditor.apply();
            }

            UpdateComponent requestUpdateManager;
            // The shared instance is created lazily under the factory's class lock, so concurrent
            // callers see one instance.
            synchronized (AppUpdateManagerFactory.class) {
                if (AppUpdateManagerFactory.instance == null) {
                    final Context applicationContext = this.getApplicationContext();
                    // The application context is preferred; the activity is the fallback when it
                    // is null.
                    Context contextGeo = applicationContext == null ? this : applicationContext;
                    m_2 factory = new m_2(contextGeo, false);
                    AppUpdateManagerFactory.instance = new UpdateComponent(factory);
                }
                requestUpdateManager = AppUpdateManagerFactory.instance;
            }
            // Request the app update info
            UpdateManager playCoreInAppUpdateManager = requestUpdateManager.managerProvider.get();
            String appPackageName = playCoreInAppUpdateManager.context.getPackageName();
            q_2 logger = UpdateService.logger;
            UpdateService service = playCoreInAppUpdateManager.service;
            ServiceBinder connection = service.connection;
            Task intentTask;
            // Without a service connection the task fails at once with an UpdateException carrying
            // -9, logged only when the PlayCore tag is loggable at level 6.
            if (connection == null) {
                Object[] errorArgs = new Object[]{-9};
                if (Log.isLoggable("PlayCore", 6)) {
                    Log.e("PlayCore", q_2.l(logger.c, "onError(%d)", errorArgs));
                }
                UpdateException exception = new UpdateException(-9, 1);
                intentTask = Tasks.forException(exception);
            } else {
                logger.k("requestUpdateInfo(%s)", appPackageName);
                // The request is posted to the connection's handler, and its completion source
                // supplies the task that the listeners attach to.
                TaskCompletionSource source = new TaskCompletionSource();
                UpdateRequestTask updateRequest = new UpdateRequestTask(service, source, appPackageName, source);
                UpdateRequestTask postedRequest = new UpdateRequestTask(connection, source, source, updateRequest);
                connection.handler().post(postedRequest);
                intentTask = source.getTask();
            }
            // Separate listener instances of the same class handle success and failure of the
            // update-info task.
            UpdateCheckListener onSuccessListener = new UpdateCheckListener(this);
            UpdateCheckListener onFailureListener = new UpdateCheckListener(this);
            intentTask.addOnSuccessListener(onSuccessListener);
            intentTask.addOnFailureListener(onFailureListener);
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();

        // Wait for the thread copying the asset files to terminate
        Thread thread = this.copyThread;
        if (thread != null) {
            try {
                // join blocks the calling thread until the copy ends; on interruption the error is
                // logged and the field is still cleared.
                thread.join();
            } catch (InterruptedException exception) {
                Log.e("LordeRio-StartView", "---Thread for copying files from assets was interrupted.");
            }
            this.copyThread = null;
        }
        Log.i("LordeRio-StartView", "+++onDestroy"+"; is destroyed? "+this.isDestroyed());
    }

    @Override
    public final void onPause() {
        super.onPause();

        //ironSource pause
        IronSource.onPause(this);
    }

    @Override
    public final void onRestoreInstanceState(Bundle state) {
        super.onRestoreInstanceState(state);
        // Both flags default to false when the bundle lacks them.
        this.snackbarOpened = state.getBoolean("KEY_SNACKBAR_OPENED", false);
        this.consentRequestOpened = state.getBoolean("KEY_CONSENT_REQUEST_OPENED", false);
        String snackMsg = "+++OnRestore; Snackbar Opened? " + this.snackbarOpened + ", ConsentRequest Opened? " + this.consentRequestOpened;
        // The snackbar takes precedence; otherwise consent is requested again, whatever the saved
        // consent flag held.
        if (this.snackbarOpened) {
            this.showSnackbar();
        } else {
            this.requestConsent();
        }
        Log.i("LordeRio-StartView", snackMsg);
    }

    @Override
    public final void onResume() {
        super.onResume();
        //ironSource resume
        IronSource.onResume(this);
    }

    @Override
    public final void onSaveInstanceState(Bundle s) {
        // The flags are written before super, alongside the state saved by the base class.
        s.putBoolean("KEY_SNACKBAR_OPENED", this.snackbarOpened);
        s.putBoolean("KEY_CONSENT_REQUEST_OPENED", this.consentRequestOpened);
        super.onSaveInstanceState(s);
    }

}
