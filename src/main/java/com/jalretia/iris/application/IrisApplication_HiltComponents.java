/*
 * Declares the dependency injection component tree. SingletonC is the root, with ActivityRetainedC
 * and ServiceC directly below it. ActivityC and ViewModelC sit under ActivityRetainedC, ViewC and
 * FragmentC under ActivityC, and ViewWithFragmentC under FragmentC. A parent reaches each child
 * through a small module that lists the child as a subcomponent and binds its Builder to the
 * library's builder type. A class is injected by whichever component implements its injector
 * interface.
 */
package com.jalretia.iris.application;

import com.jalretia.iris.activities.base.IrisBaseActivity_GeneratedInjector;
import com.jalretia.iris.activities.calendar.AppointmentEditActivity_GeneratedInjector;
import com.jalretia.iris.activities.composer.MailComposerActivity_GeneratedInjector;
import com.jalretia.iris.activities.main.MainActivity_GeneratedInjector;
import com.jalretia.iris.activities.redirect.RedirectViewModel_HiltModules;
import com.jalretia.iris.bottomsheet.BaseBottomSheetFragment_GeneratedInjector;
import com.jalretia.iris.bottomsheet.ComposerOptionsBottomSheetFragment_GeneratedInjector;
import com.jalretia.iris.bottomsheet.action.mail.MailActionsBottomSheetFragment_GeneratedInjector;
import com.jalretia.iris.bottomsheet.action.mail.MailActionsViewModel_HiltModules;
import com.jalretia.iris.bottomsheet.avatarImagePicker.ImagePickerBottomSheetFragment_GeneratedInjector;
import com.jalretia.iris.bottomsheet.filepicker.FilePickerBottomSheetFragment_GeneratedInjector;
import com.jalretia.iris.bottomsheet.filepicker.FilePickerViewModel_HiltModules;
import com.jalretia.iris.bottomsheet.folder.actionFolder.FolderActionViewModel_HiltModules;
import com.jalretia.iris.bottomsheet.folder.createEditFolder.CreateEditFolderViewModel_HiltModules;
import com.jalretia.iris.bottomsheet.imagepicker.ImagePickerViewModel_HiltModules;
import com.jalretia.iris.di.ActivityModule;
import com.jalretia.iris.di.AppModule;
import com.jalretia.iris.fragments.attachmentactions.AttachmentActionsBottomSheetFragment_GeneratedInjector;
import com.jalretia.iris.fragments.attachmentactions.AttachmentActionsViewModel_HiltModules;
import com.jalretia.iris.fragments.base.DetailFragment_GeneratedInjector;
import com.jalretia.iris.fragments.base.IrisBaseFragment_GeneratedInjector;
import com.jalretia.iris.fragments.calendar.AppointmentEdit.AppointmentEditFragment_GeneratedInjector;
import com.jalretia.iris.fragments.calendar.AppointmentEdit.AppointmentEditViewModel_HiltModules;
import com.jalretia.iris.fragments.calendar.appointment.AppointmentFragment_GeneratedInjector;
import com.jalretia.iris.fragments.calendar.appointment.AppointmentViewModel_HiltModules;
import com.jalretia.iris.fragments.general.UsersEquipmentsEditFragment_GeneratedInjector;
import com.jalretia.iris.fragments.mail.MailFragment_GeneratedInjector;
import com.jalretia.iris.fragments.settings.SettingsViewModel_HiltModules;
import com.jalretia.iris.fragments.settings.contact.SettingsContactFragment_GeneratedInjector;
import com.jalretia.iris.fragments.settings.contact.SettingsContactViewModel_HiltModules;
import com.jalretia.iris.fragments.settings.outofoffice.OutOfOfficeViewModel_HiltModules;
import com.jalretia.iris.fragments.settings.settingsaction.SettingsActionFragment_GeneratedInjector;
import com.jalretia.iris.fragments.settings.settingsaction.SettingsActionViewModel_HiltModules;
import com.jalretia.iris.fragments.settings.settingslist.SettingsCategoryViewModel_HiltModules;
import com.jalretia.iris.managers.notification.NotificationReceiver_GeneratedInjector;
import com.jalretia.zextrasauth.di.AuthRepositoryModule;
import com.jalretia.zextrasauth.screens.ZxAuthActivity_GeneratedInjector;
import com.jalretia.zextrasauth.screens.ZxAuthViewModel_HiltModules;
import com.jalretia.zextrasauth.screens.account.AccountFragment_GeneratedInjector;
import com.jalretia.zextrasauth.screens.account.AccountViewModel_HiltModules;
import com.jalretia.zextrasauth.screens.email.EmailFragment_GeneratedInjector;
import com.jalretia.zextrasauth.screens.email.EmailViewModel_HiltModules;
import com.jalretia.zextrasauth.screens.qrscanner.QRScannerActivity_GeneratedInjector;
import com.jalretia.zextrasauth.screens.qrscanner.QRScannerViewModel_HiltModules;
import com.jalretia.zextrasauth.screens.signingin.SigningInFragment_GeneratedInjector;
import com.jalretia.zextrasauth.screens.signingin.SigningInViewModel_HiltModules;
import com.jalretia.zextrasauth.screens.startup.StartupFragment_GeneratedInjector;
import com.jalretia.zextrasauth.screens.startup.StartupViewModel_HiltModules;
import com.jalretia.zextrasauth.screens.twofactors.TwoFactorsLoginActivity_GeneratedInjector;
import com.jalretia.zextrasauth.screens.twofactors.TwoFactorsViewModel_HiltModules;

