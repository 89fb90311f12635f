/*
 * Adds Hilt wiring to a fragment. On attach it wraps the host context in a fragment-bound
 * ContextWrapper, then injects once through the component of a lazily built
 * FragmentComponentManager. After that, getContext, onGetLayoutInflater and
 * getDefaultViewModelProviderFactory hand out the wrapped context, a wrapped inflater and Hilt's
 * view model factory, so the subclass sees the fragment-bound context throughout.
 */
package app.click;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.internal.Preconditions;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import android.content.ContextWrapper;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class AddInCollectionHiltBase extends Fragment implements GeneratedComponentManager<Object> {

    public ContextWrapper contextWrapper;
    public boolean contextUsable;
    /**
     * Volatile and created under componentLock with a second null check, so racing threads build
     * only one manager and a lock-free reader sees it fully built.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    public AddInCollectionHiltBase() {
        super();
    }

    public AddInCollectionHiltBase(int contentLayoutId) {
        super(contentLayoutId);
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // A kept wrapper must belong to the activity attaching now; a different activity makes
        // checkState throw IllegalStateException.
        boolean assignable =
                contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity;
        Preconditions.checkState(
                assignable,
                "onAttach called multiple times with different Context! "
                        + "Hilt Fragments should not be retained.");
        initializeContext();
        injectMembers();
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initializeContext();
        // androidx's onAttach(Context) calls onAttach(Activity) when an activity hosts the
        // fragment, so one attach can reach these two steps twice; both are guarded so each runs
        // once.
        injectMembers();
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
        return LayoutInflater.from(
                FragmentComponentManager.createContextWrapper(layoutInflater, this));
    }

    @Override
    public final Object generatedComponent() {
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    public final Context getContext() {
        // Once detached, the wrapper is only handed out when contextUsable is set.
        if (super.getContext() == null && !contextUsable) {
            return null;
        }
        initializeContext();
        return contextWrapper;
    }

    public final void initializeContext() {
        if (contextWrapper == null) {
            Context context = super.getContext();
            contextWrapper = FragmentComponentManager.createContextWrapper(context, this);
            // With the fix flag enabled this is false, and getContext returns null once the
            // fragment is detached.
            contextUsable = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    private void injectMembers() {
        if (!injected) {
            injected = true;
            // The cast throws ClassCastException if the component does not implement
            // ActionCallback.
            ActionCallback generatedComponent = (ActionCallback) generatedComponent();
            generatedComponent.execute();
        }
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's factory handles the view models it knows and falls back to the Fragment default
        // for the rest.
        return DefaultViewModelFactories.getFragmentFactory(
                this,
                super.getDefaultViewModelProviderFactory());
    }
}
