package app.ui.listeners;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import dagger.hilt.internal.Preconditions;
import app.click.BaseFragment;
import dagger.hilt.android.flags.FragmentGetContextFix;

import com.gardevex.wallpaperpro.ui.fragments.mainFragments.CollectionFragment;

import android.content.ContextWrapper;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

/**
 * Hilt base for CollectionFragment. It wraps the fragment context and injects members once, on
 * attach.
 */
public abstract class CollectionFragmentBase extends BaseFragment {
    public ContextWrapper contextWrapper;
    public boolean contextGuard;
    public boolean injected;

    public CollectionFragmentBase() {
        this.injected = false;
    }

    /**
     * Creates the wrapper on first use only and stores the guard result with it. Later calls reuse
     * that wrapper.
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
        // Re-attaching to another activity fails, since the stored wrapper keeps the original
        // context.
        Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextWrapper();
        // Both attach overloads inject, but the injected flag makes only the first call count.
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
        // Rewrapping the inflater gives inflated views the fragment's wrapped context.
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final Context getContext() {
        // With no base context this returns null, unless the guard check passed.
        if (super.getContext() == null && !this.contextGuard) {
            return null;
        }
        ensureContextWrapper();
        return this.contextWrapper;
    }

    @Override
    public final void injectMembers() {
        // Set before injection so that repeated attach calls inject once.
        if (!this.injected) {
            this.injected = true;
            ((CollectionInjector) generatedComponent()).inject((CollectionFragment) this);
        }
    }
}
