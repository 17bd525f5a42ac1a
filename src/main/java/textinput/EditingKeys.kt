package textinput

import androidx.compose.ui.input.key.Key

/** The key codes of the keys that edit text, as compose's Key gives them. */
object EditingKeys {
    val directionLeft: Long = Key.DirectionLeft.keyCode
    val directionRight: Long = Key.DirectionRight.keyCode
    val directionUp: Long = Key.DirectionUp.keyCode
    val directionDown: Long = Key.DirectionDown.keyCode
    val letterH: Long = Key.H.keyCode
    val delete: Long = Key.Delete.keyCode
    val backspace: Long = Key.Backspace.keyCode
    val backslash: Long = Key.Backslash.keyCode
    val moveHome: Long = Key.MoveHome.keyCode
    val moveEnd: Long = Key.MoveEnd.keyCode
}
