/*
 * Wraps a weekday row whose root LinearLayout holds one day text view, and exposes that text view
 * along with the root under a second name. inflate inflates the layout and passes its root to
 * bind. bind requires the day text view and throws a NullPointerException naming its id when the
 * view is absent.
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

public final class ItemWeekdayRepetitionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView dayTextView;

  /**
   * This is the same object as the root view, because bind assigns the cast root to both fields.
   */
  @NonNull
  public final LinearLayout itemLayout;

  private ItemWeekdayRepetitionBinding(@NonNull LinearLayout rootView,
      @NonNull TextView dayTextView, @NonNull LinearLayout itemLayout) {
    this.rootView = rootView;
    this.dayTextView = dayTextView;
    this.itemLayout = itemLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWeekdayRepetitionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWeekdayRepetitionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true needs a non-null parent, which receives the view through addView below.
    View root = inflater.inflate(R.layout.item_weekday_repetition, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWeekdayRepetitionBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error below.
    int id;
    // The day text view is the only lookup, so any error thrown below names that id.
    missingId: {
      id = R.id.day_text_view;
      TextView dayTextView = ViewBindings.findChildViewById(rootView, id);
      if (dayTextView == null) {
        break missingId;
      }

      LinearLayout itemLayout = (LinearLayout) rootView;

      return new ItemWeekdayRepetitionBinding((LinearLayout) rootView, dayTextView, itemLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
