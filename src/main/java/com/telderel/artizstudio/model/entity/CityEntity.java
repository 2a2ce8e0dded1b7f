/*
 * City lists split into hot areas and all areas. Each City is a multi-type list item whose layout
 * comes from its type field.
 */
package com.telderel.artizstudio.model.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.util.List;

public class CityEntity implements Serializable {

    public List<City> hotAreas;
    public List<City> areas;

    public static class City implements MultiItemEntity, Serializable {

        public static final int TYPE_ALL_CITY = 0;
        public static final int TYPE_HISTROY = 1;
        public static final int TYPE_HOT = 2;

        public String F_Id;
        public String F_FullName;
        public String F_SimpleSpelling;
        public String CityCode;
        public boolean IsHot;

        public int type;
        public String letter;
        public boolean isFirst;

        /**
         * Returns type unchanged. At its default of 0 it means TYPE_ALL_CITY, so TYPE_HISTROY or
         * TYPE_HOT must be set to get the other layouts.
         */
        @Override
        public int getItemType() {
            return type;
        }
    }


}
