package app.maintenance

import app.ui.list.ItemListAdapter

class VehicleProvider(val fragment: MaintenanceRemindersFragment) : () -> ItemListAdapter {

    /**
     * Each call builds an adapter tied to the fragment's disposables.
     */
    override fun invoke(): ItemListAdapter {
        return ItemListAdapter.with(fragment.disposables)
    }

}
