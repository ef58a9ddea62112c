/*
 * Transactional Spring service that passes attendance-ranking queries to
 * ActiveAttendStaticBaseDao. The caller supplies the search criteria, the physical table name and
 * the paging object, and the DAO's list comes back unchanged.
 */
package com.calvevan.data.service;

import com.calvevan.data.dao.ActiveAttendStaticBaseDao;
import com.calvevan.data.dto.ActiveAttendStaticDto;
import com.calvevan.data.param.ReadingStaticSearchParam;
import com.we.core.db.page.Page;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional
public class ActiveAttendStaticBaseService implements IActiveAttendStaticBaseService {

    @Autowired
    private ActiveAttendStaticBaseDao activeAttendStaticBaseDao;

    /**
     * The table name is chosen by the caller and is not checked here.
     */
    @Override
    public List<ActiveAttendStaticDto> attendRankingList(ReadingStaticSearchParam searchParam, String tableName, Page page) {
        return activeAttendStaticBaseDao.attendRankingList(searchParam, tableName, page);
    }
}
