package contentcompat

import content.ContentInfoSource

/** A content payload, kept as the source it was built from. */
class HelpFragment(val compat: ContentInfoSource)
