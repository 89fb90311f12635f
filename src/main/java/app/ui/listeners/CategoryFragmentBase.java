package app.ui.listeners;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import advertisement.InterstitialLoadingDialogHolder;
import app.click.BaseFragment;
import guard.ContextGuardChecker;

import com.gardevex.wallpaperpro.ui.fragments.mainFragments.CategoryFragment;

import dagger.hilt.android.internal.managers.ViewComponentManager$FragmentContextWrapper;

/**
 * Hilt base for CategoryFragment. It wraps the fragment context and injects members once, on
 * attach.
 */
public abstract class CategoryFragmentBase extends BaseFragment {
    public ViewComponentManager$FragmentContextWrapper contextWrapper;
    public boolean contextGuard;
    public boolean injected;

    public CategoryFragmentBase() {
        this.injected = false;
    }

    /**
     * Builds the wrapper only once and records the guard result at the same time. Later calls keep
     * the first wrapper.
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
        // Attaching again to a different activity fails, because the wrapper still holds the first
        // context.
        InterstitialLoadingDialogHolder.checkState(wrapper == null || dagger.hilt.android.internal.managers.f_2.b(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextWrapper();
        // Both attach paths inject, and the injected flag limits this to one run.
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
        // Inflater is rewrapped so views inflated here get the fragment's wrapped context.
        return LayoutInflater.from(new ViewComponentManager$FragmentContextWrapper(inflater, this));
    }

    @Override
    public final Context r() {
        // Before attach this returns null unless the guard check passed.
        if (super.r() == null && !this.contextGuard) {
            return null;
        }
        ensureContextWrapper();
        return this.contextWrapper;
    }

    @Override
    public final void injectMembers() {
        // The flag is set before injecting, so a second attach never injects again.
        if (!this.injected) {
            this.injected = true;
            ((CategoryInjector) i()).inject((CategoryFragment) this);
        }
    }
}
