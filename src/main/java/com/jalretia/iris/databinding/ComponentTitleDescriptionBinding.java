/*
 * Gives typed access to a title and description pair inside a container LinearLayout. inflate
 * attaches the layout into a required parent and binds against that parent, so rootView is the
 * parent. Unlike the root-as-container layouts, the container here is a child that is looked up by
 * id. bind throws with the resource name of the first id it cannot find.
 */
package com.jalretia.iris.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalretia.iris.R;

public final class ComponentTitleDescriptionBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView descriptionTextView;

  @NonNull
  public final TextView titleTextView;

  private ComponentTitleDescriptionBinding(@NonNull View rootView, @NonNull LinearLayout container,
      @NonNull TextView descriptionTextView, @NonNull TextView titleTextView) {
    this.rootView = rootView;
    this.container = container;
    this.descriptionTextView = descriptionTextView;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ComponentTitleDescriptionBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The check runs at runtime because the @NonNull annotation does not enforce anything.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The layout is attached straight into parent, and bind then searches parent's children.
    inflater.inflate(R.layout.component_title_description, parent);
    return bind(parent);
  }

  @NonNull
  public static ComponentTitleDescriptionBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // The container is a real child view with its own id, not the root. The lookup order is
      // container, description, title.
      id = R.id.container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.description_text_view;
      TextView descriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (descriptionTextView == null) {
        break missingId;
      }

      id = R.id.title_text_view;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      return new ComponentTitleDescriptionBinding(rootView, container, descriptionTextView,
          titleTextView);
    }
    // This point is reached only through a break, with id naming the first view that was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
