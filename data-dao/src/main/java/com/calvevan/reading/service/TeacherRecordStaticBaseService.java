/*
 * Handles teacher record statistics stored in one table per static type. Each table name is
 * TABLE_PREFIX plus the StaticTypeEnum constant's string form plus TABLE_SUFFIX, lower-cased as a
 * whole. add and update stamp ids and times onto the caller's parameter before writing, and
 * updateOneBy stamps only the time and writes without an id check. Queries validate the static
 * type, resolve the table and delegate to the DAO; the paged forms store the DAO's rows on the
 * passed Page. getVisitTeacherNumber and getGradeReleaseInfo take no table name and forward the
 * parameter directly.
 */
package com.calvevan.reading.service;

import com.calvevan.reading.dao.TeacherRecordStaticBaseDao;
import com.calvevan.reading.dto.TeacherRecordStaticDto;
import com.calvevan.reading.enums.StaticTypeEnum;
import com.calvevan.reading.param.teacherRecordStatic.TeacherRecordStaticAddParam;
import com.calvevan.reading.param.teacherRecordStatic.TeacherRecordStaticSearchParam;
import com.calvevan.reading.param.teacherRecordStatic.TeacherRecordStaticUpdateParam;
import com.we.base.utils.bean.BeanTransferUtil;
import com.we.core.common.util.DateUtil;
import com.we.core.common.util.ExceptionUtil;
import com.we.core.common.util.Util;
import com.we.core.db.idgen.IIdGen;
import com.we.core.db.page.Page;

import java.util.List;

import org.apache.ibatis.annotations.Param;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional
public class TeacherRecordStaticBaseService implements ITeacherRecordStaticBaseService {

    @Autowired
    private TeacherRecordStaticBaseDao teacherRecordStaticBaseDao;

    /**
     * Provides the primary key assigned in add when the parameter has no positive id.
     */
    @Autowired
    private IIdGen idGen;

    /**
     * Combined with TABLE_SUFFIX, a constant printing as MONTH would resolve to
     * rs_teacher_record_month_static.
     */
    public static final String TABLE_PREFIX = "rs_teacher_record_";

    public static final String TABLE_SUFFIX = "_static";

    @Override
    public TeacherRecordStaticDto add(TeacherRecordStaticAddParam staticAddParam) {
        // A positive id means the record counts as existing. No insert happens, and the parameter
        // is copied straight into a DTO.
        if (!Util.isEmpty(staticAddParam.getId())&&0<staticAddParam.getId())
        {
            return BeanTransferUtil.toObject(staticAddParam,TeacherRecordStaticDto.class);
        }
        // New records get a generated id, the current time for creation and update, and a cleared
        // delete mark. All of these are written onto the caller's parameter object.
        staticAddParam.setId(idGen.getId());
        staticAddParam.setCreateTime(DateUtil.nowDate());
        staticAddParam.setUpdateTime(DateUtil.nowDate());
        staticAddParam.setDeleteMark(false);
        // No staticTypeCheck runs before this lookup, so the parameter's static type is used for
        // the table name as supplied.
        teacherRecordStaticBaseDao.addOne(staticAddParam,(TABLE_PREFIX+StaticTypeEnum.getStaticTypeEnum(staticAddParam.getStaticType())+TABLE_SUFFIX).toLowerCase());
        // The copy is made after the insert, so the returned DTO includes the generated id and the
        // timestamps.
        return BeanTransferUtil.toObject(staticAddParam,TeacherRecordStaticDto.class);
    }

    @Override
    public int update(TeacherRecordStaticUpdateParam staticUpdateParam) {
        // A missing or negative id returns 0 without a database call.
        if (Util.isEmpty(staticUpdateParam.getId())||0>staticUpdateParam.getId())
        {
            return 0;
        }
        staticUpdateParam.setUpdateTime(DateUtil.nowDate());
        // Only updateTime is refreshed, and the table comes from the parameter's static type. The
        // DAO's int result is passed back.
        return teacherRecordStaticBaseDao.update(staticUpdateParam,(TABLE_PREFIX+StaticTypeEnum.getStaticTypeEnum(staticUpdateParam.getStaticType())+TABLE_SUFFIX).toLowerCase());
    }

    @Override
    public TeacherRecordStaticDto getByUserId(TeacherRecordStaticSearchParam searchParam) {
        staticTypeCheck(searchParam.getStaticType());
        return teacherRecordStaticBaseDao.getByUserId(searchParam,(TABLE_PREFIX+StaticTypeEnum.getStaticTypeEnum(searchParam.getStaticType())+TABLE_SUFFIX).toLowerCase());
    }

    @Override
    public void addBatch(List<TeacherRecordStaticAddParam> staticAddParam, int staticType) {
        // The items are inserted as given, with no ids, timestamps or delete marks set here. The
        // table comes from the separate staticType argument rather than from the items.
        teacherRecordStaticBaseDao.addBatch(staticAddParam,(TABLE_PREFIX+StaticTypeEnum.getStaticTypeEnum(staticType)+TABLE_SUFFIX).toLowerCase());
    }

