/*
 * Wraps one HeaderCardBinding, exposed as the read-only binding property.
 */
package app.care.servicelist

import app.ui.binding.HeaderCardBinding

internal class HeaderBindingHolder(
    val binding: HeaderCardBinding
)
