/*
 * Declares the single hook through which a BaseBottomSheetFragment receives its injected members.
 */
package com.jalretia.iris.bottomsheet;

public interface BaseBottomSheetFragment_GeneratedInjector {
  void injectBaseBottomSheetFragment(BaseBottomSheetFragment baseBottomSheetFragment);
}
