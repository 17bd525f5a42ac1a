package lambdas

import androidx.appcompat.app.AppCompatActivity

/**
 * Lazy initialiser that HelpActivity keeps for [kind] 5. Nothing in the program reads the value it
 * makes, so it creates nothing and returns the activity it was given.
 */
class SharedLambda(private val activity: AppCompatActivity, private val kind: Int) : () -> Any {
    override fun invoke(): Any = activity
}
