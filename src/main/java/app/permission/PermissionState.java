/*
 * Three-valued state whose constants GRANTED, NOT_GRANTED and PENDING take ordinal() values 0, 1
 * and 2 in declaration order.
 */
package app.permission;

/* ************************************************************************************************
 *                                            PUBLIC
 * ************************************************************************************************/

public enum PermissionState
{
  GRANTED,
  NOT_GRANTED,
  PENDING
}
