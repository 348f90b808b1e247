/*
 * Defines three fixed project kinds: distribution, restaurant and reminder.
 */
package com.mohamadamin.persianmaterialdatetimepicker;

import java.io.Serializable;

public enum ProjectType implements Serializable {
    DISTRIBUTION,
    RESTAURANT,
    REMINDER
}
