/*
 * One-method hook a component implements to inject AppointmentEditFragment's members.
 */
package com.jalretia.iris.fragments.calendar.AppointmentEdit;

public interface AppointmentEditFragment_GeneratedInjector {
  void injectAppointmentEditFragment(AppointmentEditFragment appointmentEditFragment);
}
