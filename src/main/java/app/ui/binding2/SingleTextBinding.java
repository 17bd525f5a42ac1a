/*
 * Binding whose root view is itself the text view: bind checks for null, casts the root to
 * TextView and stores it in both fields.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

public final class SingleTextBinding implements ViewBinding {
    public final TextView rootView;
    public final TextView textView;

    public SingleTextBinding(TextView rootView, TextView textView) {
        this.rootView = rootView;
        this.textView = textView;
    }

    public static SingleTextBinding bind(View rootView) {
        // A null root throws NullPointerException with the message "rootView"; a non-TextView root
        // throws ClassCastException at the cast.
        if(rootView == null) {
            throw new NullPointerException("rootView");
        }
        TextView textView = (TextView)rootView;
        return new SingleTextBinding(textView, textView);
    }

    @Override
    public View getRoot() {
        return this.rootView;
    }
}
