/*
 * Empty class with no fields or methods, so its instances carry no data.
 */
package com.eldarix.ai.event;

@SuppressWarnings({"all"})
public class TestEvent {

}
