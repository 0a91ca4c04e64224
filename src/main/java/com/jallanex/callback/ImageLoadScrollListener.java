/*
 * Pauses Universal Image Loader while a RecyclerView scrolls and resumes it when scrolling stops,
 * so image loading waits until the list is still. State changes arrive through onScrollStateUpdate
 * after the parent class has handled them, and onScrollEvent is left empty.
 */
package com.jallanex.callback;

import android.support.v7.widget.RecyclerView;

import com.example.recyclerviewtest.recycler.DRecyclerViewScrollListener;
import com.nostra13.universalimageloader.core.ImageLoader;

public class ImageLoadScrollListener extends DRecyclerViewScrollListener {

    private ImageLoader imageLoader;
    private final boolean pauseOnDrag;
    private final boolean pauseOnSettle;

    /**
     * @param imageLoader Image loader
     *
     * @param pauseOnDrag Whether {@link ImageLoader#pause() pause} ImageLoader during touch scrolling
     * @param pauseOnSettle
     *            Whether {@link ImageLoader#pause() pause} ImageLoader during
     *            fling
     */
    public ImageLoadScrollListener(ImageLoader imageLoader, boolean pauseOnDrag,
            boolean pauseOnSettle) {
        this.imageLoader = imageLoader;
        this.pauseOnDrag = pauseOnDrag;
        this.pauseOnSettle = pauseOnSettle;
    }

    @Override
    public void onScrollEvent(RecyclerView recyclerView) {

    }

    @Override
    public void onScrollStateUpdate(RecyclerView recyclerView, int newState) {
        super.onScrollStateUpdate(recyclerView, newState);
        // The values match RecyclerView's idle (0), dragging (1) and settling (2) states. Idle
        // always resumes, and dragging and settling pause only when their flag is set. Any other
        // value does nothing, so a pause ends only when an idle state arrives.
        switch (newState) {
            case 0:
                imageLoader.resume();
                break;
            case 1:
                if (pauseOnDrag) {
                    imageLoader.pause();
                }
                break;
            case 2:
                if (pauseOnSettle) {
                    imageLoader.pause();
                }
                break;
        }
    }
}
