/*
 * Release list item that passes its releases straight to the shared base.
 */
package app.releases

import app.update.ReleaseBase
import bike.cowboy.api.models.Releases

class ReleaseItem(val releases: Releases) : ReleaseBase(releases)
