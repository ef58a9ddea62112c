/*
 * Lombok bean holding table name, batch date, district, user and school lookup values.
 */
package com.calvevan.data.param;

import lombok.Data;

@Data
public class RecordStaticSearchParam {
    private String tableName;
    private String batchDate;
    private String districtCode;
    private long userId;
    private long schoolId;
}
