/*
 * Binds an InviteParticipantsViewModel to a LinearLayout that holds five header-and-list pairs:
 * accepted, tentative, declined, other users and equipment. Setting the view model or calling
 * invalidateAll raises bits in mDirtyFlags and requests a rebind. executeBindings then reads all
 * five lists, passes each header a flag that is true only when its list has entries, and passes
 * each list to its RecyclerView through InviteParticipantsBindingKt.setItems. mDirtyFlags is the
 * only shared state, and it is read and written only while synchronized on this.
 */
package com.jalretia.iris.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.jalretia.iris.components.DropdownCountHeader;
import com.jalretia.iris.components.inviteParticipants.InviteParticipantsBindingKt;
import com.jalretia.iris.components.inviteParticipants.InviteParticipantsViewModel;
import com.jalretia.iris.models.realm.AppointmentUser;
import com.jalretia.iris.utils.ViewBindingsKt;

import java.util.List;

public class ComponentInviteParticipantsBindingImpl extends ComponentInviteParticipantsBinding {

    /**
     * No included layouts and no id lookups are needed, because mapBindings finds every bound view
     * through its binding tag.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * The root LinearLayout at bindings[0]. It is kept only so that its tag can be cleared.
     */
    @NonNull
    private final LinearLayout mboundView0;

