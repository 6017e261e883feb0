/*
 * Declares the binding type for the item_mail_action layout. It exposes the single list-item view,
 * holds the bindable action and viewmodel that subclasses assign, and offers static inflate and
 * bind entry points that all resolve to that layout. Each factory without a component argument
 * forwards to its deprecated twin with DataBindingUtil's default component, so the twins are where
 * the layout ID is actually used.
 */
package com.jalretia.iris.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.jalretia.iris.R;
import com.jalretia.iris.bottomsheet.action.mail.MailActionsViewModel;
import com.jalretia.iris.components.menuDescriptionListItem.MenuDescriptionListItem;
import com.jalretia.iris.utils.MailConversationActionsUtils;

public abstract class ItemMailActionBinding extends ViewDataBinding {
  @NonNull
  public final MenuDescriptionListItem listItem;

  @Bindable
  protected MailConversationActionsUtils.Action mAction;

  @Bindable
  protected MailActionsViewModel mViewmodel;

  /**
   * The local field count is passed through to ViewDataBinding, and listItem is fixed for the life
   * of the binding.
   */
  protected ItemMailActionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MenuDescriptionListItem listItem) {
    super(_bindingComponent, _root, _localFieldCount);
    this.listItem = listItem;
  }

  public abstract void setAction(@Nullable MailConversationActionsUtils.Action action);

  @Nullable
  public MailConversationActionsUtils.Action getAction() {
    return mAction;
  }

  public abstract void setViewmodel(@Nullable MailActionsViewModel viewmodel);

  @Nullable
  public MailActionsViewModel getViewmodel() {
    return mViewmodel;
  }

  @NonNull
  public static ItemMailActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemMailActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemMailActionBinding>inflateInternal(inflater, R.layout.item_mail_action, root, attachToRoot, component);
  }

  @NonNull
  public static ItemMailActionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemMailActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the root gets no layout params from a
    // container.
    return ViewDataBinding.<ItemMailActionBinding>inflateInternal(inflater, R.layout.item_mail_action, null, false, component);
  }

  @NonNull
  public static ItemMailActionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemMailActionBinding bind(@NonNull View view, @Nullable Object component) {
    // The result is cast to this type, which assumes the view belongs to the item_mail_action
    // layout.
    return (ItemMailActionBinding)bind(component, view, R.layout.item_mail_action);
  }
}
