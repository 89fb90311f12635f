/*
 * Adds its own Hilt context wrapper and member injection on top of BaseFragment for
 * WallpaperOpenFragment. After the superclass's attach steps, it wraps the superclass's context in
 * a fragment-bound ContextWrapper. Once per instance, it then passes this fragment as a
 * WallpaperOpenFragment to the accept method of the inherited generatedComponent().
 */
package app.click;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import dagger.hilt.internal.Preconditions;
import com.gardevex.wallpaperpro.ui.fragments.WallpaperOpenFragment;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import android.content.ContextWrapper;

public abstract class WallpaperOpenHiltBase extends BaseFragment {

    public ContextWrapper fragmentContextWrapper;
    public boolean fragmentContextUsable;
    public boolean fragmentInjected = false;

    private void initializeFragmentContext() {
        if (fragmentContextWrapper == null) {
            Context context = super.getContext();
            fragmentContextWrapper = FragmentComponentManager.createContextWrapper(context, this);
            // This is false when the fix flag is enabled, so getContext returns null after detach
            // instead of the kept wrapper.
            fragmentContextUsable = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        boolean assignable =
                fragmentContextWrapper == null || FragmentComponentManager.findActivity(fragmentContextWrapper) == activity;
        Preconditions.checkState(
                assignable,
                "onAttach called multiple times with different Context! "
                        + "Hilt Fragments should not be retained.");
        initializeFragmentContext();
        injectMembers();
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initializeFragmentContext();
        injectMembers();
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
        return LayoutInflater.from(
                FragmentComponentManager.createContextWrapper(layoutInflater, this));
    }

    @Override
    public final Context getContext() {
        if (super.getContext() == null && !fragmentContextUsable) {
            // Returns null only when detached and the wrapper is not marked usable; otherwise the
            // wrapper is built if needed and returned.
            return null;
        }
        initializeFragmentContext();
        return fragmentContextWrapper;
    }

    @Override
    public final void injectMembers() {
        // Because injectMembers is an override, a superclass call also reaches this guard, so one
        // instance is injected only once.
        if (!fragmentInjected) {
            fragmentInjected = true;
            WallpaperOpenCallback generatedComponent = (WallpaperOpenCallback) generatedComponent();
            WallpaperOpenFragment wallpaperOpenFragment = (WallpaperOpenFragment) this;
            generatedComponent.accept(wallpaperOpenFragment);
        }
    }
}
