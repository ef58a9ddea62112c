/*
 * Spring service over rs_study_record_period_static, transactional at class level, which inserts
 * in batches through the DtoBaseService base and reads single rows through the mapper.
 */
package com.calvevan.reading.service;

import com.calvevan.reading.dao.StudyRecordStaticBaseDao;
import com.calvevan.reading.dto.StudyRecordStaticDto;
import com.calvevan.reading.entity.StudyRecordStaticEntity;
import com.calvevan.reading.param.studyRecordStatic.StudyRecordStaticAddParam;
import com.calvevan.reading.param.studyRecordStatic.StudyRecordStaticSearchParam;
import com.we.core.db.service.DtoBaseService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * rs_study_record_period_static
 */
@Service
@Transactional
public class StudyRecordStaticBaseService extends DtoBaseService<StudyRecordStaticBaseDao, StudyRecordStaticEntity, StudyRecordStaticDto> implements IStudyRecordStaticBaseService {

    /**
     * The mapper the base class is typed on, injected so the custom listSumByParam query can be
     * called directly.
     */
    @Autowired
    private StudyRecordStaticBaseDao studyRecordStaticBaseDao;

    @Override
    public void addBatch(List<StudyRecordStaticAddParam> addParams) {
        // All params are inserted within this call's transaction, so a runtime exception rolls
        // back the whole batch.
        super.batchAdd(addParams);
    }

    @Override
    public StudyRecordStaticDto listSumByParam(StudyRecordStaticSearchParam searchParam) {
        // The param goes to the mapper unchanged, and the query must yield at most one row.
        return studyRecordStaticBaseDao.listSumByParam(searchParam);
    }
}
