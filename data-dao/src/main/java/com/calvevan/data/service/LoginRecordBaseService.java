/*
 * Transactional Spring service for login records. The standard create, update, delete and list
 * methods go through DtoBaseService. The two search methods call the injected LoginRecordBaseDao
 * directly with a LoginRecordSearchParam.
 */
package com.calvevan.data.service;

import com.calvevan.data.dao.LoginRecordBaseDao;
import com.calvevan.data.dto.LoginRecordDto;
import com.calvevan.data.entity.LoginRecordEntity;
import com.calvevan.data.param.LoginRecordAddParam;
import com.calvevan.data.param.LoginRecordSearchParam;
import com.calvevan.data.param.LoginRecordUpdateParam;
import com.we.core.db.page.Page;
import com.we.core.db.service.DtoBaseService;

import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional
public class LoginRecordBaseService extends DtoBaseService<LoginRecordBaseDao, LoginRecordEntity, LoginRecordDto>
        implements ILoginRecordBaseService {

    @Autowired
    private LoginRecordBaseDao loginRecordBaseDao;

    @Override
    public LoginRecordDto addOne(LoginRecordAddParam objectAdd) {
        return super.add(objectAdd);
    }

    /**
     * Hands the list to the base batch add and returns the DTOs the base class produces.
     */
    public List<LoginRecordDto> addBatch(List<LoginRecordAddParam> objectAddList) {
        return super.batchAdd(objectAddList);
    }

    @Override
    public int updateOne(LoginRecordUpdateParam objectUpdate) {
        return super.update(objectUpdate);
    }

    public int updateBatch(List<LoginRecordUpdateParam> objectUpdateList) {
        return super.batchUpdate(objectUpdateList);
    }

    /**
     * This overload deletes by a list of ids through batchDelete, while delete(long) below removes
     * one row.
     */
    public int delete(List<Long> idList) {
        return super.batchDelete(idList);
    }

    @Override
    public int delete(long id) {
        return super.delete(id);
    }

    /**
     * Paging is applied by the base class through the Page argument.
     */
    public List<LoginRecordDto> list(List<Long> idList, Page page) {
        return super.list(idList, page);
    }

    public List<LoginRecordDto> list(Map<String, Object> paramMap, Page page) {
        return super.list(paramMap, page);
    }

    public List<LoginRecordDto> listByParam(LoginRecordSearchParam param) {
        return loginRecordBaseDao.listByParam(param);
    }

    /**
     * Counting is done per group by the DAO, so the result is a list of DTOs, not a single number.
     */
    public List<LoginRecordDto> countByParam(LoginRecordSearchParam param) {
        return loginRecordBaseDao.countByParam(param);
    }
}
