package com.quarero.healthclass.eventbus;

/**
 * Event posted through EventBus: an event code from AnyEventType and an optional payload.
 */
public class AnyEvent<T> {
    private int event;
    private T data;

    /**
     * Neither value is checked; data may be null for events without a payload.
     */
    public AnyEvent(int event, T data) {
        this.event = event;
        this.data = data;
    }

    public int getEvent() {
        return event;
    }

    public T getData() {
        return data;
    }
}
