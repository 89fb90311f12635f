package app.ui.listeners;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import advertisement.InterstitialLoadingDialogHolder;
import app.click.BaseFragment;
import guard.ContextGuardChecker;

import com.gardevex.wallpaperpro.ui.fragments.mainFragments.HomeFragment;

import dagger.hilt.android.internal.managers.ViewComponentManager$FragmentContextWrapper;

/**
 * Hilt base for HomeFragment. It wraps the fragment context and injects members once, on attach.
 */
public abstract class HomeFragmentBase extends BaseFragment {
    public ViewComponentManager$FragmentContextWrapper contextWrapper;
    public boolean contextGuard;
    public boolean injected;

    public HomeFragmentBase() {
        this.injected = false;
    }

    /**
     * Builds the wrapper once and records the guard result alongside it. Later calls keep the
     * first one.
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
        // A second attach to a different activity fails, as the wrapper keeps the first context.
        InterstitialLoadingDialogHolder.checkState(wrapper == null || dagger.hilt.android.internal.managers.f_2.b(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextWrapper();
        // Both attach paths call this, and the flag keeps injection to a single run.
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
        // Views inflated through this inflater receive the fragment's wrapped context.
        return LayoutInflater.from(new ViewComponentManager$FragmentContextWrapper(inflater, this));
    }

    @Override
    public final Context r() {
        // Returns null while unattached unless the guard check passed.
        if (super.r() == null && !this.contextGuard) {
            return null;
        }
        ensureContextWrapper();
        return this.contextWrapper;
    }

    @Override
    public final void injectMembers() {
        // Injection is only valid when this object is a HomeFragment; the flag prevents a second
        // run.
        if (!this.injected) {
            this.injected = true;
            ((ProfileHomeInjector) i()).inject((HomeFragment) this);
        }
    }
}
