/*
 * Declares an empty class with no properties, methods or constructor parameters.
 */
package com.jalretia.iris.Models.Objects

class AppointmentRepetitionExternalSyntheticBackport0
