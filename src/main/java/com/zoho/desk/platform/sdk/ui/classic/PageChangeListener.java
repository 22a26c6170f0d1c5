/*
 * Adapts ViewPager2 page callbacks to two Kotlin lambdas. Each selected page index is passed to
 * onPageSelected, and each return of scrolling to the idle state triggers onPageScrollIdle.
 */
package com.zoho.desk.platform.sdk.ui.classic;

import androidx.viewpager2.widget.ViewPager2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class PageChangeListener extends ViewPager2.OnPageChangeCallback {

    public final Function1<? super Integer, Unit> onPageSelected;
    public final Function0<Unit> onPageScrollIdle;

    public PageChangeListener(
            Function1<? super Integer, Unit> onPageSelected,
            Function0<Unit> onPageScrollIdle
    ) {
        this.onPageSelected = onPageSelected;
        this.onPageScrollIdle = onPageScrollIdle;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        super.onPageScrollStateChanged(state);
        // Dragging and settling states are ignored, so the idle callback runs only once a swipe or
        // programmatic scroll has come to rest.
        if (state == ViewPager2.SCROLL_STATE_IDLE) {
            onPageScrollIdle.invoke();
        }
    }

    @Override
    public void onPageSelected(int position) {
        super.onPageSelected(position);
        onPageSelected.invoke(position);
    }
}
