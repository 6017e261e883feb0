/*
 * Builds the app-wide dependency graph with Dagger and Hilt, and supplies objects to activities,
 * fragments, view models, the application and a notification receiver. A builder creates the
 * singleton component, which holds the long-lived shared objects. Child components are created on
 * demand in a fixed chain: singleton, activity-retained, then activity, then fragment and view,
 * with view models and services as side branches. Every child keeps references to all of its
 * ancestors, so a lookup at any depth reaches the same singleton providers. Objects behind
 * DoubleCheck providers are built once on first use; everything else is built fresh on each
 * request.
 */
package com.jalretia.iris.application;

import android.app.Activity;
import android.app.Service;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import com.jalretia.iris.activities.base.IrisBaseActivity;
import com.jalretia.iris.activities.calendar.AppointmentEditActivity;
import com.jalretia.iris.activities.composer.MailComposerActivity;
import com.jalretia.iris.activities.composer.MailComposerActivity_MembersInjector;
import com.jalretia.iris.activities.main.MainActivity;
import com.jalretia.iris.activities.main.MainActivity_MembersInjector;
import com.jalretia.iris.activities.redirect.RedirectViewModel;
import com.jalretia.iris.activities.redirect.RedirectViewModel_HiltModules_KeyModule_ProvideFactory;
import com.jalretia.iris.bottomsheet.BaseBottomSheetFragment;
import com.jalretia.iris.bottomsheet.ComposerOptionsBottomSheetFragment;
import com.jalretia.iris.bottomsheet.ComposerOptionsBottomSheetFragment_MembersInjector;
import com.jalretia.iris.bottomsheet.action.mail.MailActionsBottomSheetFragment;
import com.jalretia.iris.bottomsheet.action.mail.MailActionsViewModel;
import com.jalretia.iris.bottomsheet.action.mail.MailActionsViewModel_HiltModules_KeyModule_ProvideFactory;
import com.jalretia.iris.bottomsheet.avatarImagePicker.ImagePickerBottomSheetFragment;
import com.jalretia.iris.bottomsheet.avatarImagePicker.ImagePickerBottomSheetFragment_MembersInjector;
import com.jalretia.iris.bottomsheet.filepicker.FilePickerBottomSheetFragment;
import com.jalretia.iris.bottomsheet.filepicker.FilePickerBottomSheetFragment_MembersInjector;
import com.jalretia.iris.bottomsheet.filepicker.FilePickerViewModel;
import com.jalretia.iris.bottomsheet.filepicker.FilePickerViewModel_HiltModules_KeyModule_ProvideFactory;
import com.jalretia.iris.bottomsheet.folder.actionFolder.FolderActionViewModel;
import com.jalretia.iris.bottomsheet.folder.actionFolder.FolderActionViewModel_HiltModules_KeyModule_ProvideFactory;
import com.jalretia.iris.bottomsheet.folder.createEditFolder.CreateEditFolderViewModel;
import com.jalretia.iris.bottomsheet.folder.createEditFolder.CreateEditFolderViewModel_HiltModules_KeyModule_ProvideFactory;
import com.jalretia.iris.bottomsheet.imagepicker.ImagePickerViewModel;
import com.jalretia.iris.bottomsheet.imagepicker.ImagePickerViewModel_HiltModules_KeyModule_ProvideFactory;
import com.jalretia.iris.domain.usecases.capabilities.appointments.CapabilityAppointmentMeetingRoomsUseCase;
import com.jalretia.iris.domain.usecases.capabilities.appointments.CapabilityAppointmentVirtualRoomsUseCase;
import com.jalretia.iris.domain.usecases.capabilities.contacts.CapabilityContactsSyncUseCase;
import com.jalretia.iris.domain.usecases.capabilities.folders.CapabilitySharedFoldersUseCase;
import com.jalretia.iris.domain.usecases.capabilities.mails.CapabilityMailOutOfOfficeUseCase;
import com.jalretia.iris.domain.usecases.capabilities.mails.CapabilityMailSendLaterUseCase;
import com.jalretia.iris.extensions.ImageCropEngine;
import com.jalretia.iris.fragments.attachmentactions.AttachmentActionsBottomSheetFragment;
import com.jalretia.iris.fragments.attachmentactions.AttachmentActionsViewModel;
import com.jalretia.iris.fragments.attachmentactions.AttachmentActionsViewModel_HiltModules_KeyModule_ProvideFactory;
import com.jalretia.iris.fragments.base.DetailFragment;
import com.jalretia.iris.fragments.base.IrisBaseFragment;
import com.jalretia.iris.fragments.base.IrisBaseFragment_MembersInjector;
import com.jalretia.iris.fragments.calendar.AppointmentEdit.AppointmentEditFragment;
import com.jalretia.iris.fragments.calendar.AppointmentEdit.AppointmentEditFragment_MembersInjector;
import com.jalretia.iris.fragments.calendar.AppointmentEdit.AppointmentEditViewModel;
import com.jalretia.iris.fragments.calendar.AppointmentEdit.AppointmentEditViewModel_HiltModules_KeyModule_ProvideFactory;
import com.jalretia.iris.fragments.calendar.appointment.AppointmentFragment;
import com.jalretia.iris.fragments.calendar.appointment.AppointmentViewModel;
import com.jalretia.iris.fragments.calendar.appointment.AppointmentViewModel_HiltModules_KeyModule_ProvideFactory;
import com.jalretia.iris.fragments.general.UsersEquipmentsEditFragment;
import com.jalretia.iris.fragments.general.UsersEquipmentsEditFragment_MembersInjector;
import com.jalretia.iris.fragments.mail.MailFragment;
import com.jalretia.iris.fragments.mail.MailFragment_MembersInjector;
import com.jalretia.iris.fragments.settings.SettingsViewModel;
import com.jalretia.iris.fragments.settings.SettingsViewModel_HiltModules_KeyModule_ProvideFactory;
import com.jalretia.iris.fragments.settings.contact.SettingsContactFragment;
import com.jalretia.iris.fragments.settings.contact.SettingsContactViewModel;
import com.jalretia.iris.fragments.settings.contact.SettingsContactViewModel_HiltModules_KeyModule_ProvideFactory;
import com.jalretia.iris.fragments.settings.outofoffice.OutOfOfficeViewModel;
import com.jalretia.iris.fragments.settings.outofoffice.OutOfOfficeViewModel_HiltModules_KeyModule_ProvideFactory;
import com.jalretia.iris.fragments.settings.settingsaction.SettingsActionFragment;
import com.jalretia.iris.fragments.settings.settingsaction.SettingsActionViewModel;
import com.jalretia.iris.fragments.settings.settingsaction.SettingsActionViewModel_HiltModules_KeyModule_ProvideFactory;
import com.jalretia.iris.fragments.settings.settingslist.SettingsCategoryViewModel;
import com.jalretia.iris.fragments.settings.settingslist.SettingsCategoryViewModel_HiltModules_KeyModule_ProvideFactory;
import com.jalretia.iris.managers.notification.NotificationReceiver;
import com.jalretia.iris.managers.notification.NotificationReceiver_MembersInjector;
import com.jalretia.iris.managers.persistence.AttendeesInfoManager;
import com.jalretia.iris.managers.persistence.UndoManager;
import com.jalretia.iris.models.objects.FilePicker;
import com.jalretia.iris.utils.MailToParser;
import com.jalretia.zextrasauth.EventBus;
import com.jalretia.zextrasauth.ZxAuth;
import com.jalretia.zextrasauth.data.AuthRepository;
import com.jalretia.zextrasauth.data.local.PreferencesDao;
import com.jalretia.zextrasauth.data.local.JalretiaAccountDao;
import com.jalretia.zextrasauth.data.remote.auth.AuthApi;
import com.jalretia.zextrasauth.data.remote.auth.AuthRemoteDataSource;
import com.jalretia.zextrasauth.data.remote.zimbra.ZimbraApi;
import com.jalretia.zextrasauth.data.remote.zimbra.ZimbraRemoteDataSource;
import com.jalretia.zextrasauth.di.AppModule;
import com.jalretia.zextrasauth.di.AppModule_AuthApiFactory;
import com.jalretia.zextrasauth.di.AppModule_GsonFactory;
import com.jalretia.zextrasauth.di.AppModule_RetrofitClientFactory;
import com.jalretia.zextrasauth.di.AppModule_RetrofitFactory;
import com.jalretia.zextrasauth.di.AppModule_ZimbraApiFactory;
import com.jalretia.zextrasauth.di.AuthRepositoryModule;
import com.jalretia.zextrasauth.di.AuthRepositoryModule_AuthRepositoryFactory;
import com.jalretia.zextrasauth.screens.ZxAuthActivity;
import com.jalretia.zextrasauth.screens.ZxAuthViewModel;
import com.jalretia.zextrasauth.screens.ZxAuthViewModel_HiltModules_KeyModule_ProvideFactory;
import com.jalretia.zextrasauth.screens.account.AccountFragment;
import com.jalretia.zextrasauth.screens.account.AccountFragment_MembersInjector;
import com.jalretia.zextrasauth.screens.account.AccountViewModel;
import com.jalretia.zextrasauth.screens.account.AccountViewModel_HiltModules_KeyModule_ProvideFactory;
import com.jalretia.zextrasauth.screens.email.EmailFragment;
import com.jalretia.zextrasauth.screens.email.EmailViewModel;
import com.jalretia.zextrasauth.screens.email.EmailViewModel_HiltModules_KeyModule_ProvideFactory;
import com.jalretia.zextrasauth.screens.qrscanner.QRScannerActivity;
import com.jalretia.zextrasauth.screens.qrscanner.QRScannerViewModel;
import com.jalretia.zextrasauth.screens.qrscanner.QRScannerViewModel_HiltModules_KeyModule_ProvideFactory;
import com.jalretia.zextrasauth.screens.signingin.SigningInFragment;
import com.jalretia.zextrasauth.screens.signingin.SigningInViewModel;
import com.jalretia.zextrasauth.screens.signingin.SigningInViewModel_HiltModules_KeyModule_ProvideFactory;
import com.jalretia.zextrasauth.screens.startup.StartupFragment;
import com.jalretia.zextrasauth.screens.startup.StartupViewModel;
import com.jalretia.zextrasauth.screens.startup.StartupViewModel_HiltModules_KeyModule_ProvideFactory;
import com.jalretia.zextrasauth.screens.twofactors.TwoFactorsLoginActivity;
import com.jalretia.zextrasauth.screens.twofactors.TwoFactorsLoginActivity_MembersInjector;
import com.jalretia.zextrasauth.screens.twofactors.TwoFactorsViewModel;
import com.jalretia.zextrasauth.screens.twofactors.TwoFactorsViewModel_HiltModules_KeyModule_ProvideFactory;
import com.jalretia.zextrasauth.utils.CryptUtils;
import com.jalretia.zextrasauth.utils.DeviceUtils;
import com.jalretia.zextrasauth.utils.LockScreenUtils;
import com.jalretia.zextrasauth.utils.NetworkInterceptor;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.flags.HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.MapBuilder;
import dagger.internal.Preconditions;
import dagger.internal.SetBuilder;

