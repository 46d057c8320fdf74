/*
 * Empty class with no fields or methods; an instance carries only its type.
 */
package com.eldarix.ai.event;

public class PushLoginPageEvent {
}