import dagger.Binds;
import dagger.Component;
import dagger.Module;
import dagger.Subcomponent;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.components.ViewWithFragmentComponent;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.flags.HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_DefaultViewModelFactories_ActivityModule;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ViewModelModule;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_LifecycleModule;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.HiltWrapper_ActivityModule;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedComponent;

import javax.inject.Singleton;

public final class IrisApplication_HiltComponents {
  private IrisApplication_HiltComponents() {
  }

  /**
   * Any component that installs this module can create ViewWithFragmentC; only FragmentC installs
   * it, so this component always sits below a fragment's component.
   */
  @Module(
      subcomponents = ViewWithFragmentC.class
  )
  abstract interface ViewWithFragmentCBuilderModule {
    @Binds
    ViewWithFragmentComponentBuilder bind(ViewWithFragmentC.Builder builder);
  }

  /**
   * Installed in ActivityC, so each fragment component is a child of its activity's component and
   * sees all of that activity's bindings.
   */
  @Module(
      subcomponents = FragmentC.class
  )
  abstract interface FragmentCBuilderModule {
    @Binds
    FragmentComponentBuilder bind(FragmentC.Builder builder);
  }

  /**
   * Also installed in ActivityC, so plain view components hang off the activity, not off any
   * fragment.
   */
  @Module(
      subcomponents = ViewC.class
  )
  abstract interface ViewCBuilderModule {
    @Binds
    ViewComponentBuilder bind(ViewC.Builder builder);
  }

  /**
   * Installed in ActivityRetainedC, so each view model component is a child of the retained
   * component rather than of an activity.
   */
  @Module(
      subcomponents = ViewModelC.class
  )
  abstract interface ViewModelCBuilderModule {
    @Binds
    ViewModelComponentBuilder bind(ViewModelC.Builder builder);
  }

  /**
   * Installed in ActivityRetainedC as well, making activity components siblings of view model
   * components and giving both the retained and singleton bindings.
   */
  @Module(
      subcomponents = ActivityC.class
  )
  abstract interface ActivityCBuilderModule {
    @Binds
    ActivityComponentBuilder bind(ActivityC.Builder builder);
  }

  /**
   * Installed in SingletonC, so the retained component is the first level below the application.
   */
  @Module(
      subcomponents = ActivityRetainedC.class
  )
  abstract interface ActivityRetainedCBuilderModule {
    @Binds
    ActivityRetainedComponentBuilder bind(ActivityRetainedC.Builder builder);
  }

  /**
   * Installed in SingletonC, so service components branch directly off the application and share
   * nothing with the activity branch.
   */
  @Module(
      subcomponents = ServiceC.class
  )
  abstract interface ServiceCBuilderModule {
    @Binds
    ServiceComponentBuilder bind(ServiceC.Builder builder);
  }

  /**
   * A component whose lifetime is the life of the service.
   */
  // ServiceComponent
  @Subcomponent
  public abstract static class ServiceC implements ServiceComponent, GeneratedComponent {
    /**
     * The builder extends the library's builder type. That type is bound in ServiceCBuilderModule
     * and handed out through the entry point SingletonC implements.
     */
    @Subcomponent.Builder
    interface Builder extends ServiceComponentBuilder {
    }
  }

