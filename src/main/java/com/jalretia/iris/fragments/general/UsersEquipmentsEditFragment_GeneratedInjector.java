/*
 * One-method hook a component implements to inject UsersEquipmentsEditFragment's members.
 */
package com.jalretia.iris.fragments.general;

public interface UsersEquipmentsEditFragment_GeneratedInjector {
  void injectUsersEquipmentsEditFragment(UsersEquipmentsEditFragment usersEquipmentsEditFragment);
}
