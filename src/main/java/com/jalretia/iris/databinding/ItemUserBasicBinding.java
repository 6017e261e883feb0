/*
 * Wraps an inflated user-row layout whose root is a LinearLayout holding an avatar view and title
 * and subtitle text views, and exposes them as final fields. Either inflate overload inflates the
 * layout and hands the root to bind, which looks up each required child by id and fails fast if
 * one is absent. The constructor only stores what bind found.
 */
package com.jalretia.iris.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalretia.iris.R;
import com.jalretia.zextrasavatar.JalretiaAvatarView;

public final class ItemUserBasicBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Refers to the same LinearLayout as the root, because bind casts the one root view into both
   * fields.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final JalretiaAvatarView userAvatarInitialsImageView;

  @NonNull
  public final TextView userSubtitleTextView;

  @NonNull
  public final TextView userTitleTextView;

  private ItemUserBasicBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout container,
      @NonNull JalretiaAvatarView userAvatarInitialsImageView,
      @NonNull TextView userSubtitleTextView, @NonNull TextView userTitleTextView) {
    this.rootView = rootView;
    this.container = container;
    this.userAvatarInitialsImageView = userAvatarInitialsImageView;
    this.userSubtitleTextView = userSubtitleTextView;
    this.userTitleTextView = userTitleTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemUserBasicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemUserBasicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater use the parent for layout
    // parameters, while the view itself is added only below and only when attachToParent is true.
    // In that case parent must not be null.
    View root = inflater.inflate(R.layout.item_user_basic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUserBasicBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error below.
    int id;
    missingId: {
      LinearLayout container = (LinearLayout) rootView;

      // Children are checked in a fixed order: the avatar, then the subtitle, then the title. When
      // several are missing, the error names the first of them.
      id = R.id.user_avatar_initials_image_view;
      JalretiaAvatarView userAvatarInitialsImageView = ViewBindings.findChildViewById(rootView, id);
      if (userAvatarInitialsImageView == null) {
        break missingId;
      }

      id = R.id.user_subtitle_text_view;
      TextView userSubtitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (userSubtitleTextView == null) {
        break missingId;
      }

      id = R.id.user_title_text_view;
      TextView userTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (userTitleTextView == null) {
        break missingId;
      }

      return new ItemUserBasicBinding((LinearLayout) rootView, container, userAvatarInitialsImageView,
          userSubtitleTextView, userTitleTextView);
    }
    // Reached only through a break, with id holding the id of the child that was not found. Its
    // resource name goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
