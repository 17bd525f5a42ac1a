/*
 * Stand-in for the Kyrie library (com.github.alexjlockwood:kyrie), which no package registry here
 * serves. It holds only the members the app calls. It has no animation engine of its own: it draws
 * the drawable resource as the platform inflates it, and passes start and stop on to it when that
 * drawable is animatable.
 */
package com.github.alexjlockwood.kyrie;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;

/** A drawable made from a vector or animated vector drawable resource. */
public final class KyrieDrawable extends Drawable implements Animatable {
    private final Drawable delegate;

    private KyrieDrawable(@NonNull Drawable delegate) {
        this.delegate = delegate;
    }

    /** The drawable of [resId], or null when the resource holds none. */
    @Nullable
    public static KyrieDrawable create(@NonNull Context context, @DrawableRes int resId) {
        Drawable drawable = AppCompatResources.getDrawable(context, resId);
        return drawable == null ? null : new KyrieDrawable(drawable.mutate());
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        delegate.setBounds(getBounds());
        delegate.draw(canvas);
    }

    @Override
    public void setAlpha(int alpha) {
        delegate.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(@Nullable ColorFilter colorFilter) {
        delegate.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public int getIntrinsicWidth() {
        return delegate.getIntrinsicWidth();
    }

    @Override
    public int getIntrinsicHeight() {
        return delegate.getIntrinsicHeight();
    }

    @Override
    public boolean setVisible(boolean visible, boolean restart) {
        delegate.setVisible(visible, restart);
        return super.setVisible(visible, restart);
    }

    @Override
    public void start() {
        if (delegate instanceof Animatable) ((Animatable) delegate).start();
    }

    @Override
    public void stop() {
        if (delegate instanceof Animatable) ((Animatable) delegate).stop();
    }

    @Override
    public boolean isRunning() {
        return delegate instanceof Animatable && ((Animatable) delegate).isRunning();
    }
}
