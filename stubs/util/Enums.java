// Stand-in for the shrinker's unboxed-enum helper: ModernAsyncTask status 1..3 (PENDING, RUNNING, FINISHED) as
// its ordinal.
package util;

public final class Enums {
    public static int ordinal(int status) {
        return status - 1;
    }
}
