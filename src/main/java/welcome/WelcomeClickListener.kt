package welcome

import android.content.Intent
import android.view.View
import app.core2.AppHolder
import bike.cowboy.app.features.onboarding.authentication.RegisterActivity
import bike.cowboy.app.features.onboarding.authentication.login.LoginActivity
import bike.cowboy.app.features.onboarding.welcome.WelcomeFragment

/**
 * clickAction 0 is the login button and opens the login screen; any other value is the register
 * button and opens the sign-up steps. The welcome screen stays below either.
 */
class WelcomeClickListener(
    private val fragment: WelcomeFragment,
    private val clickAction: Int,
) : View.OnClickListener {
    override fun onClick(view: View) {
        val target = if (clickAction == 0) LoginActivity::class.java else RegisterActivity::class.java
        fragment.startActivity(Intent(AppHolder.context, target))
    }
}
