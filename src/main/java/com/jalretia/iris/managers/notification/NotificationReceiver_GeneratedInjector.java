/*
 * Declares a method that injects dependencies into a given NotificationReceiver.
 */
package com.jalretia.iris.managers.notification;

public interface NotificationReceiver_GeneratedInjector {
  void injectNotificationReceiver(NotificationReceiver notificationReceiver);
}
