/*
 * Lombok bean on BaseParam carrying a batch date, task type, status, statistics value and info,
 * with creator and app ids.
 */
package com.calvevan.data.param;

import com.we.base.common.param.BaseParam;
import lombok.Data;

@Data
public class ResultStaticRecordAddParam extends BaseParam {
    private String batchDate;
    private int taskType;
    private int status;
    private int statistics;
    private String info;
    private long createrId;
    private long appId;
}
