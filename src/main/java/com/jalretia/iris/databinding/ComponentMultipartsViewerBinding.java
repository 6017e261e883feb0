/*
 * Provides a typed reference to the RecyclerView of the multiparts viewer layout. inflate attaches
 * the layout directly into a required parent and binds against that parent, so the root field is
 * the parent. bind throws with the resource name when the RecyclerView id is not found.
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

public final class ComponentMultipartsViewerBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final RecyclerView multipartsRecyclerView;

  private ComponentMultipartsViewerBinding(@NonNull View rootView,
      @NonNull RecyclerView multipartsRecyclerView) {
    this.rootView = rootView;
    this.multipartsRecyclerView = multipartsRecyclerView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ComponentMultipartsViewerBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The check is done at runtime because the @NonNull annotation is not enforced.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The layout is attached straight into parent, which is why bind receives parent instead of an
    // inflated root.
    inflater.inflate(R.layout.component_multiparts_viewer, parent);
    return bind(parent);
  }

  @NonNull
  public static ComponentMultipartsViewerBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // The RecyclerView is searched for among the root's children.
      id = R.id.multipartsRecyclerView;
      RecyclerView multipartsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (multipartsRecyclerView == null) {
        break missingId;
      }

      return new ComponentMultipartsViewerBinding(rootView, multipartsRecyclerView);
    }
    // This point is reached only when the lookup above fails. The resource name makes the
    // exception message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
