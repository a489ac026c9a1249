/*
 * Empty serializable type with no fields or methods, so it carries no data of its own.
 */
package com.norteren.happyeasygo.data.member;

import java.io.Serializable;

public class MemberInfo implements Serializable {
}
