/*
 * Gives every GestureDetector.OnGestureListener callback an empty body, and each boolean callback
 * returns false, so the event counts as not consumed. Subclasses override only the gestures they
 * handle.
 */
package com.selvalio.uphonesdk.adapter;

import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * A GestureDetector.OnGestureListener that does nothing; subclasses override what they need.
 */
public class OnGestureListenerAdapter implements GestureDetector.OnGestureListener {
    @Override
    public boolean onDown(MotionEvent e) {
        return false;
    }

    @Override
    public void onShowPress(MotionEvent e) {
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        return false;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        return false;
    }

    @Override
    public void onLongPress(MotionEvent e) {
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        return false;
    }
}
