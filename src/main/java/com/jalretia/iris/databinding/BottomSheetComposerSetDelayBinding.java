/*
 * Gives typed access to the set-delay bottom sheet: two inline menu items, an error text and a
 * send button under a LinearLayout root. inflate builds the layout, optionally adds it to a
 * parent, and calls bind. bind requires all four children and throws NullPointerException naming
 * the first one it cannot find.
 */
package com.jalretia.iris.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalretia.iris.R;
import com.jalretia.iris.components.MenuInlineDescriptionListItem;

public final class BottomSheetComposerSetDelayBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MenuInlineDescriptionListItem dateMenuItem;

  @NonNull
  public final TextView errorTextView;

  @NonNull
  public final Button sendButton;

  @NonNull
  public final MenuInlineDescriptionListItem timezoneMenuItem;

  private BottomSheetComposerSetDelayBinding(@NonNull LinearLayout rootView,
      @NonNull MenuInlineDescriptionListItem dateMenuItem, @NonNull TextView errorTextView,
      @NonNull Button sendButton, @NonNull MenuInlineDescriptionListItem timezoneMenuItem) {
    this.rootView = rootView;
    this.dateMenuItem = dateMenuItem;
    this.errorTextView = errorTextView;
    this.sendButton = sendButton;
    this.timezoneMenuItem = timezoneMenuItem;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetComposerSetDelayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetComposerSetDelayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated without attaching so the method receives the root itself; a true
    // attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.bottom_sheet_composer_set_delay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetComposerSetDelayBinding bind(@NonNull View rootView) {
    int id;
    // The order of the lookups decides which id is reported when several views are missing. For
    // example, with both date_menu_item and send_button absent, only date_menu_item is named,
    // because the first break ends the block.
    missingId: {
      id = R.id.date_menu_item;
      MenuInlineDescriptionListItem dateMenuItem = ViewBindings.findChildViewById(rootView, id);
      if (dateMenuItem == null) {
        break missingId;
      }

      id = R.id.error_text_view;
      TextView errorTextView = ViewBindings.findChildViewById(rootView, id);
      if (errorTextView == null) {
        break missingId;
      }

      id = R.id.send_button;
      Button sendButton = ViewBindings.findChildViewById(rootView, id);
      if (sendButton == null) {
        break missingId;
      }

      id = R.id.timezone_menu_item;
      MenuInlineDescriptionListItem timezoneMenuItem = ViewBindings.findChildViewById(rootView, id);
      if (timezoneMenuItem == null) {
        break missingId;
      }

      // Reached only when all four lookups returned a view; casting a root that is not a
      // LinearLayout throws ClassCastException.
      return new BottomSheetComposerSetDelayBinding((LinearLayout) rootView, dateMenuItem,
          errorTextView, sendButton, timezoneMenuItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the full resource name that getResourceName returned for the missing id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
