/*
 * Provides create, update, delete and list operations for result-statistics records by delegating
 * to the inherited DtoBaseService, typed on the DAO, entity and DTO classes. Single-item and batch
 * variants sit side by side. The batch ones call batchAdd, batchUpdate and batchDelete, so a whole
 * list is handled in one call and, under the class-level @Transactional, in one transaction. Only
 * getByParam uses the injected DAO directly.
 */
package com.calvevan.data.service;

import com.calvevan.data.dao.ResultStaticRecordBaseDao;
import com.calvevan.data.dto.ResultStaticRecordDto;
import com.calvevan.data.entity.ResultStaticRecordEntity;
import com.calvevan.data.param.ResultStaticRecordAddParam;
import com.calvevan.data.param.ResultStaticRecordSearchParam;
import com.calvevan.data.param.ResultStaticRecordUpdateParam;
import com.we.core.db.page.Page;
import com.we.core.db.service.DtoBaseService;

import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * result_static_record
 */
@Service
@Transactional
public class ResultStaticRecordBaseService extends
        DtoBaseService<ResultStaticRecordBaseDao, ResultStaticRecordEntity, ResultStaticRecordDto> implements
        IResultStaticRecordBaseService
{
    @Autowired
    private ResultStaticRecordBaseDao resultStaticRecordBaseDao;

    @Override
    public ResultStaticRecordDto addOne(ResultStaticRecordAddParam objectAdd)
    {
        return super.add(objectAdd);
    }

    public List<ResultStaticRecordDto> addBatch(List<ResultStaticRecordAddParam> objectAddList)
    {
        return super.batchAdd(objectAddList);
    }

    @Override
    public int updateOne(ResultStaticRecordUpdateParam objectUpdate)
    {
        return super.update(objectUpdate);
    }

    public int updateBatch(List<ResultStaticRecordUpdateParam> objectUpdateList)
    {
        return super.batchUpdate(objectUpdateList);
    }

    /**
     * The delete overloads are told apart by argument type: a List<Long> goes to batchDelete, and
     * a primitive long selects the single-row delete below.
     */
    public int delete(List<Long> idList)
    {
        return super.batchDelete(idList);
    }

    @Override
    public int delete(long id)
    {
        return super.delete(id);
    }

    public List<ResultStaticRecordDto> list(List<Long> idList, Page page)
    {
        return super.list(idList, page);
    }

    /**
     * Both list overloads take a Page alongside the filter, and each calls super so that it does
     * not resolve back to itself.
     */
    public List<ResultStaticRecordDto> list(Map<String, Object> paramMap, Page page)
    {
        return super.list(paramMap, page);
    }

    /**
     * Returns whatever single DTO the DAO's getByParam query yields for this search type; the base
     * class is bypassed here.
     */
    public ResultStaticRecordDto getByParam(ResultStaticRecordSearchParam param)
    {
        return resultStaticRecordBaseDao.getByParam(param);
    }
}
