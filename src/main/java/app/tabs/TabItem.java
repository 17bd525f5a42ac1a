/*
 * View that only carries tab attributes read from XML, namely text, icon and a layout resource id,
 * captured once in the constructor and exposed as final fields.
 */
package app.tabs;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import app.resource.Styleable;
import app.widget.KeysetStore;

public class TabItem extends View {
    public final CharSequence text;
    public final Drawable icon;
    public final int layoutResId;

    public TabItem(Context context) {
        this(context, null);
    }

    public TabItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        // All three values come from the TabItem styleable, and the store is recycled after the
        // last read, so it must not be touched afterward.
        KeysetStore attributes = KeysetStore.obtain(context, attrs, Styleable.TabItem);
        int textIndex = Styleable.TabItem_android_text;
        // Text and resource id are read straight from the underlying TypedArray, while the icon
        // goes through the store's getDrawable.
        TypedArray array = (TypedArray) attributes.typedArray;
        text = array.getText(textIndex);
        icon = attributes.getDrawable(Styleable.TabItem_android_icon);
        // Yields 0 when the layout attribute is absent.
        layoutResId = array.getResourceId(Styleable.TabItem_android_layout, 0);
        attributes.recycle();
    }
}
