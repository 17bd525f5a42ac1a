/*
 * Declares battery reads as RxJava Singles, plus Observable streams for plug state and BMS
 * updates.
 */
package app.battery5;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Single;

public interface BatteryService {
    Observable isPluggedIn();
    Single readBatteryInfo();
    Single readFirmwareVersion();
    Single readSerialNumber();
    Single readStateOfCharge();
    Observable updateBms(byte[] data);
}
