/*
 * Wraps the constraint_tile binding as a StatRowViewHolder, handing over its root, label, value,
 * button and loading views with the given label and icon.
 */
package app.dashboard2

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import bike.cowboy.app.databinding.ConstraintTileBinding

internal class ConstraintTileHolder(
    binding: ConstraintTileBinding,
    @StringRes label: Int,
    @DrawableRes iconResId: Int
) : StatRowViewHolder(binding.root,
    binding.labelTextView,
    binding.valueTextView,
    binding.button,
    binding.loadingView,
    label,
    iconResId)
