package com.jalretia.iris;

/**
 * Databinding trigger.
 */
public class DataBindingTriggerClass {}
