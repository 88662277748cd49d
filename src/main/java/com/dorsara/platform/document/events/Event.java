/*
 * Generic event contract: dispatchOn delivers the event to a listener passed as Object.
 */
package com.dorsara.platform.document.events;

public interface Event<T> {
    void dispatchOn(Object listener);
}
