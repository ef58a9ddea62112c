package com.calvevan.data.service;

import com.calvevan.data.dto.LoginRecordDto;
import com.calvevan.data.param.LoginRecordAddParam;
import com.calvevan.data.param.LoginRecordSearchParam;
import com.calvevan.data.param.LoginRecordUpdateParam;
import com.we.base.common.service.IBaseService;

import java.util.List;

/**
 * <p>
 * 登录记录表 Service接口
 * </p>
 */
public interface ILoginRecordBaseService extends IBaseService<LoginRecordDto, LoginRecordAddParam, LoginRecordUpdateParam> {
    
    /**
     * 按地区和日期查询登录记录
     * @param loginRecordSearchParam
     * @return
     */
    List<LoginRecordDto> listByParam(LoginRecordSearchParam loginRecordSearchParam);
    
    /**
     * 按地区和日期获取统计值
     * @param loginRecordSearchParam
     * @return
     */
    List<LoginRecordDto> countByParam(LoginRecordSearchParam loginRecordSearchParam);

    
}
