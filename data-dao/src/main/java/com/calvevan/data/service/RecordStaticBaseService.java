/*
 * Reads and writes record-statistics rows through RecordStaticBaseDao, one Spring transaction per
 * public call. The table is chosen at call time. addBatch and updateById take it as a separate
 * argument, while getByParam and listByParam read it from the search parameter, which must
 * therefore carry a table name.
 */
package com.calvevan.data.service;

import com.calvevan.data.dao.RecordStaticBaseDao;
import com.calvevan.data.dto.RecordStaticDto;
import com.calvevan.data.param.RecordStaticAddParam;
import com.calvevan.data.param.RecordStaticSearchParam;
import com.calvevan.data.param.RecordStaticUpdateParam;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional
public class RecordStaticBaseService implements IRecordStaticBaseService
{
    @Autowired
    private RecordStaticBaseDao recordStaticBaseDao;

    public void addBatch(String tableName, List<RecordStaticAddParam> list)
    {
        recordStaticBaseDao.addBatch(tableName, list);
    }

    /**
     * A null param throws NullPointerException here, before the DAO is reached, because
     * getTableName is called on it.
     */
    public RecordStaticDto getByParam(RecordStaticSearchParam param)
    {
        return recordStaticBaseDao.getByParam(param.getTableName(),param);
    }

    public int updateById(String tableName, RecordStaticUpdateParam param)
    {
        return recordStaticBaseDao.updateById(tableName, param);
    }

    public List<RecordStaticDto> listByParam(RecordStaticSearchParam param)
    {
        return recordStaticBaseDao.listByParam(param.getTableName(),param);
    }


}
