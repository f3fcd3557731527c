// Stand-in for Material DropdownMenuEndIconDelegate's focus handling (widget.FocusDelegate): only the members this app's code calls.
package widget;

public class FocusDelegate {
    /** editTextHasFocus */
    public boolean focused;
    /** dropdownPopupDirty */
    public boolean activePending;

    /** refreshIconState */
    public void updateState() {
    }

    /** setEndIconChecked */
    public void setActive(boolean active) {
    }
}
