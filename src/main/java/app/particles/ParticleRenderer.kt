/*
 * Wraps a single message string as a data class with generated equality and copy.
 */
package app.particles

data class ParticleRenderer(
    val message:String
) {

}
