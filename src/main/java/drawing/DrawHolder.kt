package drawing

import androidx.compose.ui.graphics.drawscope.DrawScope

/** Holds the content that LambdaDispatcher case 8 draws. */
interface DrawHolder {
    val content: DrawScope.() -> Unit
}
