/*
 * A zero-argument factory used as a lazy initializer. Kind 1 builds an IntEvaluator, and every
 * other kind builds an ArgbEvaluator. Each invoke() returns a new instance, so each lazy property
 * holds its own evaluator.
 */
package app.ui.kit

import android.animation.ArgbEvaluator
import android.animation.IntEvaluator
import kotlin.jvm.internal.Lambda

class EvaluatorFactory(arity: Int, val kind: Int) : Lambda<Any>(arity), () -> Any {

    override fun invoke(): Any {
        return when (kind) {
            0 -> ArgbEvaluator()
            1 -> IntEvaluator()
            else -> ArgbEvaluator()
        }
    }

    companion object {
        @JvmField
        val ARGB_EVALUATOR = EvaluatorFactory(0, 0)

        @JvmField
        val INT_EVALUATOR = EvaluatorFactory(0, 1)

        @JvmField
        val FALLBACK_ARGB_EVALUATOR = EvaluatorFactory(0, 2)
    }
}
