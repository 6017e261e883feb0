/*
 * Binds the detail placeholder layout, a FrameLayout holding a hint icon and a hint text. inflate
 * builds the tree detached, attaches it only if requested, then resolves both views through bind.
 * Both views are required: a missing one aborts with an exception naming its id, so a returned
 * binding has no null fields.
 */
package com.jalretia.iris.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalretia.iris.R;

public final class FragmentDetailPlaceholderBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView hintIcon;

  @NonNull
  public final TextView hintText;

  private FragmentDetailPlaceholderBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView hintIcon, @NonNull TextView hintText) {
    this.rootView = rootView;
    this.hintIcon = hintIcon;
    this.hintText = hintText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDetailPlaceholderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDetailPlaceholderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching after inflation means bind always receives the inflated FrameLayout root, not the
    // parent. A true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_detail_placeholder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDetailPlaceholderBinding bind(@NonNull View rootView) {
    // id tracks the view being searched, so the error after the block can name it. For example, a
    // missing hint text leaves id at R.id.hint_text when the break happens.
    int id;
    missingId: {
      id = R.id.hint_icon;
      ImageView hintIcon = ViewBindings.findChildViewById(rootView, id);
      if (hintIcon == null) {
        break missingId;
      }

      id = R.id.hint_text;
      TextView hintText = ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the bound root is not a FrameLayout.
      return new FragmentDetailPlaceholderBinding((FrameLayout) rootView, hintIcon, hintText);
    }
    // Reached only through a break. The resource name of the missing id goes into the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
