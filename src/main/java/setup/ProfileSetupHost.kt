package setup

/** An activity that hosts the profile setup flow and moves on to the profile's groups. */
interface ProfileSetupHost {
    fun showProfileFragment()
}
