/*
 * Combines three lists returned together: areas as StoreInfoCityEntity, shop areas as
 * StoreInfoEntity, and merchants as CityInfoBrandEntity.
 */
package com.telderel.artizstudio.model.entity;

import java.io.Serializable;
import java.util.List;

public class StoreInfoAllEntity implements Serializable {

    public List<StoreInfoCityEntity> sYSAreas;
    public List<StoreInfoEntity> merchantShopAreas;
    public List<CityInfoBrandEntity> merchants;

}
