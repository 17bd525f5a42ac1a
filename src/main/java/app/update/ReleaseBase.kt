/*
 * Abstract base class whose constructor takes a Releases value.
 */
package app.update

import bike.cowboy.api.models.Releases

abstract class ReleaseBase(
	releases: Releases,
) {
}
