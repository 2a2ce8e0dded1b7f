/*
 * Holds two lists read from one response: the points tasks and the points products.
 */
package com.telderel.artizstudio.model.entity;

import java.io.Serializable;
import java.util.List;

public class PointsTaskOutSideEntity implements Serializable{
    public List<PointsTaskEntity> integralTasks;
    public List<PointsOrderProductsEntity> integralProducts;
}
