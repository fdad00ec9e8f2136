package com.drarivio.iphone.camera.ui;

import android.animation.ValueAnimator;
import android.view.View;

/**
 * Turns a container over like a card: its front child shows while the turn is under 90 degrees,
 * its back child (drawn mirrored, so it reads right way round) past it. Direction 0 turns about
 * the horizontal axis, 1 about the vertical axis, 2 about the vertical axis the other way;
 * reverse turns the other way round.
 */
final class FlipAnimator {

    static final class Builder {
        final View container;
        int frontViewId;
        int backViewId;
        int direction = -1;
        /** A turn limited by distance (degrees) or by count of half turns; -1 when not set. */
        float rotationDistance = -1.0F;
        float rotationCount = -1.0F;

        Builder(View container) {
            this.container = container;
        }
    }

    private final View container;
    private final View front;
    private final View back;
    private final int direction;
    boolean reverse;

    FlipAnimator(Builder builder) {
        container = builder.container;
        front = container.findViewById(builder.frontViewId);
        back = container.findViewById(builder.backViewId);
        direction = builder.direction;
        if (direction == 0) {
            back.setRotationX(180.0F);
        } else {
            back.setRotationY(180.0F);
        }
    }

    /** Turns the container to angle degrees over durationMillis (0: at once). */
    void rotate(float angle, int durationMillis) {
        float target = (reverse ^ direction == 2) ? -angle : angle;
        ValueAnimator animator = ValueAnimator.ofFloat(direction == 0 ? container.getRotationX() : container.getRotationY(), target);
        animator.setDuration(durationMillis);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (Float) animation.getAnimatedValue();
                if (direction == 0) {
                    container.setRotationX(value);
                } else {
                    container.setRotationY(value);
                }
                float turned = Math.abs(value) % 360.0F;
                boolean backShown = turned > 90.0F && turned < 270.0F;
                front.setVisibility(backShown ? View.INVISIBLE : View.VISIBLE);
                back.setVisibility(backShown ? View.VISIBLE : View.INVISIBLE);
            }
        });
        animator.start();
    }
}
