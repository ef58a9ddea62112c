package com.calvevan.data.param;

import com.we.base.common.param.BaseParam;
import lombok.Data;

/**
 * Finds the record of one task type for one batch date.
 */
@Data
public class ResultStaticRecordSearchParam extends BaseParam {
    private String batchDate;
    private int taskType;

    /**
     * Declaring this constructor removes the default one, so callers must give both values.
     */
    public ResultStaticRecordSearchParam(String batchDate, int taskType) {
        this.batchDate = batchDate;
        this.taskType = taskType;
    }
}
