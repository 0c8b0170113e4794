/*
 * get creates the holder on its first call and returns that same holder afterwards; synchronized
 * keeps concurrent callers from creating two.
 */
package com.dalnotro.cloner;

/**
 * Gives the one ViewModelHolder.
 */
public final class ViewModelProvider {
    private ViewModelHolder holder;

    public synchronized ViewModelHolder get() {
        if (holder == null) {
            holder = new ViewModelHolder();
        }
        return holder;
    }
}
