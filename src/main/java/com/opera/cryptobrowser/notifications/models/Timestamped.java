/*
 * Contract for anything that can report the date it carries.
 */
package com.opera.cryptobrowser.notifications.models;

import java.util.Date;

public interface Timestamped {
    Date getDate();
}
