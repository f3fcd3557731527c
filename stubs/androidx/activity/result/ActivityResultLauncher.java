// Stand-in for androidx.activity.result.ActivityResultLauncher (a = launch).
package androidx.activity.result;

public abstract class ActivityResultLauncher {
    public abstract void a(Object input);
}
