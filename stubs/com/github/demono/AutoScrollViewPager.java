/* Small working replacement (stubs/) for the AutoScrollViewPager widget library, written from its callers. */
package com.github.demono;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

/** A ViewPager that moves to the next page on a timer; with cycle on, the last page wraps to the first. */
public class AutoScrollViewPager extends ViewPager {
    /**
     * Fixed at three seconds, with no setter or layout attribute, unlike the library, whose slide
     * interval can be set.
     */
    private static final long INTERVAL = 3000;
    private boolean cycle;

    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            int count = getAdapter() == null ? 0 : getAdapter().getCount();
            int page = getCurrentItem() + 1;
            if (page < count) {
                setCurrentItem(page);
            } else if (cycle) {
                setCurrentItem(0);
            }
            postDelayed(this, INTERVAL);
        }
    };

    public AutoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void startAutoScroll() {
        removeCallbacks(next);
        postDelayed(next, INTERVAL);
    }

    public void setCycle(boolean cycle) {
        this.cycle = cycle;
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(next);
        super.onDetachedFromWindow();
    }
}
