/*
 * Hilt-style base for HomeFragment. It wraps the host context in a component-aware ContextWrapper
 * and injects members once through ProfileHomeInjector. Both attach paths call
 * ensureContextWrapper and then injectMembers, in that order. The cached wrapper is what
 * getContext returns, and the layout inflater is wrapped the same way for view inflation.
 */
package app.ui.listeners;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import dagger.hilt.internal.Preconditions;
import app.click.BaseFragment;
import dagger.hilt.android.flags.FragmentGetContextFix;

import com.gardevex.wallpaperpro.ui.fragments.mainFragments.HomeFragment;

import android.content.ContextWrapper;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

public abstract class HomeFragmentBase extends BaseFragment {
    public ContextWrapper contextWrapper;
    public boolean contextGuard;
    public boolean injected;

    public HomeFragmentBase() {
        this.injected = false;
    }

    /**
     * Both fields are filled together on the first call only. contextGuard reads the base context
     * again at that moment.
     */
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
        // A wrapper left from an earlier attach must point to the same activity. Reattaching to a
        // new activity makes checkState fail with this message.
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
        // A new wrapper is made around the parent's inflater on each call, separate from the one
        // cached for getContext.
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final Context getContext() {
        // This returns null once detached, unless contextGuard keeps the cached wrapper available.
        if (super.getContext() == null && !this.contextGuard) {
            return null;
        }
        ensureContextWrapper();
        return this.contextWrapper;
    }

    @Override
    public final void injectMembers() {
        // The flag guards against double injection when both onAttach overloads run. The cast
        // requires a HomeFragment.
        if (!this.injected) {
            this.injected = true;
            ((ProfileHomeInjector) generatedComponent()).inject((HomeFragment) this);
        }
    }
}
