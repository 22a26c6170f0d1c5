/*
 * Builds the pages of a carousel ViewPager from one message. updateData filters the message's
 * layouts by a type through ChatLayoutUtils and keeps the matching Layout and ChatLayout lists.
 * getItem reads both lists at the same index to build an image or video page fragment with a
 * one-based "n/total" label. Because getItemPosition returns POSITION_NONE, the
 * notifyDataSetChanged call in updateData makes the pager rebuild every page instead of reusing
 * old fragments.
 */
package com.zoho.desk.conversation.carousel;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.zoho.desk.conversation.pojo.ChatLayout;
import com.zoho.desk.conversation.pojo.Layout;
import com.zoho.desk.conversation.pojo.Message;
import com.zoho.desk.conversation.util.ChatLayoutUtils;

import java.util.ArrayList;
import java.util.Objects;

import kotlin.Pair;

public final class CarouselPagerAdapter extends androidx.fragment.app.FragmentPagerAdapter {

    public Message message;
    public ArrayList<Layout> layouts;
    public ArrayList<ChatLayout> chatLayouts;
    /**
     * Passed unchanged to every page fragment, so all pages share the activity's clickable
     * setting.
     */
    public final boolean clickable;

    /**
     * Instantiates a new Carousel pager adapter.
     */
    public CarouselPagerAdapter(FragmentManager fm, boolean clickable) {
        super(fm);
        this.clickable = clickable;
        this.layouts = new ArrayList<>();
        this.chatLayouts = new ArrayList<>();
    }

    /**
     * Update Layouts data with the given data.
     */
    public final void updateData(Message message, String type) {
        this.message = message;
        Pair<ArrayList<Layout>, ArrayList<ChatLayout>> filteredData =
                (Pair) ChatLayoutUtils.filterLayoutsByType(message, type);
        this.layouts = filteredData.getFirst();
        this.chatLayouts = filteredData.getSecond();
        notifyDataSetChanged();
    }

    /**
     * Returns the fragment to display for Layouts at the specified position.
     */
    @Override
    public final Fragment getItem(int position) {
        // layouts and chatLayouts are read at the same index, so both lists must hold the same
        // number of entries; the label is one-based, so position 0 of 3 layouts gives "1/3".
        if (Objects.equals(layouts.get(position).getType(), "IMAGE")) {
            return ImageCarouselFragment.ImageCarouselFragmentFactory.newInstance(layouts.get(position), message,
                    chatLayouts.get(position), clickable,
                    (position + 1) + "/" + layouts.size());
        } else if (Objects.equals(layouts.get(position).getType(), "VIDEO") ||
                Objects.equals(layouts.get(position).getType(), "AUDIO")) {
            // VIDEO and AUDIO both use the video fragment, which also receives the raw type string
            // and the zero-based position.
            return VideoCarouselFragment.VideoCarouselFragmentFactory.newInstance(layouts.get(position), message,
                    chatLayouts.get(position), clickable,
                    (position + 1) + "/" + layouts.size(),
                    layouts.get(position).getType(), position);
        } else {
            // Any type other than IMAGE, VIDEO or AUDIO falls back to the image page.
            return ImageCarouselFragment.ImageCarouselFragmentFactory.newInstance(layouts.get(position), message,
                    chatLayouts.get(position), clickable,
                    (position + 1) + "/" + layouts.size());
        }
    }

    /**
     * Return the number of views available.
     */
    @Override
    public final int getCount() {
        // Until updateData runs, both lists are empty, so the count is 0 and getItem is never
        // called.
        return layouts.size();
    }

    /**
     * Returns POSITION_NONE so that the pages are recreated whenever the data changes.
     */
    @Override
    public final int getItemPosition(Object object) {
        return POSITION_NONE;
    }
}
