// Stand-in for the recite system's recitation service (com.calvevan.recite); ReciteRecordService implements it.
package com.calvevan.recite.service;

import com.calvevan.recite.dto.ReciteRecordDto;

public interface IReciteRecordBaseService {

    /** Null for an unknown recitation. */
    ReciteRecordDto get(long id);
}
