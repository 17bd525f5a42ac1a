/*
 * Wraps a single FooterBinding, exposed as the read-only property binding.
 */
package app.bike.details

import app.ui.binding.FooterBinding

class BikeDetailsBinding(val binding: FooterBinding)
