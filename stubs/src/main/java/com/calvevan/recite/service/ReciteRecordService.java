// Stand-in for the recite system's recitation service (com.calvevan.recite), over the stubs.data key "reciteRecords".
package com.calvevan.recite.service;

import com.calvevan.recite.dto.ReciteRecordDto;
import com.we.stubdata.StubData;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class ReciteRecordService implements IReciteRecordBaseService {

    @Autowired
    private StubData stubData;

    @Override
    public ReciteRecordDto get(long id) {
        return stubData.list("reciteRecords", ReciteRecordDto.class).stream()
                .filter(recite -> recite.getId() == id).findFirst().orElse(null);
    }
}
