/*
 * Groups a completion flag and a finish date with lists of ServiceProcessMattersNeedsEntity and
 * CustomerFCModelsEntity entries.
 */
package com.telderel.artizstudio.model.entity;

import java.io.Serializable;
import java.util.List;

public class RefinementsEntity implements Serializable{
    public boolean isComplete;
    public String allFinishDate;
    public List<ServiceProcessMattersNeedsEntity> mattersNeeds;
    public List<CustomerFCModelsEntity> customerFCModels;
}
