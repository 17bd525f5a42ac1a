package textinput

import android.view.KeyEvent

/**
 * Maps a hardware key event to a text editing command code; 0 means the key has no binding.
 */
interface KeyMapper {
    fun mapKeyToCode(event: KeyEvent): Int
}
