/*
 * Final ReactiveViewModel subclass with no members; it inherits all behaviour.
 */
package app.onboarding2;

import bike.cowboy.coreui.ReactiveViewModel;

public final class CoreUiSecondaryView extends ReactiveViewModel {
}
