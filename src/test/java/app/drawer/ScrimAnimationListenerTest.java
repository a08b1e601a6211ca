/*
 * Checks that the scrim listener turns animation progress into a scrim colour, recording each
 * colour the drawer receives.
 */
package app.drawer;

import static org.junit.Assert.assertEquals;

import android.animation.ValueAnimator;

import androidx.drawerlayout.widget.DrawerLayout;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ScrimAnimationListenerTest {

    @Test
    public void scrimFadesFromMinAlphaToNothing() {
        List<Integer> colors = new ArrayList<>();
        // The subclass records every colour before passing it on, so the list holds exactly the
        // calls made.
        DrawerLayout drawer = new DrawerLayout(RuntimeEnvironment.getApplication()) {
            @Override
            public void setScrimColor(int color) {
                colors.add(color);
                super.setScrimColor(color);
            }
        };
        // The animator runs from 0 to 1, so its value and its fraction agree whichever one the
        // listener reads.
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        ScrimAnimationListener listener = new ScrimAnimationListener(drawer);
        for (float fraction : new float[]{0f, 1f}) {
            animator.setCurrentFraction(fraction);
            listener.onAnimationUpdate(animator);
        }
        // Fraction 0 gives alpha 153 on black, and fraction 1 gives fully clear.
        assertEquals(List.of(0x99000000, 0x00000000), colors);
    }
}
