/*
 * Bundles the sections of a service process, each as its own entity. The dress section arrives
 * under the JSON key LFCustomerDressFCs and is stored in lFCustomerDressFCsOutside.
 */
package com.telderel.artizstudio.model.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ServiceProcessEntity implements Serializable {
    public CustomerBaseEntity customerBase;
    public CustomerPhotoEntity customerPhoto;
    public CustomerPhotoKBEntity customerPhotoKB;
    public CustomerPhotoQJEntity customerPhotoQJ;
    public CustomerPhotoSelEntity customerPhotoSel;
    @SerializedName("LFCustomerDressFCs")
    public LFCustomerDressFCOutsideEntity lFCustomerDressFCsOutside;
    public ServiceProcessMattersNeedsEntity mattersNeed;
    public RefinementsEntity refinements;

}