import java.util.Collections;
import java.util.Map;
import java.util.Set;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

/**
 * Holds only static entry points; the private constructor blocks instances, so the graph can only
 * be started through builder().
 */
public final class DaggerIrisApplication_HiltComponents_SingletonC {
  private DaggerIrisApplication_HiltComponents_SingletonC() {
  }

  /**
   * Returns a new, empty Builder on every call; module fields stay null until set, and build()
   * decides what to default.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Collects module instances before the singleton graph exists. Setters may be called in any
   * order and any number of times; the last value wins. Only the application context module must
   * be supplied, because build() creates defaults for the other two.
   */
  public static final class Builder {
    /**
     * Stays null unless appModule(AppModule) is called; build() then fills in a new AppModule.
     */
    private AppModule appModule;

    private ApplicationContextModule applicationContextModule;

    /**
     * Stays null unless authRepositoryModule(...) is called; build() then fills in a new
     * AuthRepositoryModule.
     */
    private AuthRepositoryModule authRepositoryModule;

    private Builder() {
    }

    /** @deprecated This module is declared, but an instance is not used in the component. */
    @Deprecated
    public Builder appModule(com.jalretia.iris.di.AppModule appModule) {
      Preconditions.checkNotNull(appModule);
      return this;
    }

    /**
     * Takes the zextrasauth AppModule, unlike the deprecated overload above, which takes the iris
     * one. Only this overload is stored and later passed to the Retrofit, OkHttp, API and Gson
     * factories.
     */
    public Builder appModule(AppModule appModule) {
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }

    /**
     * A null argument is rejected at once by checkNotNull, not later in build().
     */
    public Builder applicationContextModule(ApplicationContextModule applicationContextModule) {
      this.applicationContextModule = Preconditions.checkNotNull(applicationContextModule);
      return this;
    }

    /**
     * The module stored here is the one later handed to AuthRepositoryModule_AuthRepositoryFactory
     * whenever an AuthRepository is needed.
     */
    public Builder authRepositoryModule(AuthRepositoryModule authRepositoryModule) {
      this.authRepositoryModule = Preconditions.checkNotNull(authRepositoryModule);
      return this;
    }

    /**
     * @deprecated This module is declared, but an instance is not used in the component. This
     *     method is a no-op.
     */
    @Deprecated
    public Builder hiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule(
        HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule hiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule) {
      Preconditions.checkNotNull(hiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule);
      return this;
    }

    /**
     * Call this once, after the setters. Each call returns a new SingletonCImpl with its own set
     * of cached providers, so two builds never share singletons.
     */
    public IrisApplication_HiltComponents.SingletonC build() {
      // Falls back to a module made with its no-argument constructor, so the builder works without
      // a call to appModule(...).
      if (appModule == null) {
        this.appModule = new AppModule();
      }
      // No default exists for the context module, so a build without applicationContextModule(...)
      // fails here with an exception. Every Context handed out in this graph comes from this
      // module.
      Preconditions.checkBuilderRequirement(applicationContextModule, ApplicationContextModule.class);
      // Defaults the same way as appModule, so the repository factory always receives a non-null
      // module.
      if (authRepositoryModule == null) {
        this.authRepositoryModule = new AuthRepositoryModule();
      }
      // Passes the modules in the order the SingletonCImpl constructor expects: app module, then
      // context module, then repository module.
      return new SingletonCImpl(appModule, applicationContextModule, authRepositoryModule);
    }
  }

  /**
   * Assembles the component for a view that lives inside a fragment. It is created only by
   * FragmentCImpl.viewWithFragmentComponentBuilder(), which passes all four ancestor components,
   * so the child can reach every wider scope.
   */
  private static final class ViewWithFragmentCBuilder implements IrisApplication_HiltComponents.ViewWithFragmentC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final FragmentCImpl fragmentCImpl;

    /**
     * Mutable until build(); the last call to view(...) wins.
     */
    private View view;

