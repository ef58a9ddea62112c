/*
 * Provides valid-reading statistics. The generic add, update, delete and list operations go to the
 * inherited DtoBaseService. The statistics queries go to the injected ValidReadingStaticBaseDao.
 * Two search types are used: ValidReadingStaticSearchParam for the single-row getByParam, and
 * ReadingStaticSearchParam for the aggregate and paged queries. The paged queries hand the
 * caller's Page to the DAO and put the returned rows into it with setList. Every public method
 * runs in a Spring transaction from the class-level @Transactional.
 */
package com.calvevan.data.service;

import com.calvevan.data.dao.ValidReadingStaticBaseDao;
import com.calvevan.data.dto.RecordNumStaticDto;
import com.calvevan.data.dto.ValidReadingStaticDto;
import com.calvevan.data.entity.ValidReadingStaticEntity;
import com.calvevan.data.param.ReadingStaticSearchParam;
import com.calvevan.data.param.ValidReadingStaticAddParam;
import com.calvevan.data.param.ValidReadingStaticSearchParam;
import com.calvevan.data.param.ValidReadingStaticUpdateParam;
import com.we.core.db.page.Page;
import com.we.core.db.service.DtoBaseService;

import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * valid_reading_static
 */
@Service
@Transactional
public class ValidReadingStaticBaseService extends
        DtoBaseService<ValidReadingStaticBaseDao, ValidReadingStaticEntity, ValidReadingStaticDto> implements
        IValidReadingStaticBaseService
{
    /**
     * Backs every method from getValidReadStatic down; the CRUD wrappers above them use the
     * inherited base instead.
     */
    @Autowired
    private ValidReadingStaticBaseDao validReadingStaticBaseDao;

    @Override
    public ValidReadingStaticDto addOne(ValidReadingStaticAddParam objectAdd)
    {
        return super.add(objectAdd);
    }

    public List<ValidReadingStaticDto> addBatch(List<ValidReadingStaticAddParam> objectAddList)
    {
        return super.batchAdd(objectAddList);
    }

    @Override
    public int updateOne(ValidReadingStaticUpdateParam objectUpdate)
    {
        return super.update(objectUpdate);
    }

    public int updateBatch(List<ValidReadingStaticUpdateParam> objectUpdateList)
    {
        return super.batchUpdate(objectUpdateList);
    }

    public int delete(List<Long> idList)
    {
        return super.batchDelete(idList);
    }

    @Override
    public int delete(long id)
    {
        return super.delete(id);
    }

    public List<ValidReadingStaticDto> list(List<Long> idList, Page page)
    {
        return super.list(idList, page);
    }

    public List<ValidReadingStaticDto> list(Map<String, Object> paramMap, Page page)
    {
        return super.list(paramMap, page);
    }

    /**
     * Returns the matching rows, while getValidReadStaticSum below returns a single int from a
     * separate DAO query over the same filter type.
     */
    @Override
    public List<ValidReadingStaticDto> getValidReadStatic(ReadingStaticSearchParam searchParam) {
        return validReadingStaticBaseDao.getValidReadStatic(searchParam);
    }

    @Override
    public int getValidReadStaticSum(ReadingStaticSearchParam searchParam) {
        return validReadingStaticBaseDao.getValidReadStaticSum(searchParam);
    }

    public ValidReadingStaticDto getByParam(ValidReadingStaticSearchParam param) {
        return validReadingStaticBaseDao.getByParam(param);
    }

    /**
     * Takes ReadingStaticSearchParam rather than the search type of getByParam above, and returns
     * every matching row because no Page is passed.
     */
    public List<ValidReadingStaticDto> listByParam(ReadingStaticSearchParam searchParam) {
        return validReadingStaticBaseDao.listByParam(searchParam);
    }

    /**
     * The DAO method is named getValidReadOwnerStatic and also receives the Page. Its rows are set
     * on that Page, and the Page that setList returns is passed back.
     */
    @Override
    public Page<ValidReadingStaticDto> pageValidReadOwnerStatic(ReadingStaticSearchParam searchParam, Page page) {
        return page.setList(validReadingStaticBaseDao.getValidReadOwnerStatic(searchParam, page));
    }

    /**
     * This method and pageValidReadAllNumStatic both fill the Page with RecordNumStaticDto rather
     * than ValidReadingStaticDto, from validReadNumStatic and validReadAllNumStatic respectively.
     */
    @Override
    public Page<RecordNumStaticDto> pageValidReadNumStatic(ReadingStaticSearchParam searchParam, Page page) {

        return page.setList(validReadingStaticBaseDao.validReadNumStatic(searchParam, page));
    }

    @Override
    public Page<RecordNumStaticDto> pageValidReadAllNumStatic(ReadingStaticSearchParam searchParam, Page page) {
        return page.setList(validReadingStaticBaseDao.validReadAllNumStatic(searchParam, page));
    }

}
