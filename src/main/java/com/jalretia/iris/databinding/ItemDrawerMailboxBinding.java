/*
 * Wraps the drawer mailbox item layout, a LinearLayout root holding one avatar view. inflate
 * creates the view, and bind resolves the avatar by id, throwing a NullPointerException with the
 * id's resource name when it is absent. The root is exposed twice, through getRoot and as
 * itemDrawerMailboxContainer.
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

import com.jalretia.iris.R;
import com.jalretia.zextrasavatar.JalretiaAvatarView;

public final class ItemDrawerMailboxBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final JalretiaAvatarView itemDrawerMailboxAvatar;

  @NonNull
  public final LinearLayout itemDrawerMailboxContainer;

  private ItemDrawerMailboxBinding(@NonNull LinearLayout rootView,
      @NonNull JalretiaAvatarView itemDrawerMailboxAvatar,
      @NonNull LinearLayout itemDrawerMailboxContainer) {
    this.rootView = rootView;
    this.itemDrawerMailboxAvatar = itemDrawerMailboxAvatar;
    this.itemDrawerMailboxContainer = itemDrawerMailboxContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDrawerMailboxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDrawerMailboxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the returned view is the item root. addView then requires a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_drawer_mailbox, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDrawerMailboxBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id for the error message.
    int id;
    // A missing avatar is the only way to leave this block by break, so id there is always the
    // avatar id.
    missingId: {
      id = R.id.item_drawer_mailbox_avatar;
      JalretiaAvatarView itemDrawerMailboxAvatar = ViewBindings.findChildViewById(rootView, id);
      if (itemDrawerMailboxAvatar == null) {
        break missingId;
      }

      // Cast rather than looked up, because the container is the root itself.
      LinearLayout itemDrawerMailboxContainer = (LinearLayout) rootView;

      return new ItemDrawerMailboxBinding((LinearLayout) rootView, itemDrawerMailboxAvatar,
          itemDrawerMailboxContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
