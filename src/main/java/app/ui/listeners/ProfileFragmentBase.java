/*
 * Hilt-style base for ProfileFragment. On attach it caches a component-aware ContextWrapper around
 * the host context and injects members once through ProfileInjector. The wrapper is always built
 * before injection. getContext serves the cached wrapper, and onGetLayoutInflater wraps the
 * inflater so that the profile layouts inflate against the component context.
 */
package app.ui.listeners;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import dagger.hilt.internal.Preconditions;
import app.click.BaseFragment;
import dagger.hilt.android.flags.FragmentGetContextFix;

import com.gardevex.wallpaperpro.ui.fragments.mainFragments.ProfileFragment;

import android.content.ContextWrapper;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

public abstract class ProfileFragmentBase extends BaseFragment {
    public ContextWrapper contextWrapper;
    public boolean contextGuard;
    public boolean injected;

    public ProfileFragmentBase() {
        this.injected = false;
    }

    /**
     * Lazy and one-time: whichever of getContext or onAttach runs first builds the wrapper, and
     * later calls reuse it.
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
        // This guards against reuse of an instance across activities. The cached wrapper's
        // activity must match the new one, or checkState fails.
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
        // The inflater gets its own fresh wrapper on each call; the cached contextWrapper is not
        // reused here.
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final Context getContext() {
        // With contextGuard false, a detached fragment reports a null context. With it true, the
        // cached wrapper is still returned.
        if (super.getContext() == null && !this.contextGuard) {
            return null;
        }
        ensureContextWrapper();
        return this.contextWrapper;
    }

    @Override
    public final void injectMembers() {
        // Injection happens at most once, and the flag is set first. The cast requires the
        // concrete class to be ProfileFragment.
        if (!this.injected) {
            this.injected = true;
            ((ProfileInjector) generatedComponent()).inject((ProfileFragment) this);
        }
    }
}
