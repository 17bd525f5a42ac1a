package mapping

import kotlin.reflect.jvm.internal.impl.name.FqName

/** Values set per package name. */
class PackageMap(val values: Map<FqName, Any?>)
