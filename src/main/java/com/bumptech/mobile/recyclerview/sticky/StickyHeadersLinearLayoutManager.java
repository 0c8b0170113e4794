/*
 * Extends LinearLayoutManager by bracketing its delegated calls with a decrement and a matching
 * increment of layoutDepth, and by carrying a pending position and offset through saved instance
 * state. Each wrapped query or scroll method lowers the counter, calls the superclass or a shared
 * helper, raises it again and returns that result. onSaveInstanceState nests the superclass state
 * inside a SavedState with the two pending values, and onRestoreInstanceState unpacks them before
 * handing the inner state back.
 */
package com.bumptech.mobile.recyclerview.sticky;

import android.graphics.PointF;
import android.os.Parcelable;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalnotro.cloner.Adapter;
import com.dalnotro.cloner.Recycler;
import com.dalnotro.cloner.SavedState;
import com.dalnotro.cloner.State;

public class StickyHeadersLinearLayoutManager<T extends Adapter> extends LinearLayoutManager {

    /**
     * Saved and restored with the instance state; scrollToPositionWithOffset resets it to -1.
     */
    public int pendingPosition;

    /**
     * Companion to pendingPosition; scrollToPositionWithOffset resets it to Integer.MIN_VALUE.
     */
    public int pendingOffset;

    // Nesting counter changed around every call into the superclass.
    public int layoutDepth;

    @Override
    public final PointF computeScrollVectorForPosition(int targetPosition) {
        this.enterLayoutSection();
        PointF p2 = super.computeScrollVectorForPosition(targetPosition);
        this.exitLayoutSection();
        return p2;
    }

    @Override
    public final int OooOO0O(State state) {
        this.enterLayoutSection();
        // OooOO0O and OooOOO both forward to o00000O0, OooOO0o and OooOOOO to o00000O, and OooOOO0
        // and OooOOOo to o00000OO, so each pair returns the same value for the same state.
        int n = o00000O0(state);
        this.exitLayoutSection();
        return n;
    }

    @Override
    public final int OooOO0o(State state) {
        this.enterLayoutSection();
        int n = o00000O(state);
        this.exitLayoutSection();
        return n;
    }

    @Override
    public final int OooOOO(State state) {
        this.enterLayoutSection();
        int n = o00000O0(state);
        this.exitLayoutSection();
        return n;
    }

    @Override
    public final int OooOOO0(State state) {
        this.enterLayoutSection();
        int n = o00000OO(state);
        this.exitLayoutSection();
        return n;
    }

    @Override
    public final int OooOOOO(State state) {
        this.enterLayoutSection();
        int n = o00000O(state);
        this.exitLayoutSection();
        return n;
    }

    @Override
    public final int OooOOOo(State state) {
        this.enterLayoutSection();
        int n = o00000OO(state);
        this.exitLayoutSection();
        return n;
    }

    @Override
    public final void OoooO(Adapter adapter) {
        throw null;
    }

    @Override
    public final void OoooOO0(RecyclerView recyclerView) {
        recyclerView.getAdapter();
        throw null;
    }

    @Override
    public final View onFocusSearchFailed(View focused, int n, Recycler recycler, State state) {
        this.enterLayoutSection();
        View view = super.onFocusSearchFailed(focused, n, recycler, state);
        this.exitLayoutSection();
        return view;
    }

    @Override
    public final void onLayoutChildren(Recycler recycler, State state) {
        this.enterLayoutSection();
        super.onLayoutChildren(recycler, state);
        this.exitLayoutSection();
        if (!state.didStructureChange) {
            throw null;
        }
    }

    @Override
    public final void onRestoreInstanceState(Parcelable parcelable) {
        // Any other parcelable goes straight to the superclass and leaves the pending values
        // unchanged.
        if (parcelable instanceof SavedState) {
            final SavedState savedState = (SavedState)parcelable;
            this.pendingPosition = savedState.position;
            this.pendingOffset = savedState.offset;
            // The nested superclass state replaces the wrapper so the superclass restores only
            // what it saved.
            parcelable = savedState.superState;
        }
        super.onRestoreInstanceState(parcelable);
    }

    @Override
    public final Parcelable onSaveInstanceState() {
        final SavedState savedState = new SavedState();
        // The superclass state is stored inside so onRestoreInstanceState can hand it back
        // unchanged.
        savedState.superState = super.onSaveInstanceState();
        savedState.position = this.pendingPosition;
        savedState.offset = this.pendingOffset;
        return savedState;
    }

    @Override
    public final int o0000() {
        this.enterLayoutSection();
        int visibleItemPosition = super.o0000();
        this.exitLayoutSection();
        return visibleItemPosition;
    }

    @Override
    public final int o0000O00() {
        this.enterLayoutSection();
        int visibleItemPosition = super.o0000O00();
        this.exitLayoutSection();
        return visibleItemPosition;
    }

    @Override
    public final void scrollToPositionWithOffset(int position, int offset) {
        this.pendingPosition = -1;
        this.pendingOffset = Integer.MIN_VALUE;
        throw null;
    }

    /**
     * Raises the counter after a delegated call; paired with enterLayoutSection, which lowers it,
     * the two cancel out.
     */
    public final void exitLayoutSection() {
        ++this.layoutDepth;
    }

    public final void enterLayoutSection() {
        // Called before each delegated call; if the superclass throws in between,
        // exitLayoutSection is skipped and the counter stays one lower.
        --this.layoutDepth;
    }

    @Override
    public final int o00oO0O(int n, Recycler recycler, State state) {
        this.enterLayoutSection();
        final int scrolled = super.o00oO0O(n, recycler, state);
        this.exitLayoutSection();
        if (scrolled != 0) {
            throw null;
        }
        return scrolled;
    }

    @Override
    public final void scrollToPosition(int n) {
        // Forwards with Integer.MIN_VALUE as the offset, the same value scrollToPositionWithOffset
        // stores as pendingOffset.
        this.scrollToPositionWithOffset(n, Integer.MIN_VALUE);
        throw null;
    }

    @Override
    public final int oo000o(int n, Recycler recycler, State state) {
        this.enterLayoutSection();
        final int scrolled = super.oo000o(n, recycler, state);
        this.exitLayoutSection();
        if (scrolled != 0) {
            throw null;
        }
        return scrolled;
    }

    protected StickyHeadersLinearLayoutManager() {
        super(0);
    }
}
