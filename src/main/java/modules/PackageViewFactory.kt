package modules

/** Makes the package views of a [ModuleContext]. */
interface PackageViewFactory
