package com.jalretia.zextrasauth.screens.base;

import com.jalretia.zextrasauth.utils.DeviceUtils;
import dagger.MembersInjector;
import javax.inject.Provider;

public final class BaseFragment_MembersInjector implements MembersInjector<BaseFragment> {
  private final Provider<DeviceUtils> deviceUtilsProvider;

  public BaseFragment_MembersInjector(Provider<DeviceUtils> deviceUtilsProvider) {
    this.deviceUtilsProvider = deviceUtilsProvider;
  }

  public static MembersInjector<BaseFragment> create(Provider<DeviceUtils> deviceUtilsProvider) {
    return new BaseFragment_MembersInjector(deviceUtilsProvider);
  }

  @Override
  public void injectMembers(BaseFragment instance) {
    injectDeviceUtils(instance, deviceUtilsProvider.get());
  }

  public static void injectDeviceUtils(BaseFragment instance, DeviceUtils deviceUtils) {
    instance.deviceUtils = deviceUtils;
  }
}
