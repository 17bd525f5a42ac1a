/*
 * Declares an empty class that cannot be constructed outside itself.
 */
package app.onboarding.carousel

class CarouselItemTypeCompanion private constructor()
