/*
 * Fades a DrawerLayout's scrim while a ValueAnimator runs, moving the scrim alpha linearly from
 * ScrimConstants.MIN_ALPHA down to zero.
 */
package app.drawer;

import android.animation.ValueAnimator;

import androidx.drawerlayout.widget.DrawerLayout;

public final class ScrimAnimationListener implements ValueAnimator.AnimatorUpdateListener {
    public final DrawerLayout drawerLayout;

    public ScrimAnimationListener(DrawerLayout drawerLayout) {
        this.drawerLayout = drawerLayout;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animator) {
        // Recompute the scrim color from the animation's progress on each frame.
        final int alpha = com.google.android.material.animation.AnimationUtils.lerp(ScrimConstants.MIN_ALPHA, 0, animator.getAnimatedFraction());
        // setAlphaComponent keeps the base color's RGB and replaces its alpha byte. At fraction 0
        // the alpha is MIN_ALPHA, at 0.5 about half of it, and at 1 it is zero, which is fully
        // transparent.
        drawerLayout.setScrimColor(androidx.core.graphics.ColorUtils.setAlphaComponent(0x99000000, alpha));
    }
}
