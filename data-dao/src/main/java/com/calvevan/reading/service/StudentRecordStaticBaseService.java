/*
 * Writes and reads per-student record statistics that are split into one table per static type.
 * Each type-aware method builds the table name as TABLE_PREFIX, then the string form of the
 * StaticTypeEnum constant, then TABLE_SUFFIX, lower-cases the whole name and passes it to the DAO
 * with the parameter. Writes stamp ids and timestamps onto the parameter before the DAO call, and
 * queries validate the type first. The three student-count methods pass only the parameter, with
 * no table name. Paged queries fill the caller's Page with the DAO's rows.
 */
package com.calvevan.reading.service;

import com.calvevan.reading.dao.StudentRecordStaticBaseDao;
import com.calvevan.reading.dto.StudentRecordStaticDto;
import com.calvevan.reading.enums.StaticTypeEnum;
import com.calvevan.reading.param.studentRecordStatic.StudentRecordStaticAddParam;
import com.calvevan.reading.param.studentRecordStatic.StudentRecordStaticSearchParam;
import com.calvevan.reading.param.studentRecordStatic.StudentRecordStaticUpdateParam;
import com.we.base.utils.bean.BeanTransferUtil;
import com.we.core.common.util.DateUtil;
import com.we.core.common.util.ExceptionUtil;
import com.we.core.common.util.Util;
import com.we.core.db.idgen.IIdGen;
import com.we.core.db.page.Page;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional
public class StudentRecordStaticBaseService implements IStudentRecordStaticBaseService {

    @Autowired
    private StudentRecordStaticBaseDao studentRecordStaticBaseDao;

    /**
     * Supplies the primary key for single inserts in add. addBatch does not draw ids from it.
     */
    @Autowired
    private IIdGen idGen;

    /**
     * Frames the per-type table name together with TABLE_SUFFIX. A constant printing as MONTH
     * would give rs_student_record_month_static after lower-casing.
     */
    public static final String TABLE_PREFIX = "rs_student_record_";

    public static final String TABLE_SUFFIX = "_static";

    @Override
    public StudentRecordStaticDto add(StudentRecordStaticAddParam studentRecordStaticAddParam)
    {
        // Validation comes before the id check, so a parameter that already has an id still throws
        // if its type is non-positive.
        staticTypeCheck(studentRecordStaticAddParam.getStaticType());
        // A positive id marks the record as existing. Nothing is written, and the parameter is
        // only copied into a DTO. Util.isEmpty screens out a missing id before the comparison.
        if (!Util.isEmpty(studentRecordStaticAddParam.getId())&&0<studentRecordStaticAddParam.getId())
            return BeanTransferUtil.toObject(studentRecordStaticAddParam, StudentRecordStaticDto.class);
        // For a new record, a generated id, the current time for both create and update, and a
        // cleared delete mark are set on the caller's parameter object itself.
        studentRecordStaticAddParam.setId(idGen.getId());
        studentRecordStaticAddParam.setCreateTime(DateUtil.nowDate());
        studentRecordStaticAddParam.setUpdateTime(DateUtil.nowDate());
        studentRecordStaticAddParam.setDeleteMark(false);
        studentRecordStaticBaseDao.addOne(studentRecordStaticAddParam,(TABLE_PREFIX + StaticTypeEnum.getStaticTypeEnum(studentRecordStaticAddParam.getStaticType()) + TABLE_SUFFIX).toLowerCase());
        // The DTO is copied after the insert, so it carries the generated id and the timestamps.
        return BeanTransferUtil.toObject(studentRecordStaticAddParam, StudentRecordStaticDto.class);
    }

    @Override
    public void addBatch(List<StudentRecordStaticAddParam> addParams, int staticType)
    {
        staticTypeCheck(staticType);
        // The list goes to the DAO as given. No ids, timestamps or delete marks are filled in on
        // its items here.
        studentRecordStaticBaseDao.addBatch(addParams, (TABLE_PREFIX + StaticTypeEnum.getStaticTypeEnum(staticType) + TABLE_SUFFIX).toLowerCase());
    }

    @Override
    public int update(StudentRecordStaticUpdateParam studentRecordStaticUpdateParam)
    {
        staticTypeCheck(studentRecordStaticUpdateParam.getStaticType());
        // A missing or negative id short-circuits to 0 rows updated, without touching the
        // database.
        if (Util.isEmpty(studentRecordStaticUpdateParam.getId())||0>studentRecordStaticUpdateParam.getId())
            return 0;
        // Only updateTime is refreshed before the write. The DAO's result is returned as the
        // method's int.
        studentRecordStaticUpdateParam.setUpdateTime(DateUtil.nowDate());
        return studentRecordStaticBaseDao.update(studentRecordStaticUpdateParam,(TABLE_PREFIX + StaticTypeEnum.getStaticTypeEnum(studentRecordStaticUpdateParam.getStaticType()) + TABLE_SUFFIX).toLowerCase());
    }

