// Stand-in for the reading system's release service (com.calvevan.reading); ReadingRecordService implements it.
package com.calvevan.reading.service;

import com.calvevan.reading.dto.ReleaseDto;
import com.calvevan.reading.param.ReleaseSearchParam;

import java.util.List;

public interface IReleaseBaseService {

    /** One row per user with the number of objects released on batchDate. */
    List<ReleaseDto> countByUserDate(ReleaseSearchParam param);

    /** The release rows (one per receiver) of the released object objectId. */
    List<ReleaseDto> listByParam(ReleaseSearchParam param);
}
