/*
 * Binds the views of an appointment screen to an AppointmentViewModel. Each of thirteen LiveData
 * properties drives one of three things: a view's visibility, a details string or the title text.
 * Two views also pass their clicks back to the view model. The methods share the mDirtyFlags
 * bitmask. Bits 0x1 to 0x1000 mark which LiveData changed, 0x2000 marks a new view model and
 * 0x4000 marks a full invalidation. invalidateAll, setViewModel and onFieldChange only set bits
 * and ask for a rebind. executeBindings later takes a copy of the mask and clears it, re-reads
 * only the flagged properties, and pushes the values into the views.
 */
package com.jalretia.iris.databinding;

import android.view.View;

import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;

import com.jalretia.iris.R;
import com.jalretia.iris.fragments.calendar.appointment.AppointmentViewModel;
import com.jalretia.iris.generated.callback.OnClickListener;
import com.jalretia.iris.models.realm.Folder;
import com.jalretia.iris.models.realm.Invite;
import com.jalretia.iris.utils.Enums;
import com.jalretia.iris.utils.ViewBindingsKt;

/**
 * Implements the click Listener so that both OnClickListener instances built in the constructor
 * report to _internalCallbackOnClick, each with its own source id.
 */
public class FragmentAppointmentBindingImpl extends FragmentAppointmentBinding implements com.jalretia.iris.generated.callback.OnClickListener.Listener {

