/*
 * Serializable type with no fields or methods; it carries no data.
 */
package com.norteren.happyeasygo.newuserinfosupplement;

import java.io.Serializable;

public class NewUserRequestParams implements Serializable {
}
