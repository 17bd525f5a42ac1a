/*
 * Wraps the DashboardContentBinding from which DashboardMetricRenderer reads its metric views.
 */
package app.bike.ui2

import bike.cowboy.app.databinding.DashboardContentBinding

class TradeInViewModel(val binding : DashboardContentBinding) {

}
