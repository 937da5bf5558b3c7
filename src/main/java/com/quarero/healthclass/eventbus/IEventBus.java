/*
 * Single-callback contract for receiving a typed AnyEvent from the bus.
 */
package com.quarero.healthclass.eventbus;

public interface IEventBus<T> {

    void onEvent(AnyEvent<T> event);

}
