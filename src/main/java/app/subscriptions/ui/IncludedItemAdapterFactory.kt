package app.subscriptions.ui

import app.click.ItemList

// Creates the adapter for the items included in a subscription
internal object IncludedItemAdapterFactory :
    () -> ItemList by ({ ItemList() })
