package app.particles

object ParticleExpiredCheck : (Particle) -> Boolean {

    /**
     * Returns true when the particle is expired.
     */
    override fun invoke(p1: Particle): Boolean {
        // Expired once age exceeds lifetime plus durationMs, e.g. 1000 + 3000 = 4000 ms.
        return (System.currentTimeMillis() - p1.birthTime - p1.lifetime).toDouble() / p1.durationMs > 1.0;
    }
}
