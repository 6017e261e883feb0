package com.jalretia.iris.fragments.settings.contact;

import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Hilt base of SettingsContactFragment, which has no injected fields of its own: builds the
 * fragment component on attach, wraps the context and inflater, and supplies the Hilt view model
 * factory for SettingsContactViewModel.
 */
public abstract class Hilt_SettingsContactFragment extends Fragment implements GeneratedComponentManagerHolder {
  private ContextWrapper componentContext;

  private volatile FragmentComponentManager componentManager;

  private boolean injected = false;

  Hilt_SettingsContactFragment() {
    super();
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    if (!injected) {
      injected = true;
      ((SettingsContactFragment_GeneratedInjector) generatedComponent()).injectSettingsContactFragment(UnsafeCasts.<SettingsContactFragment>unsafeCast(this));
    }
  }

  @Override
  public Context getContext() {
    if (super.getContext() == null) {
      return null;
    }
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
    }
    return componentContext;
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    return LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public final synchronized FragmentComponentManager componentManager() {
    if (componentManager == null) {
      componentManager = new FragmentComponentManager(this);
    }
    return componentManager;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
