/*
 * Static helpers that drive Robolectric's paused main looper and send touch events the way a
 * finger would. click and tap finish with idle() so the posted tasks they trigger run before the
 * test reads anything. idleFor mixes looper time with real sleeps, because server answers come in
 * on other threads in real time. row scrolls a list item into view before returning it, and tap
 * and the home tests' row reads depend on that.
 */
package com.cs.frozengoods.home;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.time.Duration;

/** Taps, pulls and reads as a user does them, shared by the home screens' tests. */
final class Ui {

    private Ui() {
    }

    static void idle() {
        // Runs only the tasks already due on the main looper. It does not move the looper's clock
        // forward.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper for ms of clock time, with the server's answers arriving meanwhile. */
    static void idleFor(long ms) {
        // The loop runs on wall-clock time, and each 20 ms sleep is matched by 20 ms of looper
        // time. So idleFor(500) runs about 25 rounds, and answers that arrive between rounds get
        // handled.
        long end = System.currentTimeMillis() + ms;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /** Clicks and lets ButterKnife's debouncing listener take clicks again. */
    static void click(View view) {
        view.performClick();
        idle();
    }

    static String text(View root, int id) {
        // The view must be a TextView, or the cast fails. A missing id gives a
        // NullPointerException instead.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The row at position, scrolled into view. */
    static View row(RecyclerView list, int position) {
        // Scrolling is not enough on its own to lay out the row. The 100 ms of looper time lets
        // layout run, otherwise findViewByPosition can return null.
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return list.getLayoutManager().findViewByPosition(position);
    }

    static int count(RecyclerView list) {
        // Returns 0 while the list has no adapter, so waits can poll a list before it has been
        // filled.
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    /** Taps a row the way RecyclerItemClickListener hears it. */
    static void tap(RecyclerView list, int position) {
        View row = row(list, position);
        // Touches the centre of the row in the list's coordinates. Down and up are 50 ms apart at
        // the same point, so they read as a single tap.
        float x = row.getLeft() + row.getWidth() / 2f, y = row.getTop() + row.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        idle();
    }

    /** Drags a finger over the view by dy pixels (> 0 pulls down, < 0 pulls up) and lifts it. */
    static void pull(View view, float dy) {
        // A downward pull starts 10 px below the top edge, and an upward pull starts 10 px above
        // the bottom edge.
        float x = view.getWidth() / 2f, y = dy > 0 ? 10 : view.getHeight() - 10;
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // Four moves of a quarter of dy each. With dy -400 on a view of height h, the finger goes
        // to h-110, h-210, h-310 and h-410, then lifts at h-410.
        for (int i = 1; i <= 4; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20 * i, MotionEvent.ACTION_MOVE, x, y + dy * i / 4, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, x, y + dy, 0));
        idle();
    }
}
