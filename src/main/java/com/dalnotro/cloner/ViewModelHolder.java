package com.dalnotro.cloner;

/**
 * The home screen's view model: whether it has been created.
 */
public final class ViewModelHolder {
    public static final ViewModelProvider provider = new ViewModelProvider();

    public final ObservableValue<Boolean> liveData = new ObservableValue<>(Boolean.TRUE);
}
