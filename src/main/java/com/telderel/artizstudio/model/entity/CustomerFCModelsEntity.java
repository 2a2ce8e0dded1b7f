/*
 * Record of an fCType with amount, time and staff name, all Strings.
 */
package com.telderel.artizstudio.model.entity;

import java.io.Serializable;

public class CustomerFCModelsEntity implements Serializable {

    public String fCType;
    public String amount;
    public String opTime;
    public String staffName;

}
