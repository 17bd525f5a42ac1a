/*
 * Stores the latest FocusState and calls onFocusChanged only when the new state differs. Repeated
 * states are dropped, and because focusState starts as null, the first state always fires.
 */
package focus

import modifier.ModifierNode

class FocusStateHolder(
    var onFocusChanged: (FocusState) -> Unit
) : ModifierNode(), FocusStateOwner {

    var focusState: FocusState? = null

    override fun setFocusState(state: FocusState) {
        if (focusState != state) {
            focusState = state
            onFocusChanged(state)
        }
    }
}
