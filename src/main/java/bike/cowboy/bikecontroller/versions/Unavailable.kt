package bike.cowboy.bikecontroller.versions

/**
 * Marks a controller call that this firmware version does not support. FeatureChecker looks for it
 * at run time, so it is kept in the class files.
 */
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.FUNCTION)
annotation class Unavailable
