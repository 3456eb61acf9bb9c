/*
 * Slides a view from an offset into its laid-out position, keeping it hidden until the slide
 * starts.
 */
package com.beldanex.findtheorder;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;

//
// Helper class for UI initial animations
//
public final class SlideAnimations {
    /**
     * Offsets are absolute pixels relative to the view's final place; e.g. slideIn(v, -300, 0,
     * 200) waits 200 ms, then moves v from 300 px to the left into place over 500 ms, slowing down
     * as it goes. A null view is ignored.
     */
    public static void slideIn(final View control, float fromXDelta, float fromYDelta, long startOffset) {

        if (control != null) {

            // show initially invisible
            control.setVisibility(View.INVISIBLE);

            TranslateAnimation animation = new TranslateAnimation(
                    Animation.ABSOLUTE, fromXDelta,
                    Animation.ABSOLUTE, 0.0f,
                    Animation.ABSOLUTE, fromYDelta,
                    Animation.ABSOLUTE, 0.0f);

            animation.setInterpolator(new DecelerateInterpolator(1.0f));
            animation.setDuration(500);
            animation.setStartOffset(startOffset);

            // Visibility is restored in onAnimationStart, which fires after the start offset, so
            // the view does not appear in place before it slides.
            animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                    // show
                    control.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAnimationEnd(Animation animation) {

                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });

            control.startAnimation(animation);
        }
    }
}
