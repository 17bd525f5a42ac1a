/*
 * Wraps one CardPairBinding, exposed as the read-only binding property.
 */
package app.care.servicelist

import app.ui.binding.CardPairBinding

internal class FooterBindingHolder(
    val binding: CardPairBinding
)
