/*
 * Lists release-task statistics by passing the search filter and a caller-chosen table name
 * straight to ReleaseTaskStaticBaseDao. The class-level @Transactional wraps that call in a Spring
 * transaction.
 */
package com.calvevan.data.service;

import com.calvevan.data.dao.ReleaseTaskStaticBaseDao;
import com.calvevan.data.dto.ReleaseTaskStaticDto;
import com.calvevan.data.param.ReadingStaticSearchParam;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * release_task_static
 */
@Service
@Transactional
public class ReleaseTaskStaticBaseService implements IReleaseTaskStaticBaseService
{

    @Autowired
    private ReleaseTaskStaticBaseDao releaseTaskStaticBaseDao;

    public List<ReleaseTaskStaticDto> listByParam(ReadingStaticSearchParam searchParam,String tableName) {
        return releaseTaskStaticBaseDao.listByParam(searchParam,tableName);
    }
}