  /**
   * A component whose lifetime is the life of the activity retained lifecycle.
   */
  // ActivityRetainedComponent
  @Subcomponent(
      modules = {
          AccountViewModel_HiltModules.KeyModule.class,
          AppointmentEditViewModel_HiltModules.KeyModule.class,
          AppointmentViewModel_HiltModules.KeyModule.class,
          AttachmentActionsViewModel_HiltModules.KeyModule.class,
          CreateEditFolderViewModel_HiltModules.KeyModule.class,
          EmailViewModel_HiltModules.KeyModule.class,
          FilePickerViewModel_HiltModules.KeyModule.class,
          FolderActionViewModel_HiltModules.KeyModule.class,
          HiltWrapper_ActivityRetainedComponentManager_LifecycleModule.class,
          ImagePickerViewModel_HiltModules.KeyModule.class,
          ActivityCBuilderModule.class,
          ViewModelCBuilderModule.class,
          MailActionsViewModel_HiltModules.KeyModule.class,
          OutOfOfficeViewModel_HiltModules.KeyModule.class,
          QRScannerViewModel_HiltModules.KeyModule.class,
          RedirectViewModel_HiltModules.KeyModule.class,
          SettingsActionViewModel_HiltModules.KeyModule.class,
          SettingsCategoryViewModel_HiltModules.KeyModule.class,
          SettingsContactViewModel_HiltModules.KeyModule.class,
          SettingsViewModel_HiltModules.KeyModule.class,
          SigningInViewModel_HiltModules.KeyModule.class,
          StartupViewModel_HiltModules.KeyModule.class,
          TwoFactorsViewModel_HiltModules.KeyModule.class,
          ZxAuthViewModel_HiltModules.KeyModule.class
      }
  )
  public abstract static class ActivityRetainedC implements ActivityRetainedComponent, ActivityComponentManager.ActivityComponentBuilderEntryPoint, HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint, GeneratedComponent {
    // Each KeyModule here adds one view model's class name to a string set at this level. The
    // matching BindsModules live in ViewModelC, where instances are created for each view model.
    // The two lists name the same 21 view models, so adding a view model means adding it to both.
    // ActivityComponentBuilderEntryPoint lets activity components be built from this one.
    @Subcomponent.Builder
    interface Builder extends ActivityRetainedComponentBuilder {
    }
  }

  /**
   * A component whose lifetime is the life of the view model.
   */
  // ViewModelComponent
  @Subcomponent(
      modules = {
          AccountViewModel_HiltModules.BindsModule.class,
          AppointmentEditViewModel_HiltModules.BindsModule.class,
          AppointmentViewModel_HiltModules.BindsModule.class,
          AttachmentActionsViewModel_HiltModules.BindsModule.class,
          CreateEditFolderViewModel_HiltModules.BindsModule.class,
          EmailViewModel_HiltModules.BindsModule.class,
          FilePickerViewModel_HiltModules.BindsModule.class,
          FolderActionViewModel_HiltModules.BindsModule.class,
          HiltWrapper_HiltViewModelFactory_ViewModelModule.class,
          ImagePickerViewModel_HiltModules.BindsModule.class,
          MailActionsViewModel_HiltModules.BindsModule.class,
          OutOfOfficeViewModel_HiltModules.BindsModule.class,
          QRScannerViewModel_HiltModules.BindsModule.class,
          RedirectViewModel_HiltModules.BindsModule.class,
          SettingsActionViewModel_HiltModules.BindsModule.class,
          SettingsCategoryViewModel_HiltModules.BindsModule.class,
          SettingsContactViewModel_HiltModules.BindsModule.class,
          SettingsViewModel_HiltModules.BindsModule.class,
          SigningInViewModel_HiltModules.BindsModule.class,
          StartupViewModel_HiltModules.BindsModule.class,
          TwoFactorsViewModel_HiltModules.BindsModule.class,
          ZxAuthViewModel_HiltModules.BindsModule.class
      }
  )
  public abstract static class ViewModelC implements ViewModelComponent, HiltViewModelFactory.ViewModelFactoriesEntryPoint, GeneratedComponent {
    // Each BindsModule puts its view model into a map keyed by class name, as
    // RedirectViewModel_HiltModules shows. ViewModelFactoriesEntryPoint lets HiltViewModelFactory
    // read that map from a component built for a single view model.
    @Subcomponent.Builder
    interface Builder extends ViewModelComponentBuilder {
    }
  }

