/*
 * Declares the single method a Dagger component implements to inject dependencies into an
 * AttachmentActionsBottomSheetFragment.
 */
package com.jalretia.iris.fragments.attachmentactions;

public interface AttachmentActionsBottomSheetFragment_GeneratedInjector {
  void injectAttachmentActionsBottomSheetFragment(
      AttachmentActionsBottomSheetFragment attachmentActionsBottomSheetFragment);
}
