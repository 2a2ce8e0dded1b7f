/*
 * Record with kBState and its text, date, kBMan and kBDian, plus a list of
 * ServiceProcessMattersNeedsEntity.
 */
package com.telderel.artizstudio.model.entity;

import java.io.Serializable;
import java.util.List;

public class CustomerPhotoKBEntity implements Serializable {

    public String kBState;
    public String kBStateText;
    public String kBDate;
    public String kBMan;
    public String kBDian;
    public List<ServiceProcessMattersNeedsEntity> mattersNeeds;

}