    private ViewWithFragmentCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
        FragmentCImpl fragmentCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
      this.fragmentCImpl = fragmentCImpl;
    }

    @Override
    public ViewWithFragmentCBuilder view(View view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public IrisApplication_HiltComponents.ViewWithFragmentC build() {
      // Fails with an exception if view(...) was never called; the check runs before any component
      // is built.
      Preconditions.checkBuilderRequirement(view, View.class);
      return new ViewWithFragmentCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, fragmentCImpl, view);
    }
  }

  /**
   * Like ViewWithFragmentCBuilder, but for views attached directly to an activity, so it has no
   * fragment ancestor. It is created by ActivityCImpl.viewComponentBuilder().
   */
  private static final class ViewCBuilder implements IrisApplication_HiltComponents.ViewC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private View view;

    private ViewCBuilder(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl,
        ActivityCImpl activityCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
    }

    @Override
    public ViewCBuilder view(View view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public IrisApplication_HiltComponents.ViewC build() {
      // A missing view fails here, just as in the fragment-view builder.
      Preconditions.checkBuilderRequirement(view, View.class);
      return new ViewCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, view);
    }
  }

  /**
   * Made by ActivityRetainedCImpl.activityComponentBuilder(). Each ActivityCImpl it builds is tied
   * to one activity instance, while its retained parent is handed over as is.
   */
  private static final class ActivityCBuilder implements IrisApplication_HiltComponents.ActivityC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private Activity activity;

    private ActivityCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }

    @Override
    public ActivityCBuilder activity(Activity activity) {
      this.activity = Preconditions.checkNotNull(activity);
      return this;
    }

    @Override
    public IrisApplication_HiltComponents.ActivityC build() {
      // The activity must be set before build(); the new component does not keep it.
      Preconditions.checkBuilderRequirement(activity, Activity.class);
      return new ActivityCImpl(singletonCImpl, activityRetainedCImpl, activity);
    }
  }

  /**
   * Made by ActivityCImpl.fragmentComponentBuilder(). The three ancestors are fixed at
   * construction; only the fragment is supplied later.
   */
  private static final class FragmentCBuilder implements IrisApplication_HiltComponents.FragmentC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private Fragment fragment;

    private FragmentCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
    }

    @Override
    public FragmentCBuilder fragment(Fragment fragment) {
      this.fragment = Preconditions.checkNotNull(fragment);
      return this;
    }

    @Override
    public IrisApplication_HiltComponents.FragmentC build() {
      Preconditions.checkBuilderRequirement(fragment, Fragment.class);
      return new FragmentCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, fragment);
    }
  }

  /**
   * Builds the per-ViewModel component. It is made both by getViewModelComponentBuilder() and
   * inside getHiltInternalFactoryFactory(), in each case with the singleton and retained
   * components of the activity that asked.
   */
  private static final class ViewModelCBuilder implements IrisApplication_HiltComponents.ViewModelC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    /**
     * This handle is later given to each view model that needs saved state, through
     * ViewModelCImpl.savedStateHandle.
     */
    private SavedStateHandle savedStateHandle;

    private ViewModelLifecycle viewModelLifecycle;

    private ViewModelCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }

    @Override
    public ViewModelCBuilder savedStateHandle(SavedStateHandle handle) {
      this.savedStateHandle = Preconditions.checkNotNull(handle);
      return this;
    }

    @Override
    public ViewModelCBuilder viewModelLifecycle(ViewModelLifecycle viewModelLifecycle) {
      this.viewModelLifecycle = Preconditions.checkNotNull(viewModelLifecycle);
      return this;
    }

    @Override
    public IrisApplication_HiltComponents.ViewModelC build() {
      // Both the saved-state handle and the lifecycle are required, and build() fails on whichever
      // is missing first, checking the handle before the lifecycle.
      Preconditions.checkBuilderRequirement(savedStateHandle, SavedStateHandle.class);
      Preconditions.checkBuilderRequirement(viewModelLifecycle, ViewModelLifecycle.class);
      return new ViewModelCImpl(singletonCImpl, activityRetainedCImpl, savedStateHandle, viewModelLifecycle);
    }
  }

  /**
   * Services hang directly off the singleton component, with no retained or activity layer between
   * them.
   */
  private static final class ServiceCBuilder implements IrisApplication_HiltComponents.ServiceC.Builder {
    private final SingletonCImpl singletonCImpl;

    private Service service;

    private ServiceCBuilder(SingletonCImpl singletonCImpl) {
      this.singletonCImpl = singletonCImpl;
    }

    @Override
    public ServiceCBuilder service(Service service) {
      this.service = Preconditions.checkNotNull(service);
      return this;
    }

    @Override
    public IrisApplication_HiltComponents.ServiceC build() {
      Preconditions.checkBuilderRequirement(service, Service.class);
      return new ServiceCImpl(singletonCImpl, service);
    }
  }

  /**
   * Needs nothing besides the singleton component, so build() can be called at once without
   * setting anything.
   */
  private static final class ActivityRetainedCBuilder implements IrisApplication_HiltComponents.ActivityRetainedC.Builder {
    private final SingletonCImpl singletonCImpl;

    private ActivityRetainedCBuilder(SingletonCImpl singletonCImpl) {
      this.singletonCImpl = singletonCImpl;
    }

    /**
     * Every call creates a separate retained component with its own cached
     * ActivityRetainedLifecycle.
     */
    @Override
    public IrisApplication_HiltComponents.ActivityRetainedC build() {
      return new ActivityRetainedCImpl(singletonCImpl);
    }
  }

  /**
   * The innermost component. It only stores its ancestors and builds nothing of its own; the view
   * passed to the constructor is not kept.
   */
  private static final class ViewWithFragmentCImpl extends IrisApplication_HiltComponents.ViewWithFragmentC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final FragmentCImpl fragmentCImpl;

    /**
     * A self-reference that matches the pattern the other components use, where `this` is passed
     * to their child builders and switching providers.
     */
    private final ViewWithFragmentCImpl viewWithFragmentCImpl = this;

    private ViewWithFragmentCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
        FragmentCImpl fragmentCImpl, View viewParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
      this.fragmentCImpl = fragmentCImpl;


    }
  }

  /**
   * Injects fragments. Requests for singleton-scoped objects go through singletonCImpl's cached
   * providers, so every fragment sees the same UndoManager and AttendeesInfoManager.
   */
  private static final class FragmentCImpl extends IrisApplication_HiltComponents.FragmentC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final FragmentCImpl fragmentCImpl = this;

    private FragmentCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
        Fragment fragmentParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;


    }

    /**
     * Delegates to the host activity, so a fragment's Hilt view models use the same key set and
     * the same retained component as the activity's.
     */
    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      return activityCImpl.getHiltInternalFactoryFactory();
    }

    /**
     * Passes this fragment component as the fourth ancestor, so views inside it can reach
     * fragment, activity, retained and singleton scope.
     */
    @Override
    public ViewWithFragmentComponentBuilder viewWithFragmentComponentBuilder() {
      return new ViewWithFragmentCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl, fragmentCImpl);
    }

    /**
     * Each public inject method forwards to a private method with the suffix 2, which sets the
     * fields and returns the same instance. A method here with an empty body sets nothing on its
     * argument.
     */
    @Override
    public void injectComposerOptionsBottomSheetFragment(ComposerOptionsBottomSheetFragment arg0) {
      injectComposerOptionsBottomSheetFragment2(arg0);
    }

    @Override
    public void injectImagePickerBottomSheetFragment(ImagePickerBottomSheetFragment arg0) {
      injectImagePickerBottomSheetFragment2(arg0);
    }

    @Override
    public void injectFilePickerBottomSheetFragment(FilePickerBottomSheetFragment arg0) {
      injectFilePickerBottomSheetFragment2(arg0);
    }

    @Override
    public void injectDetailFragment(DetailFragment arg0) {
      injectDetailFragment2(arg0);
    }

    @Override
    public void injectIrisBaseFragment(IrisBaseFragment arg0) {
      injectIrisBaseFragment2(arg0);
    }

    @Override
    public void injectAppointmentEditFragment(AppointmentEditFragment arg0) {
      injectAppointmentEditFragment2(arg0);
    }

    @Override
    public void injectAttachmentActionsBottomSheetFragment(
        AttachmentActionsBottomSheetFragment arg0) {
    }

    @Override
    public void injectAppointmentFragment(AppointmentFragment arg0) {
      injectAppointmentFragment2(arg0);
    }

    @Override
    public void injectBaseBottomSheetFragment(BaseBottomSheetFragment arg0) {
    }

    @Override
    public void injectUsersEquipmentsEditFragment(UsersEquipmentsEditFragment arg0) {
      injectUsersEquipmentsEditFragment2(arg0);
    }

    @Override
    public void injectMailFragment(MailFragment arg0) {
      injectMailFragment2(arg0);
    }

    @Override
    public void injectMailActionsBottomSheetFragment(MailActionsBottomSheetFragment arg0) {
    }

    @Override
    public void injectSettingsActionFragment(SettingsActionFragment arg0) {
      injectSettingsActionFragment2(arg0);
    }

    @Override
    public void injectAccountFragment(AccountFragment arg0) {
      injectAccountFragment2(arg0);
    }

    @Override
    public void injectEmailFragment(EmailFragment arg0) {
      injectEmailFragment2(arg0);
    }

    @Override
    public void injectSigningInFragment(SigningInFragment arg0) {
    }

    @Override
    public void injectStartupFragment(StartupFragment arg0) {
      injectStartupFragment2(arg0);
    }

    @Override
    public void injectSettingsContactFragment(SettingsContactFragment arg0) {
    }

    /**
     * CapabilityMailSendLaterUseCase has no cached provider, so every injected fragment gets its
     * own new instance.
     */
    private ComposerOptionsBottomSheetFragment injectComposerOptionsBottomSheetFragment2(
        ComposerOptionsBottomSheetFragment instance) {
      ComposerOptionsBottomSheetFragment_MembersInjector.injectCapabilityMailSendLaterUseCase(instance, new CapabilityMailSendLaterUseCase());
      return instance;
    }

    /**
     * Each fragment receives a new ImageCropEngine; no engine is shared between fragments.
     */
    private ImagePickerBottomSheetFragment injectImagePickerBottomSheetFragment2(
        ImagePickerBottomSheetFragment instance) {
      ImagePickerBottomSheetFragment_MembersInjector.injectImageCropEngine(instance, new ImageCropEngine());
      return instance;
    }

    /**
     * The FilePicker comes from filePicker() below, which builds a new one for every fragment,
     * using the application context and not the fragment's context.
     */
    private FilePickerBottomSheetFragment injectFilePickerBottomSheetFragment2(
        FilePickerBottomSheetFragment instance) {
      FilePickerBottomSheetFragment_MembersInjector.injectFilePicker(instance, filePicker());
      return instance;
    }

    /**
     * DetailFragment gets only the UndoManager that IrisBaseFragment declares, read from the
     * singleton provider, so it is the same object used by the other fragments,
     * MailComposerActivity and IrisAppObserver.
     */
    private DetailFragment injectDetailFragment2(DetailFragment instance) {
      IrisBaseFragment_MembersInjector.injectUndoManager(instance, singletonCImpl.undoManagerProvider.get());
      return instance;
    }

    private IrisBaseFragment injectIrisBaseFragment2(IrisBaseFragment instance) {
      IrisBaseFragment_MembersInjector.injectUndoManager(instance, singletonCImpl.undoManagerProvider.get());
      return instance;
    }

    /**
     * First the base-class UndoManager, then the AttendeesInfoManager of the subclass. Both come
     * from DoubleCheck providers, so each is the single shared instance.
     */
    private AppointmentEditFragment injectAppointmentEditFragment2(AppointmentEditFragment instance) {
      IrisBaseFragment_MembersInjector.injectUndoManager(instance, singletonCImpl.undoManagerProvider.get());
      // The same cached AttendeesInfoManager also goes to UsersEquipmentsEditFragment below, so
      // attendee data set in one of them is visible in the other.
      AppointmentEditFragment_MembersInjector.injectAttendeesInfoManager(instance, singletonCImpl.attendeesInfoManagerProvider.get());
      return instance;
    }

    private AppointmentFragment injectAppointmentFragment2(AppointmentFragment instance) {
      IrisBaseFragment_MembersInjector.injectUndoManager(instance, singletonCImpl.undoManagerProvider.get());
      return instance;
    }

    private UsersEquipmentsEditFragment injectUsersEquipmentsEditFragment2(
        UsersEquipmentsEditFragment instance) {
      IrisBaseFragment_MembersInjector.injectUndoManager(instance, singletonCImpl.undoManagerProvider.get());
      UsersEquipmentsEditFragment_MembersInjector.injectAttendeesInfoManager(instance, singletonCImpl.attendeesInfoManagerProvider.get());
      return instance;
    }

    /**
     * Shares the singleton UndoManager, while the meeting-room capability use case is new for each
     * fragment.
     */
    private MailFragment injectMailFragment2(MailFragment instance) {
      IrisBaseFragment_MembersInjector.injectUndoManager(instance, singletonCImpl.undoManagerProvider.get());
      MailFragment_MembersInjector.injectCapabilityAppointmentMeetingRoomsUseCase(instance, new CapabilityAppointmentMeetingRoomsUseCase());
      return instance;
    }

    private SettingsActionFragment injectSettingsActionFragment2(SettingsActionFragment instance) {
      IrisBaseFragment_MembersInjector.injectUndoManager(instance, singletonCImpl.undoManagerProvider.get());
      return instance;
    }

    /**
     * ZxAuth is a cached singleton, while preferencesDao() builds a new PreferencesDao on every
     * call. Both of them come from the same application context.
     */
    private AccountFragment injectAccountFragment2(AccountFragment instance) {
      AccountFragment_MembersInjector.injectZxAuth(instance, singletonCImpl.zxAuthProvider.get());
      AccountFragment_MembersInjector.injectPreferencesDao(instance, singletonCImpl.preferencesDao());
      return instance;
    }

    /**
     * DeviceUtils is built fresh by the singleton helper and wrapped around the application
     * context; the auth screens' BaseFragment injector sets it.
     */
    private EmailFragment injectEmailFragment2(EmailFragment instance) {
      com.jalretia.zextrasauth.screens.base.BaseFragment_MembersInjector.injectDeviceUtils(instance, singletonCImpl.deviceUtils());
      return instance;
    }

    /**
     * Same injection as EmailFragment, through the shared BaseFragment injector.
     */
    private StartupFragment injectStartupFragment2(StartupFragment instance) {
      com.jalretia.zextrasauth.screens.base.BaseFragment_MembersInjector.injectDeviceUtils(instance, singletonCImpl.deviceUtils());
      return instance;
    }

    /**
     * Builds a new FilePicker each time, so every bottom sheet that asks gets its own picker.
     * ViewModelCImpl has a matching helper, and the two never share an instance.
     */
    private FilePicker filePicker() {
      return new FilePicker(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));
    }
  }

  /**
   * Holds only its ancestor references; no view-scoped objects are provided, and the view passed
   * in is not kept.
   */
  private static final class ViewCImpl extends IrisApplication_HiltComponents.ViewC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final ViewCImpl viewCImpl = this;

    private ViewCImpl(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl,
        ActivityCImpl activityCImpl, View viewParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;


    }
  }

  /**
   * Injects activities and creates the builders for their fragments, views and view models. It
   * passes singletonCImpl and activityRetainedCImpl down unchanged, so all children of one
   * activity share one retained component.
   */
  private static final class ActivityCImpl extends IrisApplication_HiltComponents.ActivityC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl = this;

    private ActivityCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, Activity activityParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;


    }

    /**
     * Each call makes a new factory-factory and a new ViewModelCBuilder; Hilt's factory uses the
     * key set to tell which requested ViewModel classes it should build through that builder.
     */
    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(getViewModelKeys(), new ViewModelCBuilder(singletonCImpl, activityRetainedCImpl));
    }

    /**
     * The key set and the map in ViewModelCImpl.getHiltViewModelMap() must list the same 21 view
     * models. To add a view model, add its key here, add a provider field, an initialize() line, a
     * switch case and a map entry, and raise both sizes from 21.
     */
    @Override
    public Set<String> getViewModelKeys() {
      return SetBuilder.<String>newSetBuilder(21).add(AccountViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(AppointmentEditViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(AppointmentViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(AttachmentActionsViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(CreateEditFolderViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(EmailViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(FilePickerViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(FolderActionViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(ImagePickerViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(MailActionsViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(OutOfOfficeViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(QRScannerViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(RedirectViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(SettingsActionViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(SettingsCategoryViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(SettingsContactViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(SettingsViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(SigningInViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(StartupViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(TwoFactorsViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(ZxAuthViewModel_HiltModules_KeyModule_ProvideFactory.provide()).build();
    }

    /**
     * A new builder each time; the view model component it makes shares this activity's retained
     * component.
     */
    @Override
    public ViewModelComponentBuilder getViewModelComponentBuilder() {
      return new ViewModelCBuilder(singletonCImpl, activityRetainedCImpl);
    }

    /**
     * Passes this activity component in, so every fragment of this activity gets the same
     * singleton and retained parents.
     */
    @Override
    public FragmentComponentBuilder fragmentComponentBuilder() {
      return new FragmentCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl);
    }

    /**
     * Views built here have no fragment ancestor; fragment-hosted views use
     * FragmentCImpl.viewWithFragmentComponentBuilder() instead.
     */
    @Override
    public ViewComponentBuilder viewComponentBuilder() {
      return new ViewCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl);
    }

    @Override
    public void injectIrisBaseActivity(IrisBaseActivity irisBaseActivity) {
    }

    @Override
    public void injectMailComposerActivity(MailComposerActivity arg0) {
      injectMailComposerActivity2(arg0);
    }

    @Override
    public void injectMainActivity(MainActivity arg0) {
      injectMainActivity2(arg0);
    }

    @Override
    public void injectAppointmentEditActivity(AppointmentEditActivity appointmentEditActivity) {
    }

    @Override
    public void injectZxAuthActivity(ZxAuthActivity arg0) {
      injectZxAuthActivity2(arg0);
    }

    @Override
    public void injectQRScannerActivity(QRScannerActivity arg0) {
      injectQRScannerActivity2(arg0);
    }

    @Override
    public void injectTwoFactorsLoginActivity(TwoFactorsLoginActivity arg0) {
      injectTwoFactorsLoginActivity2(arg0);
    }

    /**
     * The UndoManager is the shared singleton, while MailToParser is new for each activity
     * instance.
     */
    private MailComposerActivity injectMailComposerActivity2(MailComposerActivity instance) {
      MailComposerActivity_MembersInjector.injectUndoManager(instance, singletonCImpl.undoManagerProvider.get());
      MailComposerActivity_MembersInjector.injectMailToParser(instance, new MailToParser());
      return instance;
    }

    /**
     * Both capability use cases are built with no arguments and kept by nothing, so each
     * MainActivity gets new ones.
     */
    private MainActivity injectMainActivity2(MainActivity instance) {
      MainActivity_MembersInjector.injectCapabilityMailOutOfOfficeUseCase(instance, new CapabilityMailOutOfOfficeUseCase());
      MainActivity_MembersInjector.injectCapabilitySharedFoldersUseCase(instance, new CapabilitySharedFoldersUseCase());
      return instance;
    }

    /**
     * ZxAuthActivity, QRScannerActivity and TwoFactorsLoginActivity all receive the two fields of
     * the shared BaseActivity in the same order: repository first, then DeviceUtils.
     */
    private ZxAuthActivity injectZxAuthActivity2(ZxAuthActivity instance) {
      // authRepository() runs the whole repository factory on each call, with new data sources and
      // DAOs; only the Retrofit APIs below it are cached.
      com.jalretia.zextrasauth.screens.base.BaseActivity_MembersInjector.injectAuthRepository(instance, singletonCImpl.authRepository());
      com.jalretia.zextrasauth.screens.base.BaseActivity_MembersInjector.injectDeviceUtils(instance, singletonCImpl.deviceUtils());
      return instance;
    }

    private QRScannerActivity injectQRScannerActivity2(QRScannerActivity instance) {
      com.jalretia.zextrasauth.screens.base.BaseActivity_MembersInjector.injectAuthRepository(instance, singletonCImpl.authRepository());
      com.jalretia.zextrasauth.screens.base.BaseActivity_MembersInjector.injectDeviceUtils(instance, singletonCImpl.deviceUtils());
      return instance;
    }

    /**
     * Apart from the two base fields, this activity also gets the cached singleton ZxAuth, which
     * is the same instance that IrisApplication and AccountFragment receive.
     */
    private TwoFactorsLoginActivity injectTwoFactorsLoginActivity2(TwoFactorsLoginActivity instance) {
      com.jalretia.zextrasauth.screens.base.BaseActivity_MembersInjector.injectAuthRepository(instance, singletonCImpl.authRepository());
      com.jalretia.zextrasauth.screens.base.BaseActivity_MembersInjector.injectDeviceUtils(instance, singletonCImpl.deviceUtils());
      TwoFactorsLoginActivity_MembersInjector.injectZxAuth(instance, singletonCImpl.zxAuthProvider.get());
      return instance;
    }
  }

  /**
   * Builds Hilt view models for one ViewModel request. Each field is a SwitchingProvider whose id
   * picks a case in get(); none of them is wrapped in DoubleCheck, so every get() builds a new
   * view model.
   */
  private static final class ViewModelCImpl extends IrisApplication_HiltComponents.ViewModelC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    /**
     * Kept so the switching provider can hand the same handle to each view model that takes saved
     * state, such as EmailViewModel or SigningInViewModel.
     */
    private final SavedStateHandle savedStateHandle;

    private final ViewModelCImpl viewModelCImpl = this;

    /**
     * The 21 provider fields are set only in initialize(), which the constructor calls; they stay
     * null until then.
     */
    private Provider<AccountViewModel> accountViewModelProvider;

    private Provider<AppointmentEditViewModel> appointmentEditViewModelProvider;

    private Provider<AppointmentViewModel> appointmentViewModelProvider;

    private Provider<AttachmentActionsViewModel> attachmentActionsViewModelProvider;

    private Provider<CreateEditFolderViewModel> createEditFolderViewModelProvider;

    private Provider<EmailViewModel> emailViewModelProvider;

    private Provider<FilePickerViewModel> filePickerViewModelProvider;

    private Provider<FolderActionViewModel> folderActionViewModelProvider;

    private Provider<ImagePickerViewModel> imagePickerViewModelProvider;

    private Provider<MailActionsViewModel> mailActionsViewModelProvider;

    private Provider<OutOfOfficeViewModel> outOfOfficeViewModelProvider;

    private Provider<QRScannerViewModel> qRScannerViewModelProvider;

    private Provider<RedirectViewModel> redirectViewModelProvider;

    private Provider<SettingsActionViewModel> settingsActionViewModelProvider;

    private Provider<SettingsCategoryViewModel> settingsCategoryViewModelProvider;

    private Provider<SettingsContactViewModel> settingsContactViewModelProvider;

    private Provider<SettingsViewModel> settingsViewModelProvider;

    private Provider<SigningInViewModel> signingInViewModelProvider;

    private Provider<StartupViewModel> startupViewModelProvider;

    private Provider<TwoFactorsViewModel> twoFactorsViewModelProvider;

    private Provider<ZxAuthViewModel> zxAuthViewModelProvider;

    /**
     * The constructor stores the handle before it calls initialize(), so switching providers that
     * read viewModelCImpl.savedStateHandle later always find it set.
     */
    private ViewModelCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, SavedStateHandle savedStateHandleParam,
        ViewModelLifecycle viewModelLifecycleParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.savedStateHandle = savedStateHandleParam;
      initialize(savedStateHandleParam, viewModelLifecycleParam);

    }

    /**
     * Same as the fragment helper: a new FilePicker per call, built on the application context, so
     * two view models never share one.
     */
    private FilePicker filePicker() {
      return new FilePicker(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));
    }

    /**
     * Ids 0 to 20 follow the alphabetical order of the view-model classes; each id must match a
     * case in SwitchingProvider.get(). A provider given an id with no case would throw
     * AssertionError on get().
     */
    @SuppressWarnings("unchecked")
    private void initialize(final SavedStateHandle savedStateHandleParam,
        final ViewModelLifecycle viewModelLifecycleParam) {
      this.accountViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 0);
      this.appointmentEditViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 1);
      this.appointmentViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 2);
      this.attachmentActionsViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 3);
      this.createEditFolderViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 4);
      this.emailViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 5);
      this.filePickerViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 6);
      this.folderActionViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 7);
      this.imagePickerViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 8);
      this.mailActionsViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 9);
      this.outOfOfficeViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 10);
      this.qRScannerViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 11);
      this.redirectViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 12);
      this.settingsActionViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 13);
      this.settingsCategoryViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 14);
      this.settingsContactViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 15);
      this.settingsViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 16);
      this.signingInViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 17);
      this.startupViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 18);
      this.twoFactorsViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 19);
      this.zxAuthViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 20);
    }

    /**
     * Keys are fully qualified class names, and each must equal the string that the matching
     * KeyModule provides in getViewModelKeys(). For example,
     * "com.jalretia.iris.fragments.settings.SettingsViewModel" maps to settingsViewModelProvider
     * (id 16), whose get() returns new SettingsViewModel(new CapabilityMailOutOfOfficeUseCase()).
     */
    @Override
    public Map<String, Provider<ViewModel>> getHiltViewModelMap() {
      // The raw casts to Provider let each typed provider be stored as Provider<ViewModel>; this
      // is safe only because every case in SwitchingProvider.get() returns the view model named by
      // its key.
      return MapBuilder.<String, Provider<ViewModel>>newMapBuilder(21).put("com.jalretia.zextrasauth.screens.account.AccountViewModel", ((Provider) accountViewModelProvider)).put("com.jalretia.iris.fragments.calendar.AppointmentEdit.AppointmentEditViewModel", ((Provider) appointmentEditViewModelProvider)).put("com.jalretia.iris.fragments.calendar.appointment.AppointmentViewModel", ((Provider) appointmentViewModelProvider)).put("com.jalretia.iris.fragments.attachmentactions.AttachmentActionsViewModel", ((Provider) attachmentActionsViewModelProvider)).put("com.jalretia.iris.bottomsheet.folder.createEditFolder.CreateEditFolderViewModel", ((Provider) createEditFolderViewModelProvider)).put("com.jalretia.zextrasauth.screens.email.EmailViewModel", ((Provider) emailViewModelProvider)).put("com.jalretia.iris.bottomsheet.filepicker.FilePickerViewModel", ((Provider) filePickerViewModelProvider)).put("com.jalretia.iris.bottomsheet.folder.actionFolder.FolderActionViewModel", ((Provider) folderActionViewModelProvider)).put("com.jalretia.iris.bottomsheet.imagepicker.ImagePickerViewModel", ((Provider) imagePickerViewModelProvider)).put("com.jalretia.iris.bottomsheet.action.mail.MailActionsViewModel", ((Provider) mailActionsViewModelProvider)).put("com.jalretia.iris.fragments.settings.outofoffice.OutOfOfficeViewModel", ((Provider) outOfOfficeViewModelProvider)).put("com.jalretia.zextrasauth.screens.qrscanner.QRScannerViewModel", ((Provider) qRScannerViewModelProvider)).put("com.jalretia.iris.activities.redirect.RedirectViewModel", ((Provider) redirectViewModelProvider)).put("com.jalretia.iris.fragments.settings.settingsaction.SettingsActionViewModel", ((Provider) settingsActionViewModelProvider)).put("com.jalretia.iris.fragments.settings.settingslist.SettingsCategoryViewModel", ((Provider) settingsCategoryViewModelProvider)).put("com.jalretia.iris.fragments.settings.contact.SettingsContactViewModel", ((Provider) settingsContactViewModelProvider)).put("com.jalretia.iris.fragments.settings.SettingsViewModel", ((Provider) settingsViewModelProvider)).put("com.jalretia.zextrasauth.screens.signingin.SigningInViewModel", ((Provider) signingInViewModelProvider)).put("com.jalretia.zextrasauth.screens.startup.StartupViewModel", ((Provider) startupViewModelProvider)).put("com.jalretia.zextrasauth.screens.twofactors.TwoFactorsViewModel", ((Provider) twoFactorsViewModelProvider)).put("com.jalretia.zextrasauth.screens.ZxAuthViewModel", ((Provider) zxAuthViewModelProvider)).build();
    }

    /**
     * A single class serves all 21 view models: the int id chooses which constructor get() calls,
     * so there is no separate factory class for each view model.
     */
    private static final class SwitchingProvider<T> implements Provider<T> {
      private final SingletonCImpl singletonCImpl;

      private final ActivityRetainedCImpl activityRetainedCImpl;

      private final ViewModelCImpl viewModelCImpl;

      /**
       * Fixed at construction and read on every get(); its valid values are 0 to 20.
       */
      private final int id;

      SwitchingProvider(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl,
          ViewModelCImpl viewModelCImpl, int id) {
        this.singletonCImpl = singletonCImpl;
        this.activityRetainedCImpl = activityRetainedCImpl;
        this.viewModelCImpl = viewModelCImpl;
        this.id = id;
      }

      /**
       * The unchecked cast to T holds only if the id matches the field it was stored in. For
       * example, id 17 is stored in signingInViewModelProvider, and case 17 returns a
       * SigningInViewModel.
       */
      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        switch (id) {
          case 0: // com.jalretia.zextrasauth.screens.account.AccountViewModel 
          // preferencesDao() is unscoped, so each AccountViewModel gets its own PreferencesDao
          // around the same application context.
          return (T) new AccountViewModel(singletonCImpl.preferencesDao());

          case 1: // com.jalretia.iris.fragments.calendar.AppointmentEdit.AppointmentEditViewModel 
          return (T) new AppointmentEditViewModel(new CapabilityAppointmentMeetingRoomsUseCase(), new CapabilityAppointmentVirtualRoomsUseCase());

          case 2: // com.jalretia.iris.fragments.calendar.appointment.AppointmentViewModel 
          // Gets the application context from the module, not an activity context, so the view
          // model holds nothing tied to a single activity.
          return (T) new AppointmentViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), new CapabilityAppointmentMeetingRoomsUseCase());

          case 3: // com.jalretia.iris.fragments.attachmentactions.AttachmentActionsViewModel 
          // The FilePicker comes from viewModelCImpl.filePicker(), which makes a new one, and the
          // handle is the one this view-model component was built with.
          return (T) new AttachmentActionsViewModel(viewModelCImpl.filePicker(), viewModelCImpl.savedStateHandle);

          case 4: // com.jalretia.iris.bottomsheet.folder.createEditFolder.CreateEditFolderViewModel 
          return (T) new CreateEditFolderViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), viewModelCImpl.savedStateHandle);

          case 5: // com.jalretia.zextrasauth.screens.email.EmailViewModel 
          return (T) new EmailViewModel(viewModelCImpl.savedStateHandle);

          case 6: // com.jalretia.iris.bottomsheet.filepicker.FilePickerViewModel 
          return (T) new FilePickerViewModel(viewModelCImpl.filePicker(), viewModelCImpl.savedStateHandle);

          case 7: // com.jalretia.iris.bottomsheet.folder.actionFolder.FolderActionViewModel 
          return (T) new FolderActionViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), viewModelCImpl.savedStateHandle);

          case 8: // com.jalretia.iris.bottomsheet.imagepicker.ImagePickerViewModel 
          return (T) new ImagePickerViewModel(viewModelCImpl.savedStateHandle, viewModelCImpl.filePicker());

          case 9: // com.jalretia.iris.bottomsheet.action.mail.MailActionsViewModel 
          return (T) new MailActionsViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), viewModelCImpl.savedStateHandle);

          case 10: // com.jalretia.iris.fragments.settings.outofoffice.OutOfOfficeViewModel 
          // Has no constructor arguments, so it is the only view model here that takes nothing
          // from the graph.
          return (T) new OutOfOfficeViewModel();

          case 11: // com.jalretia.zextrasauth.screens.qrscanner.QRScannerViewModel 
          // Calls authRepository() each time, so every QRScannerViewModel starts with a repository
          // built from new data sources, while the cached Retrofit APIs underneath are shared.
          return (T) new QRScannerViewModel(singletonCImpl.authRepository());

          case 12: // com.jalretia.iris.activities.redirect.RedirectViewModel 
          return (T) new RedirectViewModel(viewModelCImpl.savedStateHandle);

          case 13: // com.jalretia.iris.fragments.settings.settingsaction.SettingsActionViewModel 
          return (T) new SettingsActionViewModel(viewModelCImpl.savedStateHandle);

          case 14: // com.jalretia.iris.fragments.settings.settingslist.SettingsCategoryViewModel 
          return (T) new SettingsCategoryViewModel(viewModelCImpl.savedStateHandle);

          case 15: // com.jalretia.iris.fragments.settings.contact.SettingsContactViewModel 
          return (T) new SettingsContactViewModel(new CapabilityContactsSyncUseCase());

          case 16: // com.jalretia.iris.fragments.settings.SettingsViewModel 
          return (T) new SettingsViewModel(new CapabilityMailOutOfOfficeUseCase());

          case 17: // com.jalretia.zextrasauth.screens.signingin.SigningInViewModel 
          // Uses the cached EventBus, the same one ZxAuth was built with, so events posted here
          // reach whatever listens through ZxAuth. The repository and PreferencesDao, by contrast,
          // are built fresh.
          return (T) new SigningInViewModel(singletonCImpl.authRepository(), singletonCImpl.eventBusProvider.get(), singletonCImpl.preferencesDao(), viewModelCImpl.savedStateHandle);

          case 18: // com.jalretia.zextrasauth.screens.startup.StartupViewModel 
          // AppModule_GsonFactory.gson is called directly, not through a cached provider, so this
          // Gson is obtained separately from the one given to Retrofit.
          return (T) new StartupViewModel(singletonCImpl.authRepository(), AppModule_GsonFactory.gson(singletonCImpl.appModule), viewModelCImpl.savedStateHandle);

          case 19: // com.jalretia.zextrasauth.screens.twofactors.TwoFactorsViewModel 
          return (T) new TwoFactorsViewModel(singletonCImpl.authRepository(), singletonCImpl.preferencesDao());

          case 20: // com.jalretia.zextrasauth.screens.ZxAuthViewModel 
          return (T) new ZxAuthViewModel(singletonCImpl.authRepository());

          // Reached only if a provider holds an id outside 0 to 20; the exception carries the bad
          // id.
          default: throw new AssertionError(id);
        }
      }
    }
  }

  /**
   * Outlives individual activity instances and is shared by every ActivityCImpl it builds, so
   * ViewModelCBuilders made from different activity components can share this one retained parent.
   */
  private static final class ActivityRetainedCImpl extends IrisApplication_HiltComponents.ActivityRetainedC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl = this;

    /**
     * Set in initialize() and wrapped in DoubleCheck, so getActivityRetainedLifecycle() returns
     * the same object for the whole life of this component.
     */
    private Provider<ActivityRetainedLifecycle> provideActivityRetainedLifecycleProvider;

    private ActivityRetainedCImpl(SingletonCImpl singletonCImpl) {
      this.singletonCImpl = singletonCImpl;

      initialize();

    }

    @SuppressWarnings("unchecked")
    private void initialize() {
      // DoubleCheck caches the first result of get(), and ActivityRetainedLifecycle is not built
      // until it is first asked for.
      this.provideActivityRetainedLifecycleProvider = DoubleCheck.provider(new SwitchingProvider<ActivityRetainedLifecycle>(singletonCImpl, activityRetainedCImpl, 0));
    }

    @Override
    public ActivityComponentBuilder activityComponentBuilder() {
      return new ActivityCBuilder(singletonCImpl, activityRetainedCImpl);
    }

    /**
     * Gives the cached lifecycle object; every call on one retained component returns the same
     * instance.
     */
    @Override
    public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
      return provideActivityRetainedLifecycleProvider.get();
    }

    /**
     * Has only id 0, for the retained lifecycle. Any other id throws AssertionError in get().
     */
    private static final class SwitchingProvider<T> implements Provider<T> {
      private final SingletonCImpl singletonCImpl;

      private final ActivityRetainedCImpl activityRetainedCImpl;

      private final int id;

      SwitchingProvider(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl,
          int id) {
        this.singletonCImpl = singletonCImpl;
        this.activityRetainedCImpl = activityRetainedCImpl;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        // Case 0 calls the library's lifecycle factory; DoubleCheck in initialize() makes sure
        // this runs at most once per component.
        switch (id) {
          case 0: // dagger.hilt.android.ActivityRetainedLifecycle 
          return (T) ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory.provideActivityRetainedLifecycle();

          default: throw new AssertionError(id);
        }
      }
    }
  }

  /**
   * Gives services access to the singleton component only; the service passed in is not kept, and
   * no service-scoped objects are built.
   */
  private static final class ServiceCImpl extends IrisApplication_HiltComponents.ServiceC {
    private final SingletonCImpl singletonCImpl;

    private final ServiceCImpl serviceCImpl = this;

    private ServiceCImpl(SingletonCImpl singletonCImpl, Service serviceParam) {
      this.singletonCImpl = singletonCImpl;


    }
  }

  /**
   * Root of the graph. The nine Provider fields are DoubleCheck-wrapped, so each object is built
   * at most once per SingletonCImpl. The private helper methods are not cached and build a new
   * object on every call, so for example each caller of preferencesDao() gets a separate
   * PreferencesDao.
   */
  private static final class SingletonCImpl extends IrisApplication_HiltComponents.SingletonC {
    private final AuthRepositoryModule authRepositoryModule;

    private final ApplicationContextModule applicationContextModule;

    private final AppModule appModule;

    private final SingletonCImpl singletonCImpl = this;

    /**
     * One UndoManager for the whole app, shared by IrisAppObserver, the IrisBaseFragment
     * subclasses and MailComposerActivity.
     */
    private Provider<UndoManager> undoManagerProvider;

    private Provider<IrisAppObserver> irisAppObserverProvider;

    /**
     * The OkHttpClient is cached, so its NetworkInterceptor, and the DeviceUtils and
     * PreferencesDao inside it, are built only once, when Retrofit first needs the client.
     */
    private Provider<OkHttpClient> retrofitClientProvider;

    /**
     * A single Retrofit serves both AuthApi and ZimbraApi, so both APIs share one HTTP client.
     */
    private Provider<Retrofit> retrofitProvider;

    private Provider<AuthApi> authApiProvider;

    private Provider<ZimbraApi> zimbraApiProvider;

    /**
     * One EventBus, shared by ZxAuth and every SigningInViewModel.
     */
    private Provider<EventBus> eventBusProvider;

    private Provider<ZxAuth> zxAuthProvider;

    private Provider<AttendeesInfoManager> attendeesInfoManagerProvider;

    /**
     * Fields are assigned before initialize() runs, because the switching providers read appModule
     * and applicationContextModule through singletonCImpl once get() is called.
     */
    private SingletonCImpl(AppModule appModuleParam,
        ApplicationContextModule applicationContextModuleParam,
        AuthRepositoryModule authRepositoryModuleParam) {
      this.authRepositoryModule = authRepositoryModuleParam;
      this.applicationContextModule = applicationContextModuleParam;
      this.appModule = appModuleParam;
      // Only creates provider objects; nothing is built until a provider's get() is first called,
      // which happens during injection.
      initialize(appModuleParam, applicationContextModuleParam, authRepositoryModuleParam);

    }

    /**
     * Not cached: every caller, for example ZxAuth, NetworkInterceptor and each
     * JalretiaAccountDao, gets its own PreferencesDao over the application context.
     */
    private PreferencesDao preferencesDao() {
      return new PreferencesDao(ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule));
    }

    private DeviceUtils deviceUtils() {
      return new DeviceUtils(ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule));
    }

    /**
     * Built only inside the OkHttpClient provider, and that provider is cached, so in practice it
     * runs once per singleton component.
     */
    private NetworkInterceptor networkInterceptor() {
      return new NetworkInterceptor(deviceUtils(), preferencesDao());
    }

    /**
     * Reads the cached AuthApi, whose first get() builds Retrofit and the OkHttpClient in turn:
     * case 3 calls case 4, and case 4 calls case 5.
     */
    private AuthRemoteDataSource authRemoteDataSource() {
      return new AuthRemoteDataSource(authApiProvider.get(), preferencesDao());
    }

    /**
     * Reaches the same Retrofit as AuthRemoteDataSource through zimbraApiProvider (case 6), and
     * calls the Gson factory again directly.
     */
    private ZimbraRemoteDataSource zimbraRemoteDataSource() {
      return new ZimbraRemoteDataSource(zimbraApiProvider.get(), AppModule_GsonFactory.gson(appModule));
    }

    /**
     * Gets a new PreferencesDao and a new CryptUtils on every call, along with the application
     * context.
     */
    private JalretiaAccountDao jalretiaAccountDao() {
      return new JalretiaAccountDao(ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule), preferencesDao(), new CryptUtils());
    }

    private LockScreenUtils lockScreenUtils() {
      return new LockScreenUtils(ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule));
    }

    /**
     * Keeps no instance of its own: each call builds fresh remote data sources, DAOs and
     * LockScreenUtils and passes them to the module's factory method. It is called for ZxAuth, the
     * auth activities and several view models.
     */
    private AuthRepository authRepository() {
      return AuthRepositoryModule_AuthRepositoryFactory.authRepository(authRepositoryModule, authRemoteDataSource(), zimbraRemoteDataSource(), preferencesDao(), jalretiaAccountDao(), lockScreenUtils());
    }

    /**
     * Assignment order does not matter, since every provider is lazy and refers to the others only
     * through singletonCImpl when get() runs. Each id is what counts: it must match the case that
     * builds that type.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final AppModule appModuleParam,
        final ApplicationContextModule applicationContextModuleParam,
        final AuthRepositoryModule authRepositoryModuleParam) {
      // Id 1 builds UndoManager, while IrisAppObserver is id 0; the ids name switch cases, not an
      // order of creation.
      this.undoManagerProvider = DoubleCheck.provider(new SwitchingProvider<UndoManager>(singletonCImpl, 1));
      this.irisAppObserverProvider = DoubleCheck.provider(new SwitchingProvider<IrisAppObserver>(singletonCImpl, 0));
      // The chain AuthApi (3) → Retrofit (4) → OkHttpClient (5) runs in reverse on first use:
      // asking for AuthApi builds the client first, then Retrofit, then the API.
      this.retrofitClientProvider = DoubleCheck.provider(new SwitchingProvider<OkHttpClient>(singletonCImpl, 5));
      this.retrofitProvider = DoubleCheck.provider(new SwitchingProvider<Retrofit>(singletonCImpl, 4));
      this.authApiProvider = DoubleCheck.provider(new SwitchingProvider<AuthApi>(singletonCImpl, 3));
      this.zimbraApiProvider = DoubleCheck.provider(new SwitchingProvider<ZimbraApi>(singletonCImpl, 6));
      this.eventBusProvider = DoubleCheck.provider(new SwitchingProvider<EventBus>(singletonCImpl, 7));
      this.zxAuthProvider = DoubleCheck.provider(new SwitchingProvider<ZxAuth>(singletonCImpl, 2));
      this.attendeesInfoManagerProvider = DoubleCheck.provider(new SwitchingProvider<AttendeesInfoManager>(singletonCImpl, 8));
    }

    /**
     * Returns an empty set, so no binding puts a value into this flag.
     */
    @Override
    public Set<Boolean> getDisableFragmentGetContextFix() {
      return Collections.<Boolean>emptySet();
    }

    /**
     * Sets the application's IrisAppObserver and ZxAuth. Getting the observer first also builds
     * the shared UndoManager, since case 0 asks for it.
     */
    @Override
    public void injectIrisApplication(IrisApplication irisApplication) {
      injectIrisApplication2(irisApplication);
    }

    /**
     * The receiver gets a new meeting-room capability use case each time it is injected; nothing
     * in this graph caches it.
     */
    @Override
    public void injectNotificationReceiver(NotificationReceiver arg0) {
      injectNotificationReceiver2(arg0);
    }

    /**
     * Each call makes a separate retained builder, and each build() from it gets its own cached
     * lifecycle.
     */
    @Override
    public ActivityRetainedComponentBuilder retainedComponentBuilder() {
      return new ActivityRetainedCBuilder(singletonCImpl);
    }

    @Override
    public ServiceComponentBuilder serviceComponentBuilder() {
      return new ServiceCBuilder(singletonCImpl);
    }

    /**
     * Both values come from cached providers, so the application holds the same ZxAuth that
     * AccountFragment and TwoFactorsLoginActivity receive.
     */
    private IrisApplication injectIrisApplication2(IrisApplication instance) {
      IrisApplication_MembersInjector.injectIrisAppObserver(instance, irisAppObserverProvider.get());
      IrisApplication_MembersInjector.injectZxAuth(instance, zxAuthProvider.get());
      return instance;
    }

    private NotificationReceiver injectNotificationReceiver2(NotificationReceiver instance) {
      NotificationReceiver_MembersInjector.injectCapabilityAppointmentMeetingRoomsUseCase(instance, new CapabilityAppointmentMeetingRoomsUseCase());
      return instance;
    }

    /**
     * Single provider class for the singleton graph: the id, from 0 to 8, picks the case, and the
     * DoubleCheck wrapper set up in initialize() makes each case run at most once.
     */
    private static final class SwitchingProvider<T> implements Provider<T> {
      private final SingletonCImpl singletonCImpl;

      private final int id;

      SwitchingProvider(SingletonCImpl singletonCImpl, int id) {
        this.singletonCImpl = singletonCImpl;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        // Cases call back into singletonCImpl for their dependencies, so one top-level get() can
        // trigger others. For example, the first zxAuthProvider.get() runs case 2, which runs case
        // 7 for the EventBus, while authRepository() runs cases 3, 4 and 5 in turn.
        switch (id) {
          case 0: // com.jalretia.iris.application.IrisAppObserver 
          // Asks for the cached UndoManager (case 1), so the observer and all injected screens
          // share one undo history.
          return (T) new IrisAppObserver(singletonCImpl.undoManagerProvider.get());

          case 1: // com.jalretia.iris.managers.persistence.UndoManager 
          return (T) new UndoManager();

          case 2: // com.jalretia.zextrasauth.ZxAuth 
          // PreferencesDao and the repository are built just for this call, while the EventBus
          // comes from the cache. Because ZxAuth itself is cached, this runs only once.
          return (T) new ZxAuth(singletonCImpl.preferencesDao(), singletonCImpl.authRepository(), singletonCImpl.eventBusProvider.get());

          case 3: // com.jalretia.zextrasauth.data.remote.auth.AuthApi 
          // The same Retrofit instance is given to the ZimbraApi factory in case 6.
          return (T) AppModule_AuthApiFactory.authApi(singletonCImpl.appModule, singletonCImpl.retrofitProvider.get());

          case 4: // retrofit2.Retrofit 
          // Gson comes straight from the module factory on each call; the client is read from the
          // cached provider, which runs case 5 the first time.
          return (T) AppModule_RetrofitFactory.retrofit(singletonCImpl.appModule, AppModule_GsonFactory.gson(singletonCImpl.appModule), singletonCImpl.retrofitClientProvider.get());

          case 5: // okhttp3.OkHttpClient 
          // networkInterceptor() is called only here; since this case runs once, the interceptor's
          // DeviceUtils and PreferencesDao are created once and stay inside the cached client.
          return (T) AppModule_RetrofitClientFactory.retrofitClient(singletonCImpl.appModule, singletonCImpl.networkInterceptor());

          case 6: // com.jalretia.zextrasauth.data.remote.zimbra.ZimbraApi 
          return (T) AppModule_ZimbraApiFactory.zimbraApi(singletonCImpl.appModule, singletonCImpl.retrofitProvider.get());

          case 7: // com.jalretia.zextrasauth.EventBus 
          return (T) new EventBus();

          case 8: // com.jalretia.iris.managers.persistence.AttendeesInfoManager 
          return (T) new AttendeesInfoManager();

          // Reached only for an id outside 0 to 8; initialize() assigns none, so the exception
          // signals a provider given a wrong id.
          default: throw new AssertionError(id);
        }
      }
    }
  }
}
