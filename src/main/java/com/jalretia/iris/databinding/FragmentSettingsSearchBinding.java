/*
 * Plain view binding for fragment_settings_search with no data binding. inflate builds the view
 * hierarchy, and bind finds the progress indicator and the shared-folder switch by id. The result
 * holds the root LinearLayout and those two views.
 */
package com.jalretia.iris.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.jalretia.iris.R;

public final class FragmentSettingsSearchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearProgressIndicator endlessProgress;

  @NonNull
  public final SwitchMaterial includeSharedFolderSwitch;

  private FragmentSettingsSearchBinding(@NonNull LinearLayout rootView,
      @NonNull LinearProgressIndicator endlessProgress,
      @NonNull SwitchMaterial includeSharedFolderSwitch) {
    this.rootView = rootView;
    this.endlessProgress = endlessProgress;
    this.includeSharedFolderSwitch = includeSharedFolderSwitch;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSettingsSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingsSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is always inflated detached and then added by hand when attachToParent is true. In
    // that case parent must be non-null, or addView throws.
    View root = inflater.inflate(R.layout.fragment_settings_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSettingsSearchBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so when a lookup returns null and the block is left, id names
    // the view that was not found. The first missing view stops the search.
    missingId: {
      id = R.id.endless_progress;
      LinearProgressIndicator endlessProgress = ViewBindings.findChildViewById(rootView, id);
      if (endlessProgress == null) {
        break missingId;
      }

      id = R.id.include_shared_folder_switch;
      SwitchMaterial includeSharedFolderSwitch = ViewBindings.findChildViewById(rootView, id);
      if (includeSharedFolderSwitch == null) {
        break missingId;
      }

      // The cast requires the root view to be a LinearLayout; any other type throws
      // ClassCastException.
      return new FragmentSettingsSearchBinding((LinearLayout) rootView, endlessProgress,
          includeSharedFolderSwitch);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the full resource name of the missing id, which the caller needs to
    // locate the layout mismatch.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
