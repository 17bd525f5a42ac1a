/*
 * Wraps the search header's GroupSearchBinding; SearchLazyFactory creates it for kind 1.
 */
package app.groups4

import app.ui.binding.GroupSearchBinding

class SearchHeaderHolder(val binding: GroupSearchBinding)
