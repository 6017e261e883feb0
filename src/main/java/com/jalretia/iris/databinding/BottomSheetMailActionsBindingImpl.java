/*
 * Keeps a mail-actions bottom sheet in step with its MailActionsViewModel by feeding a title and a
 * subtitle text view, a progress indicator and a RecyclerView of actions. Setting the view model,
 * or a change in any of its four LiveData fields, sets a bit in mDirtyFlags and asks for a rebind.
 * executeBindings later takes and clears those bits under the object's lock. It rereads only the
 * fields whose bits are set, re-registers their LiveData observers, and then writes the new values
 * to the views. The flag mapping at the end lists which bit stands for which source.
 */
package com.jalretia.iris.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class BottomSheetMailActionsBindingImpl extends BottomSheetMailActionsBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = null;
  }

  // views
  @NonNull
  private final android.widget.LinearLayout mboundView0;
  @NonNull
  private final android.widget.TextView mboundView1;
  @NonNull
  private final android.widget.TextView mboundView2;

  /**
   * Starts with every bit set, so hasPendingBindings reports work from the start; invalidateAll in
   * the constructor then replaces it with 0x20.
   */
  private long mDirtyFlags = -1L;

  public BottomSheetMailActionsBindingImpl(@Nullable final androidx.databinding.DataBindingComponent bindingComponent, @NonNull final View root) {
    // mapBindings collects the 5 views of the root into an array; entries 0 to 2 are kept here as
    // the layout and two text views, and entries 3 and 4 go to the base class as the progress
    // indicator and the list.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private BottomSheetMailActionsBindingImpl(final androidx.databinding.DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
    // The 4 is the number of LiveData slots this binding observes, which matches the localFieldId
    // cases 0 to 3 in onFieldChange.
    super(bindingComponent, root, 4
            , (com.google.android.material.progressindicator.LinearProgressIndicator) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
    );
    // initialize
    this.endlessProgress.setTag(null);
    // Each view's tag is cleared after lookup, and setRootTag then ties this binding to the root
    // view.
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (android.widget.TextView) bindings[1];
    this.mboundView1.setTag(null);
    this.mboundView2 = (android.widget.TextView) bindings[2];
    this.mboundView2.setTag(null);
    this.optionsList.setTag(null);
    setRootTag(root);
    // Marks everything dirty so the first executeBindings fills every view before any LiveData has
    // changed.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // 0x20 is included in every mask executeBindings tests (0x31, 0x32, 0x34, 0x38), so this one
      // bit forces a full refresh; assigning it also overwrites, rather than merges, any bits
      // already set.
      mDirtyFlags = 0x20L;
    }
    // Schedules executeBindings instead of writing the views at once.
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      // Any set bit means executeBindings still has views to update.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(final int variableId, @Nullable final Object variable)  {
    boolean variableSet = true;
    // 12 is the id for the view model, the same id passed to notifyPropertyChanged; any other id
    // is refused by returning false.
    if (12 == variableId) {
      setViewmodel((com.jalretia.iris.bottomsheet.action.mail.MailActionsViewModel) variable);
    }
    else {
      variableSet = false;
    }
      return variableSet;
  }

  @Override
  public void setViewmodel(@Nullable final com.jalretia.iris.bottomsheet.action.mail.MailActionsViewModel Viewmodel) {
    this.mViewmodel = Viewmodel;
    synchronized(this) {
      // 0x10 is the view model bit and is part of every read mask, so swapping the view model
      // rereads all four fields and moves each LiveData registration to the new object.
      mDirtyFlags |= 0x10L;
    }
    notifyPropertyChanged(12);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
    // localFieldId is the slot given to updateLiveDataRegistration: 0 subtitle, 1 actions, 2
    // title, 3 dataLoading; an unknown slot reports no change.
    switch (localFieldId) {
      case 0 :
        return onChangeViewmodelSubtitle((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
      case 1 :
        return onChangeViewmodelActions((androidx.lifecycle.MutableLiveData<java.util.List<com.jalretia.iris.utils.MailConversationActionsUtils.Action>>) object, fieldId);
      case 2 :
        return onChangeViewmodelTitle((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
      case 3 :
        return onChangeViewmodelDataLoading((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
    }
    return false;
  }
  private boolean onChangeViewmodelSubtitle(androidx.lifecycle.MutableLiveData<java.lang.String> ViewmodelSubtitle, int fieldId) {
    // fieldId 0 is the whole-value change a LiveData reports; only then is subtitle bit 0x1 set,
    // and true tells the caller that a rebind is needed.
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewmodelActions(androidx.lifecycle.MutableLiveData<java.util.List<com.jalretia.iris.utils.MailConversationActionsUtils.Action>> ViewmodelActions, int fieldId) {
    // Same rule as the subtitle, setting actions bit 0x2.
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewmodelTitle(androidx.lifecycle.MutableLiveData<java.lang.String> ViewmodelTitle, int fieldId) {
    // Same rule, setting title bit 0x4.
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewmodelDataLoading(androidx.lifecycle.LiveData<java.lang.Boolean> ViewmodelDataLoading, int fieldId) {
    // Same rule, setting loading bit 0x8.
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x8L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Copying and clearing under the lock means a change that arrives while the views are being
    // written sets fresh bits and causes another pass, instead of being wiped out.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    int androidxDatabindingViewDataBindingSafeUnboxViewmodelDataLoadingViewGONEViewVISIBLE = 0;
    boolean androidxDatabindingViewDataBindingSafeUnboxViewmodelDataLoadingGetValue = false;
    java.lang.String viewmodelSubtitleGet = null;
    androidx.lifecycle.LiveData<java.lang.Boolean> viewmodelDataLoading = null;
    com.jalretia.iris.bottomsheet.action.mail.MailActionsViewModel viewmodel = mViewmodel;
    java.lang.String viewmodelTitleGet = null;
    java.util.List<com.jalretia.iris.utils.MailConversationActionsUtils.Action> viewmodelActionsGet = null;
    androidx.lifecycle.MutableLiveData<java.lang.String> viewmodelSubtitle = null;
    int viewmodelSubtitleGetEmptyInt0InformationBarVISIBLEViewGONE = 0;
    boolean viewmodelSubtitleGetEmpty = false;
    androidx.lifecycle.MutableLiveData<java.util.List<com.jalretia.iris.utils.MailConversationActionsUtils.Action>> viewmodelActions = null;
    androidx.lifecycle.MutableLiveData<java.lang.String> viewmodelTitle = null;

    // 0x3f covers bits 0 to 5: the four LiveData fields, the view model and the full-refresh bit.
    if ((dirtyFlags & 0x3fL) != 0) {



      // Each group mask pairs one field bit with 0x30; here 0x31 is subtitle plus view model plus
      // full refresh. For example, a title change (0x4) skips this block.
      if ((dirtyFlags & 0x31L) != 0) {

        if (viewmodel != null) {
          // read viewmodel.subtitle
          viewmodelSubtitle = viewmodel.getSubtitle();
        }
        // Runs even when the view model is null, so slot 0 is pointed at null and stops following
        // the old subtitle.
        updateLiveDataRegistration(0, viewmodelSubtitle);


        if (viewmodelSubtitle != null) {
          // read viewmodel.subtitle.getValue()
          viewmodelSubtitleGet = viewmodelSubtitle.getValue();
        }

        // A null subtitle counts as not empty, so the text view stays visible with no text; only
        // an empty string hides it.
        if (viewmodelSubtitleGet != null) {
          // read viewmodel.subtitle.getValue().isEmpty()
          viewmodelSubtitleGetEmpty = viewmodelSubtitleGet.isEmpty();
        }
        // Bits 0x80 and 0x40 note in the local copy which visibility branch was taken.
        if((dirtyFlags & 0x31L) != 0) {
          if(viewmodelSubtitleGetEmpty) {
              dirtyFlags |= 0x80L;
          }
          else {
              dirtyFlags |= 0x40L;
          }
        }


        // read viewmodel.subtitle.getValue().isEmpty() ? View.GONE : View.VISIBLE
        viewmodelSubtitleGetEmptyInt0InformationBarVISIBLEViewGONE = ((viewmodelSubtitleGetEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
      }
      if ((dirtyFlags & 0x32L) != 0) {

        if (viewmodel != null) {
          // read viewmodel.actions
          viewmodelActions = viewmodel.getActions();
        }
        updateLiveDataRegistration(1, viewmodelActions);


        if (viewmodelActions != null) {
          // read viewmodel.actions.getValue()
          viewmodelActionsGet = viewmodelActions.getValue();
        }
      }
      if ((dirtyFlags & 0x34L) != 0) {

        if (viewmodel != null) {
          // read viewmodel.title
          viewmodelTitle = viewmodel.getTitle();
        }
        updateLiveDataRegistration(2, viewmodelTitle);


        if (viewmodelTitle != null) {
          // read viewmodel.title.getValue()
          viewmodelTitleGet = viewmodelTitle.getValue();
        }
      }
      if ((dirtyFlags & 0x38L) != 0) {

        if (viewmodel != null) {
          // read viewmodel.dataLoading
          viewmodelDataLoading = viewmodel.getDataLoading();
        }
        updateLiveDataRegistration(3, viewmodelDataLoading);


        // safeUnbox turns a null Boolean into false, so a missing view model or an unset loading
        // value hides the progress indicator.
        if (viewmodelDataLoading != null) {
          // read viewmodel.dataLoading.getValue()
          androidxDatabindingViewDataBindingSafeUnboxViewmodelDataLoadingGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewmodelDataLoading.getValue());
        }
        // Bits 0x200 and 0x100 note in the local copy which visibility branch was taken.
        if((dirtyFlags & 0x38L) != 0) {
          if(androidxDatabindingViewDataBindingSafeUnboxViewmodelDataLoadingGetValue) {
              dirtyFlags |= 0x200L;
          }
          else {
              dirtyFlags |= 0x100L;
          }
        }


        // read androidx.databinding.ViewDataBinding.safeUnbox(viewmodel.dataLoading.getValue()) ? View.VISIBLE : View.GONE
        androidxDatabindingViewDataBindingSafeUnboxViewmodelDataLoadingViewGONEViewVISIBLE = ((androidxDatabindingViewDataBindingSafeUnboxViewmodelDataLoadingGetValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
      }
    }
    // Views are written only after all reads, and each write is guarded by the mask used for its
    // read; for example, dirty bits of 0x8 alone update only the progress indicator.
    if ((dirtyFlags & 0x38L) != 0) {

      this.endlessProgress.setVisibility(androidxDatabindingViewDataBindingSafeUnboxViewmodelDataLoadingViewGONEViewVISIBLE);
    }
    if ((dirtyFlags & 0x34L) != 0) {

      // mboundView1 shows the title; null clears it.
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, viewmodelTitleGet);
    }
    if ((dirtyFlags & 0x31L) != 0) {

      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, viewmodelSubtitleGet);
      // Text and visibility are set together so an empty subtitle is both blanked and hidden.
      this.mboundView2.setVisibility(viewmodelSubtitleGetEmptyInt0InformationBarVISIBLEViewGONE);
    }
    if ((dirtyFlags & 0x32L) != 0) {

      // setActions receives null when the view model or its actions value is absent.
      com.jalretia.iris.bottomsheet.action.mail.MailActionsBindingsKt.setActions(this.optionsList, viewmodelActionsGet);
    }
  }


  /* flag mapping
      flag 0 (0x1L): viewmodel.subtitle
      flag 1 (0x2L): viewmodel.actions
      flag 2 (0x4L): viewmodel.title
      flag 3 (0x8L): viewmodel.dataLoading
      flag 4 (0x10L): viewmodel
      flag 5 (0x20L): null
      flag 6 (0x40L): viewmodel.subtitle.getValue().isEmpty() ? View.GONE : View.VISIBLE
      flag 7 (0x80L): viewmodel.subtitle.getValue().isEmpty() ? View.GONE : View.VISIBLE
      flag 8 (0x100L): androidx.databinding.ViewDataBinding.safeUnbox(viewmodel.dataLoading.getValue()) ? View.VISIBLE : View.GONE
      flag 9 (0x200L): androidx.databinding.ViewDataBinding.safeUnbox(viewmodel.dataLoading.getValue()) ? View.VISIBLE : View.GONE
    flag mapping end*/
}
