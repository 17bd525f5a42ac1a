/*
 * Wraps one MaterialButton; GroupActionCoordinator builds it from its binding's action button.
 */
package app.groups.adapters

import com.google.android.material.button.MaterialButton

class ButtonHolder(val button: MaterialButton)
