/*
 * Binds an icon, a label and a click action onto one icon-and-text row, wrapping the callback in a
 * FunctionClickListener created with the code 4.
 */
package app.jalbevik.ui

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import app.dashboard2.FunctionClickListener
import app.ui.kit.Coordinator
import app.ui.binding.IconTextBinding

class ActionRowBinder(private val binding: IconTextBinding) : Coordinator {
    fun bind(@DrawableRes iconRes: Int, @StringRes textRes: Int, callback: () -> Unit) {
        binding.iconImage.setImageResource(iconRes)
        binding.labelText.setText(textRes)
        binding.root.setOnClickListener(FunctionClickListener(callback, 4))
    }
}
