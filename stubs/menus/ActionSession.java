// Stand-in for androidx.appcompat.view.ActionMode (seen by compat.ViewCompatHelper).
package menus;

public abstract class ActionSession {
}
