package app.beldeno

import app.ui.binding2.BeldenoBinding as BeldenoViewBinding

/**
 * Two holders are equal only if binding and onClick are equal. Lambdas usually compare by
 * identity.
 */
data class SnickersHolder(val binding: BeldenoViewBinding, val onClick: () -> Unit)
