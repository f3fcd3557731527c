// Stand-in for Material's com.google.android.material.textfield.DropdownMenuEndIconDelegate (its focus handling):
// only the members this app's code calls.
package com.google.android.material.textfield;

public class DropdownMenuEndIconDelegate {
    public boolean editTextHasFocus;
    public boolean dropdownPopupDirty;

    public void refreshIconState() {
    }

    public void setEndIconChecked(boolean checked) {
    }
}
