/*
 * Supplies a ComposerOptionsBottomSheetFragment with its send-later capability use case. The
 * injector keeps one provider. On each injectMembers call it asks that provider for a value and
 * passes it to the static setter, which assigns the fragment's field. The setter can also be used
 * alone when a value is already at hand.
 */
package com.jalretia.iris.bottomsheet;

import com.jalretia.iris.domain.usecases.capabilities.mails.CapabilityMailSendLaterUseCase;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ComposerOptionsBottomSheetFragment_MembersInjector implements MembersInjector<ComposerOptionsBottomSheetFragment> {
  private final Provider<CapabilityMailSendLaterUseCase> capabilityMailSendLaterUseCaseProvider;

  public ComposerOptionsBottomSheetFragment_MembersInjector(
      Provider<CapabilityMailSendLaterUseCase> capabilityMailSendLaterUseCaseProvider) {
    this.capabilityMailSendLaterUseCaseProvider = capabilityMailSendLaterUseCaseProvider;
  }

  public static MembersInjector<ComposerOptionsBottomSheetFragment> create(
      Provider<CapabilityMailSendLaterUseCase> capabilityMailSendLaterUseCaseProvider) {
    return new ComposerOptionsBottomSheetFragment_MembersInjector(capabilityMailSendLaterUseCaseProvider);
  }

  @Override
  public void injectMembers(ComposerOptionsBottomSheetFragment instance) {
    // The use case is resolved when the fragment is injected, not when the injector is built.
    // Provider scoping therefore decides whether fragments share one instance.
    injectCapabilityMailSendLaterUseCase(instance, capabilityMailSendLaterUseCaseProvider.get());
  }

  public static void injectCapabilityMailSendLaterUseCase(
      ComposerOptionsBottomSheetFragment instance,
      CapabilityMailSendLaterUseCase capabilityMailSendLaterUseCase) {
    instance.capabilityMailSendLaterUseCase = capabilityMailSendLaterUseCase;
  }
}
