package com.calvevan.data.param;

import com.we.base.common.param.BaseParam;
import lombok.Data;

/**
 * Same fields as the add param plus the row id.
 */
@Data
public class ResultStaticRecordUpdateParam extends BaseParam {
    /**
     * Row to update; a primitive, so an unset id reads as 0.
     */
    private long id;
    private String batchDate;
    private int taskType;
    private int status;
    private int statistics;
    private String info;
    private long createrId;
    private long appId;
}