    @Override
    public List<TeacherRecordStaticDto> listByParam(TeacherRecordStaticSearchParam teacherRecordStaticSearchParam) {
        staticTypeCheck(teacherRecordStaticSearchParam.getStaticType());
        return teacherRecordStaticBaseDao.listByParam(teacherRecordStaticSearchParam,(TABLE_PREFIX+StaticTypeEnum.getStaticTypeEnum(teacherRecordStaticSearchParam.getStaticType())+TABLE_SUFFIX).toLowerCase());
    }

    @Override
    public Page<TeacherRecordStaticDto> listByParam(TeacherRecordStaticSearchParam teacherRecordStaticSearchParam, Page page) {
        staticTypeCheck(teacherRecordStaticSearchParam.getStaticType());
        // The DAO receives page to bound the query, and setList puts the rows onto that same Page,
        // which is returned.
        return page.setList(teacherRecordStaticBaseDao.listByParam(teacherRecordStaticSearchParam,(TABLE_PREFIX+StaticTypeEnum.getStaticTypeEnum(teacherRecordStaticSearchParam.getStaticType())+TABLE_SUFFIX).toLowerCase(),page));
    }

    @Override
    public List<TeacherRecordStaticDto> staticByParam(TeacherRecordStaticSearchParam teacherRecordStaticSearchParam) {
        staticTypeCheck(teacherRecordStaticSearchParam.getStaticType());
        // Resolves the table the same way as listByParam but calls the DAO's staticByParam query.
        return teacherRecordStaticBaseDao.staticByParam(teacherRecordStaticSearchParam,(TABLE_PREFIX+StaticTypeEnum.getStaticTypeEnum(teacherRecordStaticSearchParam.getStaticType())+TABLE_SUFFIX).toLowerCase());
    }

    @Override
    public List<TeacherRecordStaticDto> listSumByParam(TeacherRecordStaticSearchParam teacherRecordStaticSearchParam)
    {
        staticTypeCheck(teacherRecordStaticSearchParam.getStaticType());
        return teacherRecordStaticBaseDao.listSumByParam(teacherRecordStaticSearchParam,(TABLE_PREFIX+StaticTypeEnum.getStaticTypeEnum(teacherRecordStaticSearchParam.getStaticType())+TABLE_SUFFIX).toLowerCase());
    }

    @Override
    public Page<TeacherRecordStaticDto> listSumByParam(TeacherRecordStaticSearchParam teacherRecordStaticSearchParam, Page page)
    {
        staticTypeCheck(teacherRecordStaticSearchParam.getStaticType());
        return page.setList(teacherRecordStaticBaseDao.listSumByParam(teacherRecordStaticSearchParam,(TABLE_PREFIX+StaticTypeEnum.getStaticTypeEnum(teacherRecordStaticSearchParam.getStaticType())+TABLE_SUFFIX).toLowerCase(),page));
    }

    @Override
    public int getVisitTeacherNumber(@Param("param") TeacherRecordStaticSearchParam param) {
        // Forwards only the search parameter, with no type validation or table name.
        return teacherRecordStaticBaseDao.getVisitTeacherNumber(param);
    }

    @Override
    public TeacherRecordStaticDto getGradeReleaseInfo(TeacherRecordStaticSearchParam param) {
        // Likewise passes the parameter straight to the DAO without resolving a per-type table.
        return teacherRecordStaticBaseDao.getGradeReleaseInfo(param);
    }


    private void staticTypeCheck(long staticType)
    {
        // Zero or negative types are rejected with a business exception from ExceptionUtil.bEx.
        if (staticType<=0)
            throw ExceptionUtil.bEx("统计类型不允许为空！");
    }


    @Override
    public TeacherRecordStaticDto getOneByParam(TeacherRecordStaticSearchParam searchParam)
    {
        staticTypeCheck(searchParam.getStaticType());
        return teacherRecordStaticBaseDao.getOneByParam(searchParam,(TABLE_PREFIX+StaticTypeEnum.getStaticTypeEnum(searchParam.getStaticType())+TABLE_SUFFIX).toLowerCase());
    }

    @Override
    public int updateOneBy(TeacherRecordStaticUpdateParam updateParam)
    {
        // Unlike update, no id is required here. After the type check, only updateTime is stamped,
        // and the DAO's updateOneBy query determines the affected rows and returns the count.
        staticTypeCheck(updateParam.getStaticType());
        updateParam.setUpdateTime(DateUtil.nowDate());
        return teacherRecordStaticBaseDao.updateOneBy(updateParam,(TABLE_PREFIX+StaticTypeEnum.getStaticTypeEnum(updateParam.getStaticType())+TABLE_SUFFIX).toLowerCase());
    }

}
