/*
 * Exposes reading-category statistics records. The generic add, update, delete and list calls go
 * to the inherited DtoBaseService, which is typed on the DAO, entity and DTO classes. The two
 * lookups by search parameter go straight to the injected DAO. The class-level @Transactional runs
 * each public call in a Spring transaction, so a runtime exception thrown during a batch call
 * rolls back the whole batch.
 */
package com.calvevan.data.service;

import com.calvevan.data.dao.ReadingCategoryStaticBaseDao;
import com.calvevan.data.dto.ReadingCategoryStaticDto;
import com.calvevan.data.entity.ReadingCategoryStaticEntity;
import com.calvevan.data.param.ReadingCategoryStaticAddParam;
import com.calvevan.data.param.ReadingCategoryStaticSearchParam;
import com.calvevan.data.param.ReadingCategoryStaticUpdateParam;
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
public class ReadingCategoryStaticBaseService extends
        DtoBaseService<ReadingCategoryStaticBaseDao, ReadingCategoryStaticEntity, ReadingCategoryStaticDto> implements
        IReadingCategoryStaticBaseService
{
    /**
     * Used only by getByParam and getBookTypeStatic; the CRUD wrappers above them go through the
     * inherited base instead.
     */
    @Autowired
    private ReadingCategoryStaticBaseDao readingCategoryStaticBaseDao;

    @Override
    public ReadingCategoryStaticDto addOne(ReadingCategoryStaticAddParam objectAdd)
    {
        return super.add(objectAdd);
    }

    public List<ReadingCategoryStaticDto> addBatch(List<ReadingCategoryStaticAddParam> objectAddList)
    {
        return super.batchAdd(objectAddList);
    }

    @Override
    public int updateOne(ReadingCategoryStaticUpdateParam objectUpdate)
    {
        return super.update(objectUpdate);
    }

    public int updateBatch(List<ReadingCategoryStaticUpdateParam> objectUpdateList)
    {
        return super.batchUpdate(objectUpdateList);
    }

    public int delete(List<Long> idList)
    {
        return super.batchDelete(idList);
    }

    /**
     * The super prefix is required here and in the other same-named wrappers, because an
     * unqualified delete(id) would resolve to this method and recurse until the stack overflows.
     */
    @Override
    public int delete(long id)
    {
        return super.delete(id);
    }

    public List<ReadingCategoryStaticDto> list(List<Long> idList, Page page)
    {
        return super.list(idList, page);
    }

    public List<ReadingCategoryStaticDto> list(Map<String, Object> paramMap, Page page)
    {
        return super.list(paramMap, page);
    }

    public ReadingCategoryStaticDto getByParam(ReadingCategoryStaticSearchParam param)
    {
        return readingCategoryStaticBaseDao.getByParam(param);
    }

    /**
     * Returns, unchanged, the int produced by the DAO's getBookTypeStaticBy query for the filter;
     * note that the DAO method carries a different name from this one.
     */
    @Override
    public int getBookTypeStatic(ReadingStaticSearchParam searchParam) {
        return readingCategoryStaticBaseDao.getBookTypeStaticBy(searchParam);
    }

}
