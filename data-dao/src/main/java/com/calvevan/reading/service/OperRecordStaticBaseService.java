/*
 * Serves read-only queries over operation record statistics and chooses the source from the static
 * type in the search parameter. Each method first rejects a non-positive static type. It then
 * looks the type up in StaticTypeEnum and passes the constant's name, in lower case, to the DAO
 * along with the parameter. The paged variants also give the Page to the DAO and store the
 * returned rows on that same Page.
 */
package com.calvevan.reading.service;

import com.calvevan.reading.dao.OperRecordStaticBaseDao;
import com.calvevan.reading.dto.OperRecordStaticDto;
import com.calvevan.reading.enums.StaticTypeEnum;
import com.calvevan.reading.param.OperStaticBaseSearchParam;
import com.we.core.common.util.ExceptionUtil;
import com.we.core.db.page.Page;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional
public class OperRecordStaticBaseService implements IOperRecordStaticBaseService {

    @Autowired
    private OperRecordStaticBaseDao operRecordStaticBaseDao;

    @Override
    public List<OperRecordStaticDto> listByParam(OperStaticBaseSearchParam staticBaseSearchParam)
    {
        staticTypeCheck(staticBaseSearchParam.getStaticType());
        // The type check runs before the enum lookup, so zero is refused there. A constant named
        // MONTH, for example, would reach the DAO as the string month.
        return operRecordStaticBaseDao.listByParam(staticBaseSearchParam,StaticTypeEnum.getStaticTypeEnum(staticBaseSearchParam.getStaticType()).name().toLowerCase());
    }

    @Override
    public Page<OperRecordStaticDto> listByParam(OperStaticBaseSearchParam staticBaseSearchParam, Page page)
    {
        staticTypeCheck(staticBaseSearchParam.getStaticType());
        // The DAO receives page to bound the query, and setList stores the resulting rows on that
        // same Page object, which is what gets returned.
        return page.setList(operRecordStaticBaseDao.listByParam(staticBaseSearchParam,StaticTypeEnum.getStaticTypeEnum(staticBaseSearchParam.getStaticType()).name().toLowerCase(),page));
    }

    @Override
    public List<OperRecordStaticDto> listSumByParam(OperStaticBaseSearchParam staticBaseSearchParam)
    {
        staticTypeCheck(staticBaseSearchParam.getStaticType());
        return operRecordStaticBaseDao.listSumByParam(staticBaseSearchParam,StaticTypeEnum.getStaticTypeEnum(staticBaseSearchParam.getStaticType()).name().toLowerCase());
    }

    @Override
    public Page<OperRecordStaticDto> listSumByParam(OperStaticBaseSearchParam staticBaseSearchParam, Page page)
    {
        staticTypeCheck(staticBaseSearchParam.getStaticType());
        return page.setList(operRecordStaticBaseDao.listSumByParam(staticBaseSearchParam,StaticTypeEnum.getStaticTypeEnum(staticBaseSearchParam.getStaticType()).name().toLowerCase(),page));
    }

    private void staticTypeCheck(int staticType)
    {
        // Zero and negative values both count as unset and raise a business exception built by
        // ExceptionUtil.bEx.
        if (staticType<=0)
            throw ExceptionUtil.bEx("统计类型不允许为空！");
    }

}
