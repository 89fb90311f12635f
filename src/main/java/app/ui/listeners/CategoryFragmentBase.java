/*
 * Hilt-style base for CategoryFragment: when the fragment attaches, it wraps the host context in a
 * ContextWrapper tied to the fragment's component, caches it, and then injects the fragment's
 * members once through CategoryInjector. Both onAttach overloads call ensureContextWrapper before
 * injectMembers, so the wrapper exists before injection runs. After that, getContext and
 * onGetLayoutInflater hand out wrapped contexts, so callers and inflated views see the component
 * context instead of the raw host.
 */
package app.ui.listeners;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import dagger.hilt.internal.Preconditions;
import app.click.BaseFragment;
import dagger.hilt.android.flags.FragmentGetContextFix;

import com.gardevex.wallpaperpro.ui.fragments.mainFragments.CategoryFragment;

import android.content.ContextWrapper;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

public abstract class CategoryFragmentBase extends BaseFragment {
    public ContextWrapper contextWrapper;
    /**
     * When true, getContext keeps returning the cached wrapper even after the base context has
     * become null. Its value is taken from FragmentGetContextFix when the wrapper is first built.
     */
    public boolean contextGuard;
    public boolean injected;

    public CategoryFragmentBase() {
        this.injected = false;
    }

    private void ensureContextWrapper() {
        if (this.contextWrapper == null) {
            Context context = super.getContext();
            this.contextWrapper = FragmentComponentManager.createContextWrapper(context, this);
            this.contextGuard = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = this.contextWrapper;
        // Only this overload checks reattachment. A wrapper cached by an earlier attach must
        // resolve to this same activity, otherwise checkState fails with the message below.
        Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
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
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final Context getContext() {
        if (super.getContext() == null && !this.contextGuard) {
            return null;
        }
        ensureContextWrapper();
        return this.contextWrapper;
    }

    @Override
    public final void injectMembers() {
        // The flag is set before inject runs, so a later onAttach call does nothing and a failed
        // inject is not retried. The cast requires this object to be a CategoryFragment.
        if (!this.injected) {
            this.injected = true;
            ((CategoryInjector) generatedComponent()).inject((CategoryFragment) this);
        }
    }
}
