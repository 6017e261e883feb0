/*
 * Binds a contact-editing title row rooted at a RelativeLayout, with start and end icons around a
 * title. inflate creates a standalone root, adds it to parent only when asked, and hands the root
 * to bind. bind requires all three child ids and casts the root to RelativeLayout for getRoot.
 */
package com.jalretia.iris.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalretia.iris.R;

public final class ComponentEditContactTitlesBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView endIcon;

  @NonNull
  public final ImageView startIcon;

  @NonNull
  public final TextView titleTextView;

  private ComponentEditContactTitlesBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView endIcon, @NonNull ImageView startIcon, @NonNull TextView titleTextView) {
    this.rootView = rootView;
    this.endIcon = endIcon;
    this.startIcon = startIcon;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ComponentEditContactTitlesBinding inflate(@NonNull LayoutInflater inflater) {
    // A detached inflate: no parent layout params and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ComponentEditContactTitlesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps parent only for layout params; the optional attach is done below.
    View root = inflater.inflate(R.layout.component_edit_contact_titles, parent, false);
    // With attachToParent true, parent must be non-null, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComponentEditContactTitlesBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.endIcon;
      ImageView endIcon = ViewBindings.findChildViewById(rootView, id);
      if (endIcon == null) {
        break missingId;
      }

      id = R.id.startIcon;
      ImageView startIcon = ViewBindings.findChildViewById(rootView, id);
      if (startIcon == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      // The cast comes after all lookups, so a root that is not a RelativeLayout throws
      // ClassCastException only once all three ids have been found.
      return new ComponentEditContactTitlesBinding((RelativeLayout) rootView, endIcon, startIcon,
          titleTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
