/*
 * ViewPager that lets a one-finger horizontal swipe turn the page only in directions the host has
 * enabled: leftward for next, rightward for previous. The intercept and touch handlers run the
 * same state machine on shared fields. Each move further in one direction counts a step, and
 * reversing direction locks the gesture until the finger lifts. After two steps in one direction,
 * events go to ViewPager only if that direction is enabled. ACTION_UP resets all state.
 */
package edu.umich.mprint.app;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class MyViewPager extends ViewPager {

    /**
     * Both directions start disabled, so no swipe turns a page until the host enables one.
     */
    private boolean swipeEnabledNext = false;
    private boolean swipeEnabledPrev = false;

    /**
     * X of the last counted move; 0 is treated as unset by onTouchEvent.
     */
    private float touchStartX = 0;
    private boolean swipingLeft = false;
    private boolean swipingRight = false;
    /**
     * Set when a swipe reverses direction; it blocks all counting and paging until ACTION_UP.
     */
    private boolean swipeLocked = false;
    /**
     * Consecutive moves in one direction; paging needs at least 2.
     */
    private int swipeStepCount = 0;

    public MyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {

        // Never allow swiping to switch between pages if multitouch is used
        if (ev.getPointerCount() > 1) {
            return false;
        }

        // Allow swiping to switch between pages
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touchStartX = ev.getX();
                return super.onInterceptTouchEvent(ev);

            case MotionEvent.ACTION_MOVE:
                // Example: a down at 100 followed by moves to 90 and 80 counts 2 left steps, so
                // the move is passed on if next is enabled; a later move to 85 sets the lock.
                // Because a counted step updates touchStartX to the current X, the second block
                // sees equal values and cannot also fire on the same event.
                if (ev.getX() < touchStartX && !swipingRight && !swipeLocked) {
                    swipeStepCount++;
                    touchStartX = ev.getX();
                    swipingLeft = true;
                } else if (ev.getX() > touchStartX && swipingLeft && !swipeLocked) {
                    swipeStepCount = 0;
                    swipingLeft = false;
                    touchStartX = 0;
                    swipeLocked = true;
                }

                if (ev.getX() > touchStartX && !swipingLeft && !swipeLocked) {
                    swipeStepCount++;
                    touchStartX = ev.getX();
                    swipingRight = true;
                } else if (ev.getX() < touchStartX && swipingRight && !swipeLocked) {
                    swipeStepCount = 0;
                    swipingRight = false;
                    touchStartX = 0;
                    swipeLocked = true;
                }

                // Below two steps, or while locked, the event is not claimed.
                if (swipeStepCount >= 2 && !swipeLocked) {
                    if (swipingLeft) {
                        if (swipeEnabledNext) {
                            return super.onInterceptTouchEvent(ev);
                        }
                    } else if (swipingRight) {
                        if (swipeEnabledPrev) {
                            return super.onInterceptTouchEvent(ev);
                        }
                    }
                }
                break;

            case MotionEvent.ACTION_UP:
                swipeLocked = false;
                swipingLeft = false;
                swipingRight = false;
                touchStartX = 0;
                swipeStepCount = 0;

                return super.onInterceptTouchEvent(ev);
        }

        // Moves that are not passed on, and unmatched actions, return false here.
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {

        // Never allow swiping to switch between pages if multitouch is used
        if (ev.getPointerCount() > 1) {
            return false;
        }

        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touchStartX = ev.getX();
                return super.onTouchEvent(ev);

            case MotionEvent.ACTION_MOVE:
                // A start of 0 means unset, after ACTION_UP or a reversal, so the first move seeds
                // it instead of being compared with 0; a real X of exactly 0 looks unset too.
                if (touchStartX == 0) {
                    touchStartX = ev.getX();
                }

                if (ev.getX() < touchStartX && !swipingRight && !swipeLocked) {
                    swipeStepCount++;
                    touchStartX = ev.getX();
                    swipingLeft = true;
                } else if (ev.getX() > touchStartX && swipingLeft && !swipeLocked) {
                    swipeStepCount = 0;
                    swipingLeft = false;
                    touchStartX = 0;
                    swipeLocked = true;
                }

                if (ev.getX() > touchStartX && !swipingLeft && !swipeLocked) {
                    swipeStepCount++;
                    touchStartX = ev.getX();
                    swipingRight = true;
                } else if (ev.getX() < touchStartX && swipingRight && !swipeLocked) {
                    swipeStepCount = 0;
                    swipingRight = false;
                    touchStartX = 0;
                    swipeLocked = true;
                }

                if (swipeStepCount >= 2 && !swipeLocked) {
                    if (swipingLeft) {
                        if (swipeEnabledNext) {
                            return super.onTouchEvent(ev);
                        }
                    } else if (swipingRight) {
                        if (swipeEnabledPrev) {
                            return super.onTouchEvent(ev);
                        }
                    }
                }
                break;

            // Lifting the finger clears the lock and all counters before the default handling
            // runs.
            case MotionEvent.ACTION_UP:
                swipeLocked = false;
                swipingLeft = false;
                swipingRight = false;
                touchStartX = 0;
                swipeStepCount = 0;

                return super.onTouchEvent(ev);
        }

        return false;
    }

    /**
     * Enables or blocks leftward swipes that move to the next page.
     */
    public void setSwipeEnabledNext(boolean enabled) {
        this.swipeEnabledNext = enabled;
    }

    public void setSwipeEnabledPrev(boolean enabled) {
        this.swipeEnabledPrev = enabled;
    }
}
