package com.quarero.healthclass.api.rep;

import rx.Subscriber;

/**
 * Subscriber whose callbacks do nothing unless overridden, so a caller only writes the ones it needs.
 */
public class SimpleSubscriber<T> extends Subscriber<T> {

    @Override
    public void onCompleted() {
    }

    /**
     * Errors are dropped unless this is overridden.
     */
    @Override
    public void onError(Throwable e) {
    }

    @Override
    public void onNext(T t) {
    }
}
