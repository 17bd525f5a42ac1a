package app.milestone

import bike.cowboy.api.reponses.Milestone

// Wraps a milestone message.
class MilestoneEvent(val event: Milestone.Message)
