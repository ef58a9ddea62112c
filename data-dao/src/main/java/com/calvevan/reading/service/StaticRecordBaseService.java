package com.calvevan.reading.service;

import com.calvevan.reading.dao.StaticRecordBaseDao;
import com.calvevan.reading.dto.StaticRecordDto;
import com.calvevan.reading.entity.StaticRecordEntity;
import com.calvevan.reading.param.StaticRecordAddParam;
import com.calvevan.reading.param.StaticRecordUpdateParam;
import com.we.core.common.util.DateUtil;
import com.we.core.db.service.DtoBaseService;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * rs_static_record: the markers of the daily statistics steps.
 */
@Service
@Transactional
public class StaticRecordBaseService extends DtoBaseService<StaticRecordBaseDao, StaticRecordEntity, StaticRecordDto> implements IStaticRecordBaseService {

    @Autowired
    private StaticRecordBaseDao staticRecordBaseDao;

    /**
     * The callers pass no date, and a marker belongs to the day it was written, so this looks for
     * today's finished marker of the type.
     */
    @Override
    public StaticRecordDto getOneByParam(String type) {
        // The day comes from the server clock, formatted as text. A marker written just before
        // midnight is not found by a call just after it.
        return staticRecordBaseDao.getOneByParam(type, DateUtil.Date2String(DateUtil.nowDate(), DateUtil.FORMAT_DEFAULT_DATE));
    }

    @Override
    public StaticRecordDto addOne(StaticRecordAddParam addParam) {
        // Adding and updating go through the DtoBaseService base, with no type or id check in this
        // class.
        return super.add(addParam);
    }

    @Override
    public int updateOne(StaticRecordUpdateParam updateParam) {
        return super.update(updateParam);
    }
}
