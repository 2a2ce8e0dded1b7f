/*
 * Photo details: type, date, staff roles, state with its text, pZDian and cameraman, all Strings,
 * plus a list of ServiceProcessMattersNeedsEntity.
 */
package com.telderel.artizstudio.model.entity;

import java.io.Serializable;
import java.util.List;

public class CustomerPhotoEntity implements Serializable {

    public String photoType;
    public String photoDate;
    public String dresser;
    public String photoAssistant;
    public String photoMakeUP;
    public String photoMakeUP2;
    public String photoState;
    public String photoStateText;
    public String pZDian;
    public String cameraman;
    public List<ServiceProcessMattersNeedsEntity> mattersNeeds;

}
