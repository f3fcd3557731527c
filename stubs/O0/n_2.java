// Stand-in for Material SnackbarManager (O0.n_2, shrunk member names): only the members this app's code calls.
package O0;

public class n_2 {
    /** getInstance */
    public static n_2 i() {
        return null;
    }

    /** pauseTimeout(callback) */
    public void m(Object callback) {
    }

    /** restoreTimeoutIfPaused(callback) */
    public void n(Object callback) {
    }
}
