/*
 * Spring service for rs_test_record_static rows, transactional at class level. Lookups and the
 * list go straight to the mapper, inserts go through DtoBaseService, and an update stamps the
 * update time before the mapper runs. TestRecordStaticBizService reads the list to sum the counts
 * per book category.
 */
package com.calvevan.reading.service;

import com.calvevan.reading.dao.TestRecordStaticBaseDao;
import com.calvevan.reading.dto.TestRecordStaticDto;
import com.calvevan.reading.entity.TestRecordStaticEntity;
import com.calvevan.reading.param.teacherRecordStatic.TestRecordStaticAddParam;
import com.calvevan.reading.param.teacherRecordStatic.TestRecordStaticSearchParam;
import com.calvevan.reading.param.teacherRecordStatic.TestRecordStaticUpdateParam;
import com.we.core.common.util.DateUtil;
import com.we.core.db.service.DtoBaseService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * rs_test_record_static: the static type is a column, so day and month rows share the table.
 */
@Service
@Transactional
public class TestRecordStaticBaseService extends DtoBaseService<TestRecordStaticBaseDao, TestRecordStaticEntity, TestRecordStaticDto> implements ITestRecordStaticBaseService {

    @Autowired
    private TestRecordStaticBaseDao testRecordStaticBaseDao;

    @Override
    public TestRecordStaticDto getOneByParam(TestRecordStaticSearchParam searchParam) {
        return testRecordStaticBaseDao.getOneByParam(searchParam);
    }

    /**
     * A param with id 0 gets a new id; the month roll-up hands in rows that already carry one.
     */
    @Override
    public TestRecordStaticDto add(TestRecordStaticAddParam addParam) {
        return super.add(addParam);
    }

    @Override
    public int updateByUserId(TestRecordStaticUpdateParam updateParam) {
        // Sets the time on the caller's param object, so the caller sees it changed after the
        // call.
        updateParam.setUpdateTime(DateUtil.nowDate());
        // Returns the number of rows the mapper's update changed.
        return testRecordStaticBaseDao.updateByUserId(updateParam);
    }

    @Override
    public List<TestRecordStaticDto> listByParam(TestRecordStaticSearchParam searchParam) {
        // TestRecordStaticBizService sets staticType to the day type when it is empty before
        // calling this.
        return testRecordStaticBaseDao.listByParam(searchParam);
    }
}
