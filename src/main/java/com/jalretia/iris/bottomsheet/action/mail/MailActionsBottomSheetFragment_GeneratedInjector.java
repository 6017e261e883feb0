/*
 * Declares the one method used to inject members into a MailActionsBottomSheetFragment instance.
 */
package com.jalretia.iris.bottomsheet.action.mail;

public interface MailActionsBottomSheetFragment_GeneratedInjector {
  void injectMailActionsBottomSheetFragment(
      MailActionsBottomSheetFragment mailActionsBottomSheetFragment);
}
