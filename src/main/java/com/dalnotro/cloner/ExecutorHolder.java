package com.dalnotro.cloner;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * The home screen's worker: a background executor and the events that it serves.
 */
public final class ExecutorHolder {
    public static final ExecutorHolder instance = new ExecutorHolder();

    public final Executor executor = Executors.newSingleThreadExecutor();
    public final ObservableValue<Boolean> events = new ObservableValue<>(Boolean.TRUE);
}
