/*
 * Dispatches incoming binder transactions for the IWearableCallbacks interface, keyed by
 * transaction code, to the WearableCallbacks methods that a subclass implements. Codes 7, 9, 10,
 * 11, 22 and 37 each read one typed argument, call ParcelCodec.finishRead, invoke the matching
 * callback, write a no-exception reply and return true. Every other listed code still reads its
 * argument with the matching CREATOR and then throws what TransactionErrors.unsupported returns.
 * Codes with no case return false.
 */
package wearable;

import android.os.Parcel;

import binder.BinderStub;

import codec.ParcelCodec;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.data.DataHolder;

import errors.TransactionErrors;

public abstract class WearableCallbackStub extends BinderStub implements WearableCallbacks {
    public WearableCallbackStub() {
        // Hands the IWearableCallbacks interface descriptor and the int 5 to BinderStub.
        super("com.google.android.gms.wearable.internal.IWearableCallbacks", 5);
    }

    @Override
    public final boolean onTransact(int i, Parcel parcel, Parcel parcel2) {
        switch (i) {
            case 2:
                // Each unsupported case first calls readTyped with the CREATOR for its code and
                // only then throws the result of TransactionErrors.unsupported. The decoding step
                // therefore runs even though no callback is made.
                ParcelCodec.readTyped(parcel, NodeParcel.CREATOR);
                throw TransactionErrors.unsupported(parcel);
            case 3:
                ParcelCodec.readTyped(parcel, MessageParcel.CREATOR);
                throw TransactionErrors.unsupported(parcel);
            case 4:
                ParcelCodec.readTyped(parcel, CapabilityParcel.CREATOR);
                throw TransactionErrors.unsupported(parcel);
            case 5:
                ParcelCodec.readTyped(parcel, DataHolder.CREATOR);
                throw TransactionErrors.unsupported(parcel);
            case 6:
                ParcelCodec.readTyped(parcel, ConnectionParcel.CREATOR);
                throw TransactionErrors.unsupported(parcel);
            case 7:
                // Handled cases follow one pattern: read the argument, call finishRead before the
                // callback, run the callback, then write the no-exception reply. If the callback
                // throws, no reply status is written here. The IntPairParcel for code 7 comes from
                // IntPairParcelCreator, fields 2 and 3.
                IntPairParcel intPairParcel = (IntPairParcel) ParcelCodec.readTyped(parcel, IntPairParcel.CREATOR);
                ParcelCodec.finishRead(parcel);
                onIntPairResult(intPairParcel);
                parcel2.writeNoException();
                break;
            case 8:
                ParcelCodec.readTyped(parcel, EventParcel.CREATOR);
                throw TransactionErrors.unsupported(parcel);
            case 9:
                ChannelParcel channelParcel = (ChannelParcel) ParcelCodec.readTyped(parcel, ChannelParcel.CREATOR);
                ParcelCodec.finishRead(parcel);
                onChannelResult(channelParcel);
                parcel2.writeNoException();
                break;
            case 10:
                ClientParcel clientParcel = (ClientParcel) ParcelCodec.readTyped(parcel, ClientParcel.CREATOR);
                ParcelCodec.finishRead(parcel);
                onClientResult(clientParcel);
                parcel2.writeNoException();
                break;
            case 11:
                // Code 11 carries a bare Status rather than a wrapper parcel, and it goes straight
                // to onStatus.
                Status status = (Status) ParcelCodec.readTyped(parcel, Status.CREATOR);
                ParcelCodec.finishRead(parcel);
                onStatus(status);
                parcel2.writeNoException();
                break;
            case 12:
                // LongListParcel here, SingleIntParcel for 26, ListParcel for 38, IntStringParcel
                // for 39, BooleanParcel for 43 and ByteArrayParcel for 47 are all decoded by
                // creators in this package, yet each of these codes throws after decoding.
                ParcelCodec.readTyped(parcel, LongListParcel.CREATOR);
                throw TransactionErrors.unsupported(parcel);
            case 13:
                ParcelCodec.readTyped(parcel, MetadataParcel.CREATOR);
                throw TransactionErrors.unsupported(parcel);
            case 14:
                ParcelCodec.readTyped(parcel, PeerParcel.CREATOR);
                throw TransactionErrors.unsupported(parcel);
            case 15:
                ParcelCodec.readTyped(parcel, NotificationRequest2.CREATOR);
                throw TransactionErrors.unsupported(parcel);
            case 16:
                // Codes 15 and 16 both decode NotificationRequest2, and both throw.
                ParcelCodec.readTyped(parcel, NotificationRequest2.CREATOR);
                throw TransactionErrors.unsupported(parcel);
            case 17:
                ParcelCodec.readTyped(parcel, AssetParcel.CREATOR);
                throw TransactionErrors.unsupported(parcel);
            case 18:
                ParcelCodec.readTyped(parcel, SettingParcel.CREATOR);
                throw TransactionErrors.unsupported(parcel);
            case 19:
                ParcelCodec.readTyped(parcel, PolicyParcel.CREATOR);
                throw TransactionErrors.unsupported(parcel);
            case 20:
                ParcelCodec.readTyped(parcel, ReadResult.CREATOR);
                throw TransactionErrors.unsupported(parcel);
            case 22:
                // Code 22 feeds onDataItemResult, which DataItemCallbackHolder turns into a
                // one-shot RaceLevel result.
                DataItemParcel dataItemParcel = (DataItemParcel) ParcelCodec.readTyped(parcel, DataItemParcel.CREATOR);
                ParcelCodec.finishRead(parcel);
                onDataItemResult(dataItemParcel);
                parcel2.writeNoException();
                break;
            case 23:
                ParcelCodec.readTyped(parcel, SyncParcel.CREATOR);
                throw TransactionErrors.unsupported(parcel);
            case 26:
                ParcelCodec.readTyped(parcel, SingleIntParcel.CREATOR);
                throw TransactionErrors.unsupported(parcel);
            case 27:
                ParcelCodec.readTyped(parcel, TagParcel.CREATOR);
                throw TransactionErrors.unsupported(parcel);
            case 28:
                ParcelCodec.readTyped(parcel, ScopeParcel.CREATOR);
                throw TransactionErrors.unsupported(parcel);
            case 29:
                ParcelCodec.readTyped(parcel, RouteParcel.CREATOR);
                throw TransactionErrors.unsupported(parcel);
            case 30:
                ParcelCodec.readTyped(parcel, ServiceParcel.CREATOR);
                throw TransactionErrors.unsupported(parcel);
            case 34:
                ParcelCodec.readTyped(parcel, LogParcel.CREATOR);
                throw TransactionErrors.unsupported(parcel);
            case 35:
                ParcelCodec.readTyped(parcel, TokenParcel.CREATOR);
                throw TransactionErrors.unsupported(parcel);
            case 36:
                ParcelCodec.readTyped(parcel, StatusParcel.CREATOR);
                throw TransactionErrors.unsupported(parcel);
            case 37:
                TransferParcel transferParcel = (TransferParcel) ParcelCodec.readTyped(parcel, TransferParcel.CREATOR);
                ParcelCodec.finishRead(parcel);
                onTransferResult(transferParcel);
                parcel2.writeNoException();
                break;
            case 38:
                ParcelCodec.readTyped(parcel, ListParcel.CREATOR);
                throw TransactionErrors.unsupported(parcel);
            case 39:
                ParcelCodec.readTyped(parcel, IntStringParcel.CREATOR);
                throw TransactionErrors.unsupported(parcel);
            case 40:
                ParcelCodec.readTyped(parcel, ReminderParcel.CREATOR);
                throw TransactionErrors.unsupported(parcel);
            case 41:
                ParcelCodec.readTyped(parcel, AppThemeParcel.CREATOR);
                throw TransactionErrors.unsupported(parcel);
            case 42:
                ParcelCodec.readTyped(parcel, FlagParcel.CREATOR);
                throw TransactionErrors.unsupported(parcel);
            case 43:
                ParcelCodec.readTyped(parcel, BooleanParcel.CREATOR);
                throw TransactionErrors.unsupported(parcel);
            case 46:
                ParcelCodec.readTyped(parcel, BatchParcel.CREATOR);
                throw TransactionErrors.unsupported(parcel);
            case 47:
                ParcelCodec.readTyped(parcel, ByteArrayParcel.CREATOR);
                throw TransactionErrors.unsupported(parcel);
            case 48:
                ParcelCodec.readTyped(parcel, CursorParcel.CREATOR);
                throw TransactionErrors.unsupported(parcel);
            // Codes with no case here, such as 1, 21, 24, 25, 31 to 33, 44, 45 or anything above
            // 48, return false without reading the parcel.
            default:
                return false;
        }
        // Reached only through a break from a handled case; every unsupported case leaves by
        // throwing instead.
        return true;
    }
}
