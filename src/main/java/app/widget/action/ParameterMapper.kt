/*
 * Maps ActionParameters to ActionParameters. Both shared instances, type 0 and type 1, return the
 * given parameters as they are.
 */
package app.widget.action

import androidx.glance.action.ActionParameters

/** Mapper that passes action parameters through unchanged. */
class ParameterMapper(private val type: Int) : (ActionParameters) -> ActionParameters {

    companion object {
        @JvmField val castMapper = ParameterMapper(0)
        @JvmField val passMapper = ParameterMapper(1)
    }

    override fun invoke(parameters: ActionParameters): ActionParameters {
        return when (type) {
            0 -> parameters
            else -> parameters
        }
    }

}
