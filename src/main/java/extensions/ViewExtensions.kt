package extensions

import android.view.LayoutInflater
import android.view.View

/** The inflater of this view's context, for views that inflate their own content. */
fun View.getLayoutInflater(): LayoutInflater = LayoutInflater.from(context)
