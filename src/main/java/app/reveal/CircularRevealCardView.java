/*
 * MaterialCardView that hands drawing and reveal state to a c_2 delegate built around this view.
 * Methods c and d reach the superclass draw and isOpaque directly, bypassing this class's
 * overrides. The setters update the delegate and invalidate its view so the change is redrawn.
 */
package app.reveal;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import com.google.android.material.card.MaterialCardView;

import app.cache2.n_2;

import pg.c_2;
import pg.g_2;
import pg.h_2;

public class CircularRevealCardView extends MaterialCardView implements h_2 {
    public final c_2 revealDelegate;

    public CircularRevealCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        revealDelegate = new c_2(this);
    }

    @Override
    public final void a() {
        revealDelegate.getClass();
    }

    @Override
    public final void b() {
        revealDelegate.getClass();
    }

    @Override
    public final void c(Canvas canvas) {
        // Calls super.draw directly, skipping the delegate-routing override below.
        super.draw(canvas);
    }

    @Override
    public final boolean d() {
        return super.isOpaque();
    }

    // The delegate is still null while the superclass constructor runs.
    @Override
    public final void draw(Canvas canvas) {
        c_2 delegate = this.revealDelegate;
        if (delegate != null) {
            delegate.a(canvas);
        } else {
            super.draw(canvas);
        }
    }

    public Drawable getCircularRevealOverlayDrawable() {
        return this.revealDelegate.e;
    }

    @Override
    public int getCircularRevealScrimColor() {
        return this.revealDelegate.c.getColor();
    }

    @Override
    public g_2 getRevealInfo() {
        c_2 delegate = this.revealDelegate;
        g_2 revealInfo = delegate.d;
        // With no stored info the result is null.
        if (revealInfo != null) {
            // The code edits a new g_2, so the delegate's stored info keeps Float.MAX_VALUE in c.
            revealInfo = new g_2(revealInfo);
            if (revealInfo.c == Float.MAX_VALUE) {
                View view = delegate.b;
                // When c is Float.MAX_VALUE, the copy gets n_2.j computed from a, b and the view's
                // current width and height.
                revealInfo.c = n_2.j(revealInfo.a, revealInfo.b, view.getWidth(), view.getHeight());
            }
        }
        return revealInfo;
    }

    @Override
    public final boolean isOpaque() {
        c_2 delegate = this.revealDelegate;
        // This may run before the delegate is assigned, during superclass construction.
        if (delegate != null) {
            // Opaque only when delegate.a.d() is true and there is no reveal info or its c is
            // still Float.MAX_VALUE.
            return delegate.a.d() && (delegate.d == null || delegate.d.c == Float.MAX_VALUE);
        }
        return super.isOpaque();
    }

    @Override
    public void setCircularRevealOverlayDrawable(Drawable drawable) {
        c_2 delegate = this.revealDelegate;
        delegate.e = drawable;
        // Invalidating the delegate's view makes the new overlay appear on the next draw.
        delegate.b.invalidate();
    }

    @Override
    public void setCircularRevealScrimColor(int color) {
        c_2 delegate = this.revealDelegate;
        delegate.c.setColor(color);
        delegate.b.invalidate();
    }

    @Override
    public void setRevealInfo(g_2 revealInfo) {
        this.revealDelegate.b(revealInfo);
    }

    /**
     * Passes null attributes, so the card uses only its default styling.
     */
    public CircularRevealCardView(Context context) {
        this(context, null);
    }
}
