package com.bridator.vegetablegame.fragment;

import java.util.TimerTask;

/**
 * Timer task that posts VegatableFragment$4$1 to the UI thread, like the task StartSpeak schedules.
 */
class VegatableFragment$4 extends TimerTask {
    final VegatableFragment fragment;

    VegatableFragment$4(VegatableFragment fragment) {
        this.fragment = fragment;
    }

    public void run() {
        this.fragment.getActivity().runOnUiThread(new VegatableFragment$4$1(this));
    }
}
