/*
 * Static one-line wrappers over framework job and audio-focus APIs. Two of them set storage and
 * battery requirements on a JobInfo.Builder, two create AudioFocusRequest builders, and one
 * abandons focus through an AudioManager; the abstract class holds no state.
 */
package app.audio;

import android.app.job.JobInfo;
import android.media.AudioFocusRequest;
import android.media.AudioManager;

@SuppressWarnings("LocalCanBeFinal")
public abstract class SystemServiceHelper {
    public static void setStorageNotLow(final JobInfo.Builder job, final boolean requiresStorageNotLow) {
        job.setRequiresStorageNotLow(requiresStorageNotLow);
    }

    /**
     * Requests AUDIOFOCUS_GAIN_TRANSIENT; use newAudioFocusBuilder to pass another focus gain.
     */
    public static AudioFocusRequest.Builder newDefaultAudioFocusBuilder() {
        return new AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
    }

    public static AudioFocusRequest.Builder newAudioFocusBuilder(final int flag) {
        return new AudioFocusRequest.Builder(flag);
    }

    public static void setBatteryNotLow(final JobInfo.Builder job, final boolean val) {
        job.setRequiresBatteryNotLow(val);
    }

    public static void abandonAudioFocus(final AudioManager audioManager, final AudioFocusRequest request) {
        audioManager.abandonAudioFocusRequest(request);
    }
}
