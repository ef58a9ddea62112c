/*
 * Transactional Spring service for reading-ability statistics. The standard add, update, delete
 * and list methods delegate to DtoBaseService and return its DTOs or counts unchanged.
 * getbookAbilityStatic goes to the injected ReadingAbilityStaticBaseDao with a
 * ReadingStaticSearchParam.
 */
package com.calvevan.data.service;

import com.calvevan.data.dao.ReadingAbilityStaticBaseDao;
import com.calvevan.data.dto.ReadingAbilityStaticDto;
import com.calvevan.data.entity.ReadingAbilityStaticEntity;
import com.calvevan.data.param.ReadingAbilityStaticAddParam;
import com.calvevan.data.param.ReadingAbilityStaticUpdateParam;
import com.calvevan.data.param.ReadingStaticSearchParam;
import com.we.core.db.page.Page;
import com.we.core.db.service.DtoBaseService;

import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional
public class ReadingAbilityStaticBaseService extends DtoBaseService<ReadingAbilityStaticBaseDao, ReadingAbilityStaticEntity, ReadingAbilityStaticDto>
        implements IReadingAbilityStaticBaseService {

    @Autowired
    private ReadingAbilityStaticBaseDao readingAbilityStaticBaseDao;

    @Override
    public ReadingAbilityStaticDto addOne(ReadingAbilityStaticAddParam objectAdd) {
        return super.add(objectAdd);
    }

    /**
     * Returns the DTOs that the base class's batchAdd produces for the given list.
     */
    public List<ReadingAbilityStaticDto> addBatch(List<ReadingAbilityStaticAddParam> objectAddList) {
        return super.batchAdd(objectAddList);
    }

    @Override
    public int updateOne(ReadingAbilityStaticUpdateParam objectUpdate) {
        return super.update(objectUpdate);
    }

    /**
     * Hands the list to the base batch update and returns its int result unchanged.
     */
    public int updateBatch(List<ReadingAbilityStaticUpdateParam> objectUpdateList) {
        return super.batchUpdate(objectUpdateList);
    }

    /**
     * This overload takes a list of ids for the base batch delete, while delete(long) below
     * removes one row.
     */
    public int delete(List<Long> idList) {
        return super.batchDelete(idList);
    }

    @Override
    public int delete(long id) {
        return super.delete(id);
    }

    /**
     * The ids and the Page go to the base list unchanged.
     */
    public List<ReadingAbilityStaticDto> list(List<Long> idList, Page page) {
        return super.list(idList, page);
    }

    /**
     * The keys of paramMap are read by the base class, not here.
     */
    public List<ReadingAbilityStaticDto> list(Map<String, Object> paramMap, Page page) {
        return super.list(paramMap, page);
    }

    /**
     * Reads per-book ability statistics from the DAO, with no caching and no post-processing.
     */
    @Override
    public List<ReadingAbilityStaticDto> getbookAbilityStatic(ReadingStaticSearchParam searchParam) {
        return readingAbilityStaticBaseDao.getbookAbilityStatic(searchParam);
    }
}
