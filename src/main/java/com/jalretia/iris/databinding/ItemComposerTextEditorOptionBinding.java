/*
 * Holds direct references to the views of one text-editor option entry: a ConstraintLayout root
 * with an icon, an info text and a plain View named textColorView. inflate builds the tree and
 * hands the root to bind, which finds the three children and also exposes the root itself as
 * optionView.
 */
package com.jalretia.iris.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalretia.iris.R;

public final class ItemComposerTextEditorOptionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView iconImageView;

  @NonNull
  public final TextView infoTextView;

  /**
   * Same object as rootView, taken by casting the root rather than by a child lookup.
   */
  @NonNull
  public final ConstraintLayout optionView;

  @NonNull
  public final View textColorView;

  private ItemComposerTextEditorOptionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView iconImageView, @NonNull TextView infoTextView,
      @NonNull ConstraintLayout optionView, @NonNull View textColorView) {
    this.rootView = rootView;
    this.iconImageView = iconImageView;
    this.infoTextView = infoTextView;
    this.optionView = optionView;
    this.textColorView = textColorView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemComposerTextEditorOptionBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached root with no layout parameters from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemComposerTextEditorOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout parameters come from parent if one is given; attaching happens below and then
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.item_composer_text_editor_option, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemComposerTextEditorOptionBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.icon_imageView;
      ImageView iconImageView = ViewBindings.findChildViewById(rootView, id);
      if (iconImageView == null) {
        break missingId;
      }

      id = R.id.info_textView;
      TextView infoTextView = ViewBindings.findChildViewById(rootView, id);
      if (infoTextView == null) {
        break missingId;
      }

      // The root is cast instead of looked up because findChildViewById searches only descendants.
      // id is not changed, and a root of another type throws ClassCastException here, after the
      // icon and info text were already found.
      ConstraintLayout optionView = (ConstraintLayout) rootView;

      id = R.id.text_color_view;
      View textColorView = ViewBindings.findChildViewById(rootView, id);
      if (textColorView == null) {
        break missingId;
      }

      return new ItemComposerTextEditorOptionBinding((ConstraintLayout) rootView, iconImageView,
          infoTextView, optionView, textColorView);
    }
    // For example, if only text_color_view is absent, id is R.id.text_color_view and
    // getResourceName gives its package:id/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
