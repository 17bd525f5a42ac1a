package network

import bike.cowboy.api.reponses.GroupsResponse

/** Whether a group may take [name]: true when no group found for it already bears it, case aside. */
fun GroupsResponse.toAvailabilityState(name: String): Boolean =
    groups.none { it.name.equals(name, ignoreCase = true) }
