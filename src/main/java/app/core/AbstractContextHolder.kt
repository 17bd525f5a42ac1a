/*
 * Abstract base that takes a Context, AppHolder.context by default, without storing it.
 */
package app.core

import android.content.Context
import app.core2.AppHolder

abstract class AbstractContextHolder(context: Context = AppHolder.context)
