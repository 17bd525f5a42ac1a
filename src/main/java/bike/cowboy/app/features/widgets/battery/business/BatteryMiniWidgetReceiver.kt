/*
 * A second battery widget provider that reuses all BatteryWidgetReceiver behaviour unchanged.
 */
package bike.cowboy.app.features.widgets.battery.business

class BatteryMiniWidgetReceiver : BatteryWidgetReceiver()
