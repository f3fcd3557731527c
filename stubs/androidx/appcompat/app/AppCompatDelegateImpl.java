// Stand-in for androidx.appcompat.app.AppCompatDelegateImpl (no activity here provides one).
package androidx.appcompat.app;

public class AppCompatDelegateImpl {
}
