/*
 * Shows or hides floating action buttons as a RecyclerView scrolls. On each scroll event, every
 * tag in the chosen list is resolved inside the container through ItemViewFactory.findTaggedView.
 * A downward scroll (positive dy) hides the buttons found for hideTags; any other scroll shows the
 * buttons found for showTags. Tags that resolve to nothing or to a view that is not a
 * FloatingActionButton are skipped. A null container skips every tag.
 */
package com.zoho.desk.platform.sdk.ui.classic;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.ArrayList;

/*
 * classic screen ui implementation
 *
 */
/** Scroll listener that hides/shows FABs based on scroll direction. */
public final class FabScrollListener extends RecyclerView.OnScrollListener {
    public final ArrayList<String> hideTags;
    public final ArrayList<String> showTags;
    public final ViewGroup container;

    public FabScrollListener(ArrayList<String> hideTags, ArrayList<String> showTags, ViewGroup container) {
        super();
        this.hideTags = hideTags;
        this.showTags = showTags;
        this.container = container;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // dy of zero falls to the show branch, so a purely horizontal scroll (say dx 12, dy 0)
        // still shows the showTags buttons.
        if (dy > 0) {
            for (String tag : hideTags) {
                View view = container != null ? ItemViewFactory.findTaggedView(container, tag) : null;
                // Lookups run on every scroll callback and are never cached, so buttons added to
                // or removed from the container later are picked up.
                FloatingActionButton button = view instanceof FloatingActionButton ? (FloatingActionButton) view : null;
                if (button != null) {
                    button.hide();
                }
            }
        } else {
            for (String tag : showTags) {
                View view = container != null ? ItemViewFactory.findTaggedView(container, tag) : null;
                FloatingActionButton button = view instanceof FloatingActionButton ? (FloatingActionButton) view : null;
                if (button != null) {
                    button.show();
                }
            }
        }
    }
}
