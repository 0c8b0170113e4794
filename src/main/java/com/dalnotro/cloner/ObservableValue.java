package com.dalnotro.cloner;

import android.app.Activity;

/**
 * A value that screens observe: an observer gets it as soon as it subscribes.
 */
public final class ObservableValue<T> {
    public interface Observer<T> {
        void onChanged(T value);
    }

    private final T value;

    public ObservableValue(T value) {
        this.value = value;
    }

    public void observe(Activity owner, Observer<? super T> observer) {
        observer.onChanged(value);
    }
}
