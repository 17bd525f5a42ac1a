/*
 * Describes a service request as a type plus item and task lines, travel and total lines, and an
 * optional address, coordinates and conditions, and moves them through a Parcel. Each list is
 * written as a count followed by each ServiceLine in turn. The required travel and total lines are
 * written with no presence flag, so the reader always expects them.
 */
package app.repair.data

import android.os.Parcel
import android.os.Parcelable
import bike.cowboy.business.models.Coordinates

data class ServiceRequestRequest(
    val id: Int,
    val type: String,
    val items: List<ServiceLine>,
    val tasks: List<ServiceLine>,
    val travel: ServiceLine,
    val total: ServiceLine,
    val address: String?,
    val coordinates: Coordinates?,
    val conditions: String?
) : Parcelable {
    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<ServiceRequestRequest> = ServiceRequestRequestCreator()
    }

    class ServiceRequestRequestCreator : Parcelable.Creator<ServiceRequestRequest> {
        /**
         * Each list is rebuilt by reading its count and then calling ServiceLine.CREATOR that many
         * times. For example, an items count of 2 reads two consecutive ServiceLine blocks before
         * the tasks count is read.
         */
        override fun createFromParcel(pc: Parcel): ServiceRequestRequest = ServiceRequestRequest(
            id = pc.readInt(),
            type = pc.readString()!!,
            items = List(pc.readInt()) { ServiceLine.CREATOR.createFromParcel(pc) },
            tasks = List(pc.readInt()) { ServiceLine.CREATOR.createFromParcel(pc) },
            travel = ServiceLine.CREATOR.createFromParcel(pc),
            total = ServiceLine.CREATOR.createFromParcel(pc),
            address = pc.readString(),
            coordinates = if (pc.readInt() == 0) null else Coordinates.CREATOR.createFromParcel(pc),
            conditions = pc.readString()
        )

        override fun newArray(size: Int): Array<ServiceRequestRequest?> = arrayOfNulls(size)
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(pc: Parcel, flags: Int) {
        pc.writeInt(id)
        pc.writeString(type)

        pc.writeInt(items.size)
        items.forEach { it.writeToParcel(pc, flags) }

        pc.writeInt(tasks.size)
        tasks.forEach { it.writeToParcel(pc, flags) }

        travel.writeToParcel(pc, flags)
        total.writeToParcel(pc, flags)

        pc.writeString(address)
        // Only coordinates use a 0/1 presence flag; address and conditions rely on writeString
        // storing null directly.
        if (coordinates == null) {
            pc.writeInt(0)
        } else {
            pc.writeInt(1)
            coordinates.writeToParcel(pc, flags)
        }
        pc.writeString(conditions)
    }
}
