/*
 * Transactional Spring service for operation records. It adds caching and per-record enrichment on
 * top of DtoBaseService's generic CRUD. Search results for class scope are widened to that class's
 * users through UserCacheService. The reading feed, readingOperRecordList, then fills in the
 * avatar, the like state and count, and for recitations the play and comment numbers. These come
 * from the user cache, the like service and the recite service. That feed is cached in
 * operRecordList#600, and only addOne and deleteByParam clear that cache.
 */
package com.calvevan.data.service;

import com.calvevan.data.dao.OperRecordBaseDao;
import com.calvevan.data.dto.OperRecordDto;
import com.calvevan.data.entity.OperRecordEntity;
import com.calvevan.data.param.OperRecordAddParam;
import com.calvevan.data.param.OperRecordSearchParam;
import com.calvevan.data.param.OperRecordUpdateParam;
import com.calvevan.reading.param.like.LikeSearchParam;
import com.calvevan.reading.service.ILikeBizService;
import com.calvevan.recite.dto.ReciteRecordDto;
import com.calvevan.recite.service.IReciteRecordBaseService;
import com.we.base.common.enums.record.OperTypeEnum;
import com.we.base.user.dto.UserDetailDto;
import com.we.core.common.util.Util;
import com.we.core.db.page.Page;
import com.we.core.db.service.DtoBaseService;
import com.we.service.UserCacheService;

import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.cache.annotation.CacheEvict;
import org.springframework.cache.annotation.Cacheable;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional
public class OperRecordBaseService extends DtoBaseService<OperRecordBaseDao, OperRecordEntity, OperRecordDto>
        implements IOperRecordBaseService {

    @Autowired
    private ILikeBizService likeBizService;

    @Autowired
    private IReciteRecordBaseService reciteRecordBaseService;

    @Autowired
    private OperRecordBaseDao operRecordBaseDao;

    @Autowired
    private UserCacheService userCacheService;

    @Override
    @CacheEvict(value = "operRecordList#600", allEntries = true)
    public OperRecordDto addOne(OperRecordAddParam objectAdd) {
        return super.add(objectAdd);
    }

    public List<OperRecordDto> addBatch(List<OperRecordAddParam> objectAddList) {
        return super.batchAdd(objectAddList);
    }

    @Override
    public int updateOne(OperRecordUpdateParam objectUpdate) {
        return super.update(objectUpdate);
    }

    public int updateBatch(List<OperRecordUpdateParam> objectUpdateList) {
        return super.batchUpdate(objectUpdateList);
    }

    public int delete(List<Long> idList) {
        return super.batchDelete(idList);
    }

    @Override
    public int delete(long id) {
        return super.delete(id);
    }

    public List<OperRecordDto> list(List<Long> idList, Page page) {
        return super.list(idList, page);
    }

    public List<OperRecordDto> list(Map<String, Object> paramMap, Page page) {
        return super.list(paramMap, page);
    }

    /**
     * A positive classId replaces any userIds already set on searchParam with the class's user
     * ids, and a classId of 0 or less leaves them untouched. The param is changed in place, so the
     * caller sees the new userIds.
     */
    public Page<OperRecordDto> listByParams(OperRecordSearchParam searchParam, Page page) {
        if (searchParam.getClassId() > 0) {
            searchParam.setUserIds(userCacheService.list4ClassUser(searchParam.getClassId()));
        }
        return page.setList(operRecordBaseDao.listByParams(searchParam, page));
    }

    /**
     * This overload has no paging and applies no classId expansion; the param goes to the DAO as
     * given.
     */
    public List<OperRecordDto> listByParams(OperRecordSearchParam searchParam) {
        return operRecordBaseDao.listByParams(searchParam);
    }

    public List<OperRecordDto> countByUserDate(OperRecordSearchParam param) {
        return operRecordBaseDao.countByUserDate(param);
    }

    /**
     * The cache key uses only userId, classId, currentPage and pageSize. For example, user 5 in
     * class 12 on page 1 of size 10 gives the key operRecordList_5_12_1_10, and other fields of
     * searchParam do not change it.
     */
    @Cacheable(value = "operRecordList#600", key = "'operRecordList_'+#searchParam.userId+'_'+#searchParam.classId+'_'+#page.currentPage+'_'+#page.pageSize")
    public Page<OperRecordDto> readingOperRecordList(OperRecordSearchParam searchParam, Page page) {
        if (searchParam.getClassId() > 0) {
            searchParam.setUserIds(userCacheService.list4ClassUser(searchParam.getClassId()));
        }
        // The lookup uses the same classId expansion as listByParams, so the DAO sees the class's
        // user ids.
        List<OperRecordDto> operRecordDtos = operRecordBaseDao.listByParams(searchParam, page);
        if (!Util.isEmpty(operRecordDtos)) {
            // fill in avatar, like state and counts; recitations also get play and comment numbers
            operRecordDtos.stream().forEach(e -> {
                // The avatar is set only when a user detail is found, so records whose creator is
                // not in the cache keep their existing avatar.
                UserDetailDto userDetailDto = userCacheService.getUserDetailDto(e.getCreaterId());
                if (!Util.isEmpty(userDetailDto)) {
                    e.setAvatar(userDetailDto.getAvatar());
                }
                // The viewer is searchParam's userId, and the boolean result becomes likeFlag 1 or
                // 0.
                boolean liked = likeBizService.searchUserLikeOrNot(new LikeSearchParam(e.getSourceId(), e.getType(), searchParam.getUserId()));
                e.setLikeFlag(liked == false ? 0 : 1);
                // The count query passes 0L as the user id, in place of the viewer's id.
                int count = likeBizService.getCount(new LikeSearchParam(e.getSourceId(), e.getType(), 0L));
                e.setLikeCount(count);
                // Only records of type ADD_RECITE treat sourceId as a recite record id and get
                // playNum and commentNum. Other types keep whatever the DAO returned.
                if (OperTypeEnum.ADD_RECITE.intKey() == e.getType()) {
                    ReciteRecordDto recordDto = reciteRecordBaseService.get(e.getSourceId());
                    if (!Util.isEmpty(recordDto)) {
                        e.setPlayNum(recordDto.getPlayNumber());
                        e.setCommentNum(recordDto.getCommentNumber());
                    }
                }
            });
        }
        // The DTOs were changed in place by forEach, so the page holds the enriched list, or the
        // DAO's empty or null result when there was nothing to enrich.
        return page.setList(operRecordDtos);
    }

    /**
     * Clears the whole feed cache, because deleted records could appear in any user's or class's
     * cached page.
     */
    @CacheEvict(value = "operRecordList#600", allEntries = true)
    public int deleteByParam(OperRecordSearchParam param) {
        return operRecordBaseDao.deleteByParam(param);
    }

    /**
     * Cached per distinct string form of the param in staticCountByDate#600. Nothing in this class
     * evicts that cache.
     */
    @Cacheable(value = "staticCountByDate#600", key = "'staticCountByDate:'+#param")
    public int staticCountByDate(OperRecordSearchParam param) {
        return operRecordBaseDao.staticCountByDate(param);
    }
}
