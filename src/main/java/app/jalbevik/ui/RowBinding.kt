/*
 * Holds an item row binding and adds no behaviour of its own.
 */
package app.jalbevik.ui

import app.ui.binding.ItemRowBinding

class RowBinding(val binding: ItemRowBinding)
