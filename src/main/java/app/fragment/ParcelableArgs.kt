package app.fragment

import android.os.Parcelable

/** Arguments of a screen, passed in its bundle or intent under the "args" key. */
interface ParcelableArgs : Parcelable
