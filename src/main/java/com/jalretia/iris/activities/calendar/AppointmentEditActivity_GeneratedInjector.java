/*
 * Declares the one call that injects dependencies into an AppointmentEditActivity.
 */
package com.jalretia.iris.activities.calendar;

public interface AppointmentEditActivity_GeneratedInjector {
  void injectAppointmentEditActivity(AppointmentEditActivity appointmentEditActivity);
}
