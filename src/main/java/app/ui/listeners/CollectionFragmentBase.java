package app.ui.listeners;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import advertisement.InterstitialLoadingDialogHolder;
import app.click.BaseFragment;
import guard.ContextGuardChecker;

import com.gardevex.wallpaperpro.ui.fragments.mainFragments.CollectionFragment;

import dagger.hilt.android.internal.managers.ViewComponentManager$FragmentContextWrapper;

/**
 * Hilt base for CollectionFragment. It wraps the fragment context and injects members once, on
 * attach.
 */
public abstract class CollectionFragmentBase extends BaseFragment {
    public ViewComponentManager$FragmentContextWrapper contextWrapper;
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
            Context context = super.r();
            this.contextWrapper = new ViewComponentManager$FragmentContextWrapper(context, this);
            this.contextGuard = ContextGuardChecker.check(super.r());
        }
    }

    @Override
    public final void O(Activity activity) {
        super.O(activity);
        ViewComponentManager$FragmentContextWrapper wrapper = this.contextWrapper;
        // Re-attaching to another activity fails, since the stored wrapper keeps the original
        // context.
        InterstitialLoadingDialogHolder.checkState(wrapper == null || dagger.hilt.android.internal.managers.f_2.b(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextWrapper();
        // Both attach overloads inject, but the injected flag makes only the first call count.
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
        // Rewrapping the inflater gives inflated views the fragment's wrapped context.
        return LayoutInflater.from(new ViewComponentManager$FragmentContextWrapper(inflater, this));
    }

    @Override
    public final Context r() {
        // With no base context this returns null, unless the guard check passed.
        if (super.r() == null && !this.contextGuard) {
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
            ((CollectionInjector) i()).inject((CollectionFragment) this);
        }
    }
}
