/*
 * Coordinator that holds only the TitleBinding of one link row, which LinkItem fills in.
 */
package app.servicerequest.ui

import app.ui.binding.TitleBinding
import app.ui.kit.Coordinator

internal class LinkCoordinator(val binding: TitleBinding) : Coordinator {

}