    /**
     * Null because this layout describes no included layouts, so mapBindings gets nothing to
     * expand for them.
     */
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps a view id to the slot in the bindings array where mapBindings must store that view.
     * Slots 15 to 26 are filled this way. executeBindings never writes any of them, so they are
     * only passed on to the base constructor.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each put pairs a resource id with the bindings index used in the private constructor,
        // for example scrollView_container to slot 15, which is cast to NestedScrollView there.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.scrollView_container, 15);
        sViewsWithIds.put(com.jalretia.iris.R.id.hourView, 16);
        sViewsWithIds.put(R.id.draft_alert_textView, 17);
        sViewsWithIds.put(R.id.schedule, 18);
        sViewsWithIds.put(R.id.reminder, 19);
        sViewsWithIds.put(com.jalretia.iris.R.id.tagsChipGroupHeader, 20);
        sViewsWithIds.put(R.id.chipGroup_tags, 21);
        sViewsWithIds.put(com.jalretia.iris.R.id.attachments_dropdown, 22);
        sViewsWithIds.put(R.id.organizer_avatar, 23);
        sViewsWithIds.put(R.id.organizer_textView, 24);
        sViewsWithIds.put(R.id.inviteParticipants, 25);
        sViewsWithIds.put(R.id.appointment_note_webview, 26);
    }
    /**
     * Bit layout: bit n (0 to 12) means LiveData slot n changed, 0x2000 means the view model was
     * replaced and 0x4000 means rebind everything. The -1L starting value is replaced by
     * invalidateAll at the end of the constructor. All reads and writes go through
     * synchronized(this).
     */
    private long mDirtyFlags = -1L;
    // views
    private final androidx.coordinatorlayout.widget.CoordinatorLayout coordinatorLayout;
    /**
     * These views get no field in the base class, so this class keeps its own references: slot 0
     * is the root CoordinatorLayout, slot 13 the organizer row, slots 8 and 9 the folder and
     * free/busy items.
     */
    private final android.widget.LinearLayout organizerContainer;
    private final com.jalretia.iris.components.MenuInlineDescriptionListItem folderItem;
    private final com.jalretia.iris.components.MenuInlineDescriptionListItem freeBusyItem;
    // listeners
    private final View.OnClickListener mCallback19;
    private final View.OnClickListener mCallback20;

    /**
     * mapBindings walks the view tree under root and fills an array of 27 slots: slots 0 to 14 for
     * views the layout binds directly, and slots 15 to 26 from sViewsWithIds.
     */
    public FragmentAppointmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 27, sIncludes, sViewsWithIds));
    }
    private FragmentAppointmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 13 is the number of observed local fields and must match the LiveData slot ids 0 to
        // 12 used by onFieldChange and updateLiveDataRegistration. The casts must follow the base
        // constructor's parameter order exactly, because a wrong slot index would fail here with a
        // ClassCastException.
        super(bindingComponent, root, 13
            , (android.widget.LinearLayout) bindings[14]
            , (android.webkit.WebView) bindings[26]
            , (com.jalretia.iris.components.MenuInlineDescriptionListItem) bindings[10]
            , (com.jalretia.iris.components.multipartsviewer.MultipartsViewer) bindings[22]
            , (com.google.android.material.chip.ChipGroup) bindings[21]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.TextView) bindings[17]
            , (android.widget.ImageView) bindings[16]
            , (com.jalretia.iris.components.DropdownCountHeader) bindings[12]
            , (com.jalretia.iris.components.inviteParticipants.InviteParticipants) bindings[25]
            , (com.jalretia.iris.components.InviteResponseComponent) bindings[4]
            , (com.google.android.material.progressindicator.LinearProgressIndicator) bindings[3]
            , (com.jalretia.iris.components.menuDescriptionListItem.MenuDescriptionListItem) bindings[6]
            , (com.jalretia.iris.components.menuDescriptionListItem.MenuDescriptionListItem) bindings[7]
            , (com.jalretia.zextrasavatar.JalretiaAvatarView) bindings[23]
            , (android.widget.TextView) bindings[24]
            , (com.jalretia.iris.components.menuDescriptionListItem.MenuDescriptionListItem) bindings[19]
            , (com.jalretia.iris.components.menuDescriptionListItem.MenuDescriptionListItem) bindings[5]
            , (com.jalretia.iris.components.menuDescriptionListItem.MenuDescriptionListItem) bindings[18]
            , (androidx.core.widget.NestedScrollView) bindings[15]
            , (android.widget.LinearLayout) bindings[20]
            , (android.widget.TextView) bindings[1]
            , (com.jalretia.iris.components.menuDescriptionListItem.MenuDescriptionListItem) bindings[11]
            );
        // Tags on the views this binding writes are reset to null once the views have been mapped.
        // The root gets its own tag through setRootTag below.
        this.appointmentNoteContainer.setTag(null);
        this.appointmentVisibility.setTag(null);
        this.draftAlertContainer.setTag(null);
        this.dropdownCountAttachments.setTag(null);
        this.inviteResponse.setTag(null);
        this.loadingProgress.setTag(null);
        this.locationView.setTag(null);
        this.coordinatorLayout = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.coordinatorLayout.setTag(null);
        this.organizerContainer = (android.widget.LinearLayout) bindings[13];
        this.organizerContainer.setTag(null);
        this.folderItem = (com.jalretia.iris.components.MenuInlineDescriptionListItem) bindings[8];
        this.folderItem.setTag(null);
        this.freeBusyItem = (com.jalretia.iris.components.MenuInlineDescriptionListItem) bindings[9];
        this.freeBusyItem.setTag(null);
        this.meetingRoom.setTag(null);
        this.repetition.setTag(null);
        this.titleTextView.setTag(null);
        this.virtualRoomItem.setTag(null);
        setRootTag(root);
        // listeners
        mCallback19 = new OnClickListener(this, 1);
        mCallback20 = new OnClickListener(this, 2);
        // Called last, after every view field is assigned, so the first executeBindings pass can
        // touch all of them without a null field.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment rather than OR, so it also clears the -1L initial value. Every
                // property mask in executeBindings includes 0x4000, so this single bit forces all
                // thirteen reads and the listener attachment.
                mDirtyFlags = 0x4000L;
        }
        // Defers the work. Views change only when executeBindings runs, not here.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts, including 0x2000 or 0x4000 alone, because each one causes at
            // least one view write in executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // 11 is the id of the viewModel variable
        if (11 == variableId) {
            setViewModel((com.jalretia.iris.fragments.calendar.appointment.AppointmentViewModel) variable);
        }
        else {
            // Any other id leaves the binding unchanged. The false result lets the caller see that
            // this layout has no such variable.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(com.jalretia.iris.fragments.calendar.appointment.AppointmentViewModel ViewModel) {
        // Assigned outside the lock. executeBindings reads mViewModel once into a local, so a pass
        // in progress keeps using whichever instance it captured.
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x2000 is part of every property mask (0x6001 through 0x7000). With a new view
            // model every LiveData is looked up again and re-registered, but listeners are not
            // re-attached.
            mDirtyFlags |= 0x2000L;
        }
        // Tells observers of this binding that variable 11 changed. The rebind after it refreshes
        // the views.
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration. Its dirty bit is 1 shifted
        // left by that id, for example slot 4 (folder) maps to 0x10 and slot 12 (location
        // visibility) to 0x1000. A true result marks the binding as needing a rebind. Unknown ids
        // return false, so they are ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelNeedNetworkRequest((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelInviteResponseVisibility((androidx.lifecycle.MediatorLiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeViewModelDraftMessageVisibility((androidx.lifecycle.MediatorLiveData<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeViewModelMeetingRoomVisibility((androidx.lifecycle.MediatorLiveData<java.lang.Boolean>) object, fieldId);
            case 4 :
                return onChangeViewModelFolder((androidx.lifecycle.MediatorLiveData<com.jalretia.iris.models.realm.Folder>) object, fieldId);
            case 5 :
                return onChangeViewModelInvite((androidx.lifecycle.MediatorLiveData<com.jalretia.iris.models.realm.Invite>) object, fieldId);
            case 6 :
                return onChangeViewModelAppointmentTitle((androidx.lifecycle.MediatorLiveData<java.lang.String>) object, fieldId);
            case 7 :
                return onChangeViewModelNoteVisibility((androidx.lifecycle.MediatorLiveData<java.lang.Boolean>) object, fieldId);
            case 8 :
                return onChangeViewModelAttachmentsVisibility((androidx.lifecycle.MediatorLiveData<java.lang.Boolean>) object, fieldId);
            case 9 :
                return onChangeViewModelOrganizerVisibility((androidx.lifecycle.MediatorLiveData<java.lang.Boolean>) object, fieldId);
            case 10 :
                return onChangeViewModelVirtualRoomVisibility((androidx.lifecycle.MediatorLiveData<java.lang.Boolean>) object, fieldId);
            case 11 :
                return onChangeViewModelRepetitionVisibility((androidx.lifecycle.MediatorLiveData<java.lang.Boolean>) object, fieldId);
            case 12 :
                return onChangeViewModelLocationVisibility((androidx.lifecycle.MediatorLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    /**
     * Every handler below has the same shape: it accepts only fieldId 0 (the LiveData value
     * itself), ORs in its slot's bit under the lock and returns true. Any other fieldId returns
     * false and leaves the flags alone.
     */
    private boolean onChangeViewModelNeedNetworkRequest(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelNeedNetworkRequest, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelInviteResponseVisibility(androidx.lifecycle.MediatorLiveData<java.lang.Boolean> ViewModelInviteResponseVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelDraftMessageVisibility(androidx.lifecycle.MediatorLiveData<java.lang.Boolean> ViewModelDraftMessageVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelMeetingRoomVisibility(androidx.lifecycle.MediatorLiveData<java.lang.Boolean> ViewModelMeetingRoomVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Folder changes set 0x10, which later only refreshes folderItem's details text.
     */
    private boolean onChangeViewModelFolder(androidx.lifecycle.MediatorLiveData<com.jalretia.iris.models.realm.Folder> ViewModelFolder, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Invite changes set 0x20, and that single bit updates two views, appointmentVisibility and
     * freeBusyItem.
     */
    private boolean onChangeViewModelInvite(androidx.lifecycle.MediatorLiveData<com.jalretia.iris.models.realm.Invite> ViewModelInvite, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelAppointmentTitle(androidx.lifecycle.MediatorLiveData<java.lang.String> ViewModelAppointmentTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelNoteVisibility(androidx.lifecycle.MediatorLiveData<java.lang.Boolean> ViewModelNoteVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelAttachmentsVisibility(androidx.lifecycle.MediatorLiveData<java.lang.Boolean> ViewModelAttachmentsVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelOrganizerVisibility(androidx.lifecycle.MediatorLiveData<java.lang.Boolean> ViewModelOrganizerVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelVirtualRoomVisibility(androidx.lifecycle.MediatorLiveData<java.lang.Boolean> ViewModelVirtualRoomVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelRepetitionVisibility(androidx.lifecycle.MediatorLiveData<java.lang.Boolean> ViewModelRepetitionVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelLocationVisibility(androidx.lifecycle.MediatorLiveData<java.lang.Boolean> ViewModelLocationVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The mask is copied and zeroed in one locked step. A LiveData change that lands during
        // this pass sets new bits for another pass and is not lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        AppointmentViewModel viewModel = mViewModel;
        // Every value starts as null. A missing view model, LiveData or nested object therefore
        // reaches the view setters as null instead of failing.
        Boolean needNetworkRequestGet = null;
        Boolean viewModelInviteResponseVisibilityGetValue = null;
        Boolean viewModelDraftMessageVisibilityGetValue = null;
        Boolean ViewModelMeetingRoomVisibilityGetValue = null;
        String viewModelFolderGetDisplayName = null;
        String viewModelInviteGetVisibilityTitleString = null;
        String viewModelInviteGetFreeBusyStatusTitleString = null;
        String viewModelAppointmentTitleValue = null;
        Boolean noteVisibilityGet = null;
        Boolean attachmentsVisibilityGet = null;
        Boolean organizerVisibilityGet = null;
        Boolean viewModelVirtualRoomVisibilityGetValue = null;
        Boolean repetitionVisibilityGetValue = null;
        Boolean locationVisibilityGetValue = null;

        // 0x7fff covers all fifteen bits, so with an empty mask the whole read phase is skipped.
        // The write phase below then finds no matching bits either.
        if ((dirtyFlags & 0x7fffL) != 0) {
            // Each mask is the property's own bit plus 0x2000 and 0x4000. Example: if only the
            // title changed, dirtyFlags is 0x40, so only the 0x6040 block and the titleTextView
            // write run. After setViewModel, dirtyFlags is 0x2000 and every block runs.
            if ((dirtyFlags & 0x6001L) != 0) {
                MutableLiveData<Boolean> viewModelNeedNetworkRequest = null;
                if (viewModel != null) {
                    // read viewModel.needNetworkRequest
                    viewModelNeedNetworkRequest = viewModel.getNeedNetworkRequest();
                }
                // Points slot 0 at the current LiveData, or at nothing when it is null. A replaced
                // view model's old LiveData then stops feeding onFieldChange. This must run before
                // reading the value.
                updateLiveDataRegistration(0, viewModelNeedNetworkRequest);
                if (viewModelNeedNetworkRequest != null) {
                    // read viewModel.needNetworkRequest.getValue()
                    needNetworkRequestGet = viewModelNeedNetworkRequest.getValue();
                }
            }
            if ((dirtyFlags & 0x6002L) != 0) {
                MediatorLiveData<Boolean> viewModelInviteResponseVisibility = null;
                if (viewModel != null) {
                    // read viewModel.inviteResponseVisibility
                    viewModelInviteResponseVisibility = viewModel.getInviteResponseVisibility();
                }
                updateLiveDataRegistration(1, viewModelInviteResponseVisibility);
                if (viewModelInviteResponseVisibility != null) {
                    // read viewModel.inviteResponseVisibility.getValue()
                    viewModelInviteResponseVisibilityGetValue = viewModelInviteResponseVisibility.getValue();
                }
            }
            if ((dirtyFlags & 0x6004L) != 0) {
                MediatorLiveData<Boolean> viewModelDraftMessageVisibility = null;
                if (viewModel != null) {
                    // read viewModel.draftMessageVisibility
                    viewModelDraftMessageVisibility = viewModel.getDraftMessageVisibility();
                }
                updateLiveDataRegistration(2, viewModelDraftMessageVisibility);
                if (viewModelDraftMessageVisibility != null) {
                    // read viewModel.draftMessageVisibility.getValue()
                    viewModelDraftMessageVisibilityGetValue = viewModelDraftMessageVisibility.getValue();
                }
            }
            if ((dirtyFlags & 0x6008L) != 0) {
                MediatorLiveData<Boolean> viewModelMeetingRoomVisibility1 = null;
                if (viewModel != null) {
                    // read viewModel.meetingRoomVisibility
                    viewModelMeetingRoomVisibility1 = viewModel.getMeetingRoomVisibility();
                }
                updateLiveDataRegistration(3, viewModelMeetingRoomVisibility1);
                if (viewModelMeetingRoomVisibility1 != null) {
                    // read viewModel.meetingRoomVisibility.getValue()
                    ViewModelMeetingRoomVisibilityGetValue = viewModelMeetingRoomVisibility1.getValue();
                }
            }
            // Two null guards stand between the view model and the text: the LiveData and its
            // Folder value. If either is missing, folderItem gets a null display name.
            if ((dirtyFlags & 0x6010L) != 0) {
                MediatorLiveData<Folder> viewModelFolder = null;
                if (viewModel != null) {
                    // read viewModel.folder
                    viewModelFolder = viewModel.getFolder();
                }
                updateLiveDataRegistration(4, viewModelFolder);
                Folder viewModelFolderValue = null;
                if (viewModelFolder != null) {
                    // read viewModel.folder.getValue()
                    viewModelFolderValue = viewModelFolder.getValue();
                }
                if (viewModelFolderValue != null) {
                    // read viewModel.folder.getValue().getDisplayName()
                    viewModelFolderGetDisplayName = viewModelFolderValue.getDisplayName();
                }
            }
            // One Invite value yields two strings. Visibility and free/busy are each null-checked
            // on their own, so a missing visibility enum does not stop the free/busy title from
            // showing.
            if ((dirtyFlags & 0x6020L) != 0) {
                MediatorLiveData<Invite> viewModelInvite = null;
                if (viewModel != null) {
                    // read viewModel.invite
                    viewModelInvite = viewModel.getInvite();
                }
                updateLiveDataRegistration(5, viewModelInvite);
                Invite viewModelInviteValue = null;
                if (viewModelInvite != null) {
                    // read viewModel.invite.getValue()
                    viewModelInviteValue = viewModelInvite.getValue();
                }
                // Enum holders stay null when there is no Invite value, so both title strings stay
                // null as well.
                Enums.AppointmentVisibilityTypesList viewModelInviteGetVisibility = null;
                Enums.AppointmentFreeBusyList viewModelInviteGetFreeBusyStatus = null;
                if (viewModelInviteValue != null) {
                    // read viewModel.invite.getVisibility()
                    viewModelInviteGetVisibility = viewModelInviteValue.getVisibility();
                    // read viewModel.invite.getFreeBusyStatus()
                    viewModelInviteGetFreeBusyStatus = viewModelInviteValue.getFreeBusyStatus();
                }
                if (viewModelInviteGetVisibility != null) {
                    // read viewModel.invite.getVisibility().getTitleString()
                    viewModelInviteGetVisibilityTitleString = viewModelInviteGetVisibility.getTitleString();
                }
                if (viewModelInviteGetFreeBusyStatus != null) {
                    // read viewModel.invite.getFreeBusyStatus().getTitleString()
                    viewModelInviteGetFreeBusyStatusTitleString = viewModelInviteGetFreeBusyStatus.getTitleString();
                }
            }
            // The title is the only String property. It goes to titleTextView through
            // TextViewBindingAdapter instead of a visibility setter.
            if ((dirtyFlags & 0x6040L) != 0) {
                MediatorLiveData<String> viewModelAppointmentTitle1 = null;
                if (viewModel != null) {
                    // read viewModel.appointmentTitle
                    viewModelAppointmentTitle1 = viewModel.getAppointmentTitle();
                }
                updateLiveDataRegistration(6, viewModelAppointmentTitle1);
                if (viewModelAppointmentTitle1 != null) {
                    // read viewModel.appointmentTitle.getValue()
                    viewModelAppointmentTitleValue = viewModelAppointmentTitle1.getValue();
                }
            }
            if ((dirtyFlags & 0x6080L) != 0) {
                MediatorLiveData<Boolean> viewModelNoteVisibility = null;
                if (viewModel != null) {
                    // read viewModel.noteVisibility
                    viewModelNoteVisibility = viewModel.getNoteVisibility();
                }
                updateLiveDataRegistration(7, viewModelNoteVisibility);
                if (viewModelNoteVisibility != null) {
                    // read viewModel.noteVisibility.getValue()
                    noteVisibilityGet = viewModelNoteVisibility.getValue();
                }
            }
            if ((dirtyFlags & 0x6100L) != 0) {
                MediatorLiveData<Boolean> viewModelAttachmentsVisibility = null;
                if (viewModel != null) {
                    // read viewModel.attachmentsVisibility
                    viewModelAttachmentsVisibility = viewModel.getAttachmentsVisibility();
                }
                updateLiveDataRegistration(8, viewModelAttachmentsVisibility);
                if (viewModelAttachmentsVisibility != null) {
                    // read viewModel.attachmentsVisibility.getValue()
                    attachmentsVisibilityGet = viewModelAttachmentsVisibility.getValue();
                }
            }
            if ((dirtyFlags & 0x6200L) != 0) {
                MediatorLiveData<Boolean> viewModelOrganizerVisibility = null;
                if (viewModel != null) {
                    // read viewModel.organizerVisibility
                    viewModelOrganizerVisibility = viewModel.getOrganizerVisibility();
                }
                updateLiveDataRegistration(9, viewModelOrganizerVisibility);
                if (viewModelOrganizerVisibility != null) {
                    // read viewModel.organizerVisibility.getValue()
                    organizerVisibilityGet = viewModelOrganizerVisibility.getValue();
                }
            }
            if ((dirtyFlags & 0x6400L) != 0) {
                MediatorLiveData<Boolean> viewModelVirtualRoomVisibility = null;
                if (viewModel != null) {
                    // read viewModel.virtualRoomVisibility
                    viewModelVirtualRoomVisibility = viewModel.getVirtualRoomVisibility();
                }
                updateLiveDataRegistration(10, viewModelVirtualRoomVisibility);
                if (viewModelVirtualRoomVisibility != null) {
                    // read viewModel.virtualRoomVisibility.getValue()
                    viewModelVirtualRoomVisibilityGetValue = viewModelVirtualRoomVisibility.getValue();
                }
            }
            if ((dirtyFlags & 0x6800L) != 0) {
                MediatorLiveData<Boolean> viewModelRepetitionVisibility = null;
                if (viewModel != null) {
                    // read viewModel.repetitionVisibility
                    viewModelRepetitionVisibility = viewModel.getRepetitionVisibility();
                }
                updateLiveDataRegistration(11, viewModelRepetitionVisibility);
                if (viewModelRepetitionVisibility != null) {
                    // read viewModel.repetitionVisibility.getValue()
                    repetitionVisibilityGetValue = viewModelRepetitionVisibility.getValue();
                }
            }
            // 0x7000 is location's bit 0x1000 together with 0x2000 and 0x4000. It is the highest
            // property mask and also appears within 0x7fff above.
            if ((dirtyFlags & 0x7000L) != 0) {
                MediatorLiveData<Boolean> viewModelLocationVisibility = null;
                if (viewModel != null) {
                    // read viewModel.locationVisibility
                    viewModelLocationVisibility = viewModel.getLocationVisibility();
                }
                updateLiveDataRegistration(12, viewModelLocationVisibility);
                if (viewModelLocationVisibility != null) {
                    // read viewModel.locationVisibility.getValue()
                    locationVisibilityGetValue = viewModelLocationVisibility.getValue();
                }
            }
        }
        // Writes start only after all reads are done. Each write is guarded by the same mask as
        // its read, so views whose property did not change are left alone.
        if ((dirtyFlags & 0x6080L) != 0) {
            ViewBindingsKt.setVisibility(this.appointmentNoteContainer, noteVisibilityGet);
        }
        if ((dirtyFlags & 0x6020L) != 0) {
            // Both details setters share the invite mask, so a change to the Invite refreshes the
            // visibility and free/busy rows together.
            this.appointmentVisibility.setDetails(viewModelInviteGetVisibilityTitleString);
            this.freeBusyItem.setDetails(viewModelInviteGetFreeBusyStatusTitleString);
        }
        if ((dirtyFlags & 0x6004L) != 0) {
            ViewBindingsKt.setVisibility(this.draftAlertContainer, viewModelDraftMessageVisibilityGetValue);
        }
        if ((dirtyFlags & 0x6100L) != 0) {
            ViewBindingsKt.setVisibility(this.dropdownCountAttachments, attachmentsVisibilityGet);
        }
        if ((dirtyFlags & 0x6002L) != 0) {
            ViewBindingsKt.setVisibility(this.inviteResponse, viewModelInviteResponseVisibilityGetValue);
        }
        if ((dirtyFlags & 0x6001L) != 0) {
            // The loading progress visibility follows needNetworkRequest, the only property held
            // in a MutableLiveData instead of a MediatorLiveData.
            ViewBindingsKt.setVisibility(this.loadingProgress, needNetworkRequestGet);
        }
        if ((dirtyFlags & 0x7000L) != 0) {
            ViewBindingsKt.setVisibility(this.locationView, locationVisibilityGetValue);
        }
        // Listeners are attached only on a full invalidation (0x4000), not on 0x2000. This is
        // enough because the callback looks up mViewModel at click time and not when the listener
        // is set.
        if ((dirtyFlags & 0x4000L) != 0) {
            // mCallback20 carries source id 2 and mCallback19 source id 1, which is the pairing
            // _internalCallbackOnClick relies on.
            this.organizerContainer.setOnClickListener(mCallback20);
            this.virtualRoomItem.setOnClickListener(mCallback19);
        }
        if ((dirtyFlags & 0x6200L) != 0) {
            // The organizer container gets both a click listener and a visibility binding. These
            // run under different masks, so a visibility change never re-attaches the listener.
            ViewBindingsKt.setVisibility(this.organizerContainer, organizerVisibilityGet);
        }
        if ((dirtyFlags & 0x6010L) != 0) {
            this.folderItem.setDetails(viewModelFolderGetDisplayName);
        }
        if ((dirtyFlags & 0x6008L) != 0) {
            ViewBindingsKt.setVisibility(this.meetingRoom, ViewModelMeetingRoomVisibilityGetValue);
        }
        if ((dirtyFlags & 0x6800L) != 0) {
            ViewBindingsKt.setVisibility(this.repetition, repetitionVisibilityGetValue);
        }
        if ((dirtyFlags & 0x6040L) != 0) {
            // A null title is passed through unchanged.
            TextViewBindingAdapter.setText(this.titleTextView, viewModelAppointmentTitleValue);
        }
        if ((dirtyFlags & 0x6400L) != 0) {
            // Virtual room visibility is bound after its click listener. Hiding the item does not
            // remove the listener.
            ViewBindingsKt.setVisibility(this.virtualRoomItem, viewModelVirtualRoomVisibilityGetValue);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // viewModel
        com.jalretia.iris.fragments.calendar.appointment.AppointmentViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;

        // The view model is checked when the click happens. Clicks that arrive before
        // setViewModel, or after it is set to null, do nothing.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        // source 1 is the virtual room item, source 2 the organizer container
        if (sourceId == 1) {
            if (viewModelJavaLangObjectNull) {
                // Source 1 leads only to openMeetingRoom on the view model. This class changes no
                // views on the click itself.
                viewModel.openMeetingRoom();
            }
        } else if (sourceId == 2) {
            if (viewModelJavaLangObjectNull) {
                // Source 2 leads only to showOrganiseDetails. Any other source id falls through
                // both branches and is ignored.
                viewModel.showOrganiseDetails();
            }
        }
    }
}
