/*
 * Serializable set of search filters, filled through one of three partial constructors or Lombok
 * setters. Any field a constructor leaves out keeps 0 or null.
 */
package com.calvevan.reading.param;

import lombok.Data;
import lombok.NoArgsConstructor;

import java.io.Serializable;

@Data
@NoArgsConstructor
public class OperStaticBaseSearchParam implements Serializable {
    private int staticType;
    private int areaType;
    private long schoolId;
    private String districtCode;
    private String batchDate;
    private String orderByName;

    /**
     * Leaves schoolId at 0 and orderByName null.
     */
    public OperStaticBaseSearchParam(String batchDate,int staticType,String districtCode,int areaType){
        this.batchDate=batchDate;
        this.staticType=staticType;
        this.districtCode=districtCode;
        this.areaType=areaType;
    }

    /**
     * Leaves areaType at 0.
     */
    public OperStaticBaseSearchParam(String batchDate,int staticType,long schoolId,String districtCode,String orderByName){
        this.batchDate=batchDate;
        this.staticType=staticType;
        this.schoolId=schoolId;
        this.districtCode=districtCode;
        this.orderByName=orderByName;
    }

    /**
     * Sets only staticType and districtCode, so batchDate stays null.
     */
    public OperStaticBaseSearchParam(int staticType,String districtCode){
        this.staticType=staticType;
        this.districtCode=districtCode;
    }

}
