/*
 * Gives the auto-changer main fragment a Hilt-aware context and member injection that runs once.
 * Each onAttach overload builds the ContextWrapper on first use, records the get-context flag,
 * then calls injectMembers. getContext and the layout inflater both return wrapped contexts.
 * Injection casts the component to AutoChangerFragmentInjector and this object to
 * AutoChangerMainFragment, so an instance of any other subclass fails that cast.
 */
package app.alnetix.support;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import com.gardevex.wallpaperpro.ui.fragments.alnetix.AutoChangerMainFragment;

import app.click.BaseFragment;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import android.content.ContextWrapper;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.internal.Preconditions;

public abstract class AutoChangerFragmentBase extends BaseFragment {
    public ContextWrapper contextWrapper;
    /**
     * Recorded when the wrapper is built. When true, getContext still returns the wrapper after
     * the fragment's base context has become null.
     */
    public boolean contextGuard;
    public boolean injected = false;

    private void ensureContextWrapper() {
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextGuard = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = contextWrapper;
        // Throws IllegalStateException if an existing wrapper belongs to a different activity. It
        // passes on the first attach, when no wrapper exists yet.
        Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextWrapper();
        injectMembers();
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureContextWrapper();
        injectMembers();
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final Context getContext() {
        if (super.getContext() == null && !contextGuard) {
            return null;
        }
        ensureContextWrapper();
        return contextWrapper;
    }

    @Override
    public final void injectMembers() {
        if (!injected) {
            // Marked before the inject call, so repeated attaches never inject twice, even after a
            // failed first attempt.
            this.injected = true;
            ((AutoChangerFragmentInjector) generatedComponent()).inject((AutoChangerMainFragment) this);
        }
    }
}
