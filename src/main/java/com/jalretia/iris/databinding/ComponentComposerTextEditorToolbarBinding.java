/*
 * Binds the single action list of the composer text editor toolbar. inflate attaches the layout to
 * a required parent and binds that parent, so the parent is the root. bind succeeds only when a
 * RecyclerView with the actions id is found under it; otherwise it throws, naming that id.
 */
package com.jalretia.iris.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalretia.iris.R;

public final class ComponentComposerTextEditorToolbarBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final RecyclerView actionsRecyclerView;

  private ComponentComposerTextEditorToolbarBinding(@NonNull View rootView,
      @NonNull RecyclerView actionsRecyclerView) {
    this.rootView = rootView;
    this.actionsRecyclerView = actionsRecyclerView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ComponentComposerTextEditorToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Rejects a null parent, which would leave nothing to attach to or search.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.component_composer_text_editor_toolbar, parent);
    return bind(parent);
  }

  @NonNull
  public static ComponentComposerTextEditorToolbarBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.actions_recyclerView;
      RecyclerView actionsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (actionsRecyclerView == null) {
        break missingId;
      }

      // Only one view is required, so reaching this line means that single lookup succeeded.
      return new ComponentComposerTextEditorToolbarBinding(rootView, actionsRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
