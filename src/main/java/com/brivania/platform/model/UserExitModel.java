/*
 * LogoutModel subtype with no members of its own, used so that exit callbacks receive a distinct
 * type.
 */
package com.brivania.platform.model;

public class UserExitModel extends LogoutModel {
}
