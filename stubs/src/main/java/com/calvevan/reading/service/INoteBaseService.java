// Stand-in for the reading system's note service (com.calvevan.reading); ReadingRecordService implements it.
package com.calvevan.reading.service;

import com.calvevan.reading.dto.NoteDto;
import com.calvevan.reading.param.NoteSearchParam;

import java.util.List;

public interface INoteBaseService {

    /** One row per user with the number of notes written on batchDate. */
    List<NoteDto> countByUserDate(NoteSearchParam param);
}
