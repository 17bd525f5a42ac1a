package mapui

/** A milestone on the map screen: still in progress, or just achieved. */
enum class MilestoneStyle { PROGRESS, ACHIEVEMENT }
