/*
 * Transactional Spring service for ability-score statistics. The id-based create, update, delete
 * and list methods hand the call to DtoBaseService's generic operations, and the DTOs come back
 * unchanged. The table-name methods instead go straight to the injected DAO with a table name the
 * caller supplies, so the same DTO types can be written to or read from different physical tables.
 * Because of the class-level @Transactional, each public method runs in a Spring transaction.
 */
package com.calvevan.data.service;

import com.calvevan.data.dao.AbilityScoreStaticBaseDao;
import com.calvevan.data.dto.AbilityScoreStaticDto;
import com.calvevan.data.entity.AbilityScoreStaticEntity;
import com.calvevan.data.param.AbilityScoreStaticAddParam;
import com.calvevan.data.param.AbilityScoreStaticUpdateParam;
import com.calvevan.data.param.ActivityRecordStaticSearchParam;
import com.we.core.db.page.Page;
import com.we.core.db.service.DtoBaseService;

import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional
public class AbilityScoreStaticBaseService extends DtoBaseService<AbilityScoreStaticBaseDao, AbilityScoreStaticEntity, AbilityScoreStaticDto>
        implements IAbilityScoreStaticBaseService {

    @Autowired
    private AbilityScoreStaticBaseDao abilityScoreStaticBaseDao;

    @Override
    public AbilityScoreStaticDto addOne(AbilityScoreStaticAddParam objectAdd) {
        return super.add(objectAdd);
    }

    public List<AbilityScoreStaticDto> addBatch(List<AbilityScoreStaticAddParam> objectAddList) {
        return super.batchAdd(objectAddList);
    }

    @Override
    public int updateOne(AbilityScoreStaticUpdateParam objectUpdate) {
        return super.update(objectUpdate);
    }

    public int updateBatch(List<AbilityScoreStaticUpdateParam> objectUpdateList) {
        return super.batchUpdate(objectUpdateList);
    }

    /**
     * This overload takes a list of ids and goes to the base batch delete, while delete(long)
     * deletes one row; the int comes back exactly as the base class returns it.
     */
    public int delete(List<Long> idList) {
        return super.batchDelete(idList);
    }

    @Override
    public int delete(long id) {
        return super.delete(id);
    }

    public List<AbilityScoreStaticDto> list(List<Long> idList, Page page) {
        return super.list(idList, page);
    }

    public List<AbilityScoreStaticDto> list(Map<String, Object> paramMap, Page page) {
        return super.list(paramMap, page);
    }

    /**
     * Unlike addBatch(List), which goes through the base class and returns DTOs, this overload
     * writes into the named table through the DAO and returns nothing.
     */
    public void addBatch(String tableName, List<AbilityScoreStaticAddParam> list) {
        abilityScoreStaticBaseDao.addBatch(tableName, list);
    }

    /**
     * The table name is read from the search param itself, so a null param throws
     * NullPointerException before the DAO is called.
     */
    public AbilityScoreStaticDto getByParam(ActivityRecordStaticSearchParam param) {
        return abilityScoreStaticBaseDao.getByParam(param.getTableName(), param);
    }

    /**
     * This is the list form of getByParam, and the table name again comes from
     * param.getTableName().
     */
    public List<AbilityScoreStaticDto> listByParam(ActivityRecordStaticSearchParam param) {
        return abilityScoreStaticBaseDao.listByParam(param.getTableName(), param);
    }
}
