/*
 * Wraps a ConfirmationBinding in a single public field.
 */
package app.jalbevik.confirm

import app.ui.binding.ConfirmationBinding

class ConfirmationBindingHolder(
  @JvmField val binding: ConfirmationBinding,
)
