/*
 * Indicator movement strategy for a TabLayout, chosen by the mode given at construction. Mode 0
 * moves the indicator drawable's left and right edges from the start tab's bounds to the target
 * tab's bounds at different eased rates. Any other mode places the drawable on the start tab
 * before the halfway point and on the target tab after it, changing its alpha as it goes. Vertical
 * bounds are always kept.
 */
package app.tabs;

import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.google.android.material.tabs.TabLayout;

import app.anim.AnimationMath;

public final class TabTransformer extends com.google.android.material.tabs.a_2 {
    /**
     * Only 0 is handled specially; every other value selects the alpha-fading behaviour.
     */
    public final int mode;

    public TabTransformer(int mode) {
        this.mode = mode;
    }

    @Override
    public void b(TabLayout tabLayout,
            View view,
            View view2,
            float position,
            Drawable drawable) {
        switch (mode) {
            case 0:
                // Edges move on eased curves so the indicator stretches toward the target tab.
                RectF c =
                        a(tabLayout, view);
                RectF c2 =
                        a(tabLayout, view2);
                float f5 =
                        c2.left;
                float f6 =
                        c.left;
                float f11;
                float f12;
                // f11 and f12 are the fractions handed to AnimationMath.lerp for the left and
                // right edges; moving right, the left edge gets 1 - cos (slow start) and the right
                // edge gets sin (fast start), and moving left the two swap. At position 0.5 sin is
                // about 0.707 and 1 - cos about 0.293, so the leading edge has covered more of its
                // way; both reach 1 at position 1, so the drawable ends exactly on the target
                // bounds.
                if (f6 < f5) {
                    f11 =
                            (float) (1.0 - Math.cos(((double) position) * Math.PI / 2.0));
                    f12 =
                            (float) Math.sin(((double) position) * Math.PI / 2.0);
                } else {
                    f11 =
                            (float) Math.sin(((double) position) * Math.PI / 2.0);
                    f12 =
                            (float) (1.0 - Math.cos(((double) position) * Math.PI / 2.0));
                }
                // Tab edges are truncated to int before interpolation; top and bottom come from
                // the current bounds.
                drawable.setBounds(AnimationMath.lerp(f11,
                        (int) f6,
                        (int) f5), drawable.getBounds().top,
                        AnimationMath.lerp(f12,
                                (int) c.right,
                                (int) c2.right), drawable.getBounds().bottom);
                return;
            default:
                // Fades out over the first half and back in on the target tab.
                if (position < 0.5F) {
                    view = view;
                } else {
                    view = view2;
                }

                // The drawable jumps to the start tab for positions below 0.5 and to the target
                // tab from 0.5 on, with no in-between placement.
                RectF c3 = a(tabLayout, view);
                float f = 0.0F;
                if (position < 0.5F) {
                    f = AnimationMath.lerpBetweenFractions(1.0F, 0.0F, 0.0F, 0.5F, position);
                } else {
                    f = AnimationMath.lerpBetweenFractions(0.0F, 1.0F, 0.5F, 1.0F, position);
                }

                drawable.setBounds((int) c3.left,
                        drawable.getBounds().top, (int) c3.right, drawable.getBounds().bottom);
                // The fraction is scaled to 0 to 255 and truncated, so f = 0.5 gives alpha 127.
                drawable.setAlpha((int) (f * 255.0F));
                return;
        }
    }
}
