package app.ui.listeners;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import advertisement.InterstitialLoadingDialogHolder;
import app.click.BaseFragment;
import guard.ContextGuardChecker;

import dagger.hilt.android.internal.managers.ViewComponentManager$FragmentContextWrapper;

/**
 * Hilt base for HomeWallpapersFragment. It wraps the fragment context and injects members once, on
 * attach.
 */
public abstract class GenericFragmentBase extends BaseFragment {
    public ViewComponentManager$FragmentContextWrapper contextWrapper;
    public boolean contextGuard;
    public boolean injected;

    public GenericFragmentBase() {
        this.injected = false;
    }

    /**
     * The wrapper is created once, together with the guard result, and kept for later calls.
     */
    private void ensureContextWrapper() {
        if (this.contextWrapper == null) {
            Context context = super.r();
            this.contextWrapper = new ViewComponentManager$FragmentContextWrapper(context, this);
            this.contextGuard = ContextGuardChecker.check(super.r());
        }
    }

    @Override
    public final void O(Activity activity) {
        super.O(activity);
        ViewComponentManager$FragmentContextWrapper wrapper = this.contextWrapper;
        // Fails when re-attached to another activity, because the wrapper holds the first context.
        InterstitialLoadingDialogHolder.checkState(wrapper == null || dagger.hilt.android.internal.managers.f_2.b(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextWrapper();
        // Both attach paths inject; the flag keeps it to one run.
        injectMembers();
    }

    @Override
    public final void P(Context context) {
        super.P(context);
        ensureContextWrapper();
        injectMembers();
    }

    @Override
    public final LayoutInflater V(Bundle bundle) {
        LayoutInflater inflater = super.V(bundle);
        // The inflater is rewrapped so inflated views get the fragment's wrapped context.
        return LayoutInflater.from(new ViewComponentManager$FragmentContextWrapper(inflater, this));
    }

    @Override
    public final Context r() {
        // Null before attach, unless the guard check passed.
        if (super.r() == null && !this.contextGuard) {
            return null;
        }
        ensureContextWrapper();
        return this.contextWrapper;
    }

    @Override
    public final void injectMembers() {
        // Only valid when this object is a HomeWallpapersFragment. The flag is set first to stop
        // repeat injection.
        if (!this.injected) {
            this.injected = true;
            ((FragmentInjector) i()).inject((HomeWallpapersFragment) this);
        }
    }
}
