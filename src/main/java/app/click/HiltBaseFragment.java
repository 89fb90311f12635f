/*
 * Adds Hilt wiring to a fragment while leaving the attach callbacks, onGetLayoutInflater,
 * getContext and injectMembers open to overriding. On attach it wraps the host context in a
 * fragment-bound ContextWrapper. It then injects once by passing this fragment, as a BaseFragment,
 * to the accept method of the component from a lazily built FragmentComponentManager. After that,
 * getContext and getDefaultViewModelProviderFactory hand out the wrapped context and Hilt's view
 * model factory.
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

public abstract class HiltBaseFragment extends Fragment implements GeneratedComponentManager<Object> {

    public ContextWrapper contextWrapper;
    public boolean contextUsable;
    /**
     * Volatile, and created under componentLock with a recheck, so only one manager is created
     * even when threads race.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    public HiltBaseFragment() {
        super();
    }

    public HiltBaseFragment(int contentLayoutId) {
        super(contentLayoutId);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        boolean assignable =
                contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity;
        // One wrapper may be kept across attaches only for the same activity; another activity
        // makes checkState throw IllegalStateException.
        Preconditions.checkState(
                assignable,
                "onAttach called multiple times with different Context! "
                        + "Hilt Fragments should not be retained.");
        initializeContext();
        injectMembers();
    }

    @Override
    public void onAttach(Context context) {
        // In androidx, onAttach(Context) calls onAttach(Activity) when an activity hosts the
        // fragment, so these two steps may run twice per attach; both guard themselves.
        super.onAttach(context);
        initializeContext();
        injectMembers();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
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
    public Context getContext() {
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
            // This stays false when the fix flag is enabled, which makes getContext return null
            // after detach.
            contextUsable = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public void injectMembers() {
        if (!injected) {
            injected = true;
            BaseFragmentCallback generatedComponent = (BaseFragmentCallback) generatedComponent();
            // This cast throws ClassCastException unless the runtime object is a BaseFragment, so
            // injection succeeds only for BaseFragment instances.
            BaseFragment baseFragment = (BaseFragment) this;
            generatedComponent.accept(baseFragment);
        }
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(
            this,
            super.getDefaultViewModelProviderFactory());
    }
}