  /**
   * A component whose lifetime is the life of the activity.
   */
  // ActivityComponent
  @Subcomponent(
      modules = {
          ActivityModule.class,
          HiltWrapper_ActivityModule.class,
          HiltWrapper_DefaultViewModelFactories_ActivityModule.class,
          FragmentCBuilderModule.class,
          ViewCBuilderModule.class
      }
  )
  public abstract static class ActivityC implements IrisBaseActivity_GeneratedInjector, AppointmentEditActivity_GeneratedInjector, MailComposerActivity_GeneratedInjector, MainActivity_GeneratedInjector, ZxAuthActivity_GeneratedInjector, QRScannerActivity_GeneratedInjector, TwoFactorsLoginActivity_GeneratedInjector, ActivityComponent, DefaultViewModelFactories.ActivityEntryPoint, HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint, FragmentComponentManager.FragmentComponentBuilderEntryPoint, ViewComponentManager.ViewComponentBuilderEntryPoint, GeneratedComponent {
    // Implements the injector interfaces of seven activities, so one activity component class
    // injects any of them. MainActivity uses injectMainActivity from Hilt_MainActivity. The app's
    // ActivityModule is installed at this level. The fragment and view builder entry points let
    // those managers build children.
    @Subcomponent.Builder
    interface Builder extends ActivityComponentBuilder {
    }
  }

  /**
   * A component whose lifetime is the life of a view created with a fragment.
   */
  // ViewWithFragmentComponent
  @Subcomponent
  public abstract static class ViewWithFragmentC implements ViewWithFragmentComponent, GeneratedComponent {
    /**
     * Installs no modules, so it sees only the bindings of FragmentC and the components above it.
     */
    @Subcomponent.Builder
    interface Builder extends ViewWithFragmentComponentBuilder {
    }
  }

  /**
   * A component whose lifetime is the life of the view.
   */
  // ViewComponent
  @Subcomponent
  public abstract static class ViewC implements ViewComponent, GeneratedComponent {
    /**
     * Installs no modules either, so it gets ActivityC's bindings and those above, never a
     * fragment's.
     */
    @Subcomponent.Builder
    interface Builder extends ViewComponentBuilder {
    }
  }

  /**
   * A component whose lifetime is the life of the fragment.
   */
  // FragmentComponent
  @Subcomponent(
      modules = ViewWithFragmentCBuilderModule.class
  )
  public abstract static class FragmentC implements BaseBottomSheetFragment_GeneratedInjector, ComposerOptionsBottomSheetFragment_GeneratedInjector, MailActionsBottomSheetFragment_GeneratedInjector, ImagePickerBottomSheetFragment_GeneratedInjector, FilePickerBottomSheetFragment_GeneratedInjector, AttachmentActionsBottomSheetFragment_GeneratedInjector, DetailFragment_GeneratedInjector, IrisBaseFragment_GeneratedInjector, AppointmentEditFragment_GeneratedInjector, AppointmentFragment_GeneratedInjector, UsersEquipmentsEditFragment_GeneratedInjector, MailFragment_GeneratedInjector, SettingsContactFragment_GeneratedInjector, SettingsActionFragment_GeneratedInjector, AccountFragment_GeneratedInjector, EmailFragment_GeneratedInjector, SigningInFragment_GeneratedInjector, StartupFragment_GeneratedInjector, FragmentComponent, DefaultViewModelFactories.FragmentEntryPoint, ViewComponentManager.ViewWithFragmentComponentBuilderEntryPoint, GeneratedComponent {
    /**
     * Implements the injector interfaces of 18 fragments, so each of them is injected through this
     * one component class. Its only module is the builder for view-with-fragment components.
     */
    @Subcomponent.Builder
    interface Builder extends FragmentComponentBuilder {
    }
  }

  /**
   * A component whose lifetime is the life of the application.
   */
  // SingletonComponent
  @Component(
      modules = {
          ApplicationContextModule.class,
          AppModule.class,
          com.jalretia.zextrasauth.di.AppModule.class,
          AuthRepositoryModule.class,
          ActivityRetainedCBuilderModule.class,
          ServiceCBuilderModule.class,
          HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule.class
      }
  )
  @Singleton
  public abstract static class SingletonC implements IrisApplication_GeneratedInjector, NotificationReceiver_GeneratedInjector, FragmentGetContextFix.FragmentGetContextFixEntryPoint, HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint, ServiceComponentManager.ServiceComponentBuilderEntryPoint, SingletonComponent, GeneratedComponent {
  }
}
