/*
 * Holds the ButtonBinding of one contact row so that ButtonItem can set the row's text through it.
 */
package app.crash.ui

import app.ui.kit.Coordinator
import app.ui.binding.ButtonBinding

class ButtonCoordinator(val binding: ButtonBinding) : Coordinator
