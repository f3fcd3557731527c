// Stand-in for androidx.fragment.app.Fragment as this app's shrunk build calls it (J/K/R/S/T/V/W hooks,
// p()/r()/u()/w()… accessors). It runs on the platform's fragment machinery: it extends
// android.app.DialogFragment, which acts as a plain fragment when it sits in a container, so that
// androidx DialogFragment can be a Fragment too.
package androidx.fragment.app;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;

public class Fragment extends android.app.DialogFragment {
    /** mCalled: the hooks set it instead of calling super */
    public boolean H;
    /** set while the fragment's view is being torn down */
    public boolean C;
    /** the arguments */
    public Bundle i;

    /** onCreate */
    public void J(Bundle savedInstanceState) {
        H = true;
    }

    /** onCreateView */
    public View K(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    /** onPause */
    public void R() {
        H = true;
    }

    /** onResume */
    public void S() {
        H = true;
    }

    /** onSaveInstanceState */
    public void T(Bundle outState) {
    }

    /** onStop */
    public void V() {
        H = true;
    }

    /** onViewStateRestored */
    public void W(Bundle savedInstanceState) {
        H = true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        i = getArguments();
        J(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        C = false;
        return K(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        W(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        S();
    }

    @Override
    public void onPause() {
        super.onPause();
        R();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        T(outState);
    }

    @Override
    public void onStop() {
        super.onStop();
        V();
    }

    @Override
    public void onDestroyView() {
        C = true;
        super.onDestroyView();
    }

    /** getActivity */
    public final AppCompatActivity p() {
        return (AppCompatActivity) getActivity();
    }

    /** requireActivity */
    public final AppCompatActivity Y() {
        Activity activity = getActivity();
        if (activity == null) throw new IllegalStateException("Fragment " + this + " not attached to an activity.");
        return (AppCompatActivity) activity;
    }

    /** getContext */
    public final Context r() {
        return getContext();
    }

    /** requireContext */
    public final Context Z() {
        Context context = getContext();
        if (context == null) throw new IllegalStateException("Fragment " + this + " not attached to a context.");
        return context;
    }

    /** getParentFragmentManager */
    public final FragmentManager u() {
        return FragmentManager.of(Y());
    }

    /** getResources */
    public final Resources v() {
        return getResources();
    }

    /** getString */
    public final String w(int resId) {
        return getString(resId);
    }

    /** isAdded */
    public final boolean A() {
        return isAdded();
    }

    /** getLayoutInflater */
    public final LayoutInflater s() {
        return getLayoutInflater();
    }

    /** setArguments */
    public final void d0(Bundle args) {
        setArguments(args);
        i = args;
    }
}
