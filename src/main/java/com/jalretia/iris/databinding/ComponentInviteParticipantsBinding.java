/*
 * Declares the data-binding class for the invite participants component. It holds five
 * DropdownCountHeader views, each paired with a RecyclerView list (accepted, declined, no
 * response, tentative, equipments), plus an InviteParticipantsViewModel variable. Every inflate
 * and bind overload funnels into ViewDataBinding's inflateInternal or bind with this layout id,
 * using DataBindingUtil's default component unless one is passed in. The class of the instance
 * returned there supplies setViewModel, and getViewModel reads the stored field back.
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
import androidx.recyclerview.widget.RecyclerView;

import com.jalretia.iris.R;
import com.jalretia.iris.components.DropdownCountHeader;
import com.jalretia.iris.components.inviteParticipants.InviteParticipantsViewModel;

/**
 * Abstract because setViewModel has no body here; instances come only from the static inflate and
 * bind methods.
 */
public abstract class ComponentInviteParticipantsBinding extends ViewDataBinding {
  @NonNull
  public final DropdownCountHeader acceptedUsersComponent;

  @NonNull
  public final RecyclerView acceptedUsersList;

  @NonNull
  public final DropdownCountHeader declinedUsersComponent;

  @NonNull
  public final RecyclerView declinedUsersList;

  @NonNull
  public final DropdownCountHeader equipmentsComponent;

  @NonNull
  public final RecyclerView equipmentsList;

  @NonNull
  public final DropdownCountHeader noResponseUsersComponent;

  @NonNull
  public final RecyclerView noResponseUsersList;

  @NonNull
  public final DropdownCountHeader tentativeUsersComponent;

  @NonNull
  public final RecyclerView tentativeUsersList;

  @Bindable
  protected InviteParticipantsViewModel mViewModel;

  protected ComponentInviteParticipantsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, DropdownCountHeader acceptedUsersComponent,
      RecyclerView acceptedUsersList, DropdownCountHeader declinedUsersComponent,
      RecyclerView declinedUsersList, DropdownCountHeader equipmentsComponent,
      RecyclerView equipmentsList, DropdownCountHeader noResponseUsersComponent,
      RecyclerView noResponseUsersList, DropdownCountHeader tentativeUsersComponent,
      RecyclerView tentativeUsersList) {
    // The binding component, root and _localFieldCount are passed straight to ViewDataBinding
    // before the view fields are set.
    super(_bindingComponent, _root, _localFieldCount);
    this.acceptedUsersComponent = acceptedUsersComponent;
    this.acceptedUsersList = acceptedUsersList;
    this.declinedUsersComponent = declinedUsersComponent;
    this.declinedUsersList = declinedUsersList;
    this.equipmentsComponent = equipmentsComponent;
    this.equipmentsList = equipmentsList;
    this.noResponseUsersComponent = noResponseUsersComponent;
    this.noResponseUsersList = noResponseUsersList;
    this.tentativeUsersComponent = tentativeUsersComponent;
    this.tentativeUsersList = tentativeUsersList;
  }

  public abstract void setViewModel(@Nullable InviteParticipantsViewModel viewModel);

  @Nullable
  public InviteParticipantsViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ComponentInviteParticipantsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // This form fills in DataBindingUtil.getDefaultComponent(), so callers need not supply a
    // component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ComponentInviteParticipantsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root and attachToRoot go to inflateInternal unchanged; with attachToRoot true the inflated
    // layout is added to root.
    return ViewDataBinding.<ComponentInviteParticipantsBinding>inflateInternal(inflater, R.layout.component_invite_participants, root, attachToRoot, component);
  }

  @NonNull
  public static ComponentInviteParticipantsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent given, this delegates to the two-argument variant with the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ComponentInviteParticipantsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the root is neither attached nor given parent layout
    // params.
    return ViewDataBinding.<ComponentInviteParticipantsBinding>inflateInternal(inflater, R.layout.component_invite_participants, null, false, component);
  }

  @NonNull
  public static ComponentInviteParticipantsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ComponentInviteParticipantsBinding bind(@NonNull View view,
      @Nullable Object component) {
    // ViewDataBinding.bind is keyed by the layout id; the cast relies on view having been inflated
    // from component_invite_participants.
    return (ComponentInviteParticipantsBinding)bind(component, view, R.layout.component_invite_participants);
  }
}
