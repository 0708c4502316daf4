package com.bridator.vegetablegame.util;

import android.view.View;

/**
 * Click listener that hands the clicked view and the position it was bound to on to a callback.
 */
public class OnItemClickListener implements View.OnClickListener {
    /**
     * The position is fixed when the listener is made. A view bound to another position needs a
     * new listener, or clicks report the old position.
     */
    int position;
    OnItemClickCallback onItemClickCallback;

    public OnItemClickListener(int position, OnItemClickCallback onItemClickCallback) {
        this.position = position;
        this.onItemClickCallback = onItemClickCallback;
    }

    @Override
    public void onClick(View view) {
        onItemClickCallback.onItemClicked(view, position);
    }

    public interface OnItemClickCallback {
        void onItemClicked(View view, int position);
    }
}
