/*
 * Adds Hilt wiring to the premium fragment. On attach it wraps the host context in a
 * fragment-bound ContextWrapper, then passes this fragment, cast to PremiumFragment, to the accept
 * method of the component from a lazily built FragmentComponentManager. The attach, context,
 * inflater and view model factory methods are all final, so subclasses cannot skip these steps.
 */
package app.click;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.internal.Preconditions;
import com.gardevex.wallpaperpro.ui.fragments.PremiumFragment;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import android.content.ContextWrapper;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class PremiumHiltBase extends Fragment implements GeneratedComponentManager<Object> {

    public ContextWrapper contextWrapper;
    public boolean contextUsable;
    /**
     * Volatile, and created under componentLock with a second null check, so racing callers share
     * one manager.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    /**
     * This is set before the component runs, so a repeated attach never injects twice.
     */
    public boolean injected = false;

    public PremiumHiltBase() {
        super();
    }

    public PremiumHiltBase(int contentLayoutId) {
        super(contentLayoutId);
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // The kept wrapper fixes the activity; attaching to another one makes checkState throw
        // IllegalStateException instead of reusing a wrapper around the old activity.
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
        // fragment, so both steps can be reached twice per attach; each runs once.
        injectMembers();
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // Views inflated for this fragment get a context that carries the fragment, not just the
        // activity.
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
            // This is false when the fix flag is enabled; getContext then returns null once
            // detached.
            contextUsable = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

   private void injectMembers() {
      if (!injected) {
         injected = true;
          PremiumFragmentCallback generatedComponent = (PremiumFragmentCallback) generatedComponent();
          PremiumFragment premiumFragment = (PremiumFragment) this;
          // Throws ClassCastException if this object is not a PremiumFragment.
          generatedComponent.accept(premiumFragment);
      }
   }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(
            this,
            super.getDefaultViewModelProviderFactory());
    }
}
