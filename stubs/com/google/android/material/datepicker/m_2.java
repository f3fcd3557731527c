// Stand-in for a Material date picker internal (com.google.android.material.datepicker): only the members this app's code calls.
package com.google.android.material.datepicker;

public class m_2 {

    public void k0() {
    }
}
