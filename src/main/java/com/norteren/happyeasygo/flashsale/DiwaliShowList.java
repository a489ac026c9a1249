/*
 * Serializable, with no fields or methods declared, so it carries no data.
 */
package com.norteren.happyeasygo.flashsale;

import java.io.Serializable;

public class DiwaliShowList implements Serializable {
}
