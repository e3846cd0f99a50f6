/*
 * Declares an empty public class with no fields or methods.
 */
package com.fenvarix.bemedispa;

public class DataBindingTriggerClass {
}
