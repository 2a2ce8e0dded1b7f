/*
 * Serializable holder for a user's order and schedule counts.
 */
package com.telderel.artizstudio.model;

import java.io.Serializable;

public class UserDetailEntity implements Serializable {

    public int OrderCount;
    public int ScheduleCount;

}
