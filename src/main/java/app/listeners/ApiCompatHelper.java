/*
 * Stateless static wrappers that call framework text, tracing, job-scheduling and display-cutout
 * APIs, each in a single statement.
 */
package app.listeners;

import android.app.job.JobInfo;
import android.net.NetworkRequest;
import android.text.PrecomputedText;
import android.text.TextPaint;
import android.view.DisplayCutout;
import android.webkit.TracingConfig;

/**
 * Wrappers for framework calls of API level 28.
 */
public abstract class ApiCompatHelper {
    public static PrecomputedText.Params.Builder newPrecomputedParamsBuilder(final TextPaint textPaint) {
        return new PrecomputedText.Params.Builder(textPaint);
    }


    public static void newTracingConfigBuilder() {
        new TracingConfig.Builder();
    }

    /**
     * Always passes true; this helper cannot clear the flag.
     */
    public static void setImportantWhileForeground(final JobInfo.Builder jobInfoBuilder) {
        jobInfoBuilder.setImportantWhileForeground(true);
    }

    /**
     * The job waits for a network that matches the given request, not just any connection.
     */
    public static void setRequiredNetwork(
            final JobInfo.Builder jobInfoBuilder, final NetworkRequest networkRequest) {
        jobInfoBuilder.setRequiredNetwork(networkRequest);
    }

    public static void buildParams(final PrecomputedText.Params.Builder paramsBuilder) {
        paramsBuilder.build();
    }

    public static void getSafeBottomInset(final DisplayCutout displayCutout) {
        displayCutout.getSafeInsetBottom();
    }
}
