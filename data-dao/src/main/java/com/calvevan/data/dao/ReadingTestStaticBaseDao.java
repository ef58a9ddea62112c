/*
 * Mapper for reading-test statistics typed to RecordStaticEntity. Each call binds a
 * ReadingStaticSearchParam as param and a table name as tableName. Several queries come as pairs
 * with and without a Page, so one filter can fetch either every row or one page.
 */
package com.calvevan.data.dao;

import com.calvevan.data.dto.RecordNumStaticDto;
import com.calvevan.data.dto.RecordStaticDto;
import com.calvevan.data.entity.RecordStaticEntity;
import com.calvevan.data.param.ReadingStaticSearchParam;
import com.we.core.db.base.BaseMapper;
import com.we.core.db.page.Page;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface ReadingTestStaticBaseDao extends BaseMapper<RecordStaticEntity> {

    /**
     * 获取测试活跃用户统计
     */
    List<RecordStaticDto> testUserNumStatic(@Param("param") ReadingStaticSearchParam param, @Param("tableName") String dbTable);

    /**
     * 获取测试总数统计
     */
    List<RecordStaticDto> testNumStatic(@Param("param") ReadingStaticSearchParam param, @Param("tableName") String dbTable);

    /**
     * Unpaged form; the overload below adds a Page and otherwise binds the same names.
     */
    List<RecordStaticDto> listByParam(@Param("param") ReadingStaticSearchParam param, @Param("tableName") String tableName);

    /**
     * Returns one int for the filter and table rather than rows.
     */
    public int allNumberStatic(@Param("param") ReadingStaticSearchParam param, @Param("tableName") String dbTable);

    /**
     * Unpaged regional query; its partner below adds a Page bound as page.
     */
    List<RecordStaticDto> regionalStatic(@Param("param") ReadingStaticSearchParam param, @Param("tableName") String dbTable);
    /**
     * Paged form of regionalStatic, with the same filter and table binding.
     */
    List<RecordStaticDto> regionalStatic(@Param("param") ReadingStaticSearchParam param, @Param("tableName") String dbTable,@Param("page")Page page);

    /**
     * Paged form of listByParam; the Java name dbTable here and tableName above both bind as
     * tableName.
     */
    List<RecordStaticDto> listByParam(@Param("param") ReadingStaticSearchParam param, @Param("tableName") String dbTable, @Param("page") Page page);

    /**
     * Returns a single int for the filter, whereas testUserNumStatic returns RecordStaticDto rows.
     */
    int getRangeUserNumber(@Param("param") ReadingStaticSearchParam searchParam, @Param("tableName") String dbTable);

    /**
     * Takes the same filter and table as listByParam and returns an int instead of rows.
     */
    int getListSize(@Param("param") ReadingStaticSearchParam searchParam, @Param("tableName") String dbTable);

    /**
     * Unlike regionalStatic this returns RecordNumStaticDto rows and always takes a Page.
     */
    List<RecordNumStaticDto> regionalNumStatic(@Param("param") ReadingStaticSearchParam param, @Param("tableName") String dbTable, @Param("page") Page page);

    /**
     * Same arguments and row type as regionalNumStatic, as a separate mapped statement.
     */
    List<RecordNumStaticDto> regionalAllNumStatic(@Param("param") ReadingStaticSearchParam param, @Param("tableName") String dbTable, @Param("page") Page page);

}