    public ComponentInviteParticipantsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View[] roots) {
        // The 11 slots are the root at index 0 plus five header and list pairs at indexes 1
        // through 10.
        this(bindingComponent, roots, mapBindings(bindingComponent, roots, 11, sIncludes, sViewsWithIds));
    }
    private ComponentInviteParticipantsBindingImpl(DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        // The argument order follows the parent constructor, not the layout order. In the layout,
        // accepted is at 1/2, tentative at 3/4, declined at 5/6, other at 7/8 and equipment at
        // 9/10. The 0 means no observable fields are tracked, which matches onFieldChange always
        // returning false.
        super(bindingComponent, roots[0], 0
            , (DropdownCountHeader) bindings[1]
            , (RecyclerView) bindings[2]
            , (DropdownCountHeader) bindings[5]
            , (RecyclerView) bindings[6]
            , (DropdownCountHeader) bindings[9]
            , (RecyclerView) bindings[10]
            , (DropdownCountHeader) bindings[7]
            , (RecyclerView) bindings[8]
            , (DropdownCountHeader) bindings[3]
            , (RecyclerView) bindings[4]
            );
        // Each bound view's lookup tag is cleared once it has been mapped, so the views carry no
        // leftover tag.
        this.acceptedUsersComponent.setTag(null);
        this.acceptedUsersList.setTag(null);
        this.declinedUsersComponent.setTag(null);
        this.declinedUsersList.setTag(null);
        this.equipmentsComponent.setTag(null);
        this.equipmentsList.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.noResponseUsersComponent.setTag(null);
        this.noResponseUsersList.setTag(null);
        this.tentativeUsersComponent.setTag(null);
        this.tentativeUsersList.setTag(null);
        // Stores this binding on the root view so the binding can be retrieved from that view
        // later.
        setRootTag(roots);
        // Marks everything dirty so that the first frame gets a full bind even before a view model
        // is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 means "rebind everything". It is assigned rather than ORed, and
                // executeBindings tests the mask 0x3, so this bit alone is enough to refresh all
                // ten views.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, whether from a view model change or a full invalidation, means a bind
            // pass is still pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 11 is the viewModel; the same id is passed to notifyPropertyChanged. Any
        // other id returns false, which tells the caller that this layout has no such variable.
        if (11 == variableId) {
            setViewModel((InviteParticipantsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable InviteParticipantsViewModel ViewModel) {
        // The field is written outside the lock. Only the dirty bit 0x1 is set under
        // synchronization.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Listeners are notified before the rebind is scheduled. requestRebind defers the actual
        // view updates to executeBindings.
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no field change ever triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Takes a snapshot of the flags and clears them under the lock. A change that arrives
        // during this pass sets new bits and schedules another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        List<AppointmentUser> viewModelAcceptedUsers = null;
        List<AppointmentUser> viewModelDeclinedUsers = null;
        List<AppointmentUser> viewModelTentativeUsers = null;
        List<AppointmentUser> viewModelOtherUsers = null;
        List viewModelEquipments = null;
        boolean viewModelAcceptedUsersSize = false;
        int viewModelAcceptedUsersSize1 = 0;
        boolean viewModelDeclinedUsersSize = false;
        int viewModelDeclinedUsersSize1 = 0;
        boolean viewModelTentativeUsersSize = false;
        int viewModelTentativeUsersSize1 = 0;
        boolean viewModelOtherUsersSize = false;
        int viewModelOtherUsersSize1 = 0;
        boolean viewModelEquipmentsSize = false;
        int viewModelEquipmentsSize1 = 0;
        // The view model is read once into a local so that a concurrent setViewModel cannot mix
        // two models within one pass.
        InviteParticipantsViewModel viewModel = mViewModel;

        // Mask 0x3 covers both the viewModel bit (0x1) and the full-invalidate bit (0x2).
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null view model, all five lists stay null and all sizes stay 0. Every
                // header then gets false and every list gets null.
                if (viewModel != null) {
                    // read viewModel.getEquipments()
                    viewModelEquipments = viewModel.getEquipments();
                    // read viewModel.getTentativeUsers()
                    viewModelTentativeUsers = viewModel.getTentativeUsers();
                    // read viewModel.getDeclinedUsers()
                    viewModelDeclinedUsers = viewModel.getDeclinedUsers();
                    // read viewModel.getAcceptedUsers()
                    viewModelAcceptedUsers = viewModel.getAcceptedUsers();
                    // read viewModel.getOtherUsers()
                    viewModelOtherUsers = viewModel.getOtherUsers();
                }


                // A null list counts as size 0. For example, three accepted users give size 3 and
                // a visibility flag of true, while an empty or null list gives 0 and false.
                if (viewModelAcceptedUsers != null) {
                    // read viewModel.getAcceptedUsers().size()
                    viewModelAcceptedUsersSize1 = viewModelAcceptedUsers.size();
                }
                if (viewModelDeclinedUsers != null) {
                    // read viewModel.getDeclinedUsers().size()
                    viewModelDeclinedUsersSize1 = viewModelDeclinedUsers.size();
                }
                if (viewModelTentativeUsers != null) {
                    // read viewModel.getTentativeUsers().size()
                    viewModelTentativeUsersSize1 = viewModelTentativeUsers.size();
                }
                if (viewModelOtherUsers != null) {
                    // read viewModel.getOtherUsers().size()
                    viewModelOtherUsersSize1 = viewModelOtherUsers.size();
                }
                if (viewModelEquipments != null) {
                    // read viewModel.getEquipments().size()
                    viewModelEquipmentsSize1 = viewModelEquipments.size();
                }


                // read viewModel.getAcceptedUsers().size() > 0
                viewModelAcceptedUsersSize = (viewModelAcceptedUsersSize1) > (0);
                // read viewModel.getDeclinedUsers().size() > 0
                viewModelDeclinedUsersSize = (viewModelDeclinedUsersSize1) > (0);
                // read viewModel.getTentativeUsers().size() > 0
                viewModelTentativeUsersSize = (viewModelTentativeUsersSize1) > (0);
                // read viewModel.getOtherUsers().size() > 0
                viewModelOtherUsersSize = (viewModelOtherUsersSize1) > (0);
                // read viewModel.getEquipments().size() > 0
                viewModelEquipmentsSize = (viewModelEquipmentsSize1) > (0);
        }
        // Views are touched only when a flag was set, so a pass with clean flags does nothing.
        // Each header's flag is applied just before its list's items.
        if ((dirtyFlags & 0x3L) != 0) {

            ViewBindingsKt.setVisibility(this.acceptedUsersComponent, viewModelAcceptedUsersSize);
            InviteParticipantsBindingKt.setItems(this.acceptedUsersList, viewModelAcceptedUsers);
            ViewBindingsKt.setVisibility(this.declinedUsersComponent, viewModelDeclinedUsersSize);
            InviteParticipantsBindingKt.setItems(this.declinedUsersList, viewModelDeclinedUsers);
            ViewBindingsKt.setVisibility(this.equipmentsComponent, viewModelEquipmentsSize);
            InviteParticipantsBindingKt.setItems(this.equipmentsList, viewModelEquipments);
            // The noResponse header and list are driven by getOtherUsers.
            ViewBindingsKt.setVisibility(this.noResponseUsersComponent, viewModelOtherUsersSize);
            InviteParticipantsBindingKt.setItems(this.noResponseUsersList, viewModelOtherUsers);
            ViewBindingsKt.setVisibility(this.tentativeUsersComponent, viewModelTentativeUsersSize);
            InviteParticipantsBindingKt.setItems(this.tentativeUsersList, viewModelTentativeUsers);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
