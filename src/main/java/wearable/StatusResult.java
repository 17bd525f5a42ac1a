/*
 * Result holding a Status plus an int code; getStatus returns the stored Status unchanged.
 */
package wearable;

import com.google.android.gms.common.api.Status;

import api.Result;

public final class StatusResult implements Result {
   public final Status status;
   public final int code;

   public StatusResult(Status status, int code) {
      this.status = status;
      this.code = code;
   }

   @Override
   public final Status getStatus() {
      return this.status;
   }
}
