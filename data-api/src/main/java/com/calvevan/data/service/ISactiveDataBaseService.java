package com.calvevan.data.service;

import com.calvevan.data.dto.SactiveDataDto;
import com.calvevan.data.param.SactiveDataSearchParam;

import java.util.List;

/**
 * 萌芽数据服务接口
 */
public interface ISactiveDataBaseService {

    /**
     * Returns one aggregate for a single school from the given table, rather than a list per
     * class or grade.
     */
    SactiveDataDto getBySchool(SactiveDataSearchParam param, String table);

    /**
     * 萌芽中心-用户登录
     * 教师端+助学端
     * 用户登录数（包括助学端和教师端）
     * 教师登录数（包括助学端和教师端）
     * 班级登录覆盖率（学时端+教师端）
     * 用户登录数
     */
    SactiveDataDto getDayData(SactiveDataSearchParam param, String table);
    /**
     * 活跃度： 近七天活跃数据
     * 1. 作品发布数  手机发布 + 电脑发布
     * 2. 作品修改数  手机修改 + 电脑修改
     * 3. 交流作品数
     * 4. 阅读作品数
     * 5. 点赞数
     * 6. 留言数
     */

    SactiveDataDto getRecentData(SactiveDataSearchParam param, String table);

    /**
     * 班级作品内容数
     * 1. 总作品数
     * 2. 优秀作品数
     * 3. 不达标作品数
     */
    SactiveDataDto getClassOpus(SactiveDataSearchParam param);

    /**
     * (统计时间、区县、学段)统计全区县 各个学校的发布作品数（从高到底）
     */
    List<SactiveDataDto> gradeRanking(SactiveDataSearchParam searchParam, String table);

    /**
     * (统计时间, 学校)获取萌芽系统中各个班级参与数据，有几个学科成品表就有几个班级对象数据
     */
    List<SactiveDataDto> classRanking(SactiveDataSearchParam searchParam, String table);

    /**
     * Lists per-class activity figures for the scope in the search parameters, with the statistic
     * chosen by table.
     */
    List<SactiveDataDto> classActivity(SactiveDataSearchParam searchParam, String table);

    /**
     * Returns one activity total for the scope in the search parameters, with the statistic chosen
     * by table.
     */
    SactiveDataDto getActivityNumber(SactiveDataSearchParam searchParam, String table);

    /**
     * Takes no table, unlike the queries above; the period comes only from the search parameters.
     */
    SactiveDataDto getActivityParticipation(SactiveDataSearchParam searchParam);
}
