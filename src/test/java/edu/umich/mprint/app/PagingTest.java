/*
 * Drives the job-release pager with synthetic drags and checks which swipes change its page. swipe
 * builds one touch gesture and settle plays out the frames after it, while the test ticks a job
 * between swipes to unlock moving forward.
 */
package edu.umich.mprint.app;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import java.time.Duration;

import org.junit.Test;

/** A swipe changes pages only where the page allowed that direction. */
public class PagingTest extends AppTestBase {

    /** A finger dragged across most of the pager, leftwards (to the next page) or rightwards. */
    static void swipe(MyViewPager pager, boolean toNext) {
        // Every event shares this down time; the moves follow at 10 ms steps and the lift at 110
        // ms.
        long down = SystemClock.uptimeMillis();
        float from = toNext ? pager.getWidth() * 0.9f : pager.getWidth() * 0.1f;
        // Ten steps of 8% of the width cover 80%: on a 480-pixel pager a forward swipe runs from
        // 432 to 48, and a backward one from 48 to 432.
        float step = (toNext ? -1 : 1) * pager.getWidth() * 0.08f;
        float y = pager.getHeight() / 2f;
        pager.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, from, y, 0));
        float x = from;
        for (int i = 1; i <= 10; i++) {
            x += step;
            pager.dispatchTouchEvent(MotionEvent.obtain(down, down + i * 10, MotionEvent.ACTION_MOVE, x, y, 0));
        }
        pager.dispatchTouchEvent(MotionEvent.obtain(down, down + 110, MotionEvent.ACTION_UP, x, y, 0));
        settle(pager);
    }

    /** The screen's frames, which let the page settle. */
    static void settle(MyViewPager pager) {
        // Sixty 16 ms frames, close to a second; computeScroll after each idle advances the
        // pager's scroll animation toward its page.
        for (int frame = 0; frame < 60; frame++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            pager.computeScroll();
        }
    }

    static MyViewPager pager(JobReleaseWorkflow workflow) {
        return workflow.findViewById(R.id.container);
    }

    @Test
    public void swipesMoveOnlyWhereThePageAllows() {
        JobReleaseWorkflow workflow = JobListTest.openWorkflow();
        MyViewPager pager = pager(workflow);
        swipe(pager, true);
        assertEquals("no job ticked: page 0 stays", 0, pager.getCurrentItem());

        // Ticking the first job is what lets the later forward swipe leave page 0.
        shadowOf(JobListTest.jobList(workflow)).performItemClick(0);
        swipe(pager, false);
        assertEquals("never back from page 0", 0, pager.getCurrentItem());
        swipe(pager, true);
        assertEquals(1, pager.getCurrentItem());

        swipe(pager, true);
        assertEquals("no queue chosen: page 1 stays", 1, pager.getCurrentItem());
        swipe(pager, false);
        assertEquals(0, pager.getCurrentItem());
    }
}
