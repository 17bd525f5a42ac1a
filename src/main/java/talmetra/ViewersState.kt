/*
 * Holds a Viewers value, exposed to Java as a plain field through @JvmField.
 */
package talmetra

import app.stream.Viewers

class ViewersState(@JvmField val viewers: Viewers)
