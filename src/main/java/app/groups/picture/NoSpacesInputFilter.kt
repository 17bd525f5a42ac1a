package app.groups.picture

import android.text.InputFilter
import android.text.Spanned
import bike.cowboy.app.features.community.groups.creation.GroupNameFragment

class NoSpacesInputFilter(
    private val owner: GroupNameFragment,
) : InputFilter {
    override fun filter(
        source: CharSequence,
        start: Int,
        end: Int,
        dest: Spanned?,
        dstart: Int,
        dend: Int,
    ): CharSequence {
        // Switch the capitalization flag depending on whether a space was typed, then drop the spaces
        owner.binding.groupNameInput.inputType = if (
            source.contains(
                " ",
                false,
            )
        ) 4096 else 8192
        // A replacement is always returned, so spaces are stripped from typed and pasted text
        // alike, and any spans in the source are lost.
        return source.toString().replace(" ", "")
    }
}
