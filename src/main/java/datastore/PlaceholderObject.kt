/*
 * Declares an empty subclass of Ii.a_2 with Any as its type argument.
 */
package datastore

class PlaceholderObject : Ii.a_2<Any>()
