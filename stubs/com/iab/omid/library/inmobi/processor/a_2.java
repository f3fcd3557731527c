// Stand-in for the OM SDK build bundled with the ad SDK (com.iab.omid.library.inmobi): only the members this app's code calls.
package com.iab.omid.library.inmobi.processor;

import android.view.View;

import org.json.JSONObject;

/** View state processor. */
public interface a_2 {

    JSONObject a(View view);

    void a(View rootView, JSONObject rootInfo, a_3 visitor, boolean isSessionFinish, boolean isSessionFinishBySystem);

    /** Visitor handed each child view. */
    interface a_3 {

        void a(View view, a_2 processor, JSONObject state, boolean isSessionFinishBySystem);
    }
}
