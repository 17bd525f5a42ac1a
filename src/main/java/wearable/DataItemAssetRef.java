/*
 * Exposes one DataHolder row as an AssetReference by reading its asset_key and asset_id string
 * columns. Nothing is cached, so each getter call reads the holder again, using this row and
 * windowIndex.
 */
package wearable;

import com.google.android.gms.common.data.DataHolder;

import databuffer.DataHolderRef;

import wearableapi.AssetReference;

public final class DataItemAssetRef extends DataHolderRef implements AssetReference {
    public DataItemAssetRef(DataHolder dataHolder, int row) {
        super(dataHolder, row);
    }

    @Override // wearableapi.AssetReference
    public final String getAssetKey() {
        int row = this.row;
        int window = windowIndex;
        DataHolder dataHolder = this.dataHolder;
        dataHolder.k0(row, "asset_key");
        return dataHolder.B0[window].getString(row, dataHolder.A0.getInt("asset_key"));
    }

    @Override // wearableapi.AssetReference
    public final String getId() {
        int row = this.row;
        int window = windowIndex;
        DataHolder dataHolder = this.dataHolder;
        dataHolder.k0(row, "asset_id");
        return dataHolder.B0[window].getString(row, dataHolder.A0.getInt("asset_id"));
    }
}
