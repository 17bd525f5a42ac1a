/*
 * Pairs an activity with a dialog manager; it defines no behavior.
 */
package app.contacts

import android.app.Activity
import app.dialog3.DialogManager

class DialogHelper(val activity: Activity, val dialogInstanciator: DialogManager) {
}
