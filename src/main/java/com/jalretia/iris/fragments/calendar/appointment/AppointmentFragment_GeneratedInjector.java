/*
 * One-method hook a component implements to inject AppointmentFragment's members.
 */
package com.jalretia.iris.fragments.calendar.appointment;

public interface AppointmentFragment_GeneratedInjector {
  void injectAppointmentFragment(AppointmentFragment appointmentFragment);
}