    @Override
    public StudentRecordStaticDto getByUserId(StudentRecordStaticSearchParam searchParam)
    {
        staticTypeCheck(searchParam.getStaticType());
        return studentRecordStaticBaseDao.getByUserId(searchParam,(TABLE_PREFIX + StaticTypeEnum.getStaticTypeEnum(searchParam.getStaticType()) + TABLE_SUFFIX).toLowerCase());
    }

    @Override
    public List<StudentRecordStaticDto> listByParam(StudentRecordStaticSearchParam searchParam)
    {
        staticTypeCheck(searchParam.getStaticType());
        return studentRecordStaticBaseDao.listByParam(searchParam,(TABLE_PREFIX + StaticTypeEnum.getStaticTypeEnum(searchParam.getStaticType()) + TABLE_SUFFIX).toLowerCase());
    }

    @Override
    public Page<StudentRecordStaticDto> listByParam(StudentRecordStaticSearchParam searchParam, Page page)
    {
        staticTypeCheck(searchParam.getStaticType());
        // The DAO uses page to limit the query, and setList stores the rows on that same Page,
        // which is returned.
        return page.setList(studentRecordStaticBaseDao.listByParam(searchParam,(TABLE_PREFIX + StaticTypeEnum.getStaticTypeEnum(searchParam.getStaticType()) + TABLE_SUFFIX).toLowerCase(),page));
    }

    @Override
    public List<StudentRecordStaticDto> listSumByParam(StudentRecordStaticSearchParam searchParam)
    {
        staticTypeCheck(searchParam.getStaticType());
        return studentRecordStaticBaseDao.listSumByParam(searchParam,(TABLE_PREFIX + StaticTypeEnum.getStaticTypeEnum(searchParam.getStaticType()) + TABLE_SUFFIX).toLowerCase());
    }

    @Override
    public Page<StudentRecordStaticDto> listSumByParam(StudentRecordStaticSearchParam searchParam, Page page)
    {
        staticTypeCheck(searchParam.getStaticType());
        return page.setList(studentRecordStaticBaseDao.listSumByParam(searchParam,(TABLE_PREFIX + StaticTypeEnum.getStaticTypeEnum(searchParam.getStaticType()) + TABLE_SUFFIX).toLowerCase(),page));
    }

    @Override
    public List<StudentRecordStaticDto> staticByUserId(StudentRecordStaticSearchParam searchParam)
    {
        staticTypeCheck(searchParam.getStaticType());
        return studentRecordStaticBaseDao.staticByUserId(searchParam,(TABLE_PREFIX + StaticTypeEnum.getStaticTypeEnum(searchParam.getStaticType()) + TABLE_SUFFIX).toLowerCase());
    }

    @Override
    public StudentRecordStaticDto getOneByParam(StudentRecordStaticSearchParam studentRecordStaticSearchParam)
    {
        staticTypeCheck(studentRecordStaticSearchParam.getStaticType());
        return studentRecordStaticBaseDao.getOneByParam(studentRecordStaticSearchParam,(TABLE_PREFIX + StaticTypeEnum.getStaticTypeEnum(studentRecordStaticSearchParam.getStaticType()) + TABLE_SUFFIX).toLowerCase());
    }

    @Override
    public int getStudySutdentNumber(StudentRecordStaticSearchParam searchParam) {
        // Unlike the type-aware queries, no static type check or table name applies here; the DAO
        // receives only the search parameter.
        return studentRecordStaticBaseDao.getStudySutdentNumber(searchParam);
    }

    @Override
    public int getTestSutdentNumber(StudentRecordStaticSearchParam searchParam) {
        return studentRecordStaticBaseDao.getTestSutdentNumber(searchParam);
    }

    @Override
    public int getVisitStudentNumber(StudentRecordStaticSearchParam searchParam) {
        return studentRecordStaticBaseDao.getVisitStudentNumber(searchParam);
    }

    private void staticTypeCheck(long staticType)
    {
        // Takes a long, so int-typed static types from the parameters widen into it. Zero or
        // negative raises a business exception.
        if (staticType<=0)
            throw ExceptionUtil.bEx("统计类型不允许为空！");
    }

}
