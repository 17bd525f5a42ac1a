/*
 * Holds a single ContainerBinding, exposed as the read-only binding property.
 */
package app.binding

import app.ui.binding.ContainerBinding

class ViewBindingHolder(val binding: ContainerBinding)
