/*
 * Declares an empty class with no members or behavior.
 */
package com.eldarix.ai;

public class DataBindingTriggerClass {
}
