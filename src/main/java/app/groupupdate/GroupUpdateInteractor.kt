package app.groupupdate

/** The screen that hosts the group edition steps (GroupUpdateActivity); its fragments cast to it. */
interface GroupUpdateInteractor
