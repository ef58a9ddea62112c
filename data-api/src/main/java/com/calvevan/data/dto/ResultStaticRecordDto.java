package com.calvevan.data.dto;

import lombok.Data;

import java.io.Serializable;
import java.util.Date;

/**
 * 数据收集结果统计表 (result_static_record): one row per task type and batch date.
 */
@Data
public class ResultStaticRecordDto implements Serializable {

    /**
     * 主键ID
     */
    private long id;
    /**
     * 统计批次日期 (yyyy-MM-dd)
     */
    private String batchDate;
    /**
     * 任务类型 (TableNameEnum key)
     */
    private int taskType;
    /**
     * 状态：1执行中，2成功，3失败
     */
    private int status;
    /**
     * 写入的条数
     */
    private int statistics;
    /**
     * 提示或失败信息
     */
    private String info;
    /**
     * 创建人ID
     */
    private long createrId;
    /**
     * app-创建appID
     */
    private long appId;
    /**
     * 创建时间
     */
    private Date createTime;
    /**
     * 修改时间
     */
    private Date updateTime;
    /**
     * 删除标识
     */
    private boolean deleteMark;
}
