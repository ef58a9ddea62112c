/*
 * Manages user-info rows. The generic add, update, delete and list calls go to the inherited
 * DtoBaseService. The lookup by user id goes to the injected DAO through a Spring cache. Each
 * public method runs in a transaction from the class-level @Transactional.
 */
package com.calvevan.data.service;

import com.calvevan.data.dao.UserInfoBaseDao;
import com.calvevan.data.dto.UserInfoDto;
import com.calvevan.data.entity.UserInfoEntity;
import com.calvevan.data.param.UserInfoAddParam;
import com.calvevan.data.param.UserInfoUpdateParam;
import com.we.core.db.page.Page;
import com.we.core.db.service.DtoBaseService;

import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.cache.annotation.Cacheable;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * data_user_info
 */
@Service
@Transactional
public class UserInfoBaseService extends DtoBaseService<UserInfoBaseDao, UserInfoEntity, UserInfoDto> implements
        IUserInfoBaseService
{
    @Autowired
    private UserInfoBaseDao userInfoBaseDao;

    @Override
    public UserInfoDto addOne(UserInfoAddParam objectAdd)
    {
        return super.add(objectAdd);
    }

    public List<UserInfoDto> addBatch(List<UserInfoAddParam> objectAddList)
    {
        return super.batchAdd(objectAddList);
    }

    /**
     * Writes here and in the other base-class wrappers go through DtoBaseService; none of them is
     * annotated to touch the data_user_info cache that getByUserId fills.
     */
    @Override
    public int updateOne(UserInfoUpdateParam objectUpdate)
    {
        return super.update(objectUpdate);
    }

    public int updateBatch(List<UserInfoUpdateParam> objectUpdateList)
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

    public List<UserInfoDto> list(List<Long> idList, Page page)
    {
        return super.list(idList, page);
    }

    public List<UserInfoDto> list(Map<String, Object> paramMap, Page page)
    {
        return super.list(paramMap, page);
    }

    /**
     * Spring stores the result in the data_user_info cache under a key built from the id; for
     * userId 42 the key is data_user_info_42. Later calls with that id return the stored DTO
     * without reaching the DAO. Because the cache is applied by the Spring proxy, a call to this
     * method from inside the same class skips it.
     */
    @Cacheable(value = "data_user_info",key = "'data_user_info_'+#userId")
    @Override
    public UserInfoDto getByUserId(long userId) {
        return userInfoBaseDao.getByUserId(userId);
    }
}
