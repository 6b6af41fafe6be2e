/*
 * Shows a centered, full-width, transparent-backed thanks message and drives it with two animator
 * sets started back to back in onCreate. One set scales the tip text and the other scales and
 * fades a flash image. Both run on the same clock, so their durations and the fade's start delay
 * decide the timing, and only the end of the text's horizontal shrink closes the dialog.
 */
package com.bradanix.tool.dialog;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.bradanix.tool.R;
import com.bradanix.tool.base.BaseApplication;
import com.bradanix.tool.fonts.TextRegular;

import app.util.Log;

/**
 * Thanks the user for a tip: the text grows, settles and shrinks while a flash grows and fades;
 * the dialog dismisses itself when the text has shrunk.
 */
public class SupportThanksDialog extends Dialog {

    public SupportThanksDialog(Context context) {
        super(context, R.style.Tool_Theme);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.view_tool_support_anim);

        // getWindow can return null, so the window tweaks are guarded; the transparent drawable
        // replaces the theme's window background so only the layout's views show.
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.CENTER);
            WindowManager.LayoutParams lp = window.getAttributes();
            if (lp != null) {
                lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
                lp.width = WindowManager.LayoutParams.MATCH_PARENT;
                window.setAttributes(lp);
            }

            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }

        ImageView img_flash = findViewById(R.id.image_support_flash);
        TextRegular tv_tips = findViewById(R.id.tv_support_tip);
        // Puts the support icon above the text and leaves the other three drawable slots empty;
        // both icon and string are loaded through the application instance.
        tv_tips.setCompoundDrawablesWithIntrinsicBounds(null, ContextCompat.getDrawable(BaseApplication.getInstance(), R.mipmap.icon_support), null, null);
        tv_tips.setText(BaseApplication.getInstance().getString(R.string.tv_support_thanks));

        // Both axes start at 0 so the text grows from nothing; the restore step settles the 1.2
        // overshoot back to 1.0.
        ObjectAnimator scaleXEnlarge = ObjectAnimator.ofFloat(tv_tips, "scaleX", 0f, 1.2f);
        ObjectAnimator scaleYEnlarge = ObjectAnimator.ofFloat(tv_tips, "scaleY", 0f, 1.2f);

        // Zoom in
        scaleXEnlarge.setInterpolator(new AccelerateDecelerateInterpolator());
        scaleYEnlarge.setInterpolator(new AccelerateDecelerateInterpolator());

        // Restore initial size
        ObjectAnimator scaleXRestore = ObjectAnimator.ofFloat(tv_tips, "scaleX", 1.2f, 1.0f);
        ObjectAnimator scaleYRestore = ObjectAnimator.ofFloat(tv_tips, "scaleY", 1.2f, 1.0f);

        // Zoom out
        ObjectAnimator scaleXShrink = ObjectAnimator.ofFloat(tv_tips, "scaleX", 1.0f, 0f);
        ObjectAnimator scaleYShrink = ObjectAnimator.ofFloat(tv_tips, "scaleY", 1.0f, 0f);

        // Traced through the set below, the text runs: enlarge 0–1000 ms, restore 1000–1850 ms,
        // shrink 1850–3450 ms.
        scaleXEnlarge.setDuration(1000);
        scaleYEnlarge.setDuration(1000);
        scaleXRestore.setDuration(850);
        scaleYRestore.setDuration(850);

        scaleXShrink.setDuration(1600);
        scaleYShrink.setDuration(1600);

        // Only the X shrink dismisses; the Y shrink has the same start and length, so one listener
        // covers both. An IllegalArgumentException from dismiss is logged instead of escaping the
        // animation callback.
        scaleXShrink.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                try {
                    dismiss();
                } catch (IllegalArgumentException e) {
                    Log.error("dismiss error" + e.getMessage());
                }
            }
        });

        // Every after and before in this builder is relative to the play() node, scaleXRestore:
        // both enlarges run together before it, its Y twin runs with it, and both shrinks start
        // when it ends.
        AnimatorSet animatorSet = new AnimatorSet();

        // Enlarge first, then restore the initial size, and finally shrink
        animatorSet.play(scaleXRestore)
                .with(scaleYRestore)
                .after(scaleXEnlarge)
                .after(scaleYEnlarge)
                .before(scaleXShrink)
                .before(scaleYShrink);

        // The flash set starts right after this one, so the two timelines run side by side.
        animatorSet.start();


        // Flash scale up
        ObjectAnimator scaleXUp = ObjectAnimator.ofFloat(img_flash, "scaleX", 0f, 1.1f);
        ObjectAnimator scaleYUp = ObjectAnimator.ofFloat(img_flash, "scaleY", 0f, 1.1f);

        // The flash grows to 1.1 over 0–1250 ms, overlapping the text's enlarge and restore.
        scaleXUp.setDuration(1250);
        scaleYUp.setDuration(1250);

        scaleXUp.setInterpolator(new AccelerateDecelerateInterpolator());
        scaleYUp.setInterpolator(new AccelerateDecelerateInterpolator());

        // Flash alpha fade: from opaque to transparent within 800 ms
        ObjectAnimator fadeOut = ObjectAnimator.ofFloat(img_flash, "alpha", 1f, 0.0f);
        // The delay counts from the set's start, so the fade runs 1550–2350 ms and the flash is
        // transparent about 1100 ms before the shrink ends at 3450 ms.
        fadeOut.setStartDelay(1550);
        fadeOut.setDuration(800);

        // The flash is made visible only when its scale-up starts.
        scaleXUp.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                img_flash.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // The dialog stays up for the fade and the text's restore and shrink; the text
                // listener dismisses it when the shrink ends.
            }
        });

        // Instantiate AnimatorSet, and add scale up and alpha fade together
        AnimatorSet animatorSet2 = new AnimatorSet();
        // All three start together; only fadeOut's own start delay offsets it.
        animatorSet2.play(scaleXUp)
                .with(scaleYUp)
                .with(fadeOut);

        animatorSet2.start();
    }
}
