/*
 * Holds the bottom sheet that OptinSheetBinder puts its image header on.
 */
package app.optin

import bike.cowboy.coreui.views.BottomSheetView

class OptinSheetHolder(val bottomSheet: BottomSheetView)
