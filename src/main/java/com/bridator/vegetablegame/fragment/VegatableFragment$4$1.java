package com.bridator.vegetablegame.fragment;

/**
 * Runnable that advances the shown vegetable by one, like the one StartSpeak posts to the UI
 * thread.
 */
class VegatableFragment$4$1 implements Runnable {
    final VegatableFragment$4 owner;

    VegatableFragment$4$1(VegatableFragment$4 owner) {
        this.owner = owner;
    }

    public void run() {
        try {
            // Only advances below the last index; any exception is swallowed and the index stays
            // as it is.
            if (VegatableFragment.pos < this.owner.fragment.list.size() - 1) {
                VegatableFragment.pos = 1 + VegatableFragment.pos;
                this.owner.fragment.setVegatable();
                this.owner.fragment.vegetable_list.scrollToPosition(1 + VegatableFragment.pos);
                this.owner.fragment.vhAdapter.notifyDataSetChanged();
                return;
            }
        } catch (Exception localException) { }
    }
}
