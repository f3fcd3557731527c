// Stand-in for androidx.fragment.app.BackStackRecord (a fragment transaction): g = remove, d = commit.
package androidx.fragment.app;

public class BackStackRecord {
    private final android.app.FragmentTransaction transaction;

    public BackStackRecord(FragmentManager manager) {
        transaction = manager.platform.beginTransaction();
    }

    /** remove */
    public final BackStackRecord g(Fragment fragment) {
        transaction.remove(fragment);
        return this;
    }

    /** commit / commitAllowingStateLoss */
    public final int d(boolean allowStateLoss) {
        return allowStateLoss ? transaction.commitAllowingStateLoss() : transaction.commit();
    }
}
