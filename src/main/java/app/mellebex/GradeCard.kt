/*
 * Card payload holding a numeric value together with its grade.
 */
package app.mellebex

import bike.cowboy.business.navigation.Grade

class GradeCard(val value: Float, val grade: Grade) : BaseItemList {
}
