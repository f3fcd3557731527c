/*
 * Presents all current ad-session root views to a visitor. a builds a root JSON object from four
 * zero values and then passes it with e.a() to c_2.a. getRootViews collects each distinct root
 * view of the sessions, kept in ascending order of h.c. The visitor method hands every collected
 * root, together with the delegate, to the visitor.
 */
package com.iab.omid.library.ironsrc.processor;

import android.view.View;

import com.iab.omid.library.ironsrc.utils.e;
import com.iab.omid.library.ironsrc.utils.h;

import java.util.ArrayList;
import java.util.Collection;
import java.util.IdentityHashMap;
import java.util.Iterator;

import org.json.JSONObject;

public class c_2 implements a_2 {

    /**
     * Passed to the visitor along with every root view.
     */
    private final a_2 delegate;

    public c_2(final a_2 delegate) {
        this.delegate = delegate;
    }

    @Override
    public JSONObject a(View child) {
        JSONObject rootInfo = com.iab.omid.library.ironsrc.utils.c_2.a(0,  0,0,0);
        com.iab.omid.library.ironsrc.utils.c_2.a(rootInfo, e.a());
        return rootInfo;
    }

    public ArrayList<View> getRootViews() {
        ArrayList<View> rootViews = new ArrayList<>();

        com.iab.omid.library.ironsrc.internal.c_2 globalMAnager = com.iab.omid.library.ironsrc.internal.c_2.c();
        // If c() returns null, the returned list is empty.
        if (globalMAnager != null) {
            Collection<com.iab.omid.library.ironsrc.adsession.a_2> sessions = globalMAnager.a();

            int capacity = sessions.size() * 2 + 3;
            // The identity map records roots already added, so a root shared by several sessions
            // appears only once. Roots are matched by reference, not by equals.
            IdentityHashMap<View,View> rootViewSet = new IdentityHashMap<>(capacity);
            for (com.iab.omid.library.ironsrc.adsession.a_2 session : sessions) {
                View currentRoot = session.c();
                // Sessions with no view, or whose view fails h.e, are skipped.
                if (currentRoot != null && h.e(currentRoot)) {
                    View rootView = currentRoot.getRootView();
                    if (rootView != null && (!rootViewSet.containsKey(rootView))) {
                        rootViewSet.put(rootView, rootView);
                        float rootViewZIndex = h.c(rootView);
                        int index = rootViews.size();

                        // Insertion sort: the new root moves left past every earlier root with a
                        // larger h.c value, which keeps ascending order with ties in arrival
                        // order. For example, with existing values 1 and 3, a new 2 is inserted at
                        // index 1.
                        while (index > 0 && h.c((View) rootViews.get(index - 1)) > rootViewZIndex) {
                            --index;
                        }
                        rootViews.add(index, rootView);
                    }
                }
            }
        }
        return rootViews;
    }

    @Override
    public void a(View rootView, JSONObject rootInfo, a_2.a_3 visitor, boolean isSessionFinish, boolean isSessionFinishBySystem) {
        // rootView and isSessionFinish are ignored; every current root is visited with the
        // delegate.
        Iterator rootViews = this.getRootViews().iterator();

        while(rootViews.hasNext()) {
            View view = (View)rootViews.next();
            visitor.a(view, this.delegate, rootInfo, isSessionFinishBySystem);
        }
    }
}
