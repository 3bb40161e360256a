/*
 * Animates a view's height between zero and a target size over 300 ms. The view is shown first and
 * gets its final visibility only when the animator ends, so collapse hides it after shrinking.
 */
package com.bravarix.ieltscuecard.utils;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.view.View;

public class Animation {

    /** Shows v and grows it from no height to its measured height. */
    public static void expand(View v) {
        // Measuring at the parent's exact width with unbounded height gives the full height the
        // content wants, even while the view is gone.
        v.measure(View.MeasureSpec.makeMeasureSpec(((View) v.getParent()).getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.UNSPECIFIED);
        animateHeight(v, 0, v.getMeasuredHeight(), View.VISIBLE);
    }

    /** Shrinks v to no height, then hides it. */
    public static void collapse(View v) {
        animateHeight(v, v.getHeight(), 0, View.GONE);
    }

    private static void animateHeight(final View v, int from, int to, final int endVisibility) {
        // Made visible first so the change is seen in both directions; an expand would otherwise
        // grow while still hidden.
        v.setVisibility(View.VISIBLE);
        ValueAnimator animator = ValueAnimator.ofInt(from, to).setDuration(300);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Writing the height into the layout params and requesting layout each frame
                // drives the resize; the last value, a fixed pixel height, stays after the
                // animation.
                v.getLayoutParams().height = (int) animation.getAnimatedValue();
                v.requestLayout();
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Gives GONE after a collapse and VISIBLE after an expand.
                v.setVisibility(endVisibility);
            }
        });
        animator.start();
    }
}
