/*
 * Stateless static wrappers over framework calls for content-triggered jobs, media crypto
 * patterns, locale lists and deleting shared preferences.
 */
package app.listeners;

import android.app.job.JobInfo;
import android.content.Context;
import android.media.MediaCodec;
import android.net.Uri;
import android.os.LocaleList;

import java.util.Locale;

public abstract class SystemCompatHelper {
    public static void noOpFirst() {
    }

    public static void noOpSecond() {
    }

    /**
     * Sets the longest delay, in milliseconds, allowed from the first detected content change
     * until the job runs.
     */
    public static void setTriggerContentMaxDelay(
            final JobInfo.Builder builder, final long millis) {
        builder.setTriggerContentMaxDelay(millis);
    }


    /**
     * The flags go to TriggerContentUri unchanged; for example, FLAG_NOTIFY_FOR_DESCENDANTS also
     * watches child URIs.
     */
    public static JobInfo.TriggerContentUri createTriggerContentUri(final Uri uri, final int flags) {
        return new JobInfo.TriggerContentUri(uri, flags);
    }

    public static MediaCodec.CryptoInfo.Pattern createCryptoPattern(
            final int blocksToEncrypt, final int blocksToSkip) {
        // Counts are of encrypted and clear blocks in a repeating pattern; for example, 1 and 9
        // encrypts one block, then leaves nine clear.
        return new MediaCodec.CryptoInfo.Pattern(blocksToEncrypt, blocksToSkip);
    }

    public static Locale getPrimaryLocale(final LocaleList localeList) {
        return localeList.get(0);
    }


    /**
     * Sets the delay, in milliseconds, after the most recent content change before the job may
     * run.
     */
    public static void setTriggerContentUpdateDelay(
            final JobInfo.Builder builder, final long durationMs) {
        builder.setTriggerContentUpdateDelay(durationMs);
    }

    public static void addTriggerContentUri(
            final JobInfo.Builder builder, final JobInfo.TriggerContentUri uri) {
        builder.addTriggerContentUri(uri);
    }

    public static void deleteSharedPreferences(final Context context, final String name) {
        context.deleteSharedPreferences(name);
    }

}
