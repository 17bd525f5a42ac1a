/*
 * Pairs a banner's view binding with its onClick handler as one value.
 */
package app.beldeno

import app.ui.binding2.SnickersBinding as SnickersViewBinding

data class SnickersHolder(val binding: SnickersViewBinding, val onClick: () -> Unit)
