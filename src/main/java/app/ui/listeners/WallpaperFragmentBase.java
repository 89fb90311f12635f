/*
 * Hilt-style base for WallpaperGridFragment. It builds and caches one ContextWrapper from the host
 * context and injects members once through HomeInjector. Each attach runs ensureContextWrapper and
 * then injectMembers. getContext returns the cached wrapper, and onGetLayoutInflater wraps the
 * inflater, so context lookups use the fragment's component.
 */
package app.ui.listeners;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import dagger.hilt.internal.Preconditions;
import app.click.BaseFragment;
import dagger.hilt.android.flags.FragmentGetContextFix;

import android.content.ContextWrapper;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

public abstract class WallpaperFragmentBase extends BaseFragment {
    public ContextWrapper contextWrapper;
    public boolean contextGuard;
    public boolean injected;

    public WallpaperFragmentBase() {
        this.injected = false;
    }

    /**
     * The first call fixes both the wrapper and contextGuard for the instance's lifetime; later
     * calls change nothing.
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
        // A second attach is accepted only when the cached wrapper resolves to this same activity;
        // otherwise checkState fails.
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
        // This returns null while detached unless contextGuard is set, in which case the cached
        // wrapper is returned.
        if (super.getContext() == null && !this.contextGuard) {
            return null;
        }
        ensureContextWrapper();
        return this.contextWrapper;
    }

    @Override
    public final void injectMembers() {
        // The guard prevents a second injection when both onAttach overloads run. The cast
        // requires a WallpaperGridFragment.
        if (!this.injected) {
            this.injected = true;
            ((HomeInjector) generatedComponent()).inject((WallpaperGridFragment) this);
        }
    }
}
