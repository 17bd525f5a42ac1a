/*
 * Task whose mode picks one of two remote calls. Mode 0 sends transaction 14 with a
 * StatusCallbackStub and fails as an ItemResult with no item. Every other mode sends transaction
 * 15 with a ListCallbackStub and fails as a ListResult with an empty list.
 */
package wearable;

import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.common.api.Status;

import java.util.ArrayList;

import binder.ParcelableClient;
import codec.ParcelConstants;
import api.ClientApi;
import api.ClientRequest;
import api.Result;

public final class ModalTask extends BaseTask {
   public final int mode;

   public ModalTask(ClientApi clientApi, int mode) {
      super(clientApi);
      this.mode = mode;
   }

   @Override
   public final Result createFailedResult(Status status) {
      // A failed mode 0 task carries a null item, while mode 1, or any other non-zero mode,
      // carries an empty list instead.
      switch (mode) {
          case 0 -> {
              return new ItemResult(status, null);
          }
          default -> {
              return new ListResult(status, new ArrayList());
          }
      }
   }

   @Override
   public final void doExecute(ClientRequest request) throws RemoteException {
      switch (mode) {
          case 0 -> {
              ParcelableClient service = (WearableServiceProxy)((ClientConnection)request).getService();
              StatusCallbackStub callback = new StatusCallbackStub(this);
              Parcel data = service.obtainParcel();
              int codecVersion = ParcelConstants.VALUE;
              // The only argument is the callback binder, which is built around this task.
              data.writeStrongBinder(callback);
              service.transact(14, data);
          }
          default -> {
              ParcelableClient service = (WearableServiceProxy)((ClientConnection)request).getService();
              ListCallbackStub callback = new ListCallbackStub(this);
              Parcel data = service.obtainParcel();
              int codecVersion = ParcelConstants.VALUE;
              data.writeStrongBinder(callback);
              service.transact(15, data);
          }
      }
   }
}
