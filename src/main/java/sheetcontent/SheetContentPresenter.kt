package sheetcontent

import bike.cowboy.app.databinding.TripDataHelpSheetBinding

/**
 * The content of the trip's help sheet: the help text of a tapped trip figure, and the button that
 * closes the sheet (its listener is set by the screen).
 */
class SheetContentPresenter(val binding: TripDataHelpSheetBinding) {
    fun show(content: CharSequence) {
        binding.helpText.text = content
    }
}
