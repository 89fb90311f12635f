package app.animation;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.annotation.TargetApi;
import android.view.animation.Interpolator;

/**
 * Drives a 0-to-1 ValueAnimator and forwards its start, update and end events to a single
 * listener.
 */
@TargetApi(14)
public final class AnimationDriver implements AnimationBackend, Animator.AnimatorListener, ValueAnimator.AnimatorUpdateListener {
    /**
     * Starts as a do-nothing listener, so events before one is assigned are dropped instead of
     * failing on null.
     */
    public AnimationListener listener = new NoOpAnimationListener();
    public ValueAnimator animator;

    public AnimationDriver(Interpolator interpolator) {
        ValueAnimator animator = this.animator = ValueAnimator.ofFloat(0.0f, 1.0f);
        animator.addListener(this);
        animator.addUpdateListener(this);
        animator.setInterpolator(interpolator);
    }

    /**
     * Cancel is reported as an end. ValueAnimator also calls onAnimationEnd after a cancel, so a
     * cancelled run reports end twice.
     */
    @Override
    public final void onAnimationCancel(Animator animator) {
        listener.onAnimationEnd();
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        listener.onAnimationEnd();
    }

    @Override
    public final void onAnimationStart(Animator animator) {
        listener.onAnimationStart();
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animator) {
        // The fraction already has the interpolator applied.
        listener.onAnimationUpdate(animator.getAnimatedFraction());
    }

    @Override
    public final void onAnimationRepeat(Animator animation) { }
}
