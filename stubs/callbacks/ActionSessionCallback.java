// Stand-in for androidx.appcompat.view.ActionMode.Callback (seen by compat.ViewCompatHelper).
package callbacks;

public interface ActionSessionCallback {
}
