/*
 * Counts login records that match a reading-statistics search, and adds a single login record.
 */
package com.calvevan.data.service;

import com.calvevan.data.param.LoginRecordAddParam;
import com.calvevan.data.param.ReadingStaticSearchParam;

public interface ILoginRecordBizService {

    Object loginRecordNumber(ReadingStaticSearchParam searchParam);

    void addOne(LoginRecordAddParam loginRecord);
}
