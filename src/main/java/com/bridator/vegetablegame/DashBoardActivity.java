/*
 * Runs the game's main screen in full screen and places VegatableFragment in R.id.container as its
 * root fragment. A back press on that root fragment opens an exit dialog; a back press anywhere
 * else pops the back stack. initAd builds the dialog and loads a banner ad into it during
 * onCreate. onDestroy then dismisses the dialog and destroys the ad, so initAd has to have run
 * first.
 */
package com.bridator.vegetablegame;

import android.app.ActionBar;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.bridator.vegetablegame.fragment.VegatableFragment;
import com.bridator.vegetablegame.util.ExceptionHandler;

public class DashBoardActivity extends FragmentActivity {
    /**
     * Kept so onCreate can add the root fragment through it.
     */
    FragmentManager fmanager;
    /**
     * Built once in initAd and shown again on each exit request, not rebuilt each time.
     */
    Dialog dialogExit2;
    /**
     * Lives inside the exit dialog's layout, so its lifetime follows that dialog.
     */
    AdView mAdView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_dashboard);
        // The dialog must exist before any back press, because showExitDialog silently does
        // nothing while dialogExit2 is null.
        initAd(this);
        // Replaces the default handler for any thread without a handler of its own, not just the
        // main thread.
        Thread.setDefaultUncaughtExceptionHandler(new ExceptionHandler(this));
        fmanager = getSupportFragmentManager();
        // Added with add() and no back stack entry, so this fragment is the root the back button
        // checks for. After a rotation the fragment manager restores it, so it is added only once.
        if (savedInstanceState == null) {
            Fragment frag = new VegatableFragment();
            FragmentTransaction fTran = fmanager.beginTransaction();
            fTran.add(R.id.container, frag);
            fTran.commit();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A dialog still attached when its activity is destroyed leaks its window, so it is
        // dismissed here.
        dialogExit2.dismiss();
        // Releases the banner's resources once the activity that owns the dialog goes away.
        mAdView.destroy();
    }

    /**
     * Exit Dialog on back button
     */
    public void showExitDialog(Context cxt) {
        try {
            if (dialogExit2 != null) {
                if (!dialogExit2.isShowing()) {
                    dialogExit2.show();
                }

            }
        } catch (Exception e) {
        }
    }

    @Override
    public void onBackPressed() {
        // Returns whichever fragment currently fills the container. The instanceof test then
        // decides whether that is the root screen.
        Fragment fr = getSupportFragmentManager().findFragmentById(R.id.container);
        if (fr instanceof VegatableFragment) {
            showExitDialog(this);
        } else {
            // The pop is queued and runs later, removing the most recent back stack entry.
            getSupportFragmentManager().popBackStack();
        }
    }

    /*
     * Builds the exit dialog and loads its banner ad
     */
    public void initAd(Context cxt) {
        // The activity is passed in as the context, so the dialog belongs to this activity's
        // window.
        dialogExit2 = new Dialog(cxt);
        Window window2 = dialogExit2.getWindow();
        // Touches outside the dialog do not close it, so it is closed by tv_yes, tv_no or the back
        // key.
        dialogExit2.setCanceledOnTouchOutside(false);
        dialogExit2.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogExit2.setContentView(R.layout.dialog_box_confirm);
        // A panel window over the activity; changing the type changes how the dialog window is
        // placed by the window manager.
        window2.setType(WindowManager.LayoutParams.TYPE_APPLICATION_PANEL);
        // The dialog window fills the screen with a transparent background, so only the layout's
        // own panel and ad are seen.
        window2.setLayout(ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.MATCH_PARENT);
        window2.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        TextView tv_message = (TextView) window2.findViewById(R.id.tv_message);
        tv_message.setMovementMethod(new ScrollingMovementMethod());
        TextView tv_title = (TextView) window2.findViewById(R.id.tv_title);
        TextView tv_yes = (TextView) window2.findViewById(R.id.tv_yes);
        LinearLayout ad = (LinearLayout) window2.findViewById(R.id.adView);
        mAdView = (AdView) window2.findViewById(R.id.adView1);
        // If the ad request throws, the trace is printed and the dialog still works without an ad.
        try {
            AdRequest adRequest = new AdRequest.Builder().build();
            mAdView.loadAd(adRequest);
        } catch (Exception e) {
            e.printStackTrace();
        }
        TextView tv_no = (TextView) window2.findViewById(R.id.tv_no);

        tv_yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogExit2.dismiss();
                // With back stack entries, "yes" pops one instead of closing. With none, it
                // finishes the activity and leaves the app screen.
                int cnt = getSupportFragmentManager().getBackStackEntryCount();
                if (cnt > 0) {
                    getSupportFragmentManager().popBackStack();
                } else {
                    finish();
                }
            }
        });
        tv_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // "No" only hides the dialog, which stays built for the next back press.
                dialogExit2.dismiss();
            }
        });
    }
}
