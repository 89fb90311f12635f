package app.ui.listeners;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import advertisement.InterstitialLoadingDialogHolder;
import app.click.BaseFragment;
import guard.ContextGuardChecker;

import com.gardevex.wallpaperpro.ui.fragments.mainFragments.ProfileFragment;

import dagger.hilt.android.internal.managers.ViewComponentManager$FragmentContextWrapper;

/**
 * Hilt base for ProfileFragment. It wraps the fragment context and injects members once, on
 * attach.
 */
public abstract class ProfileFragmentBase extends BaseFragment {
    public ViewComponentManager$FragmentContextWrapper contextWrapper;
    public boolean contextGuard;
    public boolean injected;

    public ProfileFragmentBase() {
        this.injected = false;
    }

    /**
     * Creates the wrapper only on first use and records the guard result with it. Later calls
     * reuse it.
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
        // Re-attaching to a different activity fails, since the wrapper keeps the original
        // context.
        InterstitialLoadingDialogHolder.checkState(wrapper == null || dagger.hilt.android.internal.managers.f_2.b(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextWrapper();
        // Both attach overloads inject, and the flag ensures a single injection.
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
        // Views inflated here are given the fragment's wrapped context.
        return LayoutInflater.from(new ViewComponentManager$FragmentContextWrapper(inflater, this));
    }

    @Override
    public final Context r() {
        // Returns null with no base context unless the guard check passed.
        if (super.r() == null && !this.contextGuard) {
            return null;
        }
        ensureContextWrapper();
        return this.contextWrapper;
    }

    @Override
    public final void injectMembers() {
        // The flag is set before injecting, so repeated attach calls inject only once.
        if (!this.injected) {
            this.injected = true;
            ((ProfileInjector) i()).inject((ProfileFragment) this);
        }
    }
}
