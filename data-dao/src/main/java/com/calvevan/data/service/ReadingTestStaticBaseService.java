/*
 * Answers reading-test statistics queries by forwarding each call to ReadingTestStaticBaseDao with
 * no processing of its own. Every method takes a table name from the caller, so the same queries
 * can be run against whichever table the caller names. The plain methods return whole lists or
 * single counts. The page methods also hand the caller's Page to the DAO and store the returned
 * rows in it with setList. Each public call runs in a Spring transaction from the class-level
 * @Transactional.
 */
package com.calvevan.data.service;

import com.calvevan.data.dao.ReadingTestStaticBaseDao;
import com.calvevan.data.dto.RecordNumStaticDto;
import com.calvevan.data.dto.RecordStaticDto;
import com.calvevan.data.param.ReadingStaticSearchParam;
import com.we.core.db.page.Page;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * reading_test_static
 */
@Service
@Transactional
public class ReadingTestStaticBaseService implements IReadingTestStaticBaseService
{

    @Autowired
    private ReadingTestStaticBaseDao readingTestStaticBaseDao;

    @Override
    public List<RecordStaticDto> listByParam(ReadingStaticSearchParam param,String tableName)
    {
        return readingTestStaticBaseDao.listByParam(param, tableName);
    }

    /**
     * Takes the same filter and table as listByParam but runs a separate DAO query that yields an
     * int, so a caller needing both rows and size makes two calls.
     */
    @Override
    public int getListSize(ReadingStaticSearchParam param,String tableName) {
        return readingTestStaticBaseDao.getListSize(param, tableName);
    }

    @Override
    public int allNumberStatic(ReadingStaticSearchParam searchParam,String tableName){
        return readingTestStaticBaseDao.allNumberStatic(searchParam, tableName);
    }

    /**
     * The two-argument form of the DAO's overloaded regionalStatic; no Page is passed, so nothing
     * here limits the rows returned.
     */
    @Override
    public List<RecordStaticDto> regionalStatic(ReadingStaticSearchParam searchParam,String tableName){
        return readingTestStaticBaseDao.regionalStatic(searchParam, tableName);
    }

    /**
     * Calls the three-argument regionalStatic overload, which also receives the Page; the rows it
     * returns are set on that Page, and the Page that setList returns is passed back.
     */
    @Override
    public Page<RecordStaticDto> pageRegionalStatic(ReadingStaticSearchParam searchParam,String tableName, Page page){
        return page.setList(readingTestStaticBaseDao.regionalStatic(searchParam,tableName, page));
    }

    @Override
    public Page<RecordNumStaticDto> pageRegionalNumStatic(ReadingStaticSearchParam searchParam, String tableName, Page page) {
        return page.setList(readingTestStaticBaseDao.regionalNumStatic(searchParam, tableName,page));
    }

    /**
     * Same shape as pageRegionalNumStatic but backed by regionalAllNumStatic; both fill the Page
     * with RecordNumStaticDto rows rather than RecordStaticDto.
     */
    @Override
    public Page<RecordNumStaticDto> pageRegionalAllNumStatic(ReadingStaticSearchParam searchParam, String tableName, Page page) {
        return page.setList(readingTestStaticBaseDao.regionalAllNumStatic(searchParam, tableName,page));
    }

    @Override
    public List<RecordStaticDto> testNumStatic(ReadingStaticSearchParam searchParam,String tableName){
        return readingTestStaticBaseDao.testNumStatic(searchParam, tableName);
    }

    @Override
    public List<RecordStaticDto> testUserNumStatic(ReadingStaticSearchParam searchParam,String tableName){
        return readingTestStaticBaseDao.testUserNumStatic(searchParam, tableName);
    }

    @Override
    public int getRangeUserNumber(ReadingStaticSearchParam searchParam, String tableName) {
        return readingTestStaticBaseDao.getRangeUserNumber(searchParam, tableName);
    }


}
