// Stand-in for androidx.core.math.MathUtils: only the members this app's code calls.
package androidx.core.math;

public final class MathUtils {
    private MathUtils() {
    }

    public static int clamp(int value, int min, int max) {
        if (value < min) {
            return min;
        }
        if (value > max) {
            return max;
        }
        return value;
    }
}
