package app.groups

/** The activity that hosts a group's details fragments (GroupDetailsActivity). */
interface ActivityHost
